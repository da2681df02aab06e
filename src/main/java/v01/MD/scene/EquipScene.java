/*
 * Runs the fire-element equipment screen. onReload builds every sprite, label, panel and window
 * and wires the click actions, which reach into this scene's package-private fields. update then
 * advances everything each frame, handleInput routes the first touch point, and draw renders the
 * scene. A touch reaches the panels only when neither the message window nor the reinforcement
 * window takes it or is showing. Panel taps are throttled by warmupFrames, which update counts up
 * and handleInput resets after each selection change. The touch flags are reset on every handled
 * frame and read by closeEquipWindow to decide which selections to clear.
 */
package v01.MD.scene;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.actor.Actor;
import v01.MD.actor.BattleUnitFactory;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteEntry;
import v01.MD.draw.TextureManager;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementRegistry;
import v01.MD.dungeon.InfoPanel;
import v01.MD.dungeon.PulseEffect;
import v01.MD.dungeon.ReinforceController;
import v01.MD.d.battle.EquipManager;
import v01.MD.d.battle.EquipPanel;
import v01.MD.d.battle.EquipmentRegistry;
import v01.MD.d.battle.InventoryPanel;
import v01.MD.d.battle.ItemEntry;
import v01.MD.dungeon.reinforce.ReinforcementWindow;
import v01.MD.hud.HoverIndicator;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.ChainButton;
import v01.MD.save.SaveData;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.SideMenu;
import app.util.Vector2;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.MessageBox;

public class EquipScene extends Scene {

    /**
     * The right edge minus the 96-pixel button and a 4-pixel margin, so a design width of 800
     * gives 700.
     */
    public static final int closeButtonX = (int) GlobalState.designWidth - 96 - 4;

    /**
     * Built on messageWindow with ConfirmEquipAction; ConfirmSellAction opens its dialog.
     */
    ItemEntry itemEntry;
    InventoryPanel inventoryPanel;
    EquipPanel equipPanel;
    BattleMessageWindow messageWindow;
    MessageBox messageBox;
    EquipManager equipManager;
    private ChainButton closeButton;
    private BaseSprite frameSprite;
    private BaseSprite elementIcon;
    private Actor unitActor;
    ReinforceController reinforceController;
    private BaseSprite backgroundSprite;
    private ArrayList<BitmapLabel> labels;
    private BitmapLabel titleLabel;
    private BitmapLabel nothingLabel;
    private ArrayList<BaseSprite> sprites;
    private ReinforcementWindow reinforcementWindow;
    private ArrayList<InfoPanel> infoPanels;
    private HoverIndicator hoverIndicator;
    /**
     * Counts update calls since the last panel touch or selection change; handleInput accepts
     * panel taps only once it reaches 6.
     */
    private int warmupFrames;
    private ArrayList<BaseSprite> pillars;
    private ArrayList<PulseEffect> pillarEffects;
    /**
     * Per-frame touch results: handleInput writes them and closeEquipWindow reads them within the
     * same call.
     */
    boolean inventoryTouched;
    boolean equipTouched;
    boolean touchHeld;
    boolean equipTried;
    boolean inventoryTapped;
    /**
     * Panel count and vertical gap used by refreshItemList; onReload creates six panels, matching
     * this count.
     */
    private final int infoPanelCount;
    private final float infoPanelSpacing;

    public EquipScene() {
        this.infoPanels = new ArrayList<>();
        this.warmupFrames = 0;
        this.pillars = new ArrayList<>();
        this.pillarEffects = new ArrayList<>();
        this.infoPanelCount = 6;
        this.infoPanelSpacing = 58.0F;
    }

