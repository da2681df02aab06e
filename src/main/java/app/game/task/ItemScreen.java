/*
 * Reward and item-detail overlay built once with an optional scene and an optional equipment
 * screen. The select and show methods each call begin to reset the fade and anchor the panel at
 * the source. A detail helper then runs prepareSwitch, clearTarget and clearDetail, and fills the
 * info panel. Last comes setMode, which fixes the final mode and clamps the panel on screen.
 * update advances the fade and the buttons the mode exposes, draw renders them, and onTouch hands
 * a touch to the first button that claims it, in a fixed priority order. Button actions are small
 * ClickAction and task classes that keep this screen as owner and read its public fields; cancel
 * starts a fade-out that update completes by deactivating the screen.
 */
package app.game.task;

import v01.MD.R;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.core.GameTypes.Rarity;
import app.text.draw.Color;
import app.text.draw.HelpMessage;
import app.text.draw.SpriteLayer;
import ui.fusion.Enhancement;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.CloseButton;
import v01.MD.battle.button.ItemSlotButton;
import v01.MD.battle.button.LockedItemButton;
import v01.MD.battle.button.SubUnitIconButton;
import v01.MD.battle.button.TriggerButton;
import v01.MD.button.slot.UnitSlotButton;
import v01.MD.button.slot.UnitSlotIconButton;
import v01.MD.scene.BattleScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.StageScene2;
import shop.EquipmentScreen;
import soul.SoulStone;
import app.tower.Tower;
import app.tower.Weapon;
import app.tower.Weapon2;
import app.util.BaseSprite;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.window.BaseWindow;

/**
 * Item reward and detail screen UI controller.
 * Handles item display, selection, acquisition, and transitions between item detail views.
 */
public final class ItemScreen implements Renderable {

    /**
     * Buttons index these arrays by app.core.GameState.busyCount when the screen is built, so the sprite
     * each button gets is fixed from then on.
     */
    private static final int[] enchantAttachButtons = ImageResources.enchantAttachButtons;
    private static final int[] enchantAttachMenuButtons = ImageResources.enchantAttachMenuButtons;
    private static final int[] getButtons = ImageResources.getButtons;
    /**
     * Design height truncated to int; bottomY and buttonY both sit 100 units above the bottom, and
     * the close button uses buttonY.
     */
    public static final int screenHeight = (int) GlobalState.designHeight;
    public static final int bottomY = screenHeight - 100;

    private static final int buttonY = screenHeight - 100;
    /**
     * fadeIn and fadeOut drive the background alpha ramp in update; begin sets fadeIn and cancel
     * sets fadeOut.
     */
    private boolean fadeIn;
    // Animation control
    private boolean fadeOut;

    private Weapon2 weapon;
    private Tower armor;
    private Unit stage;
    private Weapon enchantItem;

    private Enhancement fusionItem;

    private SoulStone skill;
    /**
     * Fade-in stops at this alpha; with fadeSpeed 0.1 added once per update, it reaches 1.0 after
     * about ten updates.
     */
    private float maxAlpha = 1.0F;
    public float fadeSpeed = 0.1F;
    /**
     * visible controls drawing of the panel body only, while active gates update, draw and onTouch
     * entirely; both turn false when the fade-out ends.
     */
    private boolean visible = false;
    private boolean active = false;

    /**
     * View mode read by onTouch, update and draw to choose buttons: 3 is the unit view, 4 adds the
     * skill button, and 8 and 11 use the center button; setMode assigns it last on each show.
     */
    public int mode = 1;
    // Data
    public int panelState = 0;
    public float scale = 1.0F;

    public boolean closeRequested = false;

