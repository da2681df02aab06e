/*
 * A tappable tile that shows one inventory item (a weapon, soldier, gold pile, enhancement or soul
 * stone) in list scenes and on the equipment screen, and carries out that screen's lock, sell and
 * select actions. Each constructor stores the model and its sprite, then runs initVisuals,
 * createEffect, setupComponents and updateLevel in that order, because each step reads what the
 * one before it set. The touch handlers send the tap to the equipment screen's current mode, or to
 * a panel picked by the exact scene class. draw layers the frame, icon, level, badges, labels and
 * sparkles using static scratch vectors and colors that all tiles share. consume and
 * removeFromInventory remove the model from the GameState lists and re-lay out the screen.
 */
package v01.MD.battle.button;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import app.core.GameTypes;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import v01.MD.draw.Display;
import app.text.draw.FloatRect;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.draw.TextureManager;
import ui.fusion.CardStack;
import ui.fusion.Enhancement;
import v01.MD.fusion.control.EnchantFrame;
import v01.MD.game.GameState;
import v01.MD.scene.UnitListScene;
import v01.MD.scene.ListScene;
import v01.MD.scene.PageScene;
import v01.MD.scene.Scene;
import v01.MD.scene.SceneManager;
import shop.EquipmentScreen;
import shop.ShopController;
import soul.SoulOrb;
import soul.SoulSlot;
import soul.SoulStone;
import app.tower.Weapon;
import app.tower.Tower;
import app.tower.Weapon2;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.FadeAnimator;
import v01.MD.rarity.RarityStyle;
import app.util.ScoreDisplay;
import app.util.Vector2;
import v01.MD.ad.sparkle.SparkleEmitter;

public class BattleItem extends UiWidget {
    /**
     * Shared scratch slot that draw sets to the current item's card stack; it is cleared on every
     * draw so one tile never draws another tile's cards.
     */
    private static CardStack cardStack;
    /**
     * One color instance shared by every tile, so the fade started in playHighlight changes all of
     * them at once.
     */
    public static Color highlightColor = new Color(1f, 1f, 1f, 0.3f);
    public static FadeAnimator highlightEffect = new FadeAnimator(BattleItem.highlightColor);
    private static final FloatRect defaultFrame = TextureCuttingTable.table.regions[0][0];
    public static final Color textColor = new Color(0.9f, 0.9f, 0.9f, 1.0f);
    /**
     * Parent position offset for the draw call in progress; being static, it is valid only inside
     * a single draw call.
     */
    private static Vector2 offset = new Vector2();
    /**
     * Working tint for the draw call in progress (own color multiplied by the parent's); every
     * draw helper reads it, so it must be filled before they run.
     */
    protected static Color tint = new Color();
    private static Color dimColor = new Color();
    static Vector2 labelOffset = new Vector2();

    private float scale2;
    private int typeIconId;
    private BaseSprite weaponEffect;
    private BitmapLabel bonusLabel;
    private TextLabel countLabel;
    private FloatRect selectFrame;
    private SparkleEmitter sparkle;
    public SoulOrb soulFrame;
    public ScoreDisplay levelDisplay;

    /**
     * Indexed by the weapon's category value 0..6, in the same order as the inventory lists in
     * removeFromInventory.
     */
    private final int[] weaponIcons = {R.drawable.weapon_icon_sword, R.drawable.weapon_icon_bow, R.drawable.weapon_icon_hammer, R.drawable.weapon_icon_bat, R.drawable.weapon_icon_gun, R.drawable.weapon_icon_cannon,
            R.drawable.weapon_icon_axe};
    /**
     * Half-alpha white; setupComponents copies it into grayColor.
     */
    private final Color pressedTint = new Color(1f, 1f, 1f, 0.5f);

    /**
     * When true, touches still reach the screen logic but the tile no longer turns pressed or
     * requests a redraw.
     */
    public boolean inputLocked = false;
    /**
     * Sell-mode mark: toggled by a tap in sell mode and shown by dropping the alpha to 0.4.
     */
    public boolean flipped = false;
    /**
     * Selection marker drawn as a square frame; this is separate from the model's own lock flag
     * that isLocked reads.
     */
    public boolean locked = false;

    /**
     * Draw position of the rarity frame; the soul frame is drawn there too.
     */
    public Vector2 renderOffset = new Vector2();

