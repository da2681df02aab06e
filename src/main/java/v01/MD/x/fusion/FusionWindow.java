/*
 * Window that shows the weapon or tower picked for fusion: its name in rarity colors with any "+"
 * bonus, its level, image and rarity icon, a StoneBoard of its stones, a title and a no-soul
 * notice. FusionController calls showWeapon, showTower, setWeapon and setTower. update draws only
 * while the controller has a target, and hide clears the controller and blanks the texts. Every
 * label takes its visibility from the host EquipCompareWindow, and the board takes its updater
 * from the host too.
 */
package v01.MD.x.fusion;

import v01.MD.R;
import app.core.GlobalState;
import app.core.Messages;
import app.core.UiMessage;
import app.util.Vector2;
import v01.MD.util.DebugLog;
import app.util.BaseSprite;
import v01.MD.rarity.RarityStyle;
import v01.MD.window.EquipCompareWindow;
import app.game.task.SwipeScroller;
import v01.MD.window.WindowHandler;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureManager;
import v01.MD.battle.button.HelpButton;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import soul.StoneBoard;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.game.GameState;
import soul.SoulSlot;

public final class FusionWindow implements WindowHandler {
    /**
     * The gold outline with a dark shadow styles the title, and the white outline with a black
     * shadow styles the no-soul notice.
     */
    protected static final Color		goldColor	= new Color(1f, 0.96f, 0.6f, 1);
	protected static final Color		shadowColor	= new Color(0.16f, 0.13f, 0.08f, 1);
	protected static final Color		whiteColor	= new Color(1,1,1,1);
	protected static final Color		blackColor	= new Color(0,0,0,1);

    /**
     * Each show method sets one of these and nulls the other, so after a show at most one is
     * non-null.
     */
    public Weapon2 weapon;
    public Tower tower;
    private EquipCompareWindow host;
    private BitmapLabel nameLabel;
    private BitmapLabel levelLabel;
    private HelpButton weaponIcon;
    private BaseSprite winIcon;
    private StoneBoard fusionPanel;
    private FloatRect iconPreview;
    /**
     * Layout anchors: bonusPos is basePos shifted 60 right and 70 up, (10, 298) to (70, 368); the
     * weapon icon sits there and the rarity icon sits at bonusPos plus (-50, -40), which is (20,
     * 328).
     */
    public Vector2 basePos;
    public Vector2 bonusPos;
    public Vector2 namePos;
    public Vector2 levelPos;
    private String titleText;
    private SoulSlot selectedSoul;
    private BitmapLabel subTitleLabel;
    private BitmapLabel noSoulLabel;