    /**
     * Recomputed on every draw as position plus target.
     */
    Vector2 cursorTween = new Vector2();
    /**
     * Reset to 0 on each detail switch and counted up by draw, stopping at 5.
     */
    private int frameCount = 0;
    /**
     * Level points and skill points copied in setStage; draw shows the upgrade marker in mode 3
     * while stageA is below stageB, e.g. 2 and 5.
     */
    int stageA = 0;
    int stageB = 0;
    protected BaseWindow defaultPanel;
    /**
     * The panel that is drawn and measured; prepareSwitch resets it to defaultPanel.
     */
    protected BaseWindow activePanel;
    private SpriteLayer drawContext;
    /**
     * When null, no get button is built, and ItemGetAction then changes nothing.
     */
    public StageScene2 player;
    /**
     * When null, the sell, upgrade, side, center and fusion buttons are never created, so every
     * use of them in this class first checks this field or a condition that implies it.
     */
    public EquipmentScreen stageData;
    /**
     * Top-left of the panel; it starts far off screen at -5000 until the first begin.
     */
    public Vector2 position;
    public Vector2 target;
    /**
     * Panel tint whose alpha is the fade value, copied into the panel on each draw.
     */
    public Color background;
    private ChainButton enchantButton;
    private ChainButton centerButton;
    private ItemSlotButton resultButton;
    private TriggerButton sellPanel;
    private BaseSprite upgradeIcon;
    private LockedItemButton fusionButton;
    private ChainButton rightButton;
    private ChainButton skillButton;
    private ChainButton equipButton;
    private ChainButton leftButton;
    private CloseButton closeButton;
    /**
     * Each select or unit show method clears all four of these and then sets at most one, so
     * onTouch and draw can tell the source apart by which one is non-null.
     */
    public BattleItem currentItem;
    public SubUnitIconButton currentSell;
    public UnitSlotIconButton currentEquip;
    public UnitSlotButton currentFusion;
    HelpMessage effectPanel;
    private InfoPanel infoPanel;

    /**
     * Creates the item detail screen and its buttons.
     */
    public ItemScreen(SpriteLayer context, Vector2 pos, StageScene2 player, EquipmentScreen equip) {
        // A 480-wide, full-height panel is opened once here and reused for every view.
        defaultPanel = new BaseWindow(context, 1, 1, 480, screenHeight, 1.0F, false);
        defaultPanel.open();
        activePanel = defaultPanel;
        scale = 1.0F;
        drawContext = context;
        this.player = player;
        stageData = equip;
        maxAlpha = 1.0F;
        background = new Color(Color.WHITE);
        // Starts transparent; begin also resets the alpha before each fade-in.
        background.alpha = 0.0F;
        position = new Vector2();
        position.set(-5000.0F, -5000.0F);
        target = pos;
        visible = false;

        // --- Initialize buttons ---
        if (this.player != null) {
            // The get button exists only with a scene, so update, draw and onTouch null-check it.
            enchantButton = new ChainButton(context, new ItemGetAction(this), null, 1, new Vector2(380.0F, 4.0F), new Vector2(380.0F, 4.0F), getButtons[app.core.GameState.busyCount]);
            enchantButton.setParent(this);
        }
        if (stageData != null) {
            sellPanel = new TriggerButton(drawContext, new RefreshIconsTask(this), new Vector2(380.0F, 100.0F));
            sellPanel.setParent(this);
            upgradeIcon = new BaseSprite(R.drawable.upgrade_point_remain_up, context, 2);
            upgradeIcon.setParent(this);
            rightButton = new ChainButton(drawContext, new ToggleStageTask(this), null, 1, new Vector2(380.0F, 200.0F), new Vector2(0.0F, 0.0F), ImageResources.equipReinforceButtons[app.core.GameState.busyCount]);
            rightButton.setParent(this);
            centerButton = new ChainButton(drawContext, new OpenMenuTask(this), null, 1, new Vector2(134.0F, 30.0F), new Vector2(134.0F, 30.0F), enchantAttachButtons[app.core.GameState.busyCount]);
            centerButton.setParent(this);
            leftButton = new ChainButton(drawContext, new CloseMenuTask(this), null, 1, new Vector2(375.0F, -17.0F), new Vector2(0.0F, 0.0F), enchantAttachMenuButtons[app.core.GameState.busyCount]);
            leftButton.setParent(this);
        }
        // Starts with a no-op task; select and the unit show methods replace its slotUnit action.
        resultButton = new ItemSlotButton(context, new NoopTask(this), new Vector2(380.0F, 200.0F));
        resultButton.setParent(this);
        skillButton = new ChainButton(drawContext, new ApplyPanelTask(this), null, 1, new Vector2(380.0F, 300.0F), new Vector2(380.0F, 300.0F), ImageResources.windowEquipButtons[app.core.GameState.busyCount]);
        skillButton.setParent(this);
        closeButton = new CloseButton(context, new ResetTask(this), 1, new Vector2(380.0F, buttonY));
        closeButton.setParent(this);
        equipButton = new ChainButton(drawContext, new ContinueTask(this), null, 1, new Vector2(380.0F, 0.0F), new Vector2(380.0F, 0.0F), ImageResources.windowEquipButtons[app.core.GameState.busyCount]);
        equipButton.setParent(this);
        // The effect message uses the context's last slot.
        effectPanel = new HelpMessage(context, context.getSlotCount() - 1, false);
        infoPanel = new InfoPanel(context, this);
        infoPanel.draw(this);
        // This is the same test as stageData != null, since equip was stored into stageData above.
        if (equip != null) {
            fusionButton = new LockedItemButton(context, new SellQuestionAction(this), new SellLockAction(this), new Vector2(380.0F, 100.0F));
            fusionButton.setParent(this);
        }

    }