    @Override
    public final void onReload() {
        this.labels = new ArrayList<>();
        this.sprites = new ArrayList<>();
        // One panel for each description slot that refreshItemList can fill.
        for (int i = 0; i < 6; i++) {
            this.infoPanels.add(new InfoPanel(DrawManager.mapLayer2));
        }
        DrawManager.mapLayer1.scaled = true;
        DrawManager.mapLayer2.scaled = false;
        DrawManager.mapLayer3.scaled = false;
        DrawManager.mapLayer4.scaled = false;
        this.closeButton = new ChainButton(DrawManager.mapLayer4, new GoToMenuAction(this), null, 0,
                new Vector2(closeButtonX, GlobalState.designHeight - 96.0F - 4.0F),
                new Vector2(), R.drawable.button_close);

        // The title is centred horizontally, 65 below the design height.
        float f2 = GlobalState.designWidth / 2.0F;
        this.titleLabel = new BitmapLabel(DrawManager.mapLayer2,
                GlobalState.activity.getString(R.string.att_scene_title_fire), 40, true, true, 1,
                new Vector2(f2, GlobalState.designHeight - 65.0F));
        this.titleLabel.alignCenter = true;
        this.labels.add(this.titleLabel);

        float f3 = GlobalState.designWidth / 2.0F;
        this.nothingLabel = new BitmapLabel(DrawManager.mapLayer2,
                GlobalState.activity.getString(R.string.att_scene_item_nothing), 40, true, true, 1,
                new Vector2(f3, 100.0F));
        this.nothingLabel.alignCenter = true;
        this.labels.add(this.nothingLabel);

        this.hoverIndicator = new HoverIndicator(DrawManager.mapLayer2, 0);
        this.hoverIndicator.scale(1.1F);
        this.hoverIndicator.add(GlobalState.designWidth / 2.0F - 130.0F,
                GlobalState.designHeight - 60.0F);
        this.hoverIndicator.setColor(286331391);
        this.backgroundSprite = new BaseSprite(R.drawable.back_att_fire512,
                DrawManager.mapLayer2, 0);
        this.backgroundSprite.setScale(1.0F, 1.0F);
        // Centres the unscaled image horizontally, then shifts it 20 to the right; an image 500
        // wide on a width of 800 lands at 150 + 20 = 170.
        this.backgroundSprite.position.set(
                (GlobalState.designWidth - this.backgroundSprite.image.width * 1.0F) / 2.0F, 0.0F);
        this.backgroundSprite.position.add(20.0F, 0.0F);
        this.backgroundSprite.color.alpha = 1.0F;
        this.sprites.add(this.backgroundSprite);
        this.elementIcon = new BaseSprite(
                ElementRegistry.get(Element.Fire).getIndex(), DrawManager.mapLayer4, 1);
        this.elementIcon.position.set(20.0F, GlobalState.designHeight - 80.0F);
        this.elementIcon.setScale(0.6F, 0.6F);
        this.sprites.add(this.elementIcon);
        this.frameSprite = new BaseSprite(R.drawable.att_waku, DrawManager.mapLayer4, 2);
        // The frame follows the element icon's position, offset by (-23, -26).
        this.frameSprite.position.set(this.elementIcon.position);
        this.frameSprite.position.add(-23.0F, -26.0F);
        this.sprites.add(this.frameSprite);
        this.unitActor = BattleUnitFactory.createUnit(DrawManager.mapLayer2, Element.Fire);
        float f4 = GlobalState.designWidth / 2.0F + 20.0F;
        float f5 = GlobalState.designHeight - 220.0F;
        this.unitActor.position.set(f4, f5);
        this.unitActor.setUniformScale(2.0F);
        TextureManager.load(this.unitActor.flags);
        this.equipPanel = new EquipPanel(DrawManager.mapLayer2);
        this.inventoryPanel = new InventoryPanel(DrawManager.mapLayer2);
        this.equipManager = new EquipManager(DrawManager.mapLayer2);
        // Must run before refreshItemList, which reads its descriptions from equipManager.
        this.equipManager.load(this.inventoryPanel, this.equipPanel);
        refreshItemList();
        this.reinforcementWindow = new ReinforcementWindow(DrawManager.mapLayer4);
        this.messageWindow = new BattleMessageWindow(DrawManager.mapLayer5, 1, "", null, null);
        this.messageBox = new MessageBox(DrawManager.mapLayer8, 1, 640, 80);
        // Centred horizontally and placed flush with the designHeight edge.
        this.messageBox.position.x = (GlobalState.designWidth - this.messageBox.getWidth()) / 2.0F;
        this.messageBox.position.y = GlobalState.designHeight - this.messageBox.getHeight();
        this.messageBox.fadeSpeed = 0.1F;
        // Needs the message window, reinforcement window and message box to be built already.
        this.reinforceController = new ReinforceController(this, this.messageWindow,
                this.reinforcementWindow, this.messageBox);
        // The reinforcement button toggles reinforcement. The equip panel's close action unequips,
        // and its refresh action hands the equipped record to reinforceController. The inventory
        // refresh action hands over the selected item's owner, and the inventory extra action
        // opens the sale dialog.
        this.reinforcementWindow.addButton(
                (new ToggleReinforceAction(this))
        );
        this.equipPanel.setCloseAction(
                (new EquipAction(this))
        );
        this.equipPanel.setRefreshAction(new SellAction(this));
        this.inventoryPanel.setRefreshAction(
                (new SelectedSellAction(this))
        );
        ConfirmEquipAction confirmEquipAction = new ConfirmEquipAction(this);
        this.itemEntry = new ItemEntry(this.messageWindow, confirmEquipAction);
        this.inventoryPanel.setExtraAction(new ConfirmSellAction(this));
        // Both pillars share this height; the left one sits at centre - 220 and the right at
        // centre + 140, so a width of 800 puts them at x 180 and 540.
        float invY = GlobalState.designHeight / 2.0F + 55.0F;
        this.pillars = new ArrayList<>();
        this.pillarEffects = new ArrayList<>();
        BaseSprite pillarLeft = new BaseSprite(R.drawable.att_fire_acce_pillar, DrawManager.mapLayer2, 1);
        pillarLeft.position.set(GlobalState.designWidth / 2.0F - 220.0F, invY);
        pillarLeft.setScale(1.8F, 1.8F);
        pillarLeft.color.setArgb(-572662273);
        this.pillars.add(pillarLeft);
        BaseSprite pillarRight = new BaseSprite(R.drawable.att_fire_acce_pillar, DrawManager.mapLayer2, 1);
        pillarRight.position.set(GlobalState.designWidth / 2.0F + 140.0F, invY);
        // The right pillar copies the left pillar's scale and colour, so changing the left values
        // changes both.
        pillarRight.setScale(pillarLeft.scaleX, pillarLeft.scaleY);
        pillarRight.color.copyFrom(pillarLeft.color);
        this.pillars.add(pillarRight);
        // Each pulse effect sits on its pillar's position at the same scale.
        PulseEffect pulseLeft = new PulseEffect(R.drawable.att_fire_acce_pillar, DrawManager.mapLayer2, 2);
        pulseLeft.position.set(pillarLeft.position);
        pulseLeft.setScale(pillarLeft.scaleX, pillarLeft.scaleY);
        pulseLeft.resetPulse();
        this.pillarEffects.add(pulseLeft);
        PulseEffect pulseRight = new PulseEffect(R.drawable.att_fire_acce_pillar, DrawManager.mapLayer2, 2);
        pulseRight.position.set(pillarRight.position);
        pulseRight.setScale(pillarLeft.scaleX, pillarLeft.scaleY);
        pulseRight.resetPulse();
        this.pillarEffects.add(pulseRight);
        EquipmentRegistry.loadTextures();
    }