    public FusionWindow(SpriteLayer layer, EquipCompareWindow host) {
        this.basePos = new Vector2(10f, 298f);
        this.bonusPos = new Vector2(this.basePos.x + 60f, this.basePos.y + 70f);
        this.namePos = new Vector2(130f, 355f);
        this.levelPos = new Vector2(130f, 323f);
        this.titleText = new String();
        this.selectedSoul = null;
        this.host = host;
        this.nameLabel = new BitmapLabel(layer);
        this.nameLabel.depth = 1;
        this.nameLabel.position.set(this.namePos);
        this.nameLabel.fontSize = 40;
        this.nameLabel.alignRight = false;
        this.nameLabel.bold = true;
        // These starting texts are replaced by the show methods, and hide blanks them.
        this.nameLabel.setTextAndRefresh("iei");
        this.levelLabel = new BitmapLabel(layer);
        this.levelLabel.depth = 1;
        this.levelLabel.position.set(this.levelPos);
        this.levelLabel.fontSize = 32;
        this.levelLabel.alignRight = false;
        this.levelLabel.bold = true;
        this.levelLabel.setTextAndRefresh("Lv:");
        // The icon starts with a sword image and each show method swaps in the target's own image.
        this.weaponIcon = new HelpButton(layer, 2, R.drawable.weapon_sword1, null, 1.5f, UiMessage.HOW_TO_EQUIP);
        this.weaponIcon.position.set(this.bonusPos);
        this.winIcon = new BaseSprite(R.drawable.win_128x128, layer, 1);
        this.winIcon.position.set(this.bonusPos);
        this.winIcon.position.add(-50f, -40f);
        this.winIcon.baseScale = 0.8f;
        // The board scrolls through its own SwipeScroller, which is sized from the host window's
        // width and height before being handed to the StoneBoard.
        final SwipeScroller scroller = new SwipeScroller(layer, 4);
        scroller.scrollTo((int)host.getWidth(), (int)host.getHeight(), 0f, 100f);
        this.fusionPanel = new StoneBoard(layer, scroller, (byte) 0);
        this.fusionPanel.release();

        this.subTitleLabel = new BitmapLabel(layer);
        // Heights count down from GlobalState.designHeight; for example, with a designHeight of
        // 640 the title sits at y 530 and the notice below at y 305.
        this.subTitleLabel.position.set(60f, GlobalState.designHeight - 110f);
        this.subTitleLabel.depth = 2;
        this.subTitleLabel.fontSize = 50;
        this.subTitleLabel.italic = true;
        this.subTitleLabel.bold = true;
        this.subTitleLabel.outlineColor.copyFrom(goldColor);
        this.subTitleLabel.shadowColor.copyFrom(shadowColor);
        
        this.noSoulLabel = new BitmapLabel(layer);
        this.noSoulLabel.position.set(500f, GlobalState.designHeight - 335f);
        this.noSoulLabel.depth = 2;
        this.noSoulLabel.fontSize = 32;
        this.noSoulLabel.italic = true;
        this.noSoulLabel.bold = true;
        this.noSoulLabel.outlineColor.copyFrom(whiteColor);
        this.noSoulLabel.shadowColor.copyFrom(blackColor);
        
        // Linking to the host lets it govern when these labels show and when the board updates.
        this.levelLabel.setVisibilityProvider(host);
        this.nameLabel.setVisibilityProvider(host);
        this.fusionPanel.setUpdater(host);
        this.subTitleLabel.setVisibilityProvider(host);
        this.noSoulLabel.setVisibilityProvider(host);
    }
    
    /**
     * Each show empties the board's cards; showWeapon or showTower then hands it the target's
     * stones through setSmall.
     */
    @Override
    public final void show() {
        this.fusionPanel.clearCards();
    }
    
    @Override
    public final boolean onTouch(final TouchPoint touchPoint) {
        // A touch that hits the board is consumed; a fresh press anywhere else starts closing the
        // board's layer but still returns false, leaving the touch unhandled.
        boolean handled = false;
        if (this.fusionPanel.hitTest(touchPoint)) {
            handled = true;
        }
        else if (TouchInput.isJustPressed()) {
            this.fusionPanel.layer.startClose();
        }
        return handled;
    }
    
    /**
     * All drawing is done in update, so render does nothing.
     */
    @Override
    public final void render() {
    }
    
    @Override
    public final void update() {
        // Nothing is drawn without a controller target, so once hide clears the controller the
        // window stays blank; the notice shows only when GameState.eventLog.slots is empty.
        if (FusionController.hasTarget()) {
            this.weaponIcon.draw();
            this.winIcon.draw();
            this.nameLabel.draw(Vector2.ZERO);
            this.levelLabel.draw(Vector2.ZERO);
            this.fusionPanel.tick();
            this.subTitleLabel.draw(Vector2.ZERO);
            if (GameState.eventLog.slots.size() == 0) {
                this.noSoulLabel.draw(Vector2.ZERO);
            }
        }
    }
    
    /**
     * FusionController.confirm calls this to redraw after attaching a stone; it only delegates to
     * showWeapon.
     */
    public final void setWeapon(final Weapon2 weapon) {
        this.showWeapon(weapon);
    }
    
