/*
 * Builds and drives a scrollable stats panel for the item screen. The constructor creates fixed
 * pools of text rows and stat icon rows once. Each show method resets the panel, then fills those
 * pools top to bottom for one kind of object: a tower, equipment, a unit, a gold item, an
 * enhancement or a soul stone. Text rows go into leftShown and rightShown and icons into
 * equipShown, each placed 44 px below the last, so text row n lines up with icon n. draw attaches
 * the pooled elements to a render group. update draws only the shown lists plus the buttons the
 * parent screen's mode calls for, and handleTouch, hitFloatWindow and hitAttribute route taps to
 * the child windows.
 */
package app.game.task;

import java.math.BigDecimal;
import java.util.ArrayList;

import v01.MD.R;
import app.core.ImageResources;
import app.core.UiMessage;
import app.core.GameTypes.Rarity;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import v01.MD.draw.TextureCuttingTable;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.ElementButton;
import v01.MD.dungeon.ElementListScreen;
import ui.fusion.Enhancement;
import ui.fusion.HandPanel;
import app.tower.Tower;
import app.tower.Weapon;
import app.tower.Weapon2;
import soul.SoulOrb;
import soul.SoulStone;
import soul.StoneBoard;
import app.core.GameState;
import battle.effects.IconIds;
import v01.MD.stat.element.ElementType;
import game.fighter.frames.Unit;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.WeaponButton;
import app.util.BattleGauge;
import v01.MD.util.DebugLog;
import app.util.NumberFormatter;
import app.util.Renderable;
import app.util.Vector2;
import v01.MD.rarity.RarityStyle;

/**
 * Scrollable detail panel showing the stats of towers, equipment, units,
 * items, enhancements and soul stones. Manages its own labels, stat icon rows
 * and child buttons.
 */
public final class InfoPanel {

	/**
	 * Top y of the left text column and the icon column in every mode except 3; the description
	 * column in attributePos starts 50 px below it.
	 */
	private static final int baseY = ItemScreen.screenHeight - 163;
	/**
	 * Color given once to every right-column row in the constructor. addUpgradeRow never recolors
	 * those rows, so bracketed "after" values keep this color.
	 */
	private static final Color highlightColor = new Color(0.5f, 1.0f, 0.0f, 1.0f);

	/**
	 * Texture region of the image last put on the portrait. The show methods read it only to shift
	 * the portrait by a fraction of its width and height.
	 */
	private FloatRect iconRegion;
	/**
	 * Rebuilt as an empty Weapon2 on each showParameters call. It is replaced by the inventory
	 * panel's battle target only when the stage data's own mode is 4 and that target exists.
	 */
	private Weapon2 compareParam;
	/**
	 * Recomputed from the parent's mode in update and handleTouch. It is true for modes 1, 2 and 4
	 * and gates ticking and hit testing of the bottom bar.
	 */
	boolean attributeVisible;

	// Layout positions
	private Vector2 headerPos = new Vector2(230, 347);
	/**
	 * Origin of the left text column outside mode 3; addLeftText rows step down from here in 44 px
	 * steps.
	 */
	private Vector2 detailPos = new Vector2(270, baseY);
	/**
	 * Right column x is 330 (270 + 60). The y given here is overwritten per row by addUpgradeRow,
	 * which copies the y of the matching left row.
	 */
	private Vector2 secondColumnPos = new Vector2(detailPos.x + 60, detailPos.y);
	/**
	 * Origin for description lines of enhancements and soul stones. nextRightRowPos steps them
	 * down 55 px rather than 44.
	 */
	private Vector2 attributePos = new Vector2(20, baseY - 50);
	/**
	 * Icon column origin in mode 3, and the anchor for the initial portrait and the soul frame.
	 */
	private Vector2 iconPos = new Vector2(20, 347);
	private Vector2 equipPos = new Vector2(30, baseY);
	/**
	 * Anchor for the unit portrait in showBattleUnit: x 50, y 347 + 110 = 457.
	 */
	private Vector2 statsPos = new Vector2(50, iconPos.y + 65 + 45);
	/**
	 * Portrait anchor for towers, equipment, gold items and enhancements, 75 px above the icon
	 * column's top outside mode 3.
	 */
	private Vector2 levelPos = new Vector2(50, equipPos.y + 75);
	private Vector2 descPos = new Vector2(110, 467);
	/**
	 * Title position for towers, equipment and gold items: x 120, y 25 above the screen's bottomY.
	 */
	private Vector2 infoPos = new Vector2(levelPos.x + 70, (float)(ItemScreen.bottomY + 25));
	private Vector2 buttonPos = new Vector2(110, 462);
	private Vector2 expLabelPos = new Vector2(110, 425);
	/**
	 * The level text sits 42 px below infoPos, giving (120, bottomY - 17).
	 */
	private Vector2 lvTextPos = new Vector2(infoPos.x, infoPos.y - 42);
	/**
	 * Anchor of the attribute button: 150 px right of and 22 px above the level text, so (270,
	 * bottomY + 5).
	 */
	private Vector2 pricePos = new Vector2(lvTextPos.x + 150, lvTextPos.y + 22);
	private Vector2 titlePos = new Vector2(infoPos.x, infoPos.y - 20);
	/**
	 * The experience row derives from expLabelPos (110, 425). The label sits at (110, 395), the
	 * value at (228, 394), the "/ max" text at (230, 394) and the gauge at (190, 395).
	 */
	private Vector2 expTextPos = new Vector2(expLabelPos.x, expLabelPos.y - 30);
	private Vector2 valuePos = new Vector2(expTextPos.x + 118, expTextPos.y - 1);
	private Vector2 maxPos = new Vector2(expTextPos.x + 120, expTextPos.y - 1);
	private Vector2 barPos = new Vector2(expTextPos.x + 80, expTextPos.y);

	/**
	 * Title built by showUnit and showParameters: the name, plus "+" and the bonus when that bonus
	 * is above zero.
	 */
	private String titleText = new String();
	/**
	 * True only after showUnit or showParameters. While false, update skips the float window and
	 * hitFloatWindow reports no hit.
	 */
	private boolean active = false;
	/**
	 * Fixed at 100 in the constructor. showBattleUnit passes a literal 100 to the gauge rather
	 * than reading this field.
	 */
	private final float maxGauge;
	/**
	 * Parent screen. Its mode picks the layout column, which buttons are drawn and which touches
	 * are handled.
	 */
	ItemScreen gameState;
	/**
	 * Pool of 22 left-column labels created once. Show methods reuse them by index and never add
	 * to the pool.
	 */
	private ArrayList<LabelView> leftRows;
	/**
	 * Pool of 15 right-column labels for "after" values, all preset to highlightColor.
	 */
	private ArrayList<LabelView> rightRows;
	/**
	 * Left labels filled for the current selection, in display order. update draws only these, and
	 * their count decides the next row's y.
	 */
	private ArrayList<LabelView> leftShown;
	/**
	 * Right labels in use. They are indexed separately from leftShown, so the nth differing value
	 * takes rightRows entry n whatever its row.
	 */
	private ArrayList<LabelView> rightShown;
	/**
	 * Fixed table of 42 stat icons. Show methods pick them by index, so the order of the
	 * constructor's add calls is part of the contract.
	 */
	private ArrayList<AttributeFloatView> equipRows;
	/**
	 * Icons chosen for the current selection. update renders only these, and their count sets the
	 * next icon's y and the scroll range.
	 */
	private ArrayList<AttributeFloatView> equipShown;
	/**
	 * Single scroller shared by every row, the float window and the bottom bar, so they all move
	 * by one offset.
	 */
	private SwipeScroller scroller;
	private BitmapLabel titleLabel;
	private BitmapLabel levelLabel;
	private BitmapLabel expLabel;
	private BitmapLabel expValue;
	private BitmapLabel rangeLabel;
	/**
	 * Large image of the shown object. clear parks it at x = -5000 and each show method places it
	 * again.
	 */
	private WeaponButton portrait;
	/**
	 * Extra unit view drawn and touchable only in mode 3 with stage data present. showBattleUnit
	 * fills it from the unit's battle target.
	 */
	public BattleItem previewUnit;
	private ChainButton skillIconLeft;
	private ChainButton skillIconRight;
	/**
	 * Experience bar. showBattleUnit and showEnhancement move it on screen, and update draws it in
	 * modes 3, 7, 8 and 9.
	 */
	public BattleGauge gauge;
	/**
	 * Float window of the tower's or item's stacked entries. It is updated and touch-tested only
	 * while active is true.
	 */
	public HandPanel floatWindow;
	ElementListScreen attrWindow;
	ElementButton attrButton;
	/**
	 * Bottom bar listing talents or skill stats. It ticks and takes touches only while
	 * attributeVisible holds.
	 */
	private StoneBoard bottomBar;
	/**
	 * Frame shown in place of the portrait for soul stones. update draws it only in modes 10 and
	 * 11.
	 */
	private SoulOrb soulFrame;