    @Override
    public final void update() {
        // The reinforced flag is raised outside this class; clearing it here makes the scroll,
        // equip panel and item list refresh once per reinforcement.
        if (this.reinforceController.reinforced) {
            this.inventoryPanel.updateScroll();
            this.equipPanel.show();
            refreshItemList();
            this.reinforceController.reinforced = false;
        }
        this.reinforcementWindow.update();
        this.messageWindow.update();
        this.messageBox.update();

        for (BitmapLabel label : this.labels) {
            label.update();
        }

        for (InfoPanel panel : this.infoPanels) {
            panel.update();
        }

        this.unitActor.getPattern().advance(this.unitActor);
        this.inventoryPanel.detach();
        this.equipPanel.update();
        // EquipAction sets dragging after an unequip; the layout runs here once, one update later,
        // and the flag is cleared.
        if (this.equipPanel.dragging) {
            this.equipPanel.dragging = false;
            this.equipManager.layout();
        }

        // Counts toward the six updates that handleInput waits for before accepting panel taps.
        this.warmupFrames++;

        for (PulseEffect effect : this.pillarEffects) {
            effect.update();
        }

        // The nothing label shows only while no equipment is registered.
        if (EquipmentRegistry.equipments.size() > 0) {
            this.nothingLabel.visible = false;
        } else {
            this.nothingLabel.visible = true;
        }
    }