    public final void showWeapon(final Weapon2 weapon) {
        // A null weapon is only logged, and whatever was shown before stays in place.
        if (weapon == null) {
            DebugLog.log("WindowCompareFusion", "weapon=null");
        }
        else {
            this.weapon = weapon;
            this.tower = null;
            // Clearing host.target and reloading the localized texts happen on every showing,
            // before the board is handed the weapon's skillStats, the same StoneHand that
            // FusionController attaches to.
            this.host.target = null;
            this.refreshTexts();
            this.fusionPanel.setSmall(weapon.skillStats);
            this.fusionPanel.layer.startClose();
            this.nameLabel.outlineColor.copyFrom(RarityStyle.colorOf(weapon.rarity));
            this.nameLabel.shadowColor.copyFrom(RarityStyle.shadeOf(weapon.rarity));
            this.titleText = weapon.name;
            // A bonus of 0 or less adds no suffix; otherwise rankBonus is appended through its
            // string conversion, so if that prints the value, "Blade" with bonus 2 becomes
            // "Blade+2".
            if (weapon.rankBonus.getValue() > 0) {
                this.titleText = String.valueOf(this.titleText) + "+" + weapon.rankBonus;
            }
            this.nameLabel.setTextVisible(this.titleText);
            // The width passed is the host width minus 200, for example 600 for an 800-wide host.
            this.nameLabel.setScale((int)this.host.getWidth() - 200);
            this.nameLabel.position.set(this.namePos);
            this.levelLabel.setTextAndRefresh("Lv:" + weapon.level);
            this.levelLabel.position.set(this.levelPos);
            this.weaponIcon.setImage(false, weapon.index);
            this.weaponIcon.position.set(this.bonusPos);
            this.iconPreview = TextureManager.getTexture(weapon.index).region;
            // The icon is shifted from bonusPos by two-thirds of its texture width and half its
            // height, so a 96 by 96 region moves by (-64, -48); weapons then zoom 2.0 and towers
            // 1.5.
            this.weaponIcon.position.add(-this.iconPreview.width / 1.5f, -this.iconPreview.height / 2.0f);
            this.weaponIcon.zoom = 2.0f;
            this.winIcon.setImageIdAndReload(RarityStyle.iconOf(weapon.rarity));
        }
    }
    
    public final void setTower(final Tower tower) {
        this.showTower(tower);
    }
    
    /**
     * Mirrors showWeapon for a tower, using talents, modifiers and imageId in place of skillStats,
     * rankBonus and index.
     */
    public final void showTower(final Tower tower) {
        if (tower == null) {
            DebugLog.log("WindowCompareFusion", "tower=null");
        }
        else {
            this.weapon = null;
            this.tower = tower;
            this.host.target = null;
            this.refreshTexts();
            this.fusionPanel.setSmall(tower.talents);
            this.fusionPanel.layer.startClose();
            this.nameLabel.outlineColor.copyFrom(RarityStyle.colorOf(tower.rarity));
            this.nameLabel.shadowColor.copyFrom(RarityStyle.shadeOf(tower.rarity));
            this.titleText = tower.name;
            if (tower.modifiers.getValue() > 0) {
                this.titleText = String.valueOf(this.titleText) + "+" + tower.modifiers;
            }
            this.nameLabel.setTextVisible(this.titleText);
            this.nameLabel.setScale((int)this.host.getWidth() - 200);
            this.nameLabel.position.set(this.namePos);
            this.levelLabel.setTextAndRefresh("Lv:" + tower.level);
            this.levelLabel.position.set(this.levelPos);
            this.weaponIcon.setImage(false, tower.imageId);
            this.weaponIcon.position.set(this.bonusPos);
            this.iconPreview = TextureManager.getTexture(tower.imageId).region;
            this.weaponIcon.position.add(-this.iconPreview.width / 1.5f, -this.iconPreview.height / 2.0f);
            this.weaponIcon.zoom = 1.5f;
            this.winIcon.setImageIdAndReload(RarityStyle.iconOf(tower.rarity));
        }
    }

    /**
     * Closing the window also clears the controller, which drops both targets and unlocks any
     * source item; all four texts are blanked until the next show refills them.
     */
    @Override
    public final void hide() {
        FusionController.clear();
        this.selectedSoul = null;
        levelLabel.setTextAndRefresh("");
        nameLabel.setTextAndRefresh("");
        subTitleLabel.setTextAndRefresh("");
        noSoulLabel.setTextAndRefresh("");
    }
    
    /**
     * Reloads the title and notice from Messages on each show and fits the notice to a width of
     * 440.
     */
    private void refreshTexts() {
        subTitleLabel.setTextAndRefresh(Messages.getText(UiMessage.SUB_ADD_SOUL_TITLE));
        noSoulLabel.setTextAndRefresh(Messages.getText(UiMessage.SUB_ADD_NO_SOUL));
        noSoulLabel.setScale(440f);
    }

}