    /**
     * Starts a fade-in at the source shifted 100 units right; the following setMode call clamps
     * that back on screen.
     */
    private void begin(Vector2 pos) {
        background.setRgba(1.0F, 1.0F, 1.0F, 0.0F);
        visible = true;
        active = true;
        fadeIn = true;
        fadeOut = false;
        position.set(pos);
        position.add(100.0F, 0.0F);
    }

    /**
     * Stores the mode, then clamps the position in stages: on-screen bounds for modes 1 to 11, a
     * panel-state margin, and a centering override for some modes.
     */
    public final void setMode(int newMode) {
        mode = newMode;
        // Gate: mode values 1..11 use position bounds check

        {

            // Keeps the whole panel visible; e.g. if designWidth were 800, a 480-wide panel gets x
            // clamped to at most 320.
            float pw = activePanel.getWidth();
            float ph = activePanel.getHeight();
            switch (newMode) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    if (position.x < 0.0F) position.x = 0.0F;
                    if (position.x >= GlobalState.designWidth - pw) position.x = GlobalState.designWidth - pw;
                    if (position.y < 0.0F) position.y = 0.0F;
                    if (position.y >= GlobalState.designHeight - ph) position.y = GlobalState.designHeight - ph;
                default:
                    break;
            }
        }
        // States 2 and 3 keep another 180 units clear on the right, so a 480-wide panel has x at
        // most designWidth minus 660.
        if (panelState == 2 || panelState == 3) {
            if (position.x >= GlobalState.designWidth - activePanel.getWidth() - 180.0F)
                position.x = GlobalState.designWidth - activePanel.getWidth() - 180.0F;
            if (position.y < 0.0F) position.y = 0.0F;
            if (position.y >= GlobalState.designHeight - activePanel.getHeight())
                position.y = GlobalState.designHeight - activePanel.getHeight();
        }
        // State 1 adds only a vertical clamp, so x keeps whatever the mode clamp gave it.
        if (panelState == 1) {
            if (position.y < 0.0F) position.y = 0.0F;
            if (position.y >= GlobalState.designHeight - activePanel.getHeight())
                position.y = GlobalState.designHeight - activePanel.getHeight();
        }
        // Gate: mode values 4, 5, 8, 9