    @Override
    public final void handleInput() {
        // Evaluation stops early: each window's handleTouch runs first. Once one window consumes
        // the touch, or either window is showing, the panels get nothing this frame.
        if (!this.messageWindow.handleTouch(TouchInput.points[0])
                && !this.messageWindow.isVisible()
                && !this.reinforcementWindow.handleTouch(TouchInput.points[0])
                && !this.reinforcementWindow.isVisible()) {
            // Reset on every handled frame, so closeEquipWindow never sees results from an earlier
            // touch.
            this.inventoryTouched = false;
            this.equipTouched = false;
            this.touchHeld = TouchInput.points[0].down;
            this.equipTried = false;
            this.inventoryTapped = false;
            // Scrolling runs before the warmup check, so the list still scrolls while taps are
            // held back.
            this.inventoryPanel.handleScrollTouch(TouchInput.points[0]);

            // Touches are ignored for a few frames after the last selection change
            if (this.warmupFrames >= 6) {
                this.inventoryTouched = this.inventoryPanel.contains(TouchInput.points[0]);
                this.equipTouched = this.equipPanel.isTouching(TouchInput.points[0]);
                // Any touch inside either panel restarts the wait, and six more updates must pass
                // before taps are processed again.
                if (this.inventoryTouched || this.equipTouched) {
                    this.warmupFrames = 0;
                } else if (!this.closeButton.handleTouch(TouchInput.points[0])) {
                    this.equipTried = this.equipPanel.tryEquip(TouchInput.points[0]);
                    if (this.equipTried) {
                        DebugLog.log("equip icon touched");
                        // equipTried is true here, so closeEquipWindow clears neither selection.
                        closeEquipWindow();
                        this.warmupFrames = 0;
                        refreshItemList();
                    } else {
                        this.inventoryTapped = this.inventoryPanel.handleItemTouch(TouchInput.points[0]);
                        if (this.inventoryTapped) {
                            // Keeps one selection at a time: picking an inventory item drops the
                            // equip panel's selection.
                            if (this.inventoryPanel.selected != null) {
                                this.equipPanel.clearSelection();
                            }
                            this.warmupFrames = 0;
                        } else {
                            // The touch hit nothing, so both touch flags and equipTried are false;
                            // with the pointer down, both selections are cleared.
                            closeEquipWindow();
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only while the pointer is down. Each panel's selection is cleared only when that panel
     * was not touched, the touch was held when handleInput began and no equip happened.
     */
    private void closeEquipWindow() {
        if (TouchInput.points[0].down) {
            if (!this.inventoryTouched && this.touchHeld) {
                if (!this.equipTried) {
                    this.inventoryPanel.clearSelection();
                }
            }
            if (!this.equipTouched && this.touchHeld && !this.equipTried) {
                DebugLog.log("close equip window");
                this.equipPanel.render();
                this.equipPanel.clearSelection();
            }
        }
    }

    @Override
    public final void draw() {
        this.messageBox.draw();
        this.reinforcementWindow.draw();
        this.messageWindow.draw();

        for (BitmapLabel label : this.labels) {
            label.draw(Vector2.ZERO);
        }

        for (BaseSprite sprite : this.sprites) {
            sprite.draw();
        }

        for (InfoPanel panel : this.infoPanels) {
            panel.draw();
        }

        this.unitActor.stateMachine.render();
        this.equipPanel.draw();
        this.inventoryPanel.draw();
        this.closeButton.draw();

        for (BaseSprite sprite : this.pillars) {
            sprite.draw();
        }

        for (PulseEffect effect : this.pillarEffects) {
            effect.drawFrame(SpriteEntry.MODE_ALIGNED);
        }

        this.hoverIndicator.draw();
    }

    // Lists the item descriptions one below another along the right edge
    final void refreshItemList() {
        // All panels are hidden first, so panels left over from an earlier, longer list stay
        // hidden.
        for (InfoPanel panel : this.infoPanels) {
            panel.setVisible(false);
        }
        ArrayList<String> descriptions = this.equipManager.collectDescriptions();
        // The first row sits at designHeight - 58 - 95, and each later row is 58 lower; a height
        // of 480 gives 327, 269, 211.
        float baseY = GlobalState.designHeight - this.infoPanelSpacing - 95.0F;
        int index = 0;
        for (String text : descriptions) {
            // The descriptions must not outnumber infoPanels, because each index is fetched
            // directly.
            InfoPanel panel = this.infoPanels.get(index);
            panel.setPosition(GlobalState.designWidth - 260.0F, baseY - index * this.infoPanelSpacing);
            panel.setText(text);
            panel.setVisible(true);
            index++;
        }
    }

    @Override
    public final void onBack() {
        // Back leads to the menu the same way as the close button.
        goToMenu();
    }

    /**
     * Saves first, then switches the loading scene's current view to menu modeTwo; onBack and
     * GoToMenuAction both use it.
     */
    static void goToMenu() {
        SaveData.save();
        SceneManager.getLoadingScene().getCurrentView().setMode(
                SideMenu.MenuMode.modeTwo
        );
    }
}
