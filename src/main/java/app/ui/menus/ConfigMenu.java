/*
 * Runs a config window made of a bordered container, a close button, a shared confirmation message
 * window and two option sub-menus, chosen through a two-entry tab list. show() moves it on screen
 * and turns on drawing and input; hide() parks it at (-5000, -5000) and resumes the game scene.
 * onInput(), update() and draw() forward to the child widgets. A touch is offered in turn to the
 * message window, the close button and each sub-menu, and only a touch none of them claims reaches
 * the tab list. The NetworkMenu actions reach the confirmation window through getTitleButton() and
 * rewire its buttons.
 */
package app.ui.menus;

import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.ad.tab.TabPanel;
import v01.MD.battle.button.CloseButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.input.TouchPoint;
import v01.MD.scene.SceneManager;
import v01.MD.window.BaseWindow;
import v01.MD.window.BattleMessageWindow;

public final class ConfigMenu {
    /**
     * GameState.busyCount picks one image variant from each of these arrays, so it must be a valid
     * index into both.
     */
    private static final int[] normalTabs = ImageResources.configNormalTabs;
    private static final int[] displayTabs = ImageResources.configDisplayTabs;
    /**
     * The top-left of the menu. The container and the close button follow it, so parking it at
     * -5000 moves everything off screen.
     */
    public Vector2 position;
    private SpriteLayer renderer;
    /**
     * Only this colour's alpha is used here. update() moves it by 0.024 per call and keeps it
     * within 0..1.
     */
    private Color fadeSprite;
    private float targetAlpha;
    protected BaseWindow container;
    private int selectedIndex;
    /**
     * visible controls drawing and the fade direction; active controls whether onInput() reacts at
     * all. show() and hide() always set both together.
     */
    private boolean visible = false;
    /**
     * The shared confirmation window. Its text and OK/Cancel actions are replaced by the retry and
     * return-to-worldmap actions before it opens.
     */
    private BattleMessageWindow titleButton;
    private NetworkMenu modeSelect;
    private BattleConfigMenu optionSelect;
    private TabPanel optionList;
    private CloseButton touchPanel;
    private boolean active = false;

    /**
     * The menu starts hidden, inactive and parked off screen, with tab 0 selected in the tab list.
     */
    public ConfigMenu(SpriteLayer renderer) {
        // 0x3c0 by 0x21c is 960 by 540. The 960 width is what show() uses to centre the window.
        this.container = new BaseWindow(renderer, 0x4, 0, 0x3c0, 0x21c, 1.0f, false);
        this.container.open();
        this.renderer = renderer;
        this.position = new Vector2();
        this.position.set(-5000.0f, -5000.0f);
        this.visible = false;
        this.fadeSprite = new Color(Color.WHITE);
        this.fadeSprite.alpha = 0.0f;
        this.touchPanel = new CloseButton(renderer, new ConfigCloseAction(this), 0x4, new Vector2(860.0f, 440.0f));
        this.titleButton = new BattleMessageWindow(renderer, 0x6, "year!!", new ConfigIdleAction(this), new ConfigEmptyAction(this));
        this.modeSelect = new NetworkMenu(this, renderer);
        this.optionSelect = new BattleConfigMenu(this, renderer);
        this.optionList = new TabPanel(renderer, 0x4, 155, 0.7f);
        this.optionList.addItem(normalTabs[GameState.busyCount], 0);
        this.optionList.addItem(displayTabs[GameState.busyCount], 1);
        this.optionList.select(0);
        this.selectedIndex = 0x4;
    }

    /**
     * Returns true only when a child widget claimed the touch. A touch that reaches the tab list
     * still returns false, even if it changes the tab.
     */
    public final boolean onInput(TouchPoint touchPoint) {
        boolean isProcess = false;
        if (this.active) {
            if (this.titleButton.handleTouch(touchPoint)) {
                isProcess = true;
            } else if (this.touchPanel.handleTouch(touchPoint)) {
                isProcess = true;
            } else if (this.modeSelect.onTouch(touchPoint)) {
                isProcess = true;
            } else if (this.optionSelect.onTouch(touchPoint)) {
                isProcess = true;
            } else {
                // The tab list is updated and entered only when no widget claimed the touch.
                // consumeSelection() gives a negative value when nothing was picked, and then both
                // sub-menu flags stay unchanged.
                int index;
                this.optionList.updateItems();
                this.optionList.enterItems();
                index = this.optionList.consumeSelection();
                if (index >= 0) {
                    // Exactly one sub-menu is enabled at a time. For example, index 1 enables
                    // optionSelect and disables modeSelect. Any index other than 1 behaves like
                    // index 0.
                    switch (index) {
                        case 0:
                            this.modeSelect.enabled = true;
                            this.optionSelect.enabled = false;
                            break;
                        case 1:
                            this.modeSelect.enabled = false;
                            this.optionSelect.enabled = true;
                            break;
                        default:
                            this.modeSelect.enabled = true;
                            this.optionSelect.enabled = false;
                            break;
                    }
                }
            }
        }
        return isProcess;
    }

    /**
     * While visible, alpha rises toward targetAlpha; while hidden, it falls toward 0. For example,
     * 0.99 + 0.024 = 1.014 is clamped to 1.0, and 0.01 - 0.024 is clamped to 0.
     */
    public final void update() {
        if (this.visible) {
            if (this.fadeSprite.alpha < this.targetAlpha) {
                this.fadeSprite.alpha += 0.024f;
                if (this.fadeSprite.alpha > 1.0f) {
                    this.fadeSprite.alpha = 1.0f;
                }
            }
        } else if (this.fadeSprite.alpha > 0.0f) {
            this.fadeSprite.alpha -= 0.024f;
            if (this.fadeSprite.alpha < 0.0f) {
                this.fadeSprite.alpha = 0.0f;
            }
        }
        // Keep the close button placed relative to the menu position.
        UiWidget widget = this.touchPanel;
        Vector2 v = GlobalState.unlockManager.obtainVector();
        GlobalState.unlockManager.release(v);
        // The button ends up at the menu position plus its offScreen offset. Because it follows
        // the parked menu position while hidden, it cannot be hit then.
        v.set(this.position);
        v.add(widget.offScreen);
        widget.position.set(v);
        this.touchPanel.update();
        this.titleButton.update();
        this.container.update();
        this.modeSelect.update();
    }

    /**
     * Nothing is drawn while hidden. The container is moved to the current position just before it
     * is drawn.
     */
    public final void draw() {
        if (this.visible) {
            this.container.position.set(this.position);
            this.container.draw();
            this.optionList.hideItems();
            this.touchPanel.draw();
            this.titleButton.draw();
            this.modeSelect.draw();
            this.optionSelect.update();
        }
    }

    /**
     * This centres the 960-wide window: with a designWidth of 1280, x = 640 - 480 = 160. Alpha is
     * set straight to 1, so the window appears at once without fading in.
     */
    public final void show() {
        this.position.x = GlobalState.designWidth / 2.0f - 480.0f;
        this.position.y = 0.0f;
        this.fadeSprite.alpha = 1.0f;
        this.visible = true;
        this.active = true;
    }

    /**
     * Every call resumes the game scene, even when the menu was already hidden.
     */
    public final void hide() {
        this.position.x = -5000.0f;
        this.position.y = -5000.0f;
        this.visible = false;
        this.active = false;
        SceneManager.getGameScene().resume();
    }

    /**
     * Lets the NetworkMenu click actions change this window's text and button actions.
     */
    public final BattleMessageWindow getTitleButton() {
        return this.titleButton;
    }
}