    /**
     * Last soul count written to the count label.
     */
    int lastCount = 0;

    /**
     * Always -21; draw uses the same -21 as a literal for the card stack's vertical offset.
     */
    private final float yOffset;
    public Tower soldier;
    protected int spriteId;

    /** 1=weapon, 2=soldier, 6=gold, 7=enhancement, 10=soul */
    public int itemKind;

    protected float zoom;
    private Scene scene;
    public Weapon2 vehicle;
    private EquipmentScreen equipmentScreen;
    public SoulStone soulStone;
    public Enhancement skillItem;
    public Weapon goldItem;
    public SoulSlot soulSlot;
    /** Where the item rests in its grid; set from the constructor's home point. */
    public Vector2 homePosition;

    /**
     * Soldier tile for a list scene. No home point is given, so homePosition stays null. The
     * texture is loaded before initVisuals so the icon can be drawn.
     */
    public BattleItem(SpriteLayer renderer, int layer, Tower soldier, Scene scene) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        this.layer = layer;
        this.soldier = soldier;
        spriteId = this.soldier.imageId;
        TextureManager.load(spriteId);
        initVisuals();
        createEffect();
        itemKind = 2;
        zoom = 2f;
        this.scene = scene;
        setupComponents();
        updateLevel();
    }

    /**
     * Weapon tile for the equipment screen. Unlike the scene variant below, it does not set
     * spriteId or load the texture.
     */
    public BattleItem(SpriteLayer renderer, int layer, Weapon2 weapon, EquipmentScreen equipmentScreen, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        this.layer = layer;
        this.vehicle = weapon;
        initVisuals();
        createEffect();
        itemKind = 1;
        zoom = 2f;
        this.equipmentScreen = equipmentScreen;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    public BattleItem(SpriteLayer renderer, int layer, Weapon2 weapon, Scene scene) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        this.layer = layer;
        this.vehicle = weapon;
        spriteId = this.vehicle.index;
        TextureManager.load(spriteId);
        initVisuals();
        createEffect();
        itemKind = 1;
        zoom = 2f;
        this.scene = scene;
        setupComponents();
        updateLevel();
    }

    /**
     * Soul stone tile. spriteId -1 makes drawIcon draw nothing; the stone is shown through the
     * soul frame built in setupComponents.
     */
    public BattleItem(SpriteLayer renderer, int layer, SoulStone soulStone, Scene scene, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        this.layer = layer;
        this.soulStone = soulStone;
        spriteId = -1;
        initVisuals();
        createEffect();
        itemKind = 10;
        this.scene = scene;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    /**
     * Enhancement tile on layer 3. The icon sprite comes from the enhancement's max-level base,
     * and it starts at a small zoom of 0.8.
     */
    public BattleItem(SpriteLayer renderer, Enhancement skillItem, EquipmentScreen equipmentScreen, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 3;
        this.skillItem = skillItem;
        spriteId = this.skillItem.getMaxLevelBase();
        initVisuals();
        createEffect();
        itemKind = 7;
        zoom = 0.8f;
        this.equipmentScreen = equipmentScreen;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    /**
     * Gold tile; it always uses the gold sprite, and its level display shows the gold value.
     */
    public BattleItem(SpriteLayer renderer, Weapon goldItem, Scene scene, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 1;
        this.goldItem = goldItem;
        spriteId = R.drawable.gold;
        TextureManager.load(spriteId);
        initVisuals();
        createEffect();
        itemKind = 6;
        zoom = 1f;
        this.scene = scene;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    public BattleItem(SpriteLayer renderer, Tower soldier, EquipmentScreen equipmentScreen, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 3;
        this.soldier = soldier;
        initVisuals();
        createEffect();
        itemKind = 2;
        zoom = 1.2f;
        this.equipmentScreen = equipmentScreen;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    public BattleItem(SpriteLayer renderer, Tower soldier, Scene scene, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 1;
        this.soldier = soldier;
        spriteId = this.soldier.imageId;
        TextureManager.load(spriteId);
        initVisuals();
        createEffect();
        itemKind = 2;
        zoom = 1.2f;
        this.scene = scene;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    public BattleItem(SpriteLayer renderer, Weapon2 weapon, Scene scene, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 1;
        this.vehicle = weapon;
        spriteId = this.vehicle.index;
        TextureManager.load(spriteId);
        initVisuals();
        createEffect();
        itemKind = 1;
        zoom = 2f;
        this.scene = scene;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
    }

    /**
     * Empty soul slot tile. After setup, the count label is created early and drawn once showing
     * "0", so the label exists before the first real count arrives.
     */
    public BattleItem(SpriteLayer renderer, SoulSlot soulSlot, EquipmentScreen equipmentScreen, Vector2 home) {
        super(renderer, R.drawable.win_128x128, 0);
        yOffset = -21;
        layer = 3;
        this.soulSlot = soulSlot;
        spriteId = -1;
        initVisuals();
        createEffect();
        itemKind = 10;
        this.equipmentScreen = equipmentScreen;
        homePosition = new Vector2(home);
        setupComponents();
        updateLevel();
        ensureCountLabel();
        countLabel.setText("0");
        countLabel.update();
        countLabel.draw(Vector2.ZERO);
    }

    /**
     * Static: restarts the looping fade on the shared highlight color, so every tile that uses
     * highlightColor pulses together.
     */
    public static void playHighlight() {
        highlightEffect.setRange(0.0f, 0.35f, 0.2f);
        highlightEffect.looping = true;
        highlightEffect.setHoldFrames(3);
        highlightEffect.restart();
    }

    /**
     * Builds the parts that depend on the model and layer: the level number display (one layer
     * above the tile), the selection frame region, the weapon category icon, the bonus label and,
     * for soul tiles, the soul frame. It must run after homePosition and the model fields are set.
     */
    private void setupComponents() {
        // The list layouts and the visible range place and read an item's cell as offScreen.
        offScreen = homePosition;
        color = new Color(Color.WHITE);
        grayColor = new Color(pressedTint);
        levelDisplay = new ScoreDisplay(renderer, layer + 1, R.drawable.itemicon_numbers, 21, TextureCuttingTable.numbers);
        levelDisplay.addPrefix(R.drawable.itemicon_lv);
        selectFrame = TextureManager.getTexture(R.drawable.sikakuhuto200x200).region;
        scale2 = 0.8f;
        // The 0.8 scale applies to the tile itself; each icon's size comes separately from zoom.
        setScale(scale2, scale2);
        if (vehicle != null) {
            createWeaponIcon();
        }
        updateBonusLabel();
        // If a tile has both a stone and a slot, the slot's stone is set last and wins.
        if (soulStone != null || soulSlot != null) {
            soulFrame = new SoulOrb(renderer, R.drawable.soul_frame_256, false, false);
            soulFrame.layer = layer;
            soulFrame.resetFade();
            // This starting position gets overwritten on each draw, since drawSoulFrame moves the
            // frame to renderOffset.
            soulFrame.position.set(position);
            soulFrame.shrinkCollider();
            soulFrame.scale = 0.7f;
            if (soulStone != null) {
                soulFrame.setSkill(soulStone);
            }
            if (soulSlot != null) {
                soulFrame.setSkill(soulSlot.getStone());
            }
        }
    }

    /**
     * Attaches a sparkle emitter that follows this tile, but only for GOD and ULTIMATE rarity;
     * every other rarity gets none. Because it reads getRarity, the model must be assigned first.
     */
    private void createEffect() {
        switch (getRarity()) {
            case GOD:
                sparkle = new SparkleEmitter();
                sparkle.setTarget(this);
                sparkle.start(renderer, layer + 1, new Vector2(), 4, 40.0f, 30.0f, 30, 50, 105.0f, -5.0f, -5.0f, 105.0f);
                break;
            case ULTIMATE:
                sparkle = new SparkleEmitter();
                sparkle.setTarget(this);
                sparkle.start(renderer, layer + 1, new Vector2(), 3, 20.0f, 40.0f, 40, 20, 105.0f, -5.0f, -5.0f, 105.0f);
                break;
            default:
                sparkle = null;
                break;
        }
    }

    /**
     * Runs only when the tile is enabled and the model matching itemKind is present. In modes 1
     * and 4, a single-select tap highlights the weapon's category. In mode 3, selection happens
     * here on press instead of in onTouching. It returns false on every path.
     */
    @Override
    public boolean onPress(TouchPoint touch) {
        if (enabled && (itemKind != 2 || soldier != null) && (itemKind != 1 || vehicle != null) && (itemKind != 6 || goldItem != null)
                && (itemKind != 7 || skillItem != null) && (itemKind != 10 || soulStone != null || soulSlot != null)) {
            // Lock and sell modes skip these press actions; onTouching handles them.
            if (this.equipmentScreen != null && !this.equipmentScreen.lockMode && !this.equipmentScreen.sellMode) {
                EquipmentScreen screen = this.equipmentScreen;
                if (!screen.multiSelect && (screen.mode == 1 || screen.mode == 4)) {
                    ShopController.highlightCategory(screen, vehicle.category.getValue());
                }
                if (this.equipmentScreen.mode == 3) {
                    this.equipmentScreen.select(this);
                }
            }
            super.onPress(touch);
        }
        return false;
    }

    @Override
    public final void onTouching(TouchPoint touch) {
        if (enabled && (itemKind != 2 || soldier != null) && (itemKind != 1 || vehicle != null) && (itemKind != 6 || goldItem != null)
                && (itemKind != 7 || skillItem != null) && (itemKind != 10 || soulStone != null || soulSlot != null)) {
            if (equipmentScreen != null) {
                if (equipmentScreen.lockMode) {
                    // Only weapons, soldiers and enhancements have a lock flag; taps on gold and
                    // soul tiles do nothing in lock mode.
                    switch (itemKind) {
                        case 1:
                            if (vehicle != null) {
                                vehicle.locked = !vehicle.locked;
                            }
                            break;
                        case 2:
                            if (soldier != null) {
                                soldier.locked = !soldier.locked;
                            }
                            break;
                        case 7:
                            if (skillItem != null) {
                                skillItem.locked = !skillItem.locked;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (equipmentScreen.sellMode) {
                    // Locked items cannot be marked for sale. A tap on an unlocked item flips
                    // between the normal alpha 1.0 and the marked alpha 0.4.
                    if (!isLocked()) {
                        if (flipped) {
                            flipped = false;
                            color.alpha = 1.0f;
                        } else {
                            flipped = true;
                            color.alpha = 0.4f;
                        }
                    }
                } else {
                    // Mode 5 refuses locked items with a two-line message. For an unlocked item it
                    // selects the tile and turns on the selection frame.
                    if (equipmentScreen.mode == 5) {
                        if (!isLocked()) {
                            equipmentScreen.select(this);
                            locked = true;
                        } else {
                            equipmentScreen.messageBox.addMessageWithSize(Messages.getText(UiMessage.SUB_FUSION_LOCK_SARETERU1), 150);
                            equipmentScreen.messageBox.addLine(Messages.getText(UiMessage.SUB_FUSION_LOCK_SARETERU2));
                            equipmentScreen.messageBox.open();
                        }
                    } else if (equipmentScreen.mode == 8) {
                        equipmentScreen.select(this);
                    } else if (equipmentScreen.mode != 3) {
                        equipmentScreen.select(this);
                    }
                    // Mode 9 also turns on the selection frame, after the select above.
                    if (equipmentScreen.mode == 9) {
                        locked = true;
                    }
                }
            } else if (scene != null && scene.getClass() == UnitListScene.class) {
                SceneManager.getSplashScene().addReward(this);
                DebugLog.log("SceneBattleResult pyaaa", "show window");
            } else if (scene != null && scene.getClass() == ListScene.class) {
                SceneManager.getPanelLabel().addItem(this);
            } else if (scene != null && scene.getClass() == PageScene.class) {
                SceneManager.getPanelButton().addItem(this);
            }
            // The touch is stored even when inputLocked is set; only the pressed visuals are
            // skipped.
            this.touch = touch;
            if (!inputLocked) {
                pressed = true;
                touching = true;
                Display.needsRedraw = true;
            }
        }
    }

    @Override
    public final void onTouchCancel(TouchPoint touch) {
        if (enabled && !inputLocked) {
            super.onTouchCancel(touch);
            pressed = true;
            if (equipmentScreen != null) {
                equipmentScreen.showDetail(this);
            }
        }
    }

    @Override
    public boolean onRelease(TouchPoint touch) {
        boolean handled = false;
        if (enabled) {
            if (equipmentScreen != null) {
                equipmentScreen.clearHover();
            }
            super.onRelease(touch);
            pressed = false;
            handled = true;
        }
        return handled;
    }

    /**
     * Resets the sparkle emitter's interval, if this rarity has one.
     */
    public final void updateEffect() {
        if (sparkle != null) {
            sparkle.resetInterval();
        }
    }

    @Override
    public void draw() {
        if (enabled && (parent == null || parent.isVisible()) && (itemKind != 2 || soldier != null)) {
            boolean noWeapon = vehicle == null && skillItem == null;
            if ((itemKind != 1 || !noWeapon) && (itemKind != 6 || goldItem != null) && (itemKind != 7 || skillItem != null)
                    && (itemKind != 10 || soulStone != null || soulSlot != null)) {
                offset.set(Vector2.ZERO);
                tint.copyFrom(color);
                if (parent != null) {
                    offset.set(parent.getPosition2());
                    tint.multiply(parent.getDrawable());
                }
                // The pressed state enlarges the icon, for example a weapon goes from 2.0 to 2.8
                // and a soldier from 1.2 to 1.6; soul tiles shrink to 0.5. When not pressed, soul
                // tiles keep whatever zoom they already have.
                if (pressed) {
                    if (itemKind == 2) {
                        zoom = 1.6f;
                    } else if (itemKind == 1) {
                        zoom = 2.8f;
                    } else if (itemKind == 10) {
                        zoom = 0.5f;
                    } else {
                        zoom = 0.90000004f;
                    }
                } else if (itemKind == 2) {
                    zoom = 1.2f;
                } else if (itemKind == 1) {
                    zoom = 2.0f;
                } else if (itemKind != 10) {
                    zoom = 0.8f;
                }
                drawBack();
                drawTypeFrame();
                drawIcon();
                drawLevel();
                if (isLocked()) {
                    // The lock badge sits near the tile's lower right (+80, +84) at 0.4 scale, two
                    // layers above the tile.
                    renderer.addSpriteScaled(R.drawable.lock_item, null, layer + 2, position.x + offset.x + 80.0f, position.y + offset.y + 84.0f, tint, 0.4f);
                }
                if (weaponEffect != null) {
                    // The weapon icon is placed from the tile position plus its origin and the
                    // parent offset, then nudged 5 left and 67 down.
                    weaponEffect.position.set(position);
                    weaponEffect.position.add(weaponEffect.origin);
                    weaponEffect.position.add(offset);
                    weaponEffect.position.x -= 5.0f;
                    weaponEffect.position.y += 67.0f;
                    weaponEffect.color.copyFrom(tint);
                    weaponEffect.draw();
                }
                // Weapon rank bonus is used first, then the soldier's modifiers. The label is
                // drawn only for a positive bonus and is created lazily if updateBonusLabel has
                // not made it yet.
                int bonus = 0;
                if (vehicle != null) {
                    bonus = vehicle.rankBonus.getValue();
                } else if (soldier != null) {
                    bonus = soldier.modifiers.getValue();
                }
                if (bonus > 0) {
                    ensureBonusLabel();
                    labelOffset.x = 0.0f;
                    labelOffset.y = 0.0f;
                    labelOffset.set(offset);
                    bonusLabel.color.copyFrom(tint);
                    bonusLabel.position.x = position.x + labelOffset.x + 92.0f;
                    bonusLabel.position.y = position.y + labelOffset.y + 64.0f;
                    bonusLabel.draw(Vector2.ZERO);
                }
                if (soulSlot != null) {
                    int count = soulSlot.count.getValue();
                    if (count > 0) {
                        ensureCountLabel();
                        // The label text is rebuilt only when the count changes. Because lastCount
                        // starts at 0 and counts of 0 are never drawn, the first positive count
                        // always sets the text.
                        if (lastCount != count) {
                            lastCount = count;
                            countLabel.setText("" + lastCount);
                        }
                        labelOffset.x = 0.0f;
                        labelOffset.y = 0.0f;
                        labelOffset.set(offset);
                        countLabel.color.copyFrom(tint);
                        countLabel.offset.x = position.x + labelOffset.x + 93.0f;
                        countLabel.offset.y = position.y + labelOffset.y + 0.0f;
                        countLabel.draw(Vector2.ZERO);
                    }
                }
                // The square selection frame starts 30 up and 30 left of the tile and uses the
                // tile's own scale.
                if (locked) {
                    renderer.addSpriteTransformed(R.drawable.sikakuhuto200x200, selectFrame, layer + 1, position.x + offset.x - 30.0f, position.y + offset.y - 30.0f, tint, scaleX, scaleY,
                            0.0f, 0.0f, 0.0f);
                }
                if (sparkle != null) {
                    sparkle.spawn();
                }
                // Cleared first because the slot is static and may still hold the previous tile's
                // stack.
                cardStack = null;
                if (vehicle != null) {
                    cardStack = vehicle.listeners;
                } else if (soldier != null) {
                    cardStack = soldier.view;
                }
                if (cardStack != null) {
                    cardStack.drawCards(renderer, layer + 1, tint, position.x + offset.x, position.y + offset.y + -21.0f);
                }
                // Kind 11 also gets a soul frame; for any kind without a soulFrame this call would
                // reach a null field.
                if (itemKind == 10 || itemKind == 11) {
                    drawSoulFrame();
                }
            }
        }
    }

    /**
     * Puts the soul frame at the rarity frame's position from this draw call, then draws it.
     */
    protected final void drawSoulFrame() {
        soulFrame.position.set(renderOffset);
        soulFrame.draw();
    }

    @Override
    public final void drawBack() {
        if (lastTouchTime <= 0) {}
    }

    /**
     * Centres the sprite on the point (+50, +50) of the tile at the current zoom. For example, a
     * 40-wide sprite at zoom 2 starts at 50 - 20*2 = 10, so it spans 10..90. Enhancements also get
     * their enchant frame with the same origin and zoom. A texture that is not loaded is logged
     * and skipped.
     */
    public void drawIcon() {
        if (spriteId != -1) {
            if (TextureManager.getTexture(spriteId) == null) {
                DebugLog.log("aaa");
            } else {
                FloatRect frame = TextureManager.getTexture(spriteId).region;
                renderer.addSpriteScaled(spriteId, null, layer + 1, position.x + offset.x + 50.0f - frame.width / 2.0f * zoom, position.y + offset.y + 50.0f - frame.height / 2.0f * zoom, tint, zoom);
                if (skillItem != null) {
                    EnchantFrame.drawFrame(skillItem, renderer, layer + 1, position.x + offset.x + 50.0f - frame.width / 2.0f * zoom,
                            position.y + offset.y + 50.0f - frame.height / 2.0f * zoom, tint, zoom, zoom, 0.0f, 0.0f);
                }
            }
        }
    }

    /**
     * Draws the rarity frame 6 left and 5 up of the tile and stores that point in renderOffset for
     * the soul frame; an id of -1 draws nothing.
     */
    public void drawTypeFrame() {
        if (typeIconId != -1) {
            renderOffset.set(position.x + offset.x - 6.0f, position.y + offset.y - 5.0f);
            renderer.addSpriteScaled(typeIconId, null, layer, renderOffset.x, renderOffset.y, tint, 0.8f);
        }
    }

    /**
     * The level is hidden only on the equipment screen when the tile sits above y 70. Elsewhere it
     * is always drawn, placed (width + totalHeight)/2 - 21 to the right and 8 down, tinted like
     * the tile.
     */
    public void drawLevel() {
        if (!(position.y < 70.0f) || equipmentScreen == null) {
            levelDisplay.position.set(position);
            levelDisplay.position.add((getWidth() + levelDisplay.totalHeight) / 2.0f + -21.0f, 8.0f);
            levelDisplay.position.add(offset);
            levelDisplay.setParent(tint);
            levelDisplay.draw();
        }
    }

    /**
     * Puts a new model into an existing tile and reruns the model-dependent setup. A weapon wins
     * if both arguments are given, and nothing changes if both are null. The soldier path does not
     * rebuild the weapon icon.
     */
    public final void assignUnit(Weapon2 weapon, Tower soldier) {
        if (weapon != null) {
            this.vehicle = weapon;
            itemKind = 1;
            spriteId = this.vehicle.index;
            initVisuals();
            createEffect();
            createWeaponIcon();
            updateBonusLabel();
            updateLevel();
        } else if (soldier != null) {
            this.soldier = soldier;
            itemKind = 2;
            spriteId = this.soldier.imageId;
            initVisuals();
            createEffect();
            updateBonusLabel();
            updateLevel();
        }
    }

    /**
     * Drops the weapon and soldier without changing itemKind, so for kinds 1 and 2 the draw and
     * touch guards then skip this tile.
     */
    public final void clearItem() {
        vehicle = null;
        soldier = null;
    }

    /**
     * Applies the model's reward or cost, then updates the gold display to the current gold so the
     * change shows at once, then removes the item. Soul tiles get no reward call before removal.
     */
    public final void consume() {
        if (itemKind == 1) {
            vehicle.levelUpReward();
        } else if (itemKind == 2) {
            soldier.collectReward();
        } else if (itemKind == 6) {
            goldItem.collect();
        } else if (itemKind == 7) {
            skillItem.payCost();
        }
        if (equipmentScreen != null) {
            equipmentScreen.goldDisplay.setShown((float) equipmentScreen.goldDisplay.getGold());
        }
        removeFromInventory();
    }

    /**
     * Removes the model from its GameState store and sets spriteId to -1 so no icon is drawn. For
     * kinds 1, 2, 7 and 10 it also takes the tile out of the equipment screen's slot list, re-lays
     * out the placed slots and requests a refresh in the current mode and level. Those branches
     * use equipmentScreen, so they need a tile built with one.
     */
    public final void removeFromInventory() {
        if (itemKind == 1) {
            // The weapon type indexes the inventory lists in the same order as weaponIcons
            switch (vehicle.category.getValue()) {
                case 0:
                    GameState.commonCards.remove(vehicle);
                    break;
                case 1:
                    GameState.uncommonCards.remove(vehicle);
                    break;
                case 2:
                    GameState.rareCards.remove(vehicle);
                    break;
                case 3:
                    GameState.epicCards.remove(vehicle);
                    break;
                case 4:
                    GameState.legendCards.remove(vehicle);
                    break;
                case 5:
                    GameState.mythicCards.remove(vehicle);
                    break;
                case 6:
                    GameState.legendaryCards.remove(vehicle);
                    break;
                default:
                    break;
            }
            spriteId = -1;
            this.equipmentScreen.weaponSlots.remove(this);
            this.equipmentScreen.layoutPlacedSlots();
            this.equipmentScreen.requestRefresh(this.equipmentScreen.mode, this.equipmentScreen.selectedLevel, true);
        } else if (itemKind == 2) {
            // An equipped soldier (slot not -1) is first removed from its tower slot, so no slot
            // keeps pointing at a soldier that has left the party list.
            if (soldier.slot.getValue() != -1) {
                int index = soldier.slot.getValue();
                this.equipmentScreen.removeTower(this.equipmentScreen.slotManager.towerSlots.get(index));
            }
            GameState.parties.remove(soldier);
            spriteId = -1;
            this.equipmentScreen.armorSlots.remove(this);
            this.equipmentScreen.layoutPlacedSlots();
            this.equipmentScreen.requestRefresh(this.equipmentScreen.mode, this.equipmentScreen.selectedLevel, true);
        } else if (itemKind == 6) {
            spriteId = -1;
            goldItem = null;
        } else if (itemKind == 7) {
            spriteId = -1;
            GameState.removeEnhancement(skillItem);
            skillItem = null;
            this.equipmentScreen.accessorySlots.remove(this);
            this.equipmentScreen.layoutPlacedSlots();
            this.equipmentScreen.requestRefresh(this.equipmentScreen.mode, this.equipmentScreen.selectedLevel, true);
        } else if (itemKind == 10) {
            spriteId = -1;
            // The stone is taken through the slot, so this branch relies on soulSlot being set,
            // even when the tile was built from a soulStone.
            GameState.removeStone(soulSlot.getStone());
            soulStone = null;
            soulSlot = null;
            this.equipmentScreen.skillSlots.remove(this);
            this.equipmentScreen.layoutPlacedSlots();
            this.equipmentScreen.requestRefresh(this.equipmentScreen.mode, this.equipmentScreen.selectedLevel, true);
        }
        DebugLog.log("delete item");
    }

    /**
     * Hides the level number when the model for kinds 1, 2 or 6 is missing; otherwise it shows the
     * soldier level, weapon level or gold value. Enhancement and soul tiles are left unchanged.
     */
    public final void updateLevel() {
        if (itemKind == 2 && soldier == null) {
            levelDisplay.visible = false;
        } else if (itemKind == 2 && soldier != null) {
            levelDisplay.setValue(soldier.level.getValue(), 1.0f);
        }
        if (itemKind == 1 && vehicle == null) {
            levelDisplay.visible = false;
        } else if (itemKind == 1 && vehicle != null) {
            levelDisplay.setValue(vehicle.level.getValue(), 1.0f);
        }
        if (itemKind == 6 && goldItem == null) {
            levelDisplay.visible = false;
        } else if (itemKind == 6 && goldItem != null) {
            levelDisplay.setValue(goldItem.getValue(), 1.0f);
        }
    }

    /**
     * Chooses the rarity frame sprite, so it must run after the model is set and again whenever
     * the model changes, as in assignUnit.
     */
    public final void initVisuals() {
        typeIconId = RarityStyle.iconOf(getRarity());
    }

    /**
     * Reports the model's own lock flag for weapons, soldiers and enhancements. A missing model or
     * any other kind reports false, so those items never block selling or selection.
     */
    public final boolean isLocked() {
        switch (itemKind) {
            case 1:
                if (vehicle != null) {
                    return vehicle.locked;
                }
                break;
            case 2:
                if (soldier != null) {
                    return soldier.locked;
                }
                break;
            case 7:
                if (skillItem != null) {
                    return skillItem.locked;
                }
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Undoes the sell-mode mark and restores full alpha.
     */
    public final void resetSellState() {
        flipped = false;
        color.alpha = 1.0f;
    }

    /**
     * The category value must be 0..6 to index one of the seven weapon icons.
     */
    private void createWeaponIcon() {
        weaponEffect = new BaseSprite(weaponIcons[vehicle.category.getValue()], renderer, layer + 1);
        weaponEffect.origin.set(0.0f, 0.0f);
        weaponEffect.baseScale = 1.0f;
    }

    /**
     * Keeps the bonus label in step with the model. A bonus of 3 shows "+3". A bonus of zero or
     * less releases the bitmap and drops the label, and draw creates it again only if a positive
     * bonus appears.
     */
    public final void updateBonusLabel() {
        int bonus = 0;
        if (vehicle != null) {
            bonus = vehicle.rankBonus.getValue();
        } else if (soldier != null) {
            bonus = soldier.modifiers.getValue();
        }
        if (bonus > 0) {
            ensureBonusLabel();
            bonusLabel.setText("+" + bonus);
        } else if (bonusLabel != null) {
            bonusLabel.releaseBitmap();
            bonusLabel = null;
        }
    }

    /**
     * Creates the label once, bold and centred one layer above the tile, with "+" as its first
     * text; callers set the real text afterwards.
     */
    private void ensureBonusLabel() {
        if (bonusLabel == null) {
            bonusLabel = new BitmapLabel(renderer);
            bonusLabel.depth = layer + 1;
            bonusLabel.fontSize = 24;
            bonusLabel.color.copyFrom(textColor);
            bonusLabel.bold = true;
            bonusLabel.alignCenter = true;
            bonusLabel.setText("+");
        }
    }

    /**
     * Created four layers above the tile so the count sits over the frame, icon and badges.
     */
    private void ensureCountLabel() {
        if (countLabel == null) {
            countLabel = new TextLabel(renderer);
            countLabel.depth = layer + 4;
            countLabel.fontSize = 40;
            countLabel.bold = true;
            countLabel.color.copyFrom(textColor);
            countLabel.bold = true;
        }
    }

    /**
     * Model precedence is weapon, soldier, enhancement, gold, soul stone, then soul slot; with no
     * model the rarity is NORMAL, which decides both the frame icon and the sparkle.
     */
    public final GameTypes.Rarity getRarity() {
        return vehicle != null ? vehicle.rarity
                : soldier != null ? soldier.rarity
                : skillItem != null ? skillItem.rarity : goldItem != null ? goldItem.getRarity() : soulStone != null ? soulStone.tier : soulSlot != null ? soulSlot.tier : GameTypes.Rarity.NORMAL;
    }

    protected final int getTypeIconId() {
        return typeIconId;
    }
}