        {

            switch (newMode) {
                case 4, 5, 8, 9:
                    // Applied after all clamping, so modes 4, 5, 8 and 9 place x just left of
                    // screen center whatever the source position.
                    position.x = GlobalState.designWidth / 2.0F - 10.0F;
                default:
                    break;
            }
        }
        // Runs last, once the position is settled.
        infoPanel.updateScroll();
    }

    // --- Selection ---

    public final void clearSelection() {
        currentItem = null;
        currentSell = null;
        currentEquip = null;
        currentFusion = null;
    }

    // --- Show methods ---

    public final void select(BattleItem item, int panelMode, int viewMode) {
        panelState = panelMode;
        clearSelection();
        begin(item.position);
        currentItem = item;
        // Gate: item type 1, 2, 6, 7 show their respective detail views

        {

            // Kinds other than 1, 2, 6 and 7 change no detail content in this switch.
            switch (currentItem.itemKind) {
                case 1:
                    selectWeapon(currentItem.vehicle);
                    break;
                case 2:
                    selectArmor(currentItem.soldier);
                    break;
                case 6:
                    Weapon weaponItem = currentItem.goldItem;
                    prepareSwitch();
                    mode = 6;
                    clearTarget();
                    enchantItem = weaponItem;
                    clearDetail();
                    // Builds "Lv" plus the level, the rarity text and the gold text separated by
                    // spaces; e.g. level 5 at RARE gives "Lv5 ", then the rare message, a space
                    // and the gold message.
                    StringBuilder builder = new StringBuilder("Lv").append(enchantItem.getLevel()).append(" ");
                    String rarityText;
                    Rarity rarity = enchantItem.getRarity();
                    switch (rarity) {
                        case NORMAL:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_NORMAL);
                            break;

                        case RARE:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_RARE);
                            break;

                        case LEGENDARY:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_LEGENDARY);
                            break;

                        case ULTIMATE:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_ULTIMATE);
                            break;
                        // GOD rarity is labelled with the diamond message.
                        case GOD:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_DIAMOND);
                            break;
                        // Any other rarity falls back to the normal label.
                        default:
                            rarityText = Messages.getText(UiMessage.RESULT_RARITY_NORMAL);
                            break;
                    }
                    String goldText = builder.append(rarityText).append(" ").append(Messages.getText(UiMessage.RESULT_GOLD)).toString();
                    infoPanel.showItem(enchantItem, goldText);
                    frameCount = 0;
                    break;
                case 7:
                    Enhancement enhancement = currentItem.skillItem;
                    if (!GlobalState.adsEnabled) {
                        GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_fusion5);
                    }
                    prepareSwitch();
                    // Kind 7 takes its mode from the equipment screen, so this kind needs
                    // stageData set.
                    mode = stageData.mode;
                    clearTarget();
                    fusionItem = enhancement;
                    if (stageData != null) {
                        fusionButton.setLockSource(enhancement);
                    }
                    clearDetail();
                    infoPanel.showEnhancement(fusionItem);
                    frameCount = 0;
                    break;
            }
        }
        // Kinds 10 and 11 call begin again with another anchor, replacing the item's own position:
        // the soul frame when present, otherwise the render offset.
        if (currentItem.itemKind == 10 || currentItem.itemKind == 11) {
            // Gate: item type 10, 11 take their position from the bonus item when present
            if (currentItem.soulFrame != null) {
                begin(currentItem.soulFrame.getPosition());
            } else {
                begin(currentItem.renderOffset);
            }
        }
        // Finalize mode/position and show the appropriate detail panel view
        setMode(viewMode);
        // Reward items get a no-op action on the result button.
        resultButton.slotUnit = new NoopAction(this);
        if (stageData != null) {
            // Vehicles carrying effects hide the fusion button; panel states 2 and 3 hide it
            // regardless.
            if (currentItem.itemKind == 1 && currentItem.vehicle.effects != null) {
                fusionButton.visible = false;
            } else {
                fusionButton.visible = true;
            }
            if (panelState == 2 || panelState == 3) {
                fusionButton.visible = false;
            }
            if (panelState == 0) {
                rightButton.visible = true;
            } else {
                rightButton.visible = false;
            }
            // Gate: mode 10, 11 hide the side buttons
            if (mode == 10 || mode == 11) {
                rightButton.visible = false;
                fusionButton.visible = false;
                leftButton.visible = false;
                centerButton.color.alpha = 1.0F;
            } else {
                centerButton.color.alpha = 1.0F;
                leftButton.visible = true;
            }
        }
    }

    /**
     * Shows the unit behind an equip slot icon, looked up in GameState.allUnits by the icon's
     * index. The mode comes from the equipment screen, so stageData must be set. The result button
     * is given an action that de-equips that unit's weapon.
     */
    public final void selectUnitSlot(UnitSlotIconButton unitIcon) {
        panelState = 0;
        mode = stageData.mode;
        clearSelection();
        currentEquip = unitIcon;
        begin(unitIcon.position);
        setStage(GameState.allUnits.get(unitIcon.unitIndex));
        // Mode was set before setStage and is passed again only to clamp the position.
        setMode(mode);
        resultButton.slotUnit = new SelectFusionAction(this);
        if (stageData != null) {
            fusionButton.pressed = false;
        }
    }

    /**
     * Same flow as selectUnitSlot, but fixed to mode 3 and tracked in currentSell, whose index
     * SelectEquipAction later reads.
     */
    public final void selectUnit(SubUnitIconButton unitIcon) {
        panelState = 0;
        mode = 3;
        clearSelection();
        currentSell = unitIcon;
        begin(unitIcon.position);
        setStage(GameState.allUnits.get(unitIcon.unitIndex));
        setMode(3);
        resultButton.slotUnit = new SelectEquipAction(this);
        if (stageData != null) {
            fusionButton.pressed = false;
        }
    }

    /**
     * Shows the unit held by a slot button through selectArmor. selectArmor sets mode 2, so
     * setMode(mode) keeps 2 and only clamps the position.
     */
    public final void showFusion(UnitSlotButton unitSlot) {
        panelState = 0;
        clearSelection();
        currentFusion = unitSlot;
        begin(unitSlot.position);
        selectArmor(currentFusion.unit);
        setMode(mode);
        resultButton.slotUnit = new EmptyAction(this);
        if (stageData != null) {
            // The pressed flag follows the owning scene: cleared in battle, set at intermission,
            // and left as it was in any other scene.
            if (stageData.parentScene.getClass() == BattleScene.class) {
                fusionButton.pressed = false;
            } else if (stageData.parentScene.getClass() == IntermissionScene.class) {
                fusionButton.pressed = true;
            }
        }
    }

    /**
     * Shows a weapon at a given spot in panel state 3, so no mode buttons show; setMode(1)
     * overrides the mode selectWeapon chose.
     */
    public final void showWeapon(Weapon2 w, Vector2 pos) {
        panelState = 3;
        clearSelection();
        begin(pos);
        selectWeapon(w);
        setMode(1);
    }

    public final void showArmor(Tower t, Vector2 pos) {
        panelState = 3;
        clearSelection();
        begin(pos);
        selectArmor(t);
        setMode(2);
    }

    /**
     * Switches the detail content to a weapon. With an equipment screen, the mode comes from that
     * screen and the fusion button locks on the weapon; without one, the mode is 1.
     */
    public final void selectWeapon(Weapon2 newWeapon) {
        // Tutorial gate before switching to the weapon view
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialStep.stage1_inter_equip_item2);
            // At the weapon-reinforce tutorial step, this advances the tutorial and grants 3000
            // money before the next step check.
            if (GlobalState.saveData.current.getCategory() == TutorialStep.stage1_inter_reiforce_weapon3) {
                GlobalState.saveData.advance();
                GameState.addMoney(3000L);
            }
            GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_equip3);
        }
        prepareSwitch();
        if (stageData != null) {
            rightButton.visible = true;
            mode = stageData.mode;
            fusionButton.setLockSource(newWeapon);
        } else {
            mode = 1;
        }
        clearTarget();
        weapon = newWeapon;
        clearDetail();
        infoPanel.showParameters(weapon);
        frameCount = 0;
    }

    /**
     * Armor view with mode fixed at 2; the info panel is cleared before the new armor is stored
     * and shown.
     */
    public final void selectArmor(Tower newArmor) {
        prepareSwitch();
        mode = 2;
        clearTarget();
        if (stageData != null) {
            rightButton.visible = true;
            fusionButton.setLockSource(newArmor);
        }
        clearDetail();
        armor = newArmor;
        infoPanel.showUnit(armor);
        frameCount = 0;
    }

    /**
     * Shows a soul stone; reads the mode from the equipment screen, so stageData must be set.
     */
    private void selectSkill(SoulStone skill) {
        prepareSwitch();
        mode = stageData.mode;
        clearTarget();
        this.skill = skill;
        clearDetail();
        infoPanel.showSoulStone(this.skill);
        frameCount = 0;
    }

    // --- Touch input handling ---

    public final boolean onTouch(TouchPoint touch) {
        boolean handled;
        if (!active || fadeOut) return false;

        if (closeButton.handleTouch(touch)) {
            handled = true;
        } else if (enchantButton != null && enchantButton.handleTouch(touch)) {
            handled = true;
        } else if (infoPanel.hitFloatWindow(touch)) {
            handled = true;
        } else if (infoPanel.hitAttribute(touch)) {
            handled = true;
        } else if (mode == 3) {
            // Mode 3: unit detail buttons
            if (sellPanel != null && (currentSell != null && currentSell.unitIndex != -1 || currentEquip != null && currentEquip.unitIndex != -1) && sellPanel.handleTouch(touch)) {
                return true;
            }
            if ((currentSell != null && currentSell.unitIndex != -1 && GameState.allUnits.get(currentSell.unitIndex).battleTarget != null || currentEquip != null && currentEquip.unitIndex != -1 && GameState.allUnits.get(currentEquip.unitIndex).battleTarget != null) && resultButton.handleTouch(touch)) {
                return true;
            }
            if ((currentEquip != null || currentSell != null) && equipButton.handleTouch(touch)) {
                return true;
            }
            handled = infoPanel.handleTouch(touch);
        } else if (mode == 5) {
            handled = infoPanel.handleTouch(touch);
        } else if (mode != 8 && mode != 11) {
            if (mode == 7) {
                if (currentItem != null && fusionButton.handleTouch(touch)) {
                    return true;
                }
                if (currentItem != null || currentFusion != null) {
                    if (rightButton.handleTouch(touch)) {
                        return true;
                    }
                }
            } else if (mode != 9 && stageData != null) {
                if (stageData.parentScene.getClass() == BattleScene.class) {
                    if (currentItem != null && fusionButton.handleTouch(touch)) {
                        return true;
                    }
                } else if (stageData.parentScene.getClass() == IntermissionScene.class && (currentItem != null || currentFusion != null) && fusionButton.handleTouch(touch)) {
                    return true;
                }
                if (currentItem != null || currentFusion != null) {
                    if (rightButton.handleTouch(touch)) {
                        return true;
                    }
                    if (leftButton.handleTouch(touch)) {
                        return true;
                    }
                }
                if (mode == 4 && skillButton.handleTouch(touch)) {
                    return true;
                }
            }
            handled = infoPanel.handleTouch(touch);
        } else if (centerButton.handleTouch(touch)) {
            return true;
        } else {
            handled = infoPanel.handleTouch(touch);
        }

        return handled;
    }

    // --- Update ---

    public final void update() {
        if (!active) return;
        if (fadeIn && background.alpha < maxAlpha) {
            background.alpha += fadeSpeed;
            if (background.alpha >= maxAlpha) {
                background.alpha = maxAlpha;
                fadeIn = false;
            }
        }
        if (fadeOut && background.alpha > 0.0F) {
            background.alpha -= fadeSpeed;
            // The fade-out completes here: the screen goes inactive and the selection and alt text
            // are cleared, so the next show starts empty.
            if (background.alpha <= 0.0F) {
                background.alpha = 0.0F;
                fadeOut = false;
                visible = false;
                active = false;
                clearSelection();
                infoPanel.clearAltText();
            }
        }
        if (enchantButton != null) {
            enchantButton.update();
        }
        closeButton.update();
        // States 2 and 3 return early and skip the info panel refresh at the end as well.
        if (panelState == 2 || panelState == 3) return;
        // Mode-specific button updates
        if (mode == 3) {
            if (sellPanel != null && (currentSell != null && currentSell.unitIndex != -1 || currentEquip != null && currentEquip.unitIndex != -1)) {
                sellPanel.update();
            }
            if (currentSell != null && currentSell.unitIndex != -1 && GameState.allUnits.get(currentSell.unitIndex).battleTarget != null || currentEquip != null && currentEquip.unitIndex != -1 && GameState.allUnits.get(currentEquip.unitIndex).battleTarget != null) {
                resultButton.update();
            }
            if (currentEquip != null || currentSell != null) {
                equipButton.update();
            }
        } else {
            if (stageData != null) {
                // The fusion button is not updated in battle scenes.
                if (stageData.parentScene.getClass() != BattleScene.class) {
                    fusionButton.update();
                }
                rightButton.update();
                leftButton.update();
                if (mode == 4) {
                    skillButton.update();
                }
                centerButton.update();
            }

        }
        infoPanel.refresh();
    }

    // --- Draw ---

    public final void draw() {
        if (!active) return;
        if (frameCount < 5) {
            frameCount++;
        }
        cursorTween.set(position);
        cursorTween.add(target);
        // Both branches render the active panel the same way
        if (visible) {
            if (mode == 3) {
                activePanel.position.set(position);
                activePanel.tint.copyFrom(background);
                activePanel.draw();
            } else {
                activePanel.position.set(position);
                activePanel.tint.copyFrom(background);
                activePanel.draw();
            }
        }
        if (enchantButton != null) {
            enchantButton.draw();
        }
        closeButton.draw();
        // The info and effect panels are advanced here in draw, while update only refreshes the
        // info panel.
        infoPanel.update();
        effectPanel.update();
        if (panelState == 2 || panelState == 3) return;
        // Mode-specific button draws
        if (mode == 3) {
            if (currentSell != null && currentSell.unitIndex != -1 || currentEquip != null && currentEquip.unitIndex != -1) {
                sellPanel.draw();
            }
            // Upgrade marker while stageA is below stageB
            if (mode == 3 && stageA < stageB) {
                // The marker sits at the sell panel's position offset by (64, 80).
                upgradeIcon.position.set(sellPanel.position);
                upgradeIcon.position.add(64.0F, 80.0F);
                upgradeIcon.draw();
            }
            if (currentSell != null && currentSell.unitIndex != -1 && GameState.allUnits.get(currentSell.unitIndex).battleTarget != null || currentEquip != null && currentEquip.unitIndex != -1 && GameState.allUnits.get(currentEquip.unitIndex).battleTarget != null) {
                resultButton.draw();
            }
            if (currentEquip != null || currentSell != null) {
                equipButton.draw();
            }
        }
        // Stage-dependent button draws
        if (stageData != null && mode != 5) {
            if (mode == 8 || mode == 11) {
                centerButton.draw();
            } else if (mode == 7) {
                if (currentItem != null) {
                    fusionButton.draw();
                }
                if (currentItem != null || currentFusion != null) {
                    rightButton.draw();
                }
            } else if (mode != 9 && mode != 3) {
                // Same scene rule as onTouch: in battle a reward item is needed, at intermission a
                // fusion slot also counts, and other scenes draw no fusion button.
                if (stageData.parentScene.getClass() == BattleScene.class ? currentItem != null : stageData.parentScene.getClass() == IntermissionScene.class && (currentItem != null || currentFusion != null)) {
                    fusionButton.draw();
                }
                if (currentItem != null || currentFusion != null) {
                    rightButton.draw();
                    leftButton.draw();
                }
                if (mode == 4) {
                    skillButton.draw();
                }
            }
        }
    }

    // --- Lifecycle ---

    public final void release() {
        active = false;
    }

    /**
     * Starts the fade-out, which update finishes. It also clears the equipment screen's inventory
     * weapon, hides its message box and closes the info popups.
     */
    public final void cancel() {
        fadeIn = false;
        fadeOut = true;
        if (stageData != null) {
            stageData.inventoryPanel.setEquipment((Weapon2) null);
            stageData.messageBox.tint.alpha = 0.0F;
        }
        infoPanel.closePopups();
        if (leftButton != null) {
            // prepareSwitch sets this back to 1 on the next detail switch.
            leftButton.color.alpha = 0.0F;
        }

    }

    // --- Getters ---

    public final float getWidth() {
        return activePanel.getWidth();
    }

    public final float getHeight() {
        return activePanel.getHeight();
    }

    public final InfoPanel getInfoPanel() {
        return infoPanel;
    }

    public final Unit getStage() {
        return stage;
    }

    public final Weapon2 getSelectedWeapon() {
        return weapon;
    }

    public final Tower getSelectedTower() {
        return armor;
    }

    public final ChainButton getEnchantButton() {
        return enchantButton;
    }

    public final CloseButton getCloseButton() {
        return closeButton;
    }

    public final ChainButton getRightButton() {
        return rightButton;
    }

    public final ChainButton getLeftButton() {
        return leftButton;
    }

    public final ChainButton getCenterButton() {
        return centerButton;
    }

    // --- Reset center button fade ---

    public final void saveState() {
        centerButton.stopFade();
        centerButton.color.alpha = 0.0F;
        centerButton.startFadeIn();
    }

    // --- set_button_action: switch on mode ---

    public final void prepare(int mode) {
        switch (mode) {
            case 8:
                centerButton.setLeftLink(new OpenMenuAction(this));
                break;
            case 11:
                centerButton.setLeftLink(new ToggleAction(this));
                break;
        }
    }

    // --- clear_detail ---

    private void clearDetail() {
        infoPanel.clear();
        if (stageData == null) return;
    }

    // --- prepare_switch ---

    private void prepareSwitch() {
        activePanel = defaultPanel;
        closeButton.position.set(380.0F, buttonY);
        infoPanel.setLargeLayout();
        if (leftButton != null) {
            leftButton.color.alpha = 1.0F;
        }
    }

    // --- on_stage ---

    public final void setUnit(Unit unit) {
        if (weapon != null && unit != null && unit.factionId.getValue() != weapon.category.getValue()) {
            cancel();
        }
    }

    // --- set_stage ---

    private void setStage(Unit unit) {
        stage = unit;
        weapon = null;
        armor = null;
        enchantItem = null;
        clearDetail();
        infoPanel.refresh();
        infoPanel.showBattleUnit(stage);
        stageA = stage.levelPoints.getValue();
        stageB = stage.skillPoints.getValue();
        frameCount = 0;
    }

    // --- clear_target ---

    private void clearTarget() {
        stage = null;
        weapon = null;
        armor = null;
        enchantItem = null;
        fusionItem = null;
    }

    // === Renderable interface implementation ===

    @Override
    public final Vector2 getPosition2() {
        return position;
    }

    @Override
    public final Color getDrawable() {
        return background;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }
}