	/**
	 * Create all labels, stat icon rows and child buttons.
	 */
	public InfoPanel(SpriteLayer layer, ItemScreen parent) {
		maxGauge = 100.0f;
		gameState = parent;
		leftRows = new ArrayList<LabelView>();
		rightRows = new ArrayList<LabelView>();
		leftShown = new ArrayList<LabelView>();
		rightShown = new ArrayList<LabelView>();
		equipRows = new ArrayList<AttributeFloatView>();
		equipShown = new ArrayList<AttributeFloatView>();
		// One scroller holds the shared offset for the row pools, the float window and the bottom
		// bar.
		scroller = new SwipeScroller(layer, 5);
		// Starts at x offset 0 with no extra offset, the same call updateScroll makes with the
		// parent's x and a mode-based offset.
		scroller.scrollTo((int)gameState.getWidth(), (int)gameState.getHeight(), 0.0f, 0.0f);
		// Scroll bounds 30..380 match setLargeLayout, and each row below gets the same range.
		scroller.setButtonPositions(30, 380);
		// Each column is a pool of rows (22 left, 15 right) spaced 44 px apart. The show methods
		// reuse these rows rather than creating labels.
		for (int i = 0; i < 22; i++) {
			LabelView row = new LabelView(layer);
			// Row i sits at y = 347 - 44 * i; row 3, for example, is at 215. Show methods
			// reposition rows anyway.
			row.position.set(new Vector2(headerPos.x, headerPos.y - i * 44));
			row.fontSize = 23;
			row.alignRight = true;
			row.depth = 1;
			row.setOffsetRange(30, 380);
			row.setScroller(scroller);
			leftRows.add(row);
		}
		for (int i = 0; i < 15; i++) {
			LabelView row = new LabelView(layer);
			// Right rows share the left rows' y spacing but sit at x 330. addUpgradeRow later
			// aligns each one to a specific left row.
			row.position.set(new Vector2(secondColumnPos.x, headerPos.y - i * 44));
			row.fontSize = 23;
			row.alignCenter = true;
			row.depth = 1;
			// Right-column rows keep this color for their lifetime, since no show method recolors
			// them.
			row.color.copyFrom(highlightColor);
			row.setOffsetRange(30, 380);
			row.setScroller(scroller);
			rightRows.add(row);
		}
		// The title, level, experience and range labels are created once here. Show methods only
		// move them, change their text and toggle their visibility.
		titleLabel = new BitmapLabel(layer);
		titleLabel.depth = 1;
		titleLabel.position.set(descPos);
		titleLabel.fontSize = 40;
		titleLabel.alignRight = false;
		titleLabel.bold = true;
		titleLabel.setText("");
		levelLabel = new BitmapLabel(layer);
		levelLabel.depth = 1;
		levelLabel.position.set(expLabelPos);
		levelLabel.fontSize = 32;
		levelLabel.alignRight = false;
		levelLabel.bold = true;
		levelLabel.setText("Lv:");
		expLabel = new BitmapLabel(layer);
		expLabel.depth = 1;
		expLabel.position.set(expTextPos);
		expLabel.fontSize = 24;
		expLabel.alignRight = false;
		expLabel.bold = true;
		expLabel.setText("Exp:");
		expValue = new BitmapLabel(layer);
		// The value and range labels use depth 3, above the depth 1 of the other labels. They
		// share the gauge's row at y 394 against 395.
		expValue.depth = 3;
		expValue.position.set(valuePos);
		expValue.fontSize = 24;
		expValue.alignRight = true;
		expValue.bold = true;
		expValue.setText("0");
		rangeLabel = new BitmapLabel(layer);
		rangeLabel.depth = 3;
		rangeLabel.position.set(maxPos);
		rangeLabel.fontSize = 24;
		rangeLabel.alignRight = false;
		rangeLabel.bold = true;
		rangeLabel.setText("0");
		// Portrait starts 50 px above iconPos. The final clear() call then moves it off screen
		// until a show method places it.
		portrait = new WeaponButton(layer, 2, gameState.effectPanel, 1.5f, UiMessage.HOW_TO_EQUIP);
		portrait.position.set(iconPos);
		portrait.position.add(0, 50);
		// The order of these additions fixes the indices that addEquipRow takes in every show
		// method: 0 arrow speed, 1 attack, 2 attack number, 3 attack speed, 4 build time, 5 push,
		// 6 range, 7 weight, 8 stun, 9 slow, 10 splash, 11 blow, 12 value, 13 hp, 14 armor, 15 air
		// attack, 16 armor crush, 17 dps, 18 hammer cost, 19 tower cost, and so on down to 41.
		// Inserting or reordering a line here shifts every icon shown below. The icon is picked
		// with GameState.busyCount once, at construction.
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.arrowSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARROWSPEED));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.attackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACK));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.attackNumberIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACKNUMBER));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.attackSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ATTACKSPEED));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.buildTimeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUILDTIME));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.pushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_PUSH));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.rangeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_RANGE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.weightIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_WEIGHT));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.stunIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_STUN));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.slowIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SLOW));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.splashIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SPLASH));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.blowIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BLOW));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.valueIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_VALUE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.hpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_HP));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.armorIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARMOR));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.airAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_AIR_ATTACK));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.armorCrushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ARMOR_CRUSH));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.dpsIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DPS));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.costHammerIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_HAMMER));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.costTowerIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_TOWER));
		// Continuing the index table from the existing note: 20 buff attack, 21 buff move speed,
		// 22 buff push, 23 buff range, 24 debuff armor, 25 debuff attack, 26 fire damage, 27
		// additional damage, 28 cooldown reduction, 29 to 34 the doubled slow, stun, push, splash,
		// fire and additional stats, 35 critical damage, 36 critical rate, 37 drop up, 38 exp up,
		// and 39, 40 and 41 three cost-down icons.
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.buffAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_ATTACK));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.buffMoveSpeedIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_MOVESPEED));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.buffPushIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_PUSH));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.buffRangeIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_BUFF_RANGE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.debuffArmorIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DEBUFF_ARMOR));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.debuffAttackIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DEBUFF_ATTACK));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.fireDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_FIRE_DAMAGE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.additionalDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ADDITIONAL_DAMAGE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.cdReductionIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CD_REDUCTION));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.slowDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SLOW_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.stunDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_STUN_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.pushDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_PUSH_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.splashDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_SPLASH_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.fireDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_FIRE_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.additionalDoubleIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_ADDITIONAL_DOUBLE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.criticalDamageIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CRITICAL_DAMAGE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.criticalRateIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_CRITICAL_RATE));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.dropUpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_DROP_UP));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.expUpIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_EXP_UP));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));
		// Indices 39, 40 and 41 use different icon arrays but the same cost-down message.
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons2[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));
		equipRows.add(new AttributeFloatView(layer, 1, IconIds.costDownIcons3[GameState.busyCount], 0.9f, UiMessage.PARAMETER_TYPE_COST_DOWN));
		// Icon rows take the same scroll bounds and scroller as the text rows, so icon n scrolls
		// with text row n. setSmallLayout and setLargeLayout must update all three pools together
		// to keep them aligned.
		for (int i = 0; i < equipRows.size(); i++) {
			equipRows.get(i).setOffsetRange(30, 380);
			equipRows.get(i).setScroller(scroller);
			equipRows.get(i).enabled = true;
		}
		// Preview is built around an empty Weapon2 with input locked. showBattleUnit later assigns
		// the real battle target through assignUnit.
		previewUnit = new BattleItem(layer, 1, new Weapon2(), gameState.stageData, new Vector2());
		previewUnit.inputLocked = true;
		previewUnit.vehicle = null;
		// Both skill icons start at the origin and are moved to fixed places by showBattleUnit.
		// update draws them only in mode 3, and the left one only when the stage can awaken and
		// more than one unit exists.
		skillIconLeft = new ChainButton(layer, new KaikoQuestionTask(this), null, 1, new Vector2(), new Vector2(), ImageResources.kaikoButtons[GameState.busyCount]);
		skillIconLeft.setScale(0.8f, 0.8f);
		skillIconRight = new ChainButton(layer, new RefreshRankTask(this), null, 1, new Vector2(), new Vector2(), ImageResources.nameChangeButtons[GameState.busyCount]);
		skillIconRight.setScale(0.8f, 0.8f);
		gauge = new BattleGauge(layer, 1, barPos);
		floatWindow = new HandPanel(layer, scroller);
		floatWindow.showAll();
		attrWindow = new ElementListScreen(layer);
		attrButton = new ElementButton(layer);
		// Attribute button at pricePos (270, bottomY + 5). Its target action receives this panel
		// and the parent screen.
		attrButton.setPosition(pricePos);
		attrButton.target = new OpenAttributeWindowAction(this, parent);
		bottomBar = new StoneBoard(layer, scroller);
		bottomBar.release();
		bottomBar.draw(new ShowHelpAction(this));
		// Soul frame offset from iconPos to (0, 434), with a 57 px frame offset on each axis.
		soulFrame = new SoulOrb(layer, R.drawable.soul_frame_256, true, false);
		soulFrame.layer = 1;
		soulFrame.resetFade();
		soulFrame.position.set(iconPos);
		soulFrame.position.add(-20, 87);
		soulFrame.shrinkCollider();
		Vector2 halfSize = new Vector2(57, 57);
		soulFrame.frameOffset.set(halfSize);
		// Ends with clear() so the panel starts with empty shown lists and its movable buttons
		// parked off screen.
		clear();
	}

	/**
	 * Register all info panel elements onto the given render group.
	 */
	public final void draw(Renderable state) {
		// Registers every pooled row, not only the shown ones, so rows picked later by the show
		// methods are already attached to the group.
		for (AttributeFloatView row : equipRows) {
			row.setParent(state);
		}
		portrait.setParent(state);
		for (LabelView label : leftRows) {
			label.setVisibilityProvider(state);
		}
		for (LabelView label : rightRows) {
			label.setVisibilityProvider(state);
		}
		expLabel.setVisibilityProvider(state);
		rangeLabel.setVisibilityProvider(state);
		expValue.setVisibilityProvider(state);
		levelLabel.setVisibilityProvider(state);
		titleLabel.setVisibilityProvider(state);
		previewUnit.setParent(state);
		skillIconLeft.setParent(state);
		skillIconRight.setParent(state);
		gauge.setAnchor(state);
		floatWindow.setScene(state);
		attrButton.setParent(state);
		bottomBar.setUpdater(state);
		soulFrame.setParent(state);
		scroller.setParent(state);
	}

	/**
	 * Move the buttons off screen and empty the shown rows.
	 */
	public final void clear() {
		// Only x is parked for the portrait. Each show method sets its full position again before
		// use.
		portrait.position.x = -5000.0f;
		// Emptying the shown lists resets the row counters. The next addLeftText and addEquipRow
		// calls start again at the top slot.
		equipShown.clear();
		previewUnit.position.set(-5000.0f, -5000.0f);
		skillIconLeft.position.set(-5000.0f, -5000.0f);
		skillIconRight.position.set(-5000.0f, -5000.0f);
		gauge.basePosition.x = -5000.0f;
		leftShown.clear();
		rightShown.clear();
		// Restores full opacity on every left row before reuse. Visibility flags are left for the
		// show methods to set.
		for (LabelView label : leftRows) {
			label.color.alpha = 1.0f;
		}
	}

	/**
	 * Per-frame update. Draws the shown rows, labels and the buttons that
	 * belong to the current screen mode.
	 */
	public final void update() {
		// An exception from one left row is logged and the loop goes on to the next. The
		// right-column loop below has no such guard.
		for (LabelView row : leftShown) {
			try {
				row.draw(Vector2.ZERO);
			} catch (Exception e) {
				DebugLog.log(e.getMessage());
			}
		}
		for (LabelView row : rightShown) {
			row.draw(Vector2.ZERO);
		}
		// The preview unit draws only in mode 3 and only with stage data. handleTouch applies the
		// same conditions before passing it a touch.
		if (gameState.stageData != null && gameState.mode == 3) {
			previewUnit.draw();
		}
		titleLabel.draw(Vector2.ZERO);
		levelLabel.draw(Vector2.ZERO);
		expLabel.draw(Vector2.ZERO);
		expValue.draw(Vector2.ZERO);
		rangeLabel.draw(Vector2.ZERO);
		if (gameState.mode == 3) {
			gauge.draw();
			if (gameState.getStage() != null) {
				skillIconRight.draw();
				// This check reads allUnits from v01.MD.game.GameState, not from the imported
				// app.core.GameState. The left icon shows only when at least two units exist and
				// the stage can awaken.
				if (gameState.getStage().canAwaken() && 1 < v01.MD.game.GameState.allUnits.size()) {
					skillIconLeft.draw();
				}
			}
		} else if (gameState.mode == 7 || gameState.mode == 8 || gameState.mode == 9) {
			gauge.draw();
		}
		portrait.render();
		for (AttributeFloatView row : equipShown) {
			row.render();
		}
		// The scroller updates after the rows and icons are drawn for this frame.
		scroller.update();
		// In modes 1 and 4 the attribute window and button appear only when the current item has a
		// vehicle with a sprite sheet. hitAttribute tests exactly these conditions.
		if ((gameState.mode == 1 || gameState.mode == 4) && gameState.currentItem != null && gameState.currentItem.vehicle != null && gameState.currentItem.vehicle.spriteSheet != null) {
			attrWindow.open();
			attrButton.draw();
		}
		// In mode 2 either the current item's soldier buffs or the current fusion unit's buffs
		// enable the window. When both exist, open and draw run twice in one frame.
		if (gameState.mode == 2) {
			if (gameState.currentItem != null && gameState.currentItem.soldier != null && gameState.currentItem.soldier.buffs != null) {
				attrWindow.open();
				attrButton.draw();
			}
			if (gameState.currentFusion != null && gameState.currentFusion.unit != null && gameState.currentFusion.unit.buffs != null) {
				attrWindow.open();
				attrButton.draw();
			}
		}
		if (active) {
			floatWindow.updateAll();
		}
		// The same mode test is repeated in handleTouch, so the bottom bar ticks and takes touches
		// only in modes 1, 2 and 4.
		attributeVisible = gameState.mode == 1 || gameState.mode == 2 || gameState.mode == 4;
		if (attributeVisible) {
			bottomBar.tick();
		}
		// The soul frame draws only in modes 10 and 11, and only showSoulStone makes it visible.
		if (gameState.mode == 10 || gameState.mode == 11) {
			soulFrame.drawFront();
		}
	}

	/**
	 * Reset the child windows and advance the scroller.
	 */
	public final void refresh() {
		// Resets scale on the float window's pile, the attribute window and the attribute button,
		// clears the bottom bar's cards, then advances the scroller.
		floatWindow.deckPile.resetScale();
		bottomBar.clearCards();
		attrWindow.resetScale();
		attrButton.resetPulse();
		scroller.advance();
	}

	/**
	 * Handle touch input for the panel buttons; returns whether the touch was consumed.
	 */
	public final boolean handleTouch(TouchPoint touch) {
		// Starts at true and becomes false only when no element in the chain below takes the
		// touch.
		boolean result = true;
		// A fresh press closes the float pile, attribute window and bottom bar before anything
		// else, even if a button below then takes the touch.
		if (TouchInput.isJustPressed()) {
			floatWindow.deckPile.startClose();
			attrWindow.startClose();
			bottomBar.layer.startClose();
			DebugLog.log("mAttributeFloatWindow.close()");
		}
		// Outside mode 3, or with no stage data, this test is true at once. In mode 3 the touch
		// goes to the preview unit, then the right skill icon if a stage exists, then the left one
		// if it can awaken. Short-circuiting means the first taker ends the chain, and the method
		// returns true.
		if (gameState.stageData == null || gameState.mode != 3
				|| !previewUnit.handleTouch(touch) && (gameState.getStage() == null || !skillIconRight.handleTouch(touch)
						&& (!gameState.getStage().canAwaken() || 1 >= v01.MD.game.GameState.allUnits.size() || !skillIconLeft.handleTouch(touch)))) {
			// In modes 1, 2 and 4 the bottom bar is tried first, then the scroller. Elsewhere only
			// the scroller can take the touch. In mode 5, for example, a touch the scroller
			// ignores returns false.
			attributeVisible = gameState.mode == 1 || gameState.mode == 2 || gameState.mode == 4;
			if ((!attributeVisible || !bottomBar.hitTest(touch)) && !scroller.handleTouch(touch)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Check whether the float window or one of its slots was touched.
	 */
	public final boolean hitFloatWindow(TouchPoint pos) {
		boolean hit = false;
		// Without an active tower or equipment view the float window cannot be hit.
		if (active) {
			boolean testHit = true;
			// A touch on the pile counts at once. Otherwise slots are tested one by one up to the
			// stack's size, so slots needs at least that many entries.
			if (!floatWindow.deckPile.trackTouch(pos)) {
				testHit = false;
				for (int i = 0; i < floatWindow.stack.size(); i++) {
					if (floatWindow.slots.get(i).hitTest(pos)) {
						testHit = true;
						break;
					}
				}
			}
			if (testHit) {
				hit = true;
			}
		}
		return hit;
	}

	/**
	 * Check if the attribute window or the attribute image button was touched.
	 */
	public final boolean hitAttribute(TouchPoint pos) {
		boolean result = true;
		// Same conditions as the mode 1 and 4 drawing in update. The window is tested before the
		// button, and either hit returns true.
		if ((gameState.mode == 1 || gameState.mode == 4) && gameState.currentItem != null && gameState.currentItem.vehicle != null && gameState.currentItem.vehicle.spriteSheet != null) {
			if (attrWindow.trackTouch(pos)) {
				DebugLog.log("---mAttributeFloatWindow");
				return result;
			}
			if (attrButton.handleTouch(pos)) {
				DebugLog.log("updateTouchAttribute mAttributeImageButton");
				return result;
			}
		}
		try {
			// In mode 2 the soldier's buffs are tested before the fusion unit's. An exception in
			// this block is logged, and the method then returns false.
			if (gameState.mode == 2) {
				if (gameState.currentItem != null && gameState.currentItem.soldier != null && gameState.currentItem.soldier.buffs != null && (attrWindow.trackTouch(pos) || attrButton.handleTouch(pos))) {
					return result;
				}
				if (gameState.currentFusion != null && gameState.currentFusion.unit != null && gameState.currentFusion.unit.buffs != null) {
					if (attrWindow.trackTouch(pos)) {
						return result;
					}
					if (attrButton.handleTouch(pos)) {
						return result;
					}
				}
			}
		} catch (Exception e) {
			DebugLog.log("rarara");
		}
		return false;
	}

	/**
	 * Add a before/after comparison row; the right column is only filled when the values differ.
	 */
	private void addUpgradeRow(float before, float after, int unit) {
		// The left column always gets the before value. Floats are compared exactly, so with cost
		// base 100 and getCost 100 only one column fills.
		String beforeText = ValueFormatter.formatValue(unit, before);
		addLeftText(beforeText);
		if (before != after) {
			int leftSlot = leftShown.size() - 1;
			// With before 10 and after 12 the left row shows the formatted 10 and the right row
			// shows the formatted 12 in square brackets.
			String afterText = "[" + ValueFormatter.formatValue(unit, after) + "]";
			int idx = rightShown.size();
			// Right rows are taken in order from a pool of 15. A sixteenth differing value in one
			// display would go past the end of rightRows.
			LabelView entry = rightRows.get(idx);
			entry.setText(afterText);
			entry.setScale(115.0f);
			// The second column's y is taken from the left entry on the same row, so both columns
			// line up in every mode.
			entry.position.set(new Vector2(secondColumnPos.x, leftShown.get(leftSlot).position.y));
			rightShown.add(entry);
		}
	}

	/**
	 * Add a single formatted stat row.
	 */
	private void addValueRow(float amount, int unit) {
		// Formats one value and shows it with no comparison, for stats that only have a current
		// value, such as multipliers.
		String text = ValueFormatter.formatValue(unit, amount);
		addLeftText(text);
	}

	/**
	 * Add a pre-formatted string to the left column.
	 */
	private void addLeftText(String text) {
		// Rows come from a fixed pool of 22, the most one unit lists, indexed by how many are
		// already shown.
		int idx = leftShown.size();
		LabelView entry = leftRows.get(idx);
		// Alignment and color are reset because enhancement and soul-stone descriptions reuse
		// these rows left-aligned, and with the highlight color on some lines.
		entry.alignRight = true;
		entry.color.copyFrom(Color.WHITE);
		entry.setText(text);
		entry.setScale(115.0f);
		// The position is taken before the add, since nextLeftRowPos reads the current shown
		// count.
		entry.position.set(nextLeftRowPos());
		leftShown.add(entry);
	}

	/**
	 * Get next left column row position; tower mode (mode 3) uses the header column.
	 */
	private Vector2 nextLeftRowPos() {
		// In mode 3 with two rows shown this gives (230, 347 - 88) = (230, 259). In other modes it
		// gives (270, baseY - 88).
		Vector2 basePos = headerPos;
		if (gameState.mode != 3) {
			basePos = detailPos;
		}
		int idx = leftShown.size();
		return new Vector2(basePos.x, basePos.y - idx * 44);
	}

	/**
	 * Get next description line position.
	 */
	private Vector2 nextRightRowPos() {
		// Description lines count from the same leftShown list but step 55 px from (20, baseY -
		// 50). The third line therefore lands at y = baseY - 160.
		Vector2 basePos = attributePos;
		int idx = leftShown.size();
		return new Vector2(basePos.x, basePos.y - idx * 55);
	}

	/**
	 * Show the stat icon with the given index in the next icon slot.
	 */
	private void addEquipRow(int weaponCategory) {
		// Moves the pooled icon in place, so showing the same index twice leaves one view listed
		// twice, at the later position. In mode 3 after six icons the next sits at (20, 347 - 264)
		// = (20, 83).
		Vector2 startPos = equipRows.get(weaponCategory).position;
		Vector2 iconBase = iconPos;
		if (gameState.mode != 3) {
			iconBase = equipPos;
		}
		startPos.set(new Vector2(iconBase.x, iconBase.y - equipShown.size() * 44));
		equipShown.add(equipRows.get(weaponCategory));
	}

	/**
	 * Adjust scroller bounds for the small layout.
	 */
	public final void setSmallLayout() {
		// Narrows the bounds for the left, right and icon pools and the scroller buttons together,
		// from 30..380 down to 20..355.
		for (LabelView label : leftRows) {
			label.setOffsetRange(20, 355);
		}
		for (LabelView label : rightRows) {
			label.setOffsetRange(20, 355);
		}
		for (AttributeFloatView row : equipRows) {
			row.setOffsetRange(20, 355);
		}
		scroller.setButtonPositions(20, 355);
	}

	/**
	 * Restore scroller bounds for the default layout.
	 */
	public final void setLargeLayout() {
		// Restores the 30..380 bounds set in the constructor, again on all three pools and the
		// scroller.
		for (LabelView label : leftRows) {
			label.setOffsetRange(30, 380);
		}
		for (LabelView label : rightRows) {
			label.setOffsetRange(30, 380);
		}
		for (AttributeFloatView row : equipRows) {
			row.setOffsetRange(30, 380);
		}
		scroller.setButtonPositions(30, 380);
	}

	/**
	 * Display tower unit stats in the info panel.
	 */
	public final void showUnit(Tower tower) {
		portrait.visible = true;
		soulFrame.visible = false;
		active = true;
		// The float window and bottom bar are filled before clear(). clear leaves them alone, so
		// their contents survive it.
		floatWindow.setStack(tower.view, hasTargetFlag());
		floatWindow.deckPile.startClose();
		// The slots are rebuilt only when the parent's panelState is nonzero.
		if (gameState.panelState != 0) {
			floatWindow.updateSlots();
		}
		bottomBar.setSmall(tower.talents);
		bottomBar.layer.startClose();
		clear();
		titleLabel.color.copyFrom(RarityStyle.shadeOf(tower.rarity));
		titleLabel.outlineColor.copyFrom(RarityStyle.colorOf(tower.rarity));
		titleText = tower.name;
		// Appends "+" and the string form of the modifiers object only when its value is positive.
		if (tower.modifiers.getValue() > 0) {
			titleText = titleText + "+" + tower.modifiers;
		}
		titleLabel.setText(titleText);
		titleLabel.position.set(infoPos);
		titleLabel.setScale(265.0f);
		levelLabel.setText("Lv:" + tower.level.getValue());
		levelLabel.position.set(lvTextPos);
		expLabel.visible = false;
		expValue.visible = false;
		rangeLabel.visible = false;
		// The portrait is placed at levelPos and shifted back by half its texture size, then drawn
		// at 1.5 zoom. A 64 by 64 image, for example, starts at levelPos minus (32, 32).
		portrait.setImage(false, tower.imageId);
		portrait.position.set(levelPos);
		portrait.setEnhancement((Enhancement) null);
		iconRegion = TextureManager.getTexture(tower.imageId).region;
		portrait.position.add(-iconRegion.width / 2.0f, -iconRegion.height / 2.0f);
		portrait.zoom = 1.5f;
		// Every pooled row is flagged invisible before refilling; update draws only the shown
		// lists.
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		for (LabelView label : rightRows) {
			label.visible = false;
		}
		// Tower types 0 to 2 list six icons in the order tower cost, attack, attack number, attack
		// speed, range and push. The six text rows below follow that order, so row n pairs with
		// icon n.
		switch (tower.type.getValue()) {
			case 0:
			case 1:
			case 2:
				addEquipRow(19);
				addEquipRow(1);
				addEquipRow(2);
				addEquipRow(3);
				addEquipRow(6);
				addEquipRow(5);
				addUpgradeRow(tower.costBase.getValue(), tower.getCost(), ElementType.DECIMAL);
				addUpgradeRow(tower.speedBase.getValue(), tower.getDamage(), ElementType.NORMAL);
				addUpgradeRow(tower.targetCount.getValue(), tower.getTargetCount(), ElementType.NORMAL);
				// The before value is critBase times 10, so a base of 1.2 compares as 12 against
				// getAttackRate.
				addUpgradeRow(tower.critBase.getValue() * 10.0f, tower.getAttackRate(), ElementType.NORMAL);
				addUpgradeRow(tower.armorBase.getValue(), tower.getArmor(), ElementType.NORMAL);
				addUpgradeRow(tower.cooldownBase.getValue(), tower.getCooldown(), ElementType.NORMAL);
				break;
			// Type 3 shows tower cost, buff attack, buff push, buff range, buff move speed and
			// range icons, matched in order by the six rows below.
			case 3:
				addEquipRow(19);
				addEquipRow(20);
				addEquipRow(22);
				addEquipRow(23);
				addEquipRow(21);
				addEquipRow(6);
				addUpgradeRow(tower.costBase.getValue(), tower.getCost(), ElementType.DECIMAL);
				addUpgradeRow(tower.speedBase.getValue(), tower.getDamage(), ElementType.NORMAL);
				addUpgradeRow(tower.cooldownBase.getValue(), tower.getCooldown(), ElementType.NORMAL);
				addUpgradeRow(tower.bonusG.getValue(), tower.getCrit(), ElementType.SIGNED_PERCENT);
				addUpgradeRow(tower.bonusF.getValue(), tower.getAuraBoost(), ElementType.NORMAL);
				addUpgradeRow(tower.armorBase.getValue(), tower.getArmor(), ElementType.NORMAL);
				break;
			// Type 4 adds the debuff icons only under the same positive-value checks that guard
			// their text rows, which keeps the two lists the same length.
			case 4:
				addEquipRow(19);
				addEquipRow(1);
				if (tower.getAttackRange() > 0.0f) {
					addEquipRow(24);
				}
				if (tower.getCritDamage() > 0.0f) {
					addEquipRow(25);
				}
				addEquipRow(6);
				addUpgradeRow(tower.costBase.getValue(), tower.getCost(), ElementType.DECIMAL);
				addUpgradeRow(tower.speedBase.getValue(), tower.getDamage(), ElementType.NORMAL);
				if (tower.getAttackRange() > 0.0f) {
					// Before and after are the same value here, so this row never fills the right
					// column.
					addUpgradeRow(tower.getAttackRange(), tower.getAttackRange(), ElementType.NORMAL);
				}
				if (tower.getCritDamage() > 0.0f) {
					addUpgradeRow(tower.getCritDamage(), tower.getCritDamage(), ElementType.NORMAL);
				}
				addUpgradeRow(tower.armorBase.getValue(), tower.getArmor(), ElementType.NORMAL);
				break;
			// Type 5 has optional attack and push rows and ends with the hp icon (13) beside the
			// damage base against range values.
			case 5:
				addEquipRow(19);
				if (tower.getDamage() > 0.0f) {
					addEquipRow(1);
				}
				if (tower.getCooldown() > 0.0f) {
					addEquipRow(5);
				}
				addEquipRow(13);
				addUpgradeRow(tower.costBase.getValue(), tower.getCost(), ElementType.DECIMAL);
				if (tower.getDamage() > 0.0f) {
					addUpgradeRow(tower.speedBase.getValue(), tower.getDamage(), ElementType.NORMAL);
				}
				if (tower.getCooldown() > 0.0f) {
					addUpgradeRow(tower.cooldownBase.getValue(), tower.getCooldown(), ElementType.NORMAL);
				}
				addUpgradeRow(tower.damageBase.getValue(), tower.getRange(), ElementType.NORMAL);
				break;
			// Unknown types show no base rows, only the optional stats below and the value row.
			default:
				break;
		}
		// Each optional stat adds one text row and one icon together, so the alignment holds
		// whichever appear. Additive stats need a value above 0.
		if (tower.getPoison() > 0.0f) {
			addUpgradeRow(tower.poisonBase.getValue(), tower.getPoison(), ElementType.NORMAL);
			addEquipRow(8);
		}
		if (tower.getCritCount() > 0.0f) {
			addUpgradeRow(tower.poisonBase.getValue(), tower.getCritCount(), ElementType.NORMAL);
			addEquipRow(9);
		}
		if (tower.getLoot() > 0.0f) {
			addUpgradeRow(tower.bonusC.getValue(), tower.getLoot(), ElementType.NORMAL);
			addEquipRow(10);
		}
		if (tower.getAuraRange() > 0.0f) {
			addUpgradeRow(tower.bonusB.getValue(), tower.getAuraRange(), ElementType.SIGNED_PERCENT);
			addEquipRow(15);
		}
		if (tower.getAura() > 0.0f) {
			addUpgradeRow(tower.bonusA.getValue(), tower.getAura(), ElementType.SIGNED_PERCENT);
			addEquipRow(16);
		}
		if (tower.getBurst() > 0.0f) {
			// A before value of 0 means any positive burst also fills the right column with the
			// bracketed value.
			addUpgradeRow(0.0f, tower.getBurst(), ElementType.NORMAL);
			addEquipRow(26);
		}
		if (tower.getSpeedBonus() > 0.0f) {
			addUpgradeRow(0.0f, tower.getSpeedBonus(), ElementType.NORMAL);
			addEquipRow(27);
		}
		// Multiplier stats appear only above 1.0, so exactly 1.0 adds nothing. They use
		// addValueRow, with no before/after pair.
		if (tower.getDelay() > 1.0f) {
			addValueRow(tower.getDelay(), ElementType.MULTIPLIER);
			addEquipRow(29);
		}
		if (tower.getExtra() > 1.0f) {
			addValueRow(tower.getExtra(), ElementType.MULTIPLIER);
			addEquipRow(30);
		}
		if (tower.getMulti() > 1.0f) {
			addValueRow(tower.getMulti(), ElementType.MULTIPLIER);
			addEquipRow(31);
		}
		if (tower.getCharge() > 1.0f) {
			addValueRow(tower.getCharge(), ElementType.MULTIPLIER);
			addEquipRow(32);
		}
		if (tower.getRangeBonus() > 1.0f) {
			addValueRow(tower.getRangeBonus(), ElementType.MULTIPLIER);
			addEquipRow(33);
		}
		if (tower.getSpread() > 1.0f) {
			addValueRow(tower.getSpread(), ElementType.MULTIPLIER);
			addEquipRow(34);
		}
		// bonusD is passed as both before and after, so it shows a single signed-percent value.
		if (tower.bonusD.getValue() > 0.0f) {
			addUpgradeRow(tower.bonusD.getValue(), tower.bonusD.getValue(), ElementType.SIGNED_PERCENT);
			addEquipRow(37);
		}
		if (tower.getDiscount() > 0.0f) {
			addUpgradeRow(0.0f, tower.getDiscount(), ElementType.SIGNED_PERCENT);
			addEquipRow(39);
		}
		// Damage per second is shown only for types 0, 1, 2 and 4, cast to long before formatting,
		// so 153.9 shows as 153.
		switch (tower.type.getValue()) {
			case 0:
			case 1:
			case 2:
			case 4:
				if (tower.getDps() > 0.0f) {
					addLeftText(NumberFormatter.format((long) tower.getDps()));
					addEquipRow(17);
				}
				break;
			default:
				break;
		}
		// The value row (icon 12) is always the last row, after every optional stat.
		addHpRow((float) tower.targetValue.getValue());
		// With 12 icons, 2 talent slots and 1 view entry the maximum is 3*44 + 20 + 160 + 80 =
		// 392. Fewer than 9 icons make the first term negative.
		scroller.setMaximum((equipShown.size() - 9) * 44 + 20 + tower.talents.slotCount * 80 + tower.view.size() * 80);
		// The bottom bar begins at the next free left row. The float window sits 20 px plus 80 px
		// per talent slot below it. With 12 rows in mode 3 that gives -181 for the bar, and -361
		// for two slots.
		bottomBar.setTop(nextLeftRowPos().y);
		floatWindow.setTop(nextLeftRowPos().y - 20.0f - tower.talents.slotCount * 80);
		// The attribute button shows only when the buffs' owner is an element other than Nothing.
		if (tower.buffs.owner != Element.Nothing) {
			attrButton.visible = true;
			attrButton.setElement(tower.buffs.owner);
		} else {
			attrButton.visible = false;
		}
	}

	/**
	 * Display equipment stats, keeping the compared equipment when the stage is in compare mode.
	 */
	public final void showParameters(Weapon2 item) {
		portrait.visible = true;
		soulFrame.visible = false;
		active = true;
		// Same reset order as showUnit: float window and bottom bar first, then clear().
		floatWindow.setStack(item.listeners, hasTargetFlag());
		floatWindow.deckPile.startClose();
		if (gameState.panelState != 0) {
			floatWindow.updateSlots();
		}
		bottomBar.setSmall(item.skillStats);
		bottomBar.layer.startClose();
		clear();
		// The compare target starts empty on every call and changes only in the category branches
		// below.
		compareParam = new Weapon2();
		titleLabel.outlineColor.copyFrom(RarityStyle.colorOf(item.rarity));
		titleLabel.color.copyFrom(RarityStyle.shadeOf(item.rarity));
		titleText = item.name;
		if (item.rankBonus.getValue() > 0) {
			titleText = titleText + "+" + item.rankBonus;
		}
		titleLabel.setText(titleText);
		titleLabel.position.set(infoPos);
		titleLabel.setScale(265.0f);
		levelLabel.setText("Lv:" + item.level.getValue());
		levelLabel.position.set(lvTextPos);
		expLabel.visible = false;
		expValue.visible = false;
		rangeLabel.visible = false;
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		for (LabelView label : rightRows) {
			label.visible = false;
		}
		portrait.setImage(false, item.index);
		portrait.position.set(levelPos);
		portrait.setEnhancement((Enhancement) null);
		iconRegion = TextureManager.getTexture(item.index).region;
		// Equipment is shifted by two-thirds of its width and half its height and drawn at zoom 2.
		// A 48 by 48 image starts at levelPos minus (32, 24).
		portrait.position.add(-iconRegion.width / 1.5f, -iconRegion.height / 2.0f);
		portrait.zoom = 2.0f;
		// Images 64 px wide or wider get a further (-20, -20) shift.
		if (TextureManager.getTexture(portrait.getImageId()).region.width >= 64.0f) {
			portrait.position.add(-20.0f, -20.0f);
		}
		// Subcategory 9 gets a per-category nudge: (-15, 15) for category 1 and (12, -2) for
		// category 3.
		if (item.category.getValue() == 1 && item.subCategory.getValue() == 9) {
			portrait.position.add(-15.0f, 15.0f);
		}
		if (item.category.getValue() == 3 && item.subCategory.getValue() == 9) {
			portrait.position.add(12.0f, -2.0f);
		}
		// Categories 0, 1 and 3 to 6 pair attack, attack number, attack speed, range, weight and
		// push icons with the six rows below, in that order.
		switch (item.category.getValue()) {
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
				addEquipRow(1);
				addEquipRow(2);
				addEquipRow(3);
				addEquipRow(6);
				addEquipRow(7);
				addEquipRow(5);
				addUpgradeRow(item.attackBase.getValue(), item.getAttackStat(), ElementType.NORMAL);
				addUpgradeRow(item.tier.getValue(), item.getHpStat(), ElementType.DECIMAL);
				addUpgradeRow(item.attackScale.getValue(), item.getSpeedStat(), ElementType.NORMAL);
				addUpgradeRow(item.speedBonus.getValue(), item.getDefenseStat(), ElementType.DECIMAL);
				// Both sides are scaled by 10 so the combo base and the hp bonus compare on one
				// scale. A combo base of 0.5 against a bonus of 0.6 reads 5 against 6.
				addUpgradeRow(item.comboBonus.getValue() * 10.0f, item.getHpBonus() * 10.0f, ElementType.DECIMAL);
				// The after value is the crit stat times the push multiplier, while the before
				// value is the plain power base.
				addUpgradeRow(item.powerBase.getValue(), item.getCritStat() * item.getPushMultiplier(), ElementType.NORMAL);
				// The compare target depends on the stage data's own mode, not the parent
				// screen's. A missing inventory panel or target leaves the empty Weapon2 in place.
				if (gameState.stageData != null && gameState.stageData.mode == 4) {
					if (gameState.stageData.inventoryPanel == null) {
						compareParam = new Weapon2();
						DebugLog.log("test mWindowEquipCompare", "null");
						break;
					}
					if (gameState.stageData.inventoryPanel.target == null) {
						compareParam = new Weapon2();
						DebugLog.log("test mFriendParameter", "null");
						break;
					}
					compareParam = gameState.stageData.inventoryPanel.target.battleTarget;
					if (compareParam == null) {
						compareParam = new Weapon2();
					}
				}
				break;
			// Category 2 leads with hammer cost and build time icons and fills seven rows,
			// including bonusG first.
			case 2:
				addEquipRow(18);
				addEquipRow(4);
				addEquipRow(1);
				addEquipRow(3);
				addEquipRow(6);
				addEquipRow(7);
				addEquipRow(5);
				addUpgradeRow(item.bonusG.getValue(), item.getBonusG(), ElementType.NORMAL);
				addUpgradeRow(item.extraPower.getValue(), item.getDodgeBonus(), ElementType.NORMAL);
				addUpgradeRow(item.attackBase.getValue(), item.getAttackStat(), ElementType.NORMAL);
				addUpgradeRow(item.attackScale.getValue(), item.getSpeedStat(), ElementType.NORMAL);
				addUpgradeRow(item.speedBonus.getValue(), item.getDefenseStat(), ElementType.DECIMAL);
				addUpgradeRow(item.comboBonus.getValue() * 10.0f, item.getHpBonus() * 10.0f, ElementType.DECIMAL);
				addUpgradeRow(item.powerBase.getValue(), item.getCritStat() * item.getPushMultiplier(), ElementType.NORMAL);
				if (gameState.stageData != null && gameState.stageData.mode == 4) {
					if (gameState.stageData.inventoryPanel == null || gameState.stageData.inventoryPanel.target == null) {
						compareParam = new Weapon2();
						break;
					}
					compareParam = gameState.stageData.inventoryPanel.target.battleTarget;
					if (compareParam == null) {
						compareParam = new Weapon2();
					}
				}
				break;
			default:
				break;
		}
		if (item.getDamageBonus() > 0.0f) {
			addUpgradeRow(item.bonusD.getValue(), item.getDamageBonus() * item.getStunMultiplier(), ElementType.NORMAL);
			addEquipRow(8);
		}
		if (item.getDamageBonusB() > 0.0f) {
			addUpgradeRow(item.bonusF.getValue(), item.getDamageBonusB() * item.getSlowMultiplier(), ElementType.NORMAL);
			addEquipRow(9);
		}
		// This test truncates to int, unlike the "> 0" tests. So 0.7 adds no row, while -2.3
		// becomes -2 and does add one.
		if ((int) item.getMoveStat() != 0) {
			addUpgradeRow(item.enhancePercent.getValue(), item.getMoveStat() * item.getSplashMultiplier(), ElementType.NORMAL);
			addEquipRow(10);
		}
		if (item.getBonusB() > 0.0f) {
			addUpgradeRow(item.bonusB.getValue(), item.getBonusB() * item.getBonusK(), ElementType.SIGNED_PERCENT);
			addEquipRow(15);
		}
		if (item.getBonusA() > 0.0f) {
			addUpgradeRow(item.bonusA.getValue(), item.getBonusA() * item.getBonusJ(), ElementType.SIGNED_PERCENT);
			addEquipRow(16);
		}
		if (item.getLuckStat() > 0.0f) {
			addUpgradeRow(item.skillBase.getValue(), item.getLuckStat(), ElementType.NORMAL);
			addEquipRow(11);
		}
		if (item.getBonusH() > 0.0f) {
			addUpgradeRow(0.0f, item.getBonusH() * item.getRangeScale(), ElementType.NORMAL);
			addEquipRow(26);
		}
		if (item.getBonusI() > 0.0f) {
			addUpgradeRow(0.0f, item.getBonusI() * item.getBonusQ(), ElementType.NORMAL);
			addEquipRow(27);
		}
		if (item.getBonusC() > 0.0f) {
			// The cooldown reduction row uses the reduction-percent format with a before value of
			// 0.
			addUpgradeRow(0.0f, item.getBonusC(), ElementType.REDUCTION_PERCENT);
			addEquipRow(28);
		}
		if (item.getSlowMultiplier() > 1.0f) {
			addValueRow(item.getSlowMultiplier(), ElementType.MULTIPLIER);
			addEquipRow(29);
		}
		if (item.getStunMultiplier() > 1.0f) {
			addValueRow(item.getStunMultiplier(), ElementType.MULTIPLIER);
			addEquipRow(30);
		}
		if (item.getPushMultiplier() > 1.0f) {
			addValueRow(item.getPushMultiplier(), ElementType.MULTIPLIER);
			addEquipRow(31);
		}
		if (item.getSplashMultiplier() > 1.0f) {
			addValueRow(item.getSplashMultiplier(), ElementType.MULTIPLIER);
			addEquipRow(32);
		}
		if (item.getRangeScale() > 1.0f) {
			addValueRow(item.getRangeScale(), ElementType.MULTIPLIER);
			addEquipRow(33);
		}
		if (item.getBonusQ() > 1.0f) {
			addValueRow(item.getBonusQ(), ElementType.MULTIPLIER);
			addEquipRow(34);
		}
		// Critical chance is compared before and after but formatted as a multiplier.
		if (item.getCritChance() > 0.0f) {
			addUpgradeRow(item.critChance.getValue(), item.getCritChance(), ElementType.MULTIPLIER);
			addEquipRow(35);
		}
		if (item.getCritRate() > 0.0f) {
			addUpgradeRow(item.bonusE.getValue(), item.getCritRate(), ElementType.PERCENT);
			addEquipRow(36);
		}
		if (item.bonuses.getCost() > 0.0f) {
			addUpgradeRow(0.0f, item.bonuses.getCost(), ElementType.SIGNED_PERCENT);
			addEquipRow(37);
		}
		if (item.getExtraDamage() > 0.0f) {
			addUpgradeRow(0.0f, item.getExtraDamage(), ElementType.SIGNED_PERCENT);
			addEquipRow(38);
		}
		// Category 2 already showed bonusG as its first row, so it is added here only for other
		// categories.
		if (item.category.getValue() != 2 && item.getBonusG() > 0.0f) {
			addUpgradeRow(item.bonusG.getValue(), item.getBonusG(), ElementType.NORMAL);
			addEquipRow(18);
		}
		addHpRow((float) item.finalDamage.getValue());
		// Same scroll formula as showUnit, using the item's skill slots and listener count.
		scroller.setMaximum((equipShown.size() - 9) * 44 + 20 + item.skillStats.slotCount * 80 + item.listeners.size() * 80);
		bottomBar.setTop(nextLeftRowPos().y);
		floatWindow.setTop(nextLeftRowPos().y - 20.0f - item.skillStats.slotCount * 80);
		// The attribute button follows the sprite sheet's owner element; Nothing hides it.
		if (item.spriteSheet.owner != Element.Nothing) {
			attrButton.visible = true;
			attrButton.setElement(item.spriteSheet.owner);
		} else {
			attrButton.visible = false;
		}
	}

	/**
	 * Display a unit with its experience bar and stats.
	 */
	public final void showBattleUnit(Unit unit) {
		portrait.visible = true;
		soulFrame.visible = false;
		// Units leave active false, so the float window is neither updated nor hit-tested while
		// one is shown.
		active = false;
		floatWindow.clearStack();
		floatWindow.deckPile.startClose();
		bottomBar.reset();
		clear();
		titleLabel.color.copyFrom(Color.WHITE);
		titleLabel.setText(unit.label);
		titleLabel.position.set(descPos);
		titleLabel.setScale(265.0f);
		levelLabel.setText("Lv:" + unit.level.getValue());
		levelLabel.position.set(expLabelPos);
		expLabel.position.set(this.expTextPos);
		expLabel.visible = true;
		// Rounds growth to one decimal with rounding mode 4, which is BigDecimal's half-up, so
		// 37.25 shows as 37.3.
		BigDecimal decimal = new BigDecimal(unit.growth.getValue()).setScale(1, 4);
		expValue.setText("" + decimal.doubleValue());
		expValue.position.set(this.valuePos);
		rangeLabel.setText(" / 100");
		rangeLabel.position.set(maxPos);
		// The gauge runs from 0 to 100 with growth cast to int, so 37.25 fills 37 of 100.
		gauge.setValue((int) unit.growth.getValue(), 0, 100);
		gauge.basePosition.set(barPos);
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		for (LabelView label : rightRows) {
			label.visible = false;
		}
		portrait.setImage(true, unit.unitId.getValue());
		portrait.position.set(statsPos);
		portrait.zoom = 1.5f;
		portrait.setEnhancement((Enhancement) null);
		// Class 0 offsets by the unit cutting size and other classes by the large tile size. Both
		// axes use the width.
		if (unit.classId.getValue() == 0) {
			portrait.position.add(-TextureCuttingTable.unit.width / 2 - 10, -TextureCuttingTable.unit.width / 2 - 10);
		} else {
			portrait.position.add(-TextureCuttingTable.largeTile.width / 2 - 5, -TextureCuttingTable.largeTile.width / 2 - 10);
		}
		// Most classes show attack, move range, defense times 10, magic, max hp times 10 and
		// accuracy beside six icons. Classes 2 and 10 use a seven-row layout with "x" multipliers.
		switch (unit.classId.getValue()) {
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 11:
			case 12:
			case 13:
				addEquipRow(1);
				addEquipRow(2);
				addEquipRow(3);
				addEquipRow(6);
				addEquipRow(7);
				addEquipRow(5);
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getAttack()));
				// Move range is printed with String.valueOf rather than the formatter used by the
				// other rows.
				addLeftText(String.valueOf(unit.getMoveRange()));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getDefense() * 10.0f));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getMagicPower()));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getMaxHp() * 10.0f));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getAccuracy()));
				break;
			case 2:
			case 10:
				addEquipRow(18);
				addEquipRow(4);
				addEquipRow(1);
				addEquipRow(3);
				addEquipRow(6);
				addEquipRow(7);
				addEquipRow(5);
				addLeftText("" + ValueFormatter.formatValue(ElementType.DECIMAL, unit.getMaxHpFloat()));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getDodge()));
				addLeftText("x" + ValueFormatter.formatValue(ElementType.DECIMAL, unit.getAttack()));
				addLeftText("x" + ValueFormatter.formatValue(ElementType.DECIMAL, unit.getDefense()));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getMagicPower()));
				addLeftText("" + ValueFormatter.formatValue(ElementType.NORMAL, unit.getMaxHp() * 10.0f));
				addLeftText("x" + ValueFormatter.formatValue(ElementType.DECIMAL, unit.getAccuracy()));
				break;
			default:
				break;
		}
		// The preview shows the unit's battle target when there is one. update draws it only in
		// mode 3 with stage data.
		if (unit.battleTarget != null) {
			previewUnit.assignUnit(unit.battleTarget, null);
			previewUnit.position.set(370.0f, 300.0f);
			previewUnit.visible = true;
		} else {
			previewUnit.visible = false;
		}
		// Fixed spots for the two skill icons; update draws them only in mode 3.
		skillIconLeft.position.set(250.0f, 270.0f);
		skillIconRight.position.set(250.0f, 340.0f);
		if (unit.getSpeed() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getSpeed()));
			addEquipRow(8);
		}
		if (unit.getWidth() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getWidth()));
			addEquipRow(9);
		}
		if (unit.getSplashRadius() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getSplashRadius()));
			addEquipRow(10);
		}
		if (unit.getDamageB() > 0.0f) {
			addLeftText("+" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getDamageB()));
			addEquipRow(15);
		}
		if (unit.getKnockback() > 0.0f) {
			addLeftText("+" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getKnockback()));
			addEquipRow(16);
		}
		if (unit.getReach() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getReach()));
			addEquipRow(11);
		}
		if (unit.getExtraDamage() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getExtraDamage()));
			addEquipRow(26);
		}
		if (unit.getMoveSpeed() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getMoveSpeed()));
			addEquipRow(27);
		}
		if (unit.getClampedHeight() > 0.0f) {
			// This row shows a minus sign before the percent; the other percent rows here use "+"
			// or no sign.
			addLeftText("-" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getClampedHeight()));
			addEquipRow(28);
		}
		if (unit.getPowerValue() > 0.0f) {
			addLeftText("+" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getPowerValue()));
			addEquipRow(35);
		}
		if (unit.getCriticalRate() > 0.0f) {
			addLeftText(ValueFormatter.formatValue(ElementType.PERCENT, unit.getCriticalRate()));
			addEquipRow(36);
		}
		if (unit.getCostTotal() > 0.0f) {
			addLeftText("+" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getCostTotal()));
			addEquipRow(37);
		}
		if (unit.getRangeBonus() > 0.0f) {
			addLeftText("+" + ValueFormatter.formatValue(ElementType.PERCENT, unit.getRangeBonus()));
			addEquipRow(38);
		}
		// Special classes skip the last two rows, max hp as an int and damage per second.
		if (!unit.isSpecialClass()) {
			if (unit.getMaxHpInt() > 0) {
				addLeftText(ValueFormatter.formatValue(ElementType.DECIMAL, unit.getMaxHpInt()));
				addEquipRow(18);
			}
			if (unit.getDps() > 0.0f) {
				addLeftText(ValueFormatter.formatValue(ElementType.NORMAL, unit.getDps()));
				addEquipRow(17);
			}
		}
		// The scroll range counts only icons here. With 11 icons it is 3*44 = 132; with 8 or fewer
		// it is zero or negative.
		scroller.setMaximum((equipShown.size() - 8) * 44);
	}

	/**
	 * Display item details with a title colored by rarity.
	 */
	public final void showItem(Weapon item, String text) {
		portrait.visible = true;
		soulFrame.visible = false;
		active = false;
		floatWindow.clearStack();
		floatWindow.deckPile.startClose();
		bottomBar.reset();
		clear();
		// Legendary titles are salmon, rare titles indigo, and all others white.
		if (item.getRarity() == Rarity.LEGENDARY) {
			titleLabel.color.copyFrom(Color.SALMON);
		} else if (item.getRarity() == Rarity.RARE) {
			titleLabel.color.copyFrom(Color.INDIGO);
		} else {
			titleLabel.color.copyFrom(Color.WHITE);
		}
		titleLabel.setText(text);
		titleLabel.position.set(infoPos);
		titleLabel.setScale(265.0f);
		levelLabel.setText("");
		levelLabel.position.set(lvTextPos);
		expLabel.visible = false;
		expValue.visible = false;
		rangeLabel.visible = false;
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		for (LabelView label : rightRows) {
			label.visible = false;
		}
		// A fixed gold image replaces any object image, placed with the same two-thirds and half
		// offsets as equipment.
		portrait.setImage(false, R.drawable.gold);
		portrait.position.set(levelPos);
		portrait.setEnhancement((Enhancement) null);
		iconRegion = TextureManager.getTexture(R.drawable.gold).region;
		portrait.position.add(-iconRegion.width / 1.5f, -iconRegion.height / 2.0f);
		portrait.zoom = 2.0f;
		// The item's value is the only stat row, shown as a whole number beside icon 12.
		addHpRow(item.getValue());
		scroller.setMaximum(0);
	}

	/**
	 * Display an enhancement with its experience bar and description lines.
	 */
	public final void showEnhancement(Enhancement enhancement) {
		portrait.visible = true;
		soulFrame.visible = false;
		// Enhancements are not scrollable (maximum 0) and do not activate the float window.
		active = false;
		floatWindow.clearStack();
		floatWindow.deckPile.startClose();
		bottomBar.reset();
		clear();
		titleLabel.color.copyFrom(RarityStyle.shadeOf(enhancement.rarity));
		titleLabel.outlineColor.copyFrom(RarityStyle.colorOf(enhancement.rarity));
		titleLabel.setText(enhancement.getName());
		titleLabel.position.set(descPos);
		levelLabel.setText("Lv:" + enhancement.getLevel());
		titleLabel.setScale(265.0f);
		levelLabel.position.set(expLabelPos);
		expLabel.position.set(expTextPos);
		expLabel.visible = true;
		expValue.setText("" + (int) enhancement.getExp());
		expValue.position.set(valuePos);
		// The maximum shown is the experience needed for this rarity and level, cast to int.
		rangeLabel.setText(" / " + (int) Enhancement.expNeeded(enhancement.rarity, enhancement.getLevel()));
		rangeLabel.position.set(maxPos);
		// The gauge uses the same bounds as the text. For example, 30 experience against 120
		// needed fills a quarter.
		gauge.setValue((int) enhancement.getExp(), 0, (int) Enhancement.expNeeded(enhancement.rarity, enhancement.getLevel()));
		gauge.basePosition.set(barPos);
		// Only left rows are hidden here. clear() has already emptied rightShown, so right rows
		// are not drawn.
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		portrait.setEnhancement(enhancement);
		portrait.position.set(levelPos);
		// The offset uses the texture of getMaxLevelBase, then adds (40, 30) and shrinks the
		// portrait to 0.8.
		iconRegion = TextureManager.getTexture(enhancement.getMaxLevelBase()).region;
		portrait.position.add(-iconRegion.width / 1.5f, -iconRegion.height / 2.0f);
		portrait.position.add(40.0f, 30.0f);
		portrait.zoom = 0.8f;
		ArrayList<String> lines = enhancement.getDescription();
		// Description lines take pooled left rows, left-aligned at scale 360, placed 55 px apart
		// from attributePos. More than 22 lines would go past the pool.
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			int idx = leftShown.size();
			LabelView entry = leftRows.get(idx);
			entry.alignRight = false;
			entry.color.copyFrom(Color.WHITE);
			// the third line is highlighted
			if (idx == 2) {
				entry.color.copyFrom(Enhancement.highlightColor);
			}
			entry.setText(line);
			entry.setScale(360.0f);
			entry.position.set(nextRightRowPos());
			leftShown.add(entry);
		}
		scroller.setMaximum(0);
	}

	/**
	 * Display a soul stone with its localized effect description.
	 */
	public final void showSoulStone(SoulStone stone) {
		// Soul stones swap the portrait for the soul frame, which update draws in modes 10 and 11.
		portrait.visible = false;
		soulFrame.visible = true;
		active = false;
		floatWindow.clearStack();
		floatWindow.deckPile.startClose();
		bottomBar.reset();
		clear();
		titleLabel.color.copyFrom(RarityStyle.shadeOf(stone.tier));
		titleLabel.outlineColor.copyFrom(RarityStyle.colorOf(stone.tier));
		titleLabel.setText(stone.getName());
		titleLabel.position.set(buttonPos);
		// The level label is emptied and moved twice; the later assignment to expLabelPos is the
		// one that stays.
		levelLabel.setText("");
		levelLabel.position.set(lvTextPos);
		titleLabel.setScale(265.0f);
		levelLabel.position.set(expLabelPos);
		expLabel.position.set(expTextPos);
		expLabel.visible = false;
		expValue.visible = false;
		rangeLabel.visible = false;
		for (LabelView label : leftRows) {
			label.visible = false;
		}
		soulFrame.setSkill(stone);
		ArrayList<String> lines = new ArrayList<>();
		int stoneType = stone.typeId;
		ArrayList<String> rawLines = new ArrayList<>();
		// description lines per stone type and language (0: Japanese, 1: English, 2: Korean)
		switch (stoneType) {
			// Each case tests busyCount 0, 1 and 2 in turn and breaks on the first match, so any
			// other value leaves rawLines empty for that stone.
			case 0:
				if (GameState.busyCount == 0) {
					rawLines.add("\u653b\u6483\u529b\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("Attack power increased.");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("\uacf5\uaca9\ub825\uc774 \uc0c1\uc2b9\ub429\ub2c8\ub2e4.");
				}
				break;
			case 1:
				if (GameState.busyCount == 0) {
					rawLines.add("\u653b\u6483\u901f\u5ea6\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("AttackSpeed rised.");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("\uacf5\uaca9 \uc18d\ub3c4\ub97c \uc0c1\uc2b9\uc2dc\ud0b5\ub2c8\ub2e4.");
				}
				break;
			case 3:
				if (GameState.busyCount == 0) {
					rawLines.add("\u653b\u6483\u529b\u304c\u5927\u304d\u304f\u4e0a\u6607\u3057\u3001");
					rawLines.add("\u653b\u6483\u901f\u5ea6\u304c\u4f4e\u4e0b\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 4:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30d7\u30c3\u30b7\u30e5\u3068\u653b\u6483\u529b\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 6:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 8:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 10:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 11:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 12:
				if (GameState.busyCount == 0) {
					rawLines.add("\u5bfe\u7a7a\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 14:
				if (GameState.busyCount == 0) {
					rawLines.add("\u6226\u8eca\u3001\u30b4\u30fc\u30ec\u30e0\u306b\u5bfe\u3059\u308b\u30c0\u30e1\u30fc\u30b8\u3092");
					rawLines.add("\u5897\u52a0\u3055\u305b\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 16:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30b9\u30e9\u30a4\u30e0\u306b\u5bfe\u3059\u308b\u30c0\u30e1\u30fc\u30b8\u3092");
					rawLines.add("\u5897\u52a0\u3055\u305b\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 17:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30b4\u30fc\u30ec\u30e0\u3001\u30c9\u30e9\u30b4\u30f3\u306b\u5bfe\u3059\u308b");
					rawLines.add("\u30c0\u30e1\u30fc\u30b8\u3092\u5897\u52a0\u3055\u305b\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 18:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 19:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 21:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 23:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 25:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 26:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30af\u30ea\u30c6\u30a3\u30ab\u30eb\u30c0\u30e1\u30fc\u30b8\u3092\u4e0a\u6607\u3055\u305b\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 28:
				if (GameState.busyCount == 0) {
					rawLines.add("\u7372\u5f97\u3067\u304d\u308b\u7d4c\u9a13\u5024\u306e\u91cf\u304c");
					rawLines.add("\u5897\u3048\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 29:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 30:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 31:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 32:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 33:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 34:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 35:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 36:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 37:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 39:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 40:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30e2\u30f3\u30b9\u30bf\u30fc\u306e\u843d\u3068\u3059\u30b4\u30fc\u30eb\u30c9\u304c");
					rawLines.add("\u5897\u3048\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 41:
				if (GameState.busyCount == 0) {
					rawLines.add("\u7bc4\u56f2\u304c\u5927\u304d\u304f\u4f4e\u4e0b\u3059\u308b\u4ee3\u308f\u308a\u306b");
					rawLines.add("\u653b\u6483\u529b\u304c\u5927\u304d\u304f\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 42:
				if (GameState.busyCount == 0) {
					rawLines.add("\u6575\u3092\u5012\u3059\u5ea6\u306b\u3001\u30b9\u30ad\u30eb\u5f85\u3061\u6642\u9593\u304c");
					rawLines.add("\u6e1b\u3063\u3066\u3044\u304d\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 43:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30b9\u30ad\u30eb\u306e\u52b9\u679c\u6642\u9593\u304c\u5ef6\u9577\u3055\u308c\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 44:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30e6\u30cb\u30c3\u30c8\u30b3\u30b9\u30c8\u304c\u4e0b\u304c\u308b\u4ee3\u308f\u308a\u306b");
					rawLines.add("\u30d1\u30e9\u30e1\u30fc\u30bf\u304c\u5927\u304d\u304f\u4e0b\u304c\u308a\u307e\u3059\u3002");
					rawLines.add("(\u51fa\u6483\u7de8\u6210\u306b\u4e00\u3064\u307e\u3067\u3002)");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 45:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30b9\u30ad\u30eb\u304c\u4f7f\u3048\u306a\u304f\u306a\u308b\u4ee3\u308f\u308a\u306b\u3001");
					rawLines.add("\u653b\u6483\u529b\u304c\u5927\u304d\u304f\u4e0a\u6607\u3057\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 46:
				if (GameState.busyCount == 0) {
					rawLines.add("\u30e6\u30cb\u30c3\u30c8\u306e\u30b3\u30b9\u30c8\u304c\u6e1b\u308a\u307e\u3059\u3002");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 47:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 48:
				if (GameState.busyCount == 0) {
					rawLines.add("\u5168\u54e1\u306e\u30b9\u30ad\u30eb\u653b\u6483\u529b\u304c\u4e0a\u6607\u3057\u307e\u3059\u3002");
					rawLines.add("(\u91cd\u8907\u7121\u3057)");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			case 49:
				if (GameState.busyCount == 0) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 1) {
					rawLines.add("aaa");
					break;
				}
				if (GameState.busyCount == 2) {
					rawLines.add("aaa");
				}
				break;
			// Type ids with no case get one fixed line.
			default:
				rawLines.add("aaaaa");
				break;
		}
		// Empty strings are dropped so they do not take up a row.
		for (String line : rawLines) {
			if (!line.equals("")) {
				lines.add(line);
			}
		}
		// Same placement as enhancement lines, without highlighting any of them.
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			int idx = leftShown.size();
			LabelView entry = leftRows.get(idx);
			entry.alignRight = false;
			entry.color.copyFrom(Color.WHITE);
			entry.setText(line);
			entry.setScale(360.0f);
			entry.position.set(nextRightRowPos());
			leftShown.add(entry);
		}
		// The stone's own description goes after the type lines in the highlight color. After two
		// type lines it sits at y = attributePos.y - 110.
		String description = stone.describe();
		int idx = leftShown.size();
		LabelView entry = leftRows.get(idx);
		entry.alignRight = false;
		entry.color.copyFrom(Enhancement.highlightColor);
		entry.setText(description);
		entry.setScale(360.0f);
		entry.position.set(nextRightRowPos());
		leftShown.add(entry);
		scroller.setMaximum(0);
	}

	/**
	 * Show whichever selection the screen currently holds.
	 */
	public final void showSelected() {
		// A stage takes priority over a weapon, and a weapon over a tower. With none of them the
		// panel keeps whatever it last showed.
		if (gameState.getStage() != null) {
			showBattleUnit(gameState.getStage());
		} else if (gameState.getSelectedWeapon() != null) {
			showParameters(gameState.getSelectedWeapon());
		} else if (gameState.getSelectedTower() != null) {
			showUnit(gameState.getSelectedTower());
		}
	}

	/**
	 * Move the scroller to the screen's panel position; tower mode (mode 3) adds an offset.
	 */
	public final void updateScroll() {
		// Mode 3 scrolls with an extra 100 offset; other modes use 0.
		float offset = 0.0f;
		switch (gameState.mode) {
			case 3:
				offset = 100.0f;
				break;
			default:
				break;
		}
		scroller.scrollTo((int) gameState.getWidth(), (int) gameState.getHeight(), gameState.position.x, offset);
	}

	/**
	 * Add the value icon row with the given amount as a whole number.
	 */
	private void addHpRow(float amount) {
		// The value icon goes first and its text second. The amount is truncated toward zero, so
		// 12.9 shows as 12.
		addEquipRow(12);
		addLeftText(String.valueOf((int) amount));
	}

	/**
	 * Close the float, attribute and bottom bar windows.
	 */
	public final void closePopups() {
		// The same three closes handleTouch performs on a fresh press.
		floatWindow.deckPile.startClose();
		attrWindow.startClose();
		bottomBar.layer.startClose();
	}

	private boolean hasTargetFlag() {
		// False when there is no stage data. Otherwise it is the stage's target flag, which
		// showUnit and showParameters pass to the float window.
		return gameState.stageData != null && gameState.stageData.targetFlag;
	}

	/**
	 * Clear the alternate text of the title and all row labels.
	 */
	public final void clearAltText() {
		// Only the texts are emptied; the shown lists, positions and visibility flags stay as they
		// were.
		titleLabel.setText("");
		for (LabelView label : leftRows) {
			label.setText("");
		}
		for (LabelView label : rightRows) {
			label.setText("");
		}
	}
}
