/*
 * Hosts a 600 by 500 window with a close button and six tab panels, one of which is current, and
 * drives the panels' hooks. update() steps the fade, places the close button and calls the current
 * panel's show(). draw() draws the window and then the panel's hide(). onInput() offers a touch to
 * the close button before the panel. selectTab() swaps panels, calling release() on the old one
 * and update() on the new one.
 */
package app.ui.menus;

import java.util.ArrayList;

import app.core.GlobalState;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.util.Vector2;
import v01.MD.battle.button.CloseButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.input.TouchPoint;
import v01.MD.window.BaseWindow;
import v01.MD.window.BattleMessageWindow;

public final class TabController {
    public boolean active;
    public Vector2 position;
    /**
     * Drawn at position by draw(). It is opened once in the constructor and stays open.
     */
    protected BaseWindow container;
    private boolean visible;
    private float fadeTarget;
    private Color fadeSprite;
    /**
     * List order fixes the tab indices that selectTab() and the panels use.
     */
    private ArrayList<DialogPanel> tabs;
    /**
     * Always one of the entries in tabs. Only this panel receives hook calls.
     */
    private DialogPanel currentPanel;
    private int currentIndex;
    private SpriteLayer renderer;
    private CloseButton touchPanel;

    public TabController(SpriteLayer renderer, BattleMessageWindow titleButton) {
        this.visible = false;
        this.active = false;
        this.tabs = new ArrayList<DialogPanel>();
        this.container = new BaseWindow(renderer, 0, 0, 600, 500, 1.0f, false);
        this.container.open();
        this.renderer = renderer;
        this.position = new Vector2();
        this.position.set(-5000.0f, -5000.0f);
        this.visible = false;
        this.fadeSprite = new Color(Color.WHITE);
        this.fadeSprite.alpha = 0.0f;
        // touchPanel.position.x starts at -5000, and from then on update() sets the button's
        // position from the controller's position plus the button's offScreen offset.
        this.touchPanel = new CloseButton(renderer, new ResetTabsAction(this), 0, new Vector2(500.0f, 400.0f));
        this.touchPanel.position.x = -5000.0f;
        // Indices: 0 AccountMenu, 1 CreditsScene, 2 IdScene, 3 UserNameScreen, 4 CouponDialog, 5
        // FriendCodeDialog. The coupon and friend-code back buttons use selectTab(0), which
        // returns to AccountMenu.
        this.tabs.add(new AccountMenu(this, renderer));
        this.tabs.add(new CreditsScene(this, renderer));
        this.tabs.add(new IdScene(this, titleButton, renderer));
        this.tabs.add(new UserNameScreen(this, renderer));
        this.tabs.add(new CouponDialog(this, renderer));
        this.tabs.add(new FriendCodeDialog(this, renderer));
        // The first panel becomes current without its update() being called. Only panels reached
        // through selectTab() get that call.
        this.currentPanel = this.tabs.get(0);
        this.currentIndex = 0;
    }

    /**
     * While inactive, every touch is ignored and the method returns false. Otherwise the close
     * button takes precedence over the panel.
     */
    public final boolean onInput(TouchPoint touchPoint) {
        boolean isProcess = false;
        if (this.active) {
            if (this.touchPanel.handleTouch(touchPoint)) {
                isProcess = true;
            } else if (this.currentPanel.onInput(touchPoint)) {
                isProcess = true;
            }
        }
        return isProcess;
    }

    /**
     * The fade works like ConfigMenu's. While hidden, an alpha of 0.01 becomes 0.01 - 0.024, which
     * is clamped to 0.
     */
    public final void update() {
        if (this.visible) {
            if (this.fadeSprite.alpha < this.fadeTarget) {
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
        // Keep the close button placed relative to the panel position.
        UiWidget widget = this.touchPanel;
        Vector2 v = GlobalState.unlockManager.obtainVector();
        GlobalState.unlockManager.release(v);
        // While hidden, the button follows the position parked at -5000, so it cannot be hit.
        v.set(this.position);
        v.add(widget.offScreen);
        widget.position.set(v);
        this.touchPanel.update();
        // Panels rely on show() being called from here for their per-update work.
        this.currentPanel.show();
        this.container.update();
    }

    public final void draw() {
        if (this.visible) {
            this.container.position.set(this.position);
            this.container.draw();
            // Panels draw themselves in hide(). It runs after the container is drawn, so the panel
            // appears on top of it.
            this.currentPanel.hide();
            this.touchPanel.draw();
        }
    }

    public final void show() {
        // The window opens at the fixed point (60, 20) and at full alpha, with no fade-in.
        this.position.x = 60.0f;
        this.position.y = 20.0f;
        this.fadeSprite.alpha = 1.0f;
        this.visible = true;
        this.active = true;
    }

    /**
     * The current panel is left as it is; its release() runs only when selectTab() switches away
     * from it.
     */
    public final void hide() {
        this.position.x = -5000.0f;
        this.position.y = -5000.0f;
        this.visible = false;
        this.active = false;
    }

    /**
     * Panels are compared by reference, so selecting the current tab does nothing and its update()
     * is not repeated. An index outside 0..5 makes ArrayList.get throw IndexOutOfBoundsException.
     * For example, from tab 0, selectTab(4) calls release() on AccountMenu and then update() on
     * CouponDialog, which starts its thread.
     */
    public final void selectTab(int target) {
        if (this.currentPanel != this.tabs.get(target)) {
            this.currentPanel.release();
            this.currentPanel = this.tabs.get(target);
            this.currentPanel.update();
        }
    }
}
