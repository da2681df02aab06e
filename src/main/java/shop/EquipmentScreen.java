/*
 * Runs a modal equipment and deck-management screen over a battle or intermission scene, with item
 * lists, a unit icon grid and deck slot panels. Each frame, update, touch and draw pass work to
 * child widgets according to the integer mode, and a deferred refresh rebuilds the item list at
 * the end of update. Mode changes go through pushState, which records a history entry and then
 * calls switchEquipMode to reconfigure panels, list geometry and selection. A drag is held in one
 * of four pending references: draw renders the dragged icon, and the drop methods hit-test the
 * drag point against slot widgets and rewrite GameState.activeUnits or GameState.towerSlots.
 * Opening and closing run a static two-phase fade that tick advances and drawFade paints, and the
 * actual scene switch happens at the fade's midpoint.
 */
package shop;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import v01.MD.R;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.dungeon.ElementRegistry;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.FadeOverlay;
import app.text.draw.HelpMessage;
import app.text.draw.MapCamera;
import app.text.draw.ResourceIds;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import app.text.draw.FloatRect;
import v01.MD.draw.effect.EffectManager;
import v01.MD.d.battle.EquipmentRegistry;
import ui.fusion.FusionWindow2;
import v01.MD.fusion.control.EnchantEquipManager;
import v01.MD.fusion.control.EnchantFrame;
import v01.MD.fusion.control.FusionManager;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.save.SaveData;
import v01.MD.scene.BattleScene;
import v01.MD.scene.IntermissionScene;
import v01.MD.scene.Scene;
import v01.MD.scene.SceneManager;
import shop2.ShopPanel;
import soul.Availability;
import v01.MD.x.fusion.FusionController;
import app.tower.Tower;
import v01.MD.input.ClickAction;
import v01.MD.input.DragBar;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ColoredButton;
import v01.MD.battle.button.SubUnitIconButton;
import v01.MD.battle.button.ToggleButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.button.slot.UnitSlotButton;
import v01.MD.button.slot.UnitSlotIconButton;
import v01.MD.util.DebugLog;
import app.util.SubSceneEquip;
import app.util.Vector2;
import app.util.VisibleRange;
import v01.MD.ad.ikou.CodeIssuer;
import v01.MD.game.sound.SoundManager;
import v01.MD.game.tile.TileGroup;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import v01.MD.game.anim.Tween;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.EquipCompareWindow;
import v01.MD.window.MessageBox;
import v01.MD.window.MessagePopup;
import v01.MD.window.SkillResetPanel;
import app.game.task.ItemScreen;

/**
 * Static fields, including the transition counters and list geometry, are shared by every
 * instance; instance fields hold widgets and selection state for one screen.
 */
public final class EquipmentScreen {
	/**
	 * Right-aligned x for the 48-px action button with a 4-px margin; with a design width of 960
	 * this is 960 - 48 - 4 = 908.
	 */
	public static final int panelX = ((int) GlobalState.designWidth - 48) - 4;
	public static final float panelY = GlobalState.designHeight - 200.0f;
	/**
	 * Anchor for the right-aligned count label, 10 px in from the right edge and 150 px below the
	 * top.
	 */
	private static final Vector2 textPosition = new Vector2(GlobalState.designWidth - 10.0f, GlobalState.designHeight - 150.0f);
	/**
	 * switchEquipMode sets these to 5 columns of width 172, or to 3 columns of width 490 in the
	 * modes that show the detail panel beside the list.
	 */
	public static int listColumns = 5;
	public static int listWidth = 172;
	public static int listSpacing = 130;
	/**
	 * Static scratch vector that receives a copy of the drag point before the remove-area test in
	 * the accessory and weapon drops.
	 */
	private static Vector2 tempPoint = new Vector2();
	// 1 = first half of the open/close transition, 3 = second half
	private static int transitionState = 0;
	/**
	 * Frames elapsed in the current transition phase; tick advances it and drawFade turns it into
	 * an opacity.
	 */
	private static int transitionFrame;
	/**
	 * Each transition phase lasts this many ticks, so a full open or close takes 15 ticks of
	 * fading in and 15 of fading out.
	 */
	private static int openFrames = 15;
	private static int closeFrames = 15;

	TouchPoint touchPoint;
	/**
	 * Cached each layoutWidgets from scrollBar.getOffset(); in mode 3 it is added to each unit
	 * icon's base y.
	 */
	int scrollY;
	/**
	 * Filter value passed to ShopController.layoutItems; selection paths set it from the chosen
	 * unit's factionId.
	 */
	public int selectedLevel = 0;
	/**
	 * Current screen mode. The code uses 1, 2, 3, 4, 5, 7, 8, 9, 10 and 11, and both
	 * switchEquipMode and requestRefresh overwrite it.
	 */
	public int mode = 1;
	/**
	 * Incremented once per switchEquipMode call.
	 */
	private int modeChangeCount;
	/**
	 * Last zero-based page index, computed by setPageCount.
	 */
	private int pageCount;
	/**
	 * Width of the left detail area: the inventory panel is built 20 px narrower, and
	 * isInPanelArea and the unequip drop zone use it as their x bound.
	 */
	private int panelWidth = 480;
	/**
	 * Gates update and touch. During a transition, tick reads it to decide whether the midpoint
	 * hides the parent scene or restores it.
	 */
	public boolean isOpen = false;
	/**
	 * tick sets this true at the midpoint of an open transition and false at the midpoint of a
	 * close.
	 */
	public boolean closing = false;
	/**
	 * When true, any replace or remove of a deck unit or tower shows a lock message and leaves the
	 * deck unchanged.
	 */
	public boolean slotLocked = false;
	/**
	 * These skip touch handling for the right (sell) and left (lock) toggle buttons respectively.
	 */
	public boolean panelVDisabled = false;
	public boolean panelUDisabled = false;
	public boolean targetFlag = false;
	/**
	 * Rebuild requests that open() consumes: each one sorts its GameState list, rebuilds the
	 * matching list and then clears itself.
	 */
	public boolean needsReloadA = false;
	public boolean needsReloadB = false;
	public boolean needsReloadC = false;
	/**
	 * While true, update, touch and draw hand control to the pause menu. The close-transition
	 * midpoint clears it.
	 */
	public boolean paused = false;
	// Lock mode: a tap toggles the item's lock. Sell mode: a tap flips the item into the sale.
	public boolean lockMode = false;
	public boolean sellMode = false;
	// Set by ShopController.setCompareMode (on in mode 5 only).
	public boolean multiSelect = false;
	/**
	 * The drag sources below are checked in a fixed order (item, unit, accessory, weapon) by
	 * getDragPosition and draw, so only the first non-null one is shown or dropped.
	 */
	private BattleItem pendingItem;
	SubUnitIconButton pendingUnit;
	UnitSlotIconButton pendingAccessory;
	UnitSlotButton pendingWeapon;
	public String label = "おおおい";
	/**
	 * Holds the first and last visible indices of placedSlots. layoutPlacedSlots recomputes them
	 * so update only touches items in that window.
	 */
	public VisibleRange listScroller = new VisibleRange();
	/**
	 * Receives one ShopItem per pushState, recording the mode and scroll offset that are being
	 * left.
	 */
	public RecordStack history = new RecordStack(this);
	public int counter = 0;
	/**
	 * The two background frames are loaded in the constructor and animated by spriteAnimation.
	 */
	private int[] backgroundFrames = { R.drawable.sub_bak20141117_0, R.drawable.sub_bak20141117_1 };
	boolean weaponTutorialShown = false;
	boolean accessoryTutorialShown = false;
	/**
	 * Reset from MapCamera.zoom at every draw and then multiplied for the drag preview, so no
	 * scale carries over between frames.
	 */
	float dragScale = MapCamera.zoom;
	/**
	 * Set by requestRefresh and cleared at the end of update, so a layout request runs at most
	 * once per frame, after all widgets have updated.
	 */
	private boolean needsRefresh = false;
	/**
	 * Holds the deck's unitSlots and towerSlots widgets that the drop methods hit-test.
	 */
	public TowerPanel slotManager = new TowerPanel(this);
	public Scene parentScene;
	public SpriteLayer spriteDrawer;
	public Vector2 viewOffset;
	public Color tintColor;
	public Color defaultColor;
	public int pageStart;
	public ArrayList<BattleItem> weaponSlots;
	public ArrayList<BattleItem> armorSlots;
	public ArrayList<BattleItem> accessorySlots;
	public ArrayList<BattleItem> skillSlots;
	/**
	 * The list that update, draw, the visible-range window and touchList operate on; it starts
	 * empty here.
	 */
	public ArrayList<BattleItem> placedSlots;
	private TileGroup spriteAnimation;
	private ColoredButton actionButton;
	public HelpMessage indicatorSprite;
	/**
	 * Icon buttons for mode 3. fillUnitPage writes indices 0 to 199, so this list needs at least
	 * 200 entries.
	 */
	public ArrayList<SubUnitIconButton> units;
	public ItemScreen dragController;
	public MessagePopup attachPanel;
	public SkillResetPanel statusPanel;
	public MessageBox messageBox;
	public MessageBox alertBox;
	public EquipCompareWindow inventoryPanel;
	public Tween dragLayer;
	public DragBar scrollBar;
	public ToggleButton leftPanel;
	public ToggleButton rightPanel;
	public BattleMessageWindow confirmDialog;
	public ClickAction unitButton;
	public ClickAction equipButton;
	public ClickAction reinforceYesButton;
	public ClickAction reinforceNoButton;
	public ClickAction enchantButton;
	public ClickAction unequipButton;
	public ClickAction sellYesButton;
	public ClickAction sellNoButton;
	public ClickAction sellOkButton;
	public ClickAction sellCancelButton;
	private BitmapLabel infoText;
	public FusionWindow2 tooltipPanel;
	public UnitNameDialog2 overlay;
	private TowerButtons previewPanel;
	/** The money counter of the shop panel this screen shows; set when the screen opens. */
	public shop2.MoneyCounter goldDisplay;

	/**
	 * The real behaviour lives in ShopController.confirmSell; this helper and the next three only
	 * forward the screen to a ShopController method.
	 */
	static void prepareStage(final EquipmentScreen screen) {
		ShopController.confirmSell(screen);
	}

	static void closeCurrentPanel(final EquipmentScreen screen) {
		ShopController.cancelSell(screen);
	}

	static void resetPanels(final EquipmentScreen screen) {
		ShopController.confirmEnchant(screen);
	}

	static void finishStage(final EquipmentScreen screen) {
		ShopController.resetSellMode(screen);
	}

	/**
	 * Reinforces the selected item or tower after the confirm press and reports the outcome.
	 * result starts at 1, so when no branch reinforces anything (mode 2 with no selection, or
	 * modes other than 1, 2 and 4), the no-money message is shown.
	 */
	static void saveSettings(final EquipmentScreen screen) {
		int result = 1;
		DebugLog.debug("Reinforce", "reinforceItemAfterYes start");
		final BattleItem item = screen.dragController.currentItem;
		final UnitSlotButton towerSlot = screen.dragController.currentFusion;
		// Modes 1 and 4 reinforce item.vehicle without a null check, so a current item must be
		// selected here. Mode 2 reinforces the selected soldier item, or else the selected fusion
		// tower.
		if (screen.mode != 1 && screen.mode != 4) {
			if (screen.mode == 2) {
				if (item != null) {
					result = item.soldier.reinforce();
					screen.dragController.selectArmor(item.soldier);
					item.updateLevel();
				}
				else if (towerSlot != null) {
					result = towerSlot.unit.reinforce();
					screen.dragController.selectArmor(towerSlot.unit);
					towerSlot.refreshLevel();
				}
				// The list is refreshed before updateLevel so that both the list rows and the
				// level badge reflect the new level.
				ShopController.refreshAfterReinforce(screen);
			}
		}
		else {
			result = item.vehicle.reinforce();
			screen.dragController.selectWeapon(item.vehicle);
			ShopController.refreshAfterReinforce(screen);
			// In mode 4 the detail panel is pointed at the equipment again so its stats show the
			// reinforced values.
			if (screen.mode == 4) {
				screen.inventoryPanel.setEquipment(item.vehicle);
			}
			item.updateLevel();
		}
		DebugLog.debug("Reinforce", "reinforceItemAfterYes result=" + result);
		// Result codes: 0 is success, 1 is not enough money, 2 is at the limit; any other value
		// opens no message.
		switch (result) {
		case 0:
			screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_SUCCESS));
			screen.messageBox.open();
			break;
		case 1:
			screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_NOMONEY));
			screen.messageBox.open();
			break;
		case 2:
			screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_REINFORCE_LIMIT));
			screen.messageBox.open();
			break;
		default:
			break;
		}
		if (!GlobalState.adsEnabled) {
			GlobalState.saveData.checkStep(TutorialStep.stage1_inter_reiforce_weapon4_2);
		}
	}

	/**
	 * Consumes the selected item. If there is none, it removes the selected fusion tower entirely,
	 * but only when the tower's slot value is 0 or above.
	 */
	static void resetScreen(final EquipmentScreen screen) {
		if (screen.dragController.currentItem != null) {
			screen.dragController.currentItem.consume();
		}
		else if (screen.dragController.currentFusion != null) {
			final UnitSlotButton towerSlot = screen.dragController.currentFusion;
			if (towerSlot.unit.slot.getValue() >= 0) {
				towerSlot.unit.collectReward();
				GameState.parties.remove(towerSlot.unit);
				BattleItem found = null;
				// The loop only records the match, and the removal happens after it, because
				// removing from armorSlots inside the for-each would throw
				// ConcurrentModificationException. If several entries match, the last one found is
				// removed.
				for (final BattleItem slot : towerSlot.unitSlotPanel.armorSlots) {
					if (slot.soldier != null && slot.soldier.equals(towerSlot.unit)) {
						found = slot;
					}
				}
				if (found != null) {
					towerSlot.unitSlotPanel.armorSlots.remove(found);
				}
				towerSlot.unitSlotPanel.removeTower(towerSlot);
			}
		}
	}

	/**
	 * Textures are loaded before any widget that draws them. dragController, scrollBar and the
	 * panels must exist before pushState, which reads them; the enchant and fusion managers are
	 * bound last, to panels that already exist.
	 */
	public EquipmentScreen(Scene parentScene, SpriteLayer spriteDrawer, Vector2 viewOffset, Vector2 from, Vector2 to) {
		TextureManager.load(R.drawable.upgrade_point_remain_up);
		for (int i = 0; i < this.backgroundFrames.length; ++i) {
			TextureManager.load(this.backgroundFrames[i]);
		}
		this.spriteAnimation = new TileGroup(DrawManager.mapLayer4, 2, this.backgroundFrames, 1.0546875f, 2, 455, 512);
		final int[] resourceIds = ResourceIds.tertiaryResourceIds;
		for (final int resourceId : resourceIds) {
			TextureManager.load(resourceId);
		}
		EquipmentRegistry.loadTextures();
		ElementRegistry.loadTextures();
		this.parentScene = parentScene;
		this.spriteDrawer = spriteDrawer;
		this.viewOffset = viewOffset;
		this.tintColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		this.defaultColor = new Color();
		this.selectedLevel = 0;
		this.pageStart = 0;
		this.weaponSlots = ShopController.createEquipmentItems(spriteDrawer, this);
		this.armorSlots = ShopController.createMaterialItems(spriteDrawer, this);
		this.accessorySlots = ShopController.createStockItems(spriteDrawer, this);
		this.skillSlots = ShopController.createShopProducts(spriteDrawer, this);
		this.placedSlots = new ArrayList<BattleItem>();
		UnitListBuilder.build(this);
		this.actionButton = new ColoredButton(DrawManager.mapLayer7, new ReplayListener(this), new Vector2(EquipmentScreen.panelX, GlobalState.designHeight - 48.0f - 5.0f));
		this.actionButton.pulsing = true;
		this.indicatorSprite = new HelpMessage(DrawManager.mapLayer7, 3, true);
		this.dragController = new ItemScreen(DrawManager.mapLayer8, this.viewOffset, null, this);
		this.attachPanel = new MessagePopup(DrawManager.mapLayer8, this);
		this.statusPanel = new SkillResetPanel(DrawManager.mapLayer8, this);
		this.statusPanel.createSkillCards();
		this.messageBox = new MessageBox(DrawManager.mapLayer8);
		this.alertBox = new MessageBox(DrawManager.mapLayer8, 7, 640, 80);
		// Centres the alert box horizontally and places it at the top edge (y grows upward); a
		// 640-wide box on a 960 design width gets x = 160.
		this.alertBox.position.x = (GlobalState.designWidth - this.alertBox.getWidth()) / 2.0f;
		this.alertBox.position.y = GlobalState.designHeight - this.alertBox.getHeight();
		this.alertBox.fadeSpeed = 0.1f;
		this.inventoryPanel = new EquipCompareWindow(DrawManager.mapLayer8, this.panelWidth - 20, this);
		this.inventoryPanel.position.set(10.0f, 10.0f);
		// The Tween gets copies of from and to, so the caller's vectors are never moved. It
		// animates viewOffset, and every widget is laid out relative to viewOffset.
		this.dragLayer = new Tween(this.viewOffset, new Vector2(from), new Vector2(to), this.tintColor);
		this.previewPanel = new TowerButtons(this, DrawManager.mapLayer7);
		// The scroll length starts from the idle common count; switchEquipMode replaces the range
		// for each mode.
		this.scrollBar = new DragBar(DrawManager.mapLayer7, new Vector2(860.0f, -72.0f), ShopController.getContentHeight(GameState.countIdleCommon()));
		this.scrollBar.init();
		this.leftPanel = new ToggleButton(DrawManager.mapLayer7, new ToggleListener(this), new Vector2(0.0f, 0.0f), new Vector2(655.0f, 440.0f), ImageResources.lockModeButtons[app.core.GameState.busyCount]);
		this.rightPanel = new ToggleButton(DrawManager.mapLayer7, new CancelListener2(this), new Vector2(0.0f, 0.0f), new Vector2(757.0f, 440.0f), ImageResources.sellModeButtons[app.core.GameState.busyCount]);
		// Built with the sell question and its two actions; showReinforceDialog and
		// showSellConfirm later swap in other texts and actions.
		this.confirmDialog = new BattleMessageWindow(DrawManager.mapLayer8, 7, Messages.getText(UiMessage.SUB_SELL_QUESTION), new PauseListener(this), new BackListener(this));
		// Each ClickAction is built once and reused; the listener's class, not the field name,
		// decides what a press does.
		this.unitButton = new ResumeListener(this);
		this.equipButton = new ConfirmListener2(this);
		this.reinforceYesButton = new ExitStageListener(this);
		this.reinforceNoButton = new SettingsListener(this);
		this.enchantButton = new StageStartListener(this);
		this.unequipButton = new LeaveListener(this);
		this.sellYesButton = new RestartListener(this);
		this.sellNoButton = new CloseListener(this);
		this.sellOkButton = new ShopListener(this);
		this.sellCancelButton = new ExitListener(this);
		this.infoText = new BitmapLabel(DrawManager.mapLayer7, "", 28, true, true, 3, EquipmentScreen.textPosition);
		this.infoText.alignRight = true;
		this.tooltipPanel = new FusionWindow2(DrawManager.mapLayer8);
		// mode is still 1 here, so the screen starts in mode 1 with a history entry already
		// recorded.
		this.layoutPlacedSlots();
		this.pushState(this.mode);
		BattleItem.playHighlight();
		EnchantEquipManager.setup(this, this.dragController, this.inventoryPanel.fusionWindow);
		FusionManager.setup(this, this.dragController, this.inventoryPanel.enchantWindow);
		FusionController.bind(this, this.dragController, this.inventoryPanel.masteryWindow);
		this.overlay = new UnitNameDialog2();
	}

	/**
	 * Does nothing while closed; when paused, only the pause menu advances.
	 */
	public final void update() {
		if (this.isOpen) {
			if (this.paused) {
				GlobalState.fontManager.pauseMenu.update();
				return;
			}
			EffectManager.updateAll();
			// The visible window is recomputed before the list items update, so firstIndex and
			// lastIndex match the list's current size and scroll.
			this.layoutPlacedSlots();
			this.messageBox.update();
			this.alertBox.update();
			this.dragLayer.update();
			this.scrollBar.update();
			this.layoutWidgets();
			this.dragController.update();
			this.confirmDialog.update();
			this.attachPanel.update();
			this.tooltipPanel.update();
			this.slotManager.update();
			if (this.mode == 3) {
				for (final SubUnitIconButton subUnitIconButton : this.units) {
					subUnitIconButton.update();
				}
			}
			this.actionButton.update();
			this.previewPanel.update();
			this.inventoryPanel.update();
			this.infoText.update();
			BattleItem.highlightEffect.update();
			this.statusPanel.update();
			final VisibleRange listScroller = this.listScroller;
			final ArrayList<BattleItem> list = this.placedSlots;
			// Updates only the visible window, with lastIndex included; for firstIndex 5 and
			// lastIndex 9 that is five items.
			if (list.size() > 0) {
				for (int i = listScroller.firstIndex; i < listScroller.lastIndex + 1; ++i) {
					list.get(i).update();
				}
			}
			// The deferred rebuild runs after everything else. layoutWidgets runs a second time so
			// that the rebuilt list and label are positioned in the same frame.
			if (this.needsRefresh) {
				ShopController.layoutItems(this, this.mode, this.selectedLevel);
				this.updateInfoText(this.mode);
				this.needsRefresh = false;
				this.layoutWidgets();
			}
		}
	}

	/**
	 * Touch goes down a priority chain: the confirm dialog, attach panel and tooltip each take the
	 * touch alone while shown; then the status panel and drag controller may claim it; then the
	 * current mode's widgets get it; and finally the toggles, action button, preview panel and
	 * scroll bar.
	 */
	public final void touch() {
		if (!this.isOpen) {
			return;
		}
		if (this.paused) {
			GlobalState.fontManager.pauseMenu.touch();
			return;
		}
		this.touchPoint = TouchInput.points[0];
		if (this.confirmDialog.isVisible()) {
			this.confirmDialog.handleTouch(this.touchPoint);
			return;
		}
		if (this.attachPanel.isVisible()) {
			this.attachPanel.handleTouch(this.touchPoint);
		}
		// An opened attach panel swallows every touch and starts closing on release, unless it is
		// still animating open.
		if (this.attachPanel.isVisible() && this.attachPanel.opened) {
			if (this.attachPanel.opened && TouchInput.isReleased() && !this.attachPanel.isOpening()) {
				this.attachPanel.startClose();
			}
			return;
		}
		if (this.tooltipPanel.isVisible()) {
			this.tooltipPanel.handleTouch(this.touchPoint);
			return;
		}
		if (this.statusPanel.handleTouch(this.touchPoint)) {
			return;
		}
		if (this.dragController.onTouch(this.touchPoint)) {
			return;
		}
		switch (this.mode) {
		case 1:
		case 4: {
			this.inventoryPanel.handleTouch(this.touchPoint);
			this.slotManager.touch(this.touchPoint);
			this.touchList(this.touchPoint);
			break;
		}
		// In mode 2 the deck's tower slots are touched directly rather than through
		// slotManager.touch.
		case 2: {
			final TowerPanel slotManager = this.slotManager;
			final TouchPoint touch = this.touchPoint;
			for (final UnitSlotButton towerSlot : slotManager.towerSlots) {
				towerSlot.handleTouch(touch);
			}
			this.touchList(this.touchPoint);
			break;
		}
		case 3: {
			this.slotManager.touch(this.touchPoint);
			// Touches in the top 96 px band are ignored for unit icons, so icons scrolled under
			// the header cannot be hit.
			if (this.touchPoint.y < GlobalState.designHeight - 96.0f) {
				for (final SubUnitIconButton subUnitIconButton : this.units) {
					subUnitIconButton.handleTouch(this.touchPoint);
				}
			}
			break;
		}
		case 5: {
			this.inventoryPanel.handleTouch(this.touchPoint);
			this.touchList(this.touchPoint);
			break;
		}
		case 7: {
			this.touchList(this.touchPoint);
			break;
		}
		case 8: {
			this.inventoryPanel.handleTouch(this.touchPoint);
			this.touchList(this.touchPoint);
			break;
		}
		case 9: {
			this.inventoryPanel.handleTouch(this.touchPoint);
			this.touchList(this.touchPoint);
			break;
		}
		case 10:
		case 11: {
			this.inventoryPanel.handleTouch(this.touchPoint);
			this.touchList(this.touchPoint);
			break;
		}
		default:
			break;
		}
		// In mode 5 the lock and sell toggles receive no touches.
		if (this.mode != 5) {
			if (!this.panelUDisabled) {
				this.leftPanel.handleTouch(this.touchPoint);
			}
			if (!this.panelVDisabled) {
				this.rightPanel.handleTouch(this.touchPoint);
			}
		}
		this.actionButton.handleTouch(this.touchPoint);
		this.previewPanel.touch(this.touchPoint);
		this.scrollBar.handleTouch(this.touchPoint);
	}

	/**
	 * Advances the static fade. In phase 1 the frame counts up to 15; on the next tick the phase
	 * becomes 3, the counter resets, and the scene swap happens while drawFade is at full opacity.
	 * Phase 3 then counts 15 more ticks and returns to idle.
	 */
	public final void tick() {
		switch (EquipmentScreen.transitionState) {
		case 1: {
			if (++EquipmentScreen.transitionFrame <= EquipmentScreen.openFrames) {
				break;
			}
			EquipmentScreen.transitionState = 3;
			// When opening, the parent scene is frozen and the shop panel is shown. When closing,
			// the parent scene is restarted and the pause flag is cleared.
			if (this.isOpen) {
				this.closing = true;
				// The exact getClass() comparison matches only BattleScene itself, not a subclass.
				if (this.parentScene.getClass() == BattleScene.class) {
					SceneManager.getGameScene().updatesEnabled = false;
					DrawManager.mapLayer1.enabled = false;
				}
				else if (this.parentScene.getClass() == IntermissionScene.class) {
					SceneManager.getLoadingScene().started = false;
					final TowerPanel slotManager = this.slotManager;
					if (slotManager.unitSlots.size() > 0 && slotManager.unitSlots.get(0).unitSlotOwner != null) {
						slotManager.unitSlots.get(0).unitSlotOwner.transitionState = 3;
					}
				}
				// goldDisplay is taken from the shop panel only when the screen opens.
				this.goldDisplay = ShopPanel.getInstance().getMoneyBar();
				showShopPanel();
			}
			else {
				this.closing = false;
				if (this.parentScene.getClass() == BattleScene.class) {
					SceneManager.getGameScene().updatesEnabled = true;
					DrawManager.mapLayer1.enabled = true;
				}
				else if (this.parentScene.getClass() == IntermissionScene.class) {
					SceneManager.getLoadingScene().started = true;
					SceneManager.getResultView().reset();
					SceneManager.getLoadingScene();
					IntermissionScene.setupCamera();
				}
				if (this.paused) {
					this.paused = false;
				}
			}
			EquipmentScreen.transitionFrame = 0;
			break;
		}
		case 3: {
			if (++EquipmentScreen.transitionFrame <= EquipmentScreen.closeFrames) {
				break;
			}
			EquipmentScreen.transitionState = 0;
			EquipmentScreen.transitionFrame = 0;
			break;
		}
		default:
			break;
		}
		// The pulse advances on every tick, whether or not the screen is open or transitioning.
		this.actionButton.updatePulse();
	}

	/**
	 * Reports a list hit only below the top 96 px band, hit-testing placedSlots through the
	 * visible-range window.
	 */
	private boolean touchList(final TouchPoint touchPoint) {
		return touchPoint.y < GlobalState.designHeight - 96.0f && this.listScroller.hasHit(this.placedSlots);
	}

	/**
	 * Places each widget at viewOffset plus its own fixed offset, so the tween on viewOffset
	 * slides them all together. The borrowed pooled vector is returned at the end.
	 */
	private void layoutWidgets() {
		final Vector2 point = GlobalState.unlockManager.obtain();
		this.scrollY = this.scrollBar.getOffset();
		// In mode 3 the unit icons scroll instead of the item list: each icon's y is its base y
		// plus the scroll offset.
		if (this.mode != 3) {
			this.listScroller.offsetItems(this.placedSlots, this.scrollY);
		}
		if (this.mode == 3) {
			for (final SubUnitIconButton subUnitIconButton : this.units) {
				subUnitIconButton.position.set(subUnitIconButton.offScreen.x, subUnitIconButton.offScreen.y + this.scrollY);
			}
		}
		TowerPanel.init();
		point.set(this.viewOffset);
		point.add(this.actionButton.offScreen);
		this.actionButton.position.set(point);
		this.previewPanel.layout(this.viewOffset);
		point.set(this.viewOffset);
		point.add(this.indicatorSprite.offset);
		this.indicatorSprite.position.set(point);
		point.set(this.viewOffset);
		point.add(this.leftPanel.offScreen);
		this.leftPanel.position.set(point);
		point.set(this.viewOffset);
		point.add(this.rightPanel.offScreen);
		this.rightPanel.position.set(point);
		GlobalState.unlockManager.release(point);
	}

	/**
	 * Effects and the background animation draw even while paused; after that, a paused screen
	 * shows only the pause menu.
	 */
	public final void draw() {
		EffectManager.drawAll();
		this.spriteAnimation.updateAll();
		if (this.paused) {
			GlobalState.fontManager.pauseMenu.draw();
			return;
		}
		if (this.mode != 3) {
			this.listScroller.updateItems(this.placedSlots);
		}
		else {
			final Iterator<SubUnitIconButton> iterator = this.units.iterator();
			while (iterator.hasNext()) {
				iterator.next().draw();
			}
		}
		this.slotManager.draw();
		this.previewPanel.draw();
		this.actionButton.draw();
		this.dragController.draw();
		this.statusPanel.draw();
		this.messageBox.draw();
		this.alertBox.draw();
		this.confirmDialog.draw();
		this.attachPanel.draw();
		this.tooltipPanel.draw();
		ShopPanel.getInstance().draw();
		this.dragScale = MapCamera.zoom;
		// The pooled vector is handed back at once and only used as scratch space.
		final Vector2 point = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release(point);
		if (this.pendingItem != null) {
			point.set(this.pendingItem.touch.x, this.pendingItem.touch.y);
		}
		else if (this.pendingUnit != null) {
			point.set(this.pendingUnit.touch.x, this.pendingUnit.touch.y);
		}
		else if (this.pendingAccessory != null) {
			if (this.pendingAccessory.touch != null) {
				point.set(this.pendingAccessory.touch.x, this.pendingAccessory.touch.y);
			}
		}
		else if (this.pendingWeapon != null) {
			point.set(this.pendingWeapon.touch.x, this.pendingWeapon.touch.y);
		}
		point.toCellCorner();
		point.toWorldCenter();
		point.y += 48.0f;
		this.defaultColor.setArgb(-1996519220);
		int textureId;
		// Picks the drag preview texture by source. Item kinds 2, 1, 7 and 10 each read a
		// different field, unit and accessory icons use gridX, and a result of 0 means no preview
		// is drawn.
		if (this.pendingItem != null) {
			textureId = this.pendingItem.itemKind == 2 ? this.pendingItem.soldier.imageId
					: this.pendingItem.itemKind == 1 ? this.pendingItem.vehicle.index
					: this.pendingItem.itemKind == 7 ? this.pendingItem.skillItem.getMaxLevelBase()
					: this.pendingItem.itemKind == 10 ? (this.pendingItem.soulSlot != null ? this.pendingItem.soulSlot.getStone().getIconRes() : this.pendingItem.soulStone.getIconRes()) : 0;
			// The preview is lifted 48 px times the zoom above the finger, so the finger does not
			// hide it.
			point.set(this.pendingItem.touch.x, this.pendingItem.touch.y);
			point.y += this.dragScale * 48.0f;
		}
		else if (this.pendingUnit != null) {
			textureId = this.pendingUnit.getUnit().gridX;
			point.set(this.pendingUnit.touch.x, this.pendingUnit.touch.y);
			point.y += this.dragScale * 48.0f;
		}
		else if (this.pendingAccessory != null) {
			textureId = this.pendingAccessory.getUnit().gridX;
			if (this.pendingAccessory.touch != null) {
				point.set(this.pendingAccessory.touch.x, this.pendingAccessory.touch.y);
			}
			point.y += this.dragScale * 48.0f;
		}
		else if (this.pendingWeapon != null) {
			textureId = this.pendingWeapon.unit.imageId;
			point.set(this.pendingWeapon.touch.x, this.pendingWeapon.touch.y);
			point.y += this.dragScale * 48.0f;
		}
		else {
			textureId = 0;
		}
		// The scale starts at twice the zoom; kind 1 multiplies it by a further 2.8 (5.6 at zoom
		// 1), while kinds 7 and 10 are fixed at 1.0.
		if (textureId != 0) {
			this.dragScale *= 2.0f;
			if (this.pendingItem != null) {
				switch (this.pendingItem.itemKind) {
				case 1:
					this.dragScale *= 2.8f;
					break;
				case 3:
					this.dragScale *= 2.8f;
					break;
				case 7:
				case 10:
					this.dragScale = 1.0f;
					break;
				default:
					break;
				}
			}
			point.y += 20.0f;
			// Unit and accessory icons are drawn through spriteDrawer using their own sub-region;
			// the other sources draw the whole texture on layer 8. Both are centred on the point
			// by subtracting half the scaled width and height.
			if (this.pendingWeapon == null && this.pendingItem == null) {
				final FloatRect region = (this.pendingAccessory != null) ? this.pendingAccessory.rarityIcon : this.pendingUnit.texture;
				this.spriteDrawer.addSpriteScaled(textureId, region, 4, point.x - region.width / 2.0f * this.dragScale, point.y - region.height / 2.0f * this.dragScale, this.defaultColor, this.dragScale);
			}
			else {
				final FloatRect region = TextureManager.getTexture(textureId).region;
				DrawManager.mapLayer8.addSpriteScaled(textureId, null, 4, point.x - region.width / 2.0f * this.dragScale, point.y - region.height / 2.0f * this.dragScale, this.defaultColor, this.dragScale);
				// A skill item (kind 7) also gets its enchant frame drawn at the same origin and
				// scale.
				if (this.pendingItem != null && this.pendingItem.itemKind == 7) {
					EnchantFrame.drawFrame(this.pendingItem.skillItem, this.spriteDrawer, 4, point.x - region.width / 2.0f * this.dragScale, point.y - region.height / 2.0f * this.dragScale, this.defaultColor, this.dragScale, this.dragScale, 0.0f, 0.0f);
				}
			}
		}
		this.scrollBar.draw();
		this.inventoryPanel.draw();
		this.leftPanel.draw();
		this.rightPanel.draw();
		this.infoText.draw(Vector2.ZERO);
		// The tutorial arrow logic runs only in mode 2 with ads disabled. It returns while any
		// tower item is at x 1 or less, and it needs at least one tower in the list.
		if (!GlobalState.adsEnabled && this.mode == 2) {
			boolean slotAtEdge = false;
			for (final BattleItem battleItem : this.placedSlots) {
				if (battleItem.soldier != null && battleItem.position.x <= 1.0f) {
					slotAtEdge = true;
					break;
				}
			}
			if (slotAtEdge) {
				return;
			}
			int towerCount = 0;
			for (final BattleItem battleItem : this.placedSlots) {
				if (battleItem.soldier != null) {
					towerCount++;
				}
			}
			if (towerCount != 0) {
				switch (GlobalState.saveData.current.getCategory()) {
				case stage2_inter_equip_tower3: {
					// Each arrow is placed only once per screen instance, and that is tracked by
					// the shown flags. Tower type 5 and tower type 0 are the targets.
					if (!this.weaponTutorialShown) {
						this.pointTutorialAt(5);
						this.weaponTutorialShown = true;
					}
					return;
				}
				case stage2_inter_equip_tower4: {
					if (!this.accessoryTutorialShown && 2 < GlobalState.saveData.current.getFrame()) {
						this.pointTutorialAt(0);
						this.accessoryTutorialShown = true;
					}
					return;
				}
				default:
					return;
				}
			}
		}
	}

	/**
	 * Dispatches the tap by mode through separate if statements. Mode 3 switches to mode 4 partway
	 * through; this does not re-run the mode 4 branch only because that check comes earlier.
	 */
	public final void select(final BattleItem item) {
		if (this.paused) {
			return;
		}
		if (this.mode == 4) {
			this.dragController.select(item, 0, this.mode);
			this.inventoryPanel.setEquipment(item.vehicle);
			this.statusPanel.startClose();
		}
		if (this.mode == 1) {
			this.dragController.select(item, 0, this.mode);
			ShopController.highlightCategory(this, item.vehicle.category.getValue());
		}
		if (this.mode == 2) {
			this.dragController.select(item, 0, this.mode);
		}
		if (this.mode == 3) {
			// Mode 3 needs a deck unit already chosen. Without one the tap is ignored; with one,
			// the unit's detail view opens in mode 4 with this equipment shown.
			final UnitSlotIconButton unitSlot = this.dragController.currentEquip;
			if (unitSlot == null) {
				return;
			}
			this.selectedLevel = GameState.allUnits.get(unitSlot.unitIndex).factionId.getValue();
			this.pushState(4);
			this.inventoryPanel.setUnitSlot(unitSlot);
			this.inventoryPanel.setEquipment(item.vehicle);
			this.dragController.select(item, 0, this.mode);
		}
		if (this.mode == 5) {
			this.inventoryPanel.compareWindow.setTarget(item);
			this.dragController.select(item, 0, this.mode);
		}
		if (this.mode == 7) {
			this.dragController.select(item, 0, this.mode);
		}
		if (this.mode == 8) {
			this.dragController.select(item, 0, this.mode);
			EnchantEquipManager.select(item);
		}
		if (this.mode == 9) {
			this.dragController.select(item, 0, this.mode);
			FusionManager.select(item);
		}
		if (this.mode == 10 || this.mode == 11) {
			this.dragController.select(item, 0, this.mode);
			FusionController.selectEnchant(item);
		}
	}

	/**
	 * In mode 3 a unit icon tap only selects the icon; in any other mode it opens that unit's
	 * detail view in mode 4.
	 */
	public final void selectUnit(final SubUnitIconButton unitIcon) {
		if (this.mode == 3) {
			this.dragController.selectUnit(unitIcon);
		}
		else {
			this.selectedLevel = GameState.allUnits.get(unitIcon.unitIndex).factionId.getValue();
			this.inventoryPanel.setUnit(unitIcon.getUnit());
			this.pushState(4);
		}
	}

	public final void selectAccessory(final UnitSlotIconButton unitSlot) {
		if (this.mode == 3) {
			this.dragController.selectUnitSlot(unitSlot);
		}
		else {
			this.selectedLevel = GameState.allUnits.get(unitSlot.unitIndex).factionId.getValue();
			this.pushState(4);
			this.inventoryPanel.setUnitSlot(unitSlot);
		}
	}

	/**
	 * Opens a unit's detail view in mode 4 with no item selected, shows the status panel for the
	 * unit and reopens the inventory panel if it is hidden or closing.
	 */
	public final void showUnit(final Unit unit) {
		this.selectedLevel = unit.factionId.getValue();
		this.pushState(4);
		this.dragController.clearSelection();
		this.inventoryPanel.setUnit(unit);
		final SkillResetPanel panel = this.statusPanel;
		panel.open();
		panel.refresh(unit);
		panel.uiContext.inventoryPanel.compareWindow.reset();
		if (!this.inventoryPanel.isVisible() || this.inventoryPanel.isClosing()) {
			this.inventoryPanel.open();
		}
	}

	/**
	 * Starts the open fade, applies any pending list rebuilds, and always returns to mode 1
	 * through pushState.
	 */
	public final void open() {
		this.isOpen = true;
		EquipmentScreen.transitionState = 1;
		if (this.needsReloadA) {
			GameState.sortUnits();
			ShopController.rebuildUnitList(this);
			this.needsReloadA = false;
		}
		if (this.needsReloadB) {
			GameState.sortSquads();
			ShopController.rebuildTowerList(this);
			this.needsReloadB = false;
		}
		if (this.needsReloadC) {
			GameState.sortCards();
			ShopController.rebuildItemList(this);
			this.needsReloadC = false;
		}
		this.pushState(1);
		this.actionButton.resetPulse();
		if (!GlobalState.adsEnabled) {
			GlobalState.saveData.checkStep(TutorialStep.stage3_inter_enchant_equip1);
			this.actionButton.pressed = false;
		}
	}

	/**
	 * Starts the close fade, drops the selection, refreshes the battle slots when the parent is a
	 * battle, and saves.
	 */
	public final void close() {
		this.isOpen = false;
		EquipmentScreen.transitionState = 1;
		this.dragController.clearSelection();
		this.dragController.release();
		this.statusPanel.startClose();
		if (this.parentScene.getClass() == BattleScene.class) {
			SceneManager.getGameScene().battleScene.refreshSlots();
		}
		else {
			this.parentScene.getClass();
		}
		SaveData.save();
		final CodeIssuer codeIssuer = new CodeIssuer();
		DebugLog.info("autoCodeHakkou", "before : " + CodeIssuer.isEnabled() + " : " + CodeIssuer.isDue());
		// When CodeIssuer reports itself enabled and due, a code is issued and the current time is
		// stored in the activity's private preferences; commit writes it synchronously.
		if (CodeIssuer.isEnabled() && CodeIssuer.isDue()) {
			DebugLog.info("autoCodeHakkou", "start : " + CodeIssuer.isEnabled() + " : " + CodeIssuer.isDue());
			codeIssuer.issue();
			final long currentTimeMillis = System.currentTimeMillis();
			final SharedPreferences.Editor edit = GlobalState.activity.getPreferences(0).edit();
			edit.putLong("ikou_code_date", currentTimeMillis);
			edit.commit();
		}
		// The hub's tutorial panel; a battle (the other parent) has none.
		if (!GlobalState.adsEnabled && this.parentScene.getClass() == IntermissionScene.class) {
			SceneManager.getLoadingScene().getTutorialPanel().open();
		}
	}

	/**
	 * Order matters here. The per-mode setup below still reads dragController.currentItem and
	 * currentFusion; only afterwards do modes other than 4 cancel and clear the selection.
	 */
	public final void switchEquipMode(final int n) {
		++this.modeChangeCount;
		this.pageStart = 0;
		final ItemScreen dragController = this.dragController;
		// Leaving mode 3 drops the selection, because a unit-mode selection is not valid in item
		// modes.
		if (dragController.mode == 3 && n != 3) {
			dragController.clearSelection();
		}
		dragController.mode = n;
		DebugLog.trace("switchEquipMode", "enter----------------------------------------+++*******");
		// Modes 4, 5, 8, 9 and 11 show the side panel, so the list narrows to 3 columns of width
		// 490.
		if (n != 4 && n != 5 && n != 8 && n != 9 && n != 11) {
			EquipmentScreen.listColumns = 5;
			EquipmentScreen.listWidth = 172;
		}
		else {
			EquipmentScreen.listColumns = 3;
			EquipmentScreen.listWidth = 490;
		}
		ShopController.setCompareMode(this, false);
		if (n == 3) {
			this.clearUnitIcons();
			// Each list mode sets the scroll length from its own count: owned units in mode 3,
			// owned towers in mode 2, and cards plus souls in mode 1.
			this.scrollBar.setRange(this.scrollBar.position, ShopController.getContentHeight(GameState.ownedUnitCount()));
			this.scrollBar.scrollTo(0.0f);
			this.fillUnitPage(0);
			this.inventoryPanel.startClose();
		}
		else if (n == 2) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			this.scrollBar.setRange(this.scrollBar.position, ShopController.getContentHeight(GameState.ownedTowerCount()));
			this.inventoryPanel.startClose();
		}
		else if (n == 1) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			this.scrollBar.setRange(this.scrollBar.position, ShopController.getContentHeight(GameState.totalCardCount() + GameState.ownedSoulCount()));
			this.inventoryPanel.startClose();
		}
		else if (n == 4) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			dragController.setMode(n);
			dragController.setUnit(this.inventoryPanel.target);
			if (dragController.currentItem != null && dragController.currentItem.vehicle != null) {
				this.inventoryPanel.setEquipment(dragController.currentItem.vehicle);
			}
		}
		else if (n == 5) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			if (dragController.currentItem != null) {
				this.inventoryPanel.setReinforceTarget(dragController.currentItem.vehicle, dragController.currentItem.soldier);
			}
			else {
				// Mode 5 needs either a current item or a current fusion tower; with neither,
				// currentFusion is null and this line throws.
				this.inventoryPanel.setReinforceTarget(null, dragController.currentFusion.unit);
			}
			ShopController.setCompareMode(this, true);
		}
		else if (n == 7) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			this.inventoryPanel.startClose();
		}
		else if (n == 8) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			if (dragController.currentItem != null) {
				if (dragController.currentItem.vehicle != null) {
					EnchantEquipManager.setEquipment(dragController.currentItem.vehicle);
				}
				else {
					EnchantEquipManager.setTower(dragController.currentItem.soldier);
				}
			}
			else if (dragController.currentFusion != null) {
				EnchantEquipManager.setTower(dragController.currentFusion.unit);
			}
			this.inventoryPanel.open();
		}
		else if (n == 9) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			if (dragController.currentItem != null && dragController.currentItem.skillItem != null) {
				FusionManager.selectEnchant(dragController.currentItem.skillItem);
			}
			this.inventoryPanel.open();
		}
		else if (n == 10) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			this.inventoryPanel.startClose();
		}
		else if (n == 11) {
			this.statusPanel.startClose();
			this.requestRefresh(n, this.selectedLevel, false);
			if (dragController.currentItem != null) {
				FusionController.selectEnchant(dragController.currentItem);
			}
			else if (dragController.currentFusion != null) {
				FusionController.selectTower(dragController.currentFusion.unit);
			}
			this.inventoryPanel.open();
		}
		// this.mode is assigned only after the per-mode setup, though requestRefresh has already
		// set it for every mode except 3.
		this.previewPanel.setMode(n);
		this.slotManager.setMode(n);
		this.mode = n;
		if (n != 4) {
			dragController.cancel();
			dragController.clearSelection();
		}
		this.scrollBar.refresh();
		this.updateInfoText(n);
		// Every switch turns sell mode and lock mode off and unlocks both toggles.
		ShopController.resetSellMode(this);
		this.rightPanel.locked = false;
		ShopController.resetLockMode(this);
		this.leftPanel.locked = false;
		this.layoutWidgets();
	}

	/**
	 * Records the state being left, not the one being entered. Leaving mode 1 at scroll 260 for
	 * mode 4 pushes (1, 260), with the detail unit and the visible selection added when they
	 * apply.
	 */
	public final void pushState(final int nextState) {
		this.dragController.saveState();
		this.dragController.prepare(nextState);
		final ShopItem shopItem = new ShopItem(this.mode, this.scrollBar.getOffset());
		if (this.mode == 4) {
			shopItem.setUnit(this.inventoryPanel.target);
		}
		if (this.dragController.isVisible()) {
			shopItem.setItem(this.dragController.currentItem);
		}
		this.history.push(shopItem);
		this.switchEquipMode(nextState);
	}

	/**
	 * Shows count/capacity in modes 1 and 2. Every other mode, including 3, clears the label.
	 */
	private void updateInfoText(final int n) {
		String text = "";
		switch (n) {
		case 1: {
			text = GameState.totalCardCount() + "/" + GameState.getCapacityA();
			break;
		}
		case 2: {
			text = GameState.ownedTowerCount() + "/" + GameState.getCapacityB();
			break;
		}
		case 3: {
			break;
		}
		default:
			text = "";
			break;
		}
		this.infoText.setText(text);
	}

	/**
	 * The three clear helpers blank every icon or slot (index -1 or tower null) so that the next
	 * fill or refresh can repopulate them; each also closes the status panel.
	 */
	private void clearUnitIcons() {
		final Iterator<SubUnitIconButton> iterator = this.units.iterator();
		while (iterator.hasNext()) {
			iterator.next().unitIndex = -1;
		}
		this.statusPanel.startClose();
	}

	private void clearUnitSlots() {
		final Iterator<UnitSlotIconButton> iterator = this.slotManager.unitSlots.iterator();
		while (iterator.hasNext()) {
			iterator.next().unitIndex = -1;
		}
		this.statusPanel.startClose();
	}

	private void clearTowerSlots() {
		final Iterator<UnitSlotButton> iterator = this.slotManager.towerSlots.iterator();
		while (iterator.hasNext()) {
			iterator.next().unit = null;
		}
		this.statusPanel.startClose();
	}

	/**
	 * Only schedules the rebuild for the next update. When b is true, the scroll bar is
	 * re-scrolled to its current offset, which re-clamps the offset to the new content.
	 */
	public final void requestRefresh(final int mode, final int selectedLevel, final boolean b) {
		this.mode = mode;
		this.selectedLevel = selectedLevel;
		this.needsRefresh = true;
		if (b) {
			this.scrollBar.scrollTo((float) this.scrollBar.getOffset());
		}
	}

	// Fills the icon page with units that are not placed in the deck.
	private void fillUnitPage(final int page) {
		// Walks GameState.allUnits from page * 200, counting units outside the deck (deckIndex -1).
		// Indexes past the end also count, so the loop always ends after exactly 200 fills.
		int filled = 0;
		int index = page * 200;
		while (filled < 200) {
			if (index >= GameState.allUnits.size() || GameState.allUnits.get(index).nameId.getValue() == -1) {
				if (page == filled / 200) {
					this.units.get(filled % 200).setUnitIndex(index);
				}
				++filled;
			}
			++index;
		}
		// The page count comes from all units, but the scroll length comes from owned units only.
		this.setPageCount(GameState.allUnits.size());
		this.scrollBar.setLength(ShopController.getContentHeight(GameState.ownedUnitCount()));
	}

	/**
	 * Slot i shows the i-th active unit, and the remaining slots get -1; with 3 active units and 5
	 * slots, slots 3 and 4 become empty.
	 */
	public final void refreshUnitSlots() {
		final TowerPanel slotManager = this.slotManager;
		for (int i = 0; i < slotManager.unitSlots.size(); ++i) {
			if (i < GameState.activeUnits.size()) {
				slotManager.unitSlots.get(i).setUnitIndex(GameState.activeUnits.get(i).unitId.getValue());
			}
			else {
				slotManager.unitSlots.get(i).setUnitIndex(-1);
			}
		}
		if (this.parentScene.getClass() == BattleScene.class) {
			SceneManager.getGameScene().battleScene.refreshTopSlots();
		}
	}

	/**
	 * Same fill rule for towers: slots past GameState.towerSlots get a null tower. Inside a
	 * battle, the battle's bottom slots are refreshed as well.
	 */
	private void refreshTowerSlots() {
		final TowerPanel slotManager = this.slotManager;
		for (int i = 0; i < slotManager.towerSlots.size(); ++i) {
			if (i < GameState.towerSlots.size()) {
				slotManager.towerSlots.get(i).setTower(GameState.towerSlots.get(i));
			}
			else {
				slotManager.towerSlots.get(i).setTower((Tower) null);
			}
		}
		if (this.parentScene.getClass() == BattleScene.class) {
			SceneManager.getGameScene().battleScene.refreshBottomSlots();
		}
	}

	/**
	 * Produces the last zero-based page of 200: a count of 150 gives 0, 200 gives 0 because exact
	 * multiples subtract one, 201 gives 1 and 400 gives 1.
	 */
	public final void setPageCount(int count) {
		this.pageCount = 0;
		this.pageCount += count / 200;
		if (this.pageCount != 0 && count % 200 == 0) {
			--this.pageCount;
		}
	}

	/**
	 * Only records the dragged item; draw shows it and clearHover drops it.
	 */
	public final void showDetail(final BattleItem pendingItem) {
		this.pendingItem = pendingItem;
	}

	public final void setPendingUnit(final SubUnitIconButton pendingUnit) {
		this.pendingUnit = pendingUnit;
	}

	public final void setPendingAccessory(final UnitSlotIconButton pendingAccessory) {
		this.pendingAccessory = pendingAccessory;
	}

	public final void setPendingWeapon(final UnitSlotButton pendingWeapon) {
		this.pendingWeapon = pendingWeapon;
	}

	/**
	 * Drops the dragged item. The targets are tried in order: the unequip zone, the detail panel
	 * (equip in mode 4, enchant in mode 8), then the deck unit slots and tower slots. The labelled
	 * block lets every early exit still release the pooled vector and clear pendingItem.
	 */
	public final void clearHover() {
		int towerSlotIndex = 0;
		if (this.pendingItem != null) {
			final Vector2 point = GlobalState.unlockManager.obtain();
			this.getDragPosition(point);
			handled: {
				if (this.pendingItem.vehicle != null && this.mode == 4 && this.pendingItem.vehicle.effects != null) {
					final Vector2 min = GlobalState.unlockManager.obtain();
					final Vector2 max = GlobalState.unlockManager.obtain();
					GlobalState.unlockManager.release(min);
					GlobalState.unlockManager.release(max);
					// The unequip zone lies right of the left panel and above the bottom 100 px
					// band, and it is used only when ads are enabled.
					min.set(this.panelWidth, GlobalState.designHeight);
					max.set(GlobalState.designWidth, 100.0f);
					if (point.x > min.x && point.x < max.x && point.y < min.y && point.y > max.y && GlobalState.adsEnabled) {
						SubSceneEquip.deEquipWeapon(this.pendingItem.vehicle.effects.unitId.getValue());
						this.inventoryPanel.refreshTarget();
						break handled;
					}
				}
				if (this.isInPanelArea(point) && this.mode == 4) {
					SubSceneEquip.equipWeapon(this.inventoryPanel.target.unitId.getValue(), this.pendingItem.vehicle);
				}
				else if (this.pendingItem.skillItem != null && this.mode == 8 && this.isInPanelArea(point)) {
					EnchantEquipManager.attachEnchant(this.pendingItem.skillItem);
				}
				else {
					final TowerPanel slotManager = this.slotManager;
					final BattleItem pendingItem = this.pendingItem;
					for (int i = 0; i < slotManager.unitSlots.size(); ++i) {
						// Equipping onto a unit slot needs a filled slot (i within activeUnits)
						// and mode 1 or 4. A failed availability check shows an alert and ends the
						// drop.
						if (GameState.activeUnits.size() > i && isInside(point, slotManager.unitSlots.get(i)) && (slotManager.screen.mode == 1 || slotManager.screen.mode == 4)) {
							if (!Availability.allAvailable(pendingItem.vehicle.skillStats)) {
								slotManager.screen.alertBox.addMessageWithSize(Messages.getText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_ITEM), 180);
								slotManager.screen.alertBox.open();
								break handled;
							}
							SubSceneEquip.equipWeapon(GameState.activeUnits.get(i).unitId.getValue(), pendingItem.vehicle);
						}
					}
					for (; towerSlotIndex < slotManager.towerSlots.size(); ++towerSlotIndex) {
						if (isInside(point, slotManager.towerSlots.get(towerSlotIndex)) && slotManager.screen.mode == 2) {
							if (!Availability.allAvailable(pendingItem.soldier.talents)) {
								slotManager.screen.alertBox.addMessageWithSize(Messages.getText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_ITEM), 180);
								slotManager.screen.alertBox.open();
								break;
							}
							final EquipmentScreen screen = slotManager.screen;
							final int size = GameState.towerSlots.size();
							int target;
							// With ads disabled the target slot is always 2, whichever slot was
							// hit, so dropping on slot 0 still fills slot 2. Otherwise the target
							// is the slot that was hit.
							if (!GlobalState.adsEnabled) {
								switch (GlobalState.saveData.current.getCategory()) {
								case stage2_inter_equip_tower3: {
									GlobalState.saveData.checkStep(TutorialStep.stage2_inter_equip_tower3);
									target = 2;
									break;
								}
								case stage2_inter_equip_tower4: {
									GlobalState.saveData.checkStep(TutorialStep.stage2_inter_equip_tower4);
									target = 2;
									break;
								}
								default:
									target = 2;
									break;
								}
							}
							else {
								target = towerSlotIndex;
							}
							// A target at or past the deck size appends the tower instead. With 2
							// towers and target 2, it is added at index 2 and its slot value
							// becomes 2.
							if (size <= target) {
								GameState.towerSlots.add(pendingItem.soldier);
								// deckIndex must equal the tower's position in
								// GameState.towerSlots. -1 means the tower is not in the deck.
								GameState.towerSlots.get(GameState.towerSlots.size() - 1).slot.setValue(GameState.towerSlots.size() - 1);
							}
							else {
								if (screen.slotLocked) {
									screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_SUTAMENLOCK_TOWER1));
									screen.messageBox.addLine(Messages.getText(UiMessage.SUB_SUTAMENLOCK_TOWER2));
									screen.messageBox.open();
									SoundManager.playSound(R.raw.se_mm_cursor01);
									// A locked deck keeps scanning the remaining tower slots
									// rather than leaving the loop.
									continue;
								}
								// On replacement the old tower is marked out of the deck (-1)
								// before the new one takes the index, so exactly one tower claims
								// each position.
								final Tower replaced = GameState.towerSlots.get(target);
								if (replaced != null) {
									replaced.slot.setValue(-1);
									GameState.towerSlots.set(target, pendingItem.soldier);
									GameState.towerSlots.get(target).slot.setValue(target);
								}
								else {
									SoundManager.playSound(R.raw.se_mm_cursor01);
								}
							}
							// An appended tower goes into the UI slot at the new last deck index;
							// a replaced one goes into the target slot.
							if (size <= target) {
								screen.slotManager.towerSlots.get(GameState.towerSlots.size() - 1).setTower(pendingItem.soldier);
								SoundManager.playSound(R.raw.se_mm_chari15_a);
							}
							else {
								screen.slotManager.towerSlots.get(target).setTower(pendingItem.soldier);
								SoundManager.playSound(R.raw.se_mm_chari15_a);
							}
							screen.statusPanel.startClose();
							screen.requestRefresh(2, screen.selectedLevel, true);
							if (screen.parentScene.getClass() == BattleScene.class) {
								SceneManager.getGameScene().battleScene.refreshBottomSlots();
							}
							screen.dragController.clearSelection();
						}
					}
				}
			}
			GlobalState.unlockManager.release(point);
			this.pendingItem = null;
		}
	}

	/**
	 * Drops a dragged unit icon onto the first deck slot it is over. The break at the end of the
	 * loop means at most one slot is processed.
	 */
	public final void dropPendingUnit() {
		if (this.pendingUnit != null) {
			final Vector2 point = GlobalState.unlockManager.obtain();
			this.getDragPosition(point);
			final TowerPanel slotManager = this.slotManager;
			final SubUnitIconButton unitIcon = this.pendingUnit;
			int i = 0;
			while (i < slotManager.unitSlots.size()) {
				if (!isInside(point, slotManager.unitSlots.get(i))) {
					++i;
					continue;
				}
				// A unit whose active stats fail the availability check is refused with an alert,
				// and nothing changes.
				if (!Availability.allAvailable(GameState.allUnits.get(unitIcon.unitIndex).getActiveStats().skillStats)) {
					slotManager.screen.alertBox.addMessageWithSize(Messages.getText(UiMessage.CANNOT_ATTACH_SOUL__ONLY_ONE_UNIT), 180);
					slotManager.screen.alertBox.open();
				}
				else {
					final EquipmentScreen screen = slotManager.screen;
					final int size = GameState.activeUnits.size();
					// Same rule as for towers. Dropping past the filled slots appends, and
					// deckIndex tracks the unit's position in GameState.activeUnits.
					if (size <= i) {
						GameState.activeUnits.add(GameState.allUnits.get(unitIcon.unitIndex));
						GameState.activeUnits.get(GameState.activeUnits.size() - 1).nameId.setValue(GameState.activeUnits.size() - 1);
					}
					else {
						if (screen.slotLocked) {
							screen.messageBox.setTitle(Messages.getText(UiMessage.SUB_SUTAMENLOCK_UNIT1));
							screen.messageBox.addLine(Messages.getText(UiMessage.SUB_SUTAMENLOCK_UNIT2));
							screen.messageBox.open();
							break;
						}
						final Unit replaced = GameState.activeUnits.get(i);
						if (replaced != null) {
							replaced.nameId.setValue(-1);
							GameState.activeUnits.set(i, GameState.allUnits.get(unitIcon.unitIndex));
							GameState.activeUnits.get(i).nameId.setValue(i);
						}
					}
					if (size <= i) {
						screen.slotManager.unitSlots.get(GameState.activeUnits.size() - 1).setUnitIndex(unitIcon.unitIndex);
					}
					else {
						screen.slotManager.unitSlots.get(i).setUnitIndex(unitIcon.unitIndex);
					}
					// The icon grid is rebuilt from page pageStart after the deck changes, so the
					// placed unit leaves the list of units outside the deck.
					screen.clearUnitIcons();
					screen.scrollBar.scrollTo((float) screen.scrollBar.getOffset());
					screen.fillUnitPage(screen.pageStart);
					if (screen.parentScene.getClass() == BattleScene.class) {
						SceneManager.getGameScene().battleScene.refreshTopSlots();
					}
					screen.dragController.clearSelection();
				}
				break;
			}
			GlobalState.unlockManager.release(point);
			this.pendingUnit = null;
		}
	}

	/**
	 * Uses the same source priority as draw. When no source has a touch point, the vector keeps
	 * whatever it held before toWorldCenter.
	 */
	private void getDragPosition(final Vector2 vector2) {
		if (this.pendingItem != null) {
			vector2.set(this.pendingItem.touch.x, this.pendingItem.touch.y);
		}
		else if (this.pendingUnit != null) {
			vector2.set(this.pendingUnit.touch.x, this.pendingUnit.touch.y);
		}
		else if (this.pendingAccessory != null) {
			if (this.pendingAccessory.touch != null) {
				vector2.set(this.pendingAccessory.touch.x, this.pendingAccessory.touch.y);
			}
		}
		else if (this.pendingWeapon != null) {
			vector2.set(this.pendingWeapon.touch.x, this.pendingWeapon.touch.y);
		}
		vector2.toWorldCenter();
	}

	/**
	 * Hit test for a y-up box from position to position plus image size, with edges excluded. A
	 * widget at (100,200) sized 80x60 hits for 100<x<180 and 200<y<260. The pooled vectors are
	 * released at once and used only as scratch.
	 */
	private static boolean isInside(final Vector2 vector2, final UiWidget uiWidget) {
		final Vector2 min = GlobalState.unlockManager.obtain();
		final Vector2 max = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release(min);
		GlobalState.unlockManager.release(max);
		min.set(uiWidget.position);
		min.add(0.0f, uiWidget.image.height);
		max.set(uiWidget.position);
		max.add(uiWidget.image.width, 0.0f);
		return vector2.x > min.x && vector2.x < max.x && vector2.y < min.y && vector2.y > max.y;
	}

	/**
	 * The remove zone spans the full width and lies above the bottom 100 px band, up to the top
	 * edge.
	 */
	private static boolean isInRemoveArea(final Vector2 vector2) {
		final Vector2 min = GlobalState.unlockManager.obtain();
		final Vector2 max = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release(min);
		GlobalState.unlockManager.release(max);
		min.set(0.0f, 0.0f);
		min.add(0.0f, GlobalState.designHeight);
		max.set(0.0f, 0.0f);
		max.add(GlobalState.designWidth, 100.0f);
		return vector2.x > min.x && vector2.x < max.x && vector2.y < min.y && vector2.y > max.y;
	}

	/**
	 * The panel zone covers x from 0 to panelWidth (480) and y above 100, so a point at (300, 400)
	 * falls inside on any screen taller than 400.
	 */
	private boolean isInPanelArea(final Vector2 vector2) {
		final Vector2 min = GlobalState.unlockManager.obtain();
		final Vector2 max = GlobalState.unlockManager.obtain();
		GlobalState.unlockManager.release(min);
		GlobalState.unlockManager.release(max);
		min.set(0.0f, 0.0f);
		min.add(0.0f, GlobalState.designHeight);
		max.set(0.0f, 0.0f);
		max.add(this.panelWidth, 100.0f);
		return vector2.x > min.x && vector2.x < max.x && vector2.y < min.y && vector2.y > max.y;
	}

	public static void checkEquipTutorial(final int n) {
		if (!GlobalState.adsEnabled && n == 0) {
			GlobalState.saveData.checkStep(TutorialStep.stage1_inter_equip_item4);
		}
	}

	/**
	 * Drops a dragged deck unit. Over the remove zone, the unit leaves the deck unless it is not
	 * in the deck or is the leader, and the screen then switches to mode 3. Over a slot, the unit
	 * is either moved to the end or placed at that slot.
	 */
	public final void dropPendingAccessory() {
		if (this.pendingAccessory != null) {
			final Vector2 point = GlobalState.unlockManager.obtain();
			this.getDragPosition(point);
			EquipmentScreen.tempPoint.set(point);
			if (isInRemoveArea(EquipmentScreen.tempPoint)) {
				final UnitSlotIconButton unitSlot = this.pendingAccessory;
				// A lock only blocks removal. The switch to mode 3 below still happens.
				if (GameState.allUnits.get(unitSlot.unitIndex).nameId.getValue() != -1 && !GameState.isLeader(unitSlot.unitIndex)) {
					if (this.slotLocked) {
						this.messageBox.setTitle(Messages.getText(UiMessage.SUB_SUTAMENLOCK_UNIT1));
						this.messageBox.addLine(Messages.getText(UiMessage.SUB_SUTAMENLOCK_UNIT2));
						this.messageBox.open();
					}
					else {
						GameState.removeFromDeck(GameState.allUnits.get(unitSlot.unitIndex).nameId.getValue());
						unitSlot.unitIndex = -1;
						this.clearUnitIcons();
						this.scrollBar.scrollTo((float) this.scrollBar.getOffset());
						this.fillUnitPage(0);
						this.clearUnitSlots();
						this.refreshUnitSlots();
					}
				}
				if (this.mode != 3) {
					this.pushState(3);
				}
			}
			else {
				for (int i = 0; i < this.slotManager.unitSlots.size(); ++i) {
					if (isInside(point, this.slotManager.unitSlots.get(i))) {
						final int deckIndex = GameState.allUnits.get(this.pendingAccessory.unitIndex).nameId.getValue();
						// Dropping on an empty slot moves the unit to the end. Its unitId is read
						// before removeFromDeck, because the removal shifts deck indices.
						if (i >= GameState.activeUnits.size()) {
							final int unitId = GameState.activeUnits.get(deckIndex).unitId.getValue();
							GameState.removeFromDeck(deckIndex);
							GameState.addActiveUnit(unitId);
						}
						else {
							GameState.setDeckUnit(i, deckIndex);
						}
						this.clearUnitIcons();
						this.scrollBar.scrollTo((float) this.scrollBar.getOffset());
						this.fillUnitPage(0);
						this.clearUnitSlots();
						this.refreshUnitSlots();
					}
				}
			}
			GlobalState.unlockManager.release(point);
		}
		this.pendingAccessory = null;
	}

	/**
	 * Drops a dragged deck tower. The remove zone removes it; an empty slot moves it to the end
	 * (remove, then add); a filled slot places it at that index.
	 */
	public final void dropPendingWeapon() {
		if (this.pendingWeapon != null) {
			final Vector2 point = GlobalState.unlockManager.obtain();
			this.getDragPosition(point);
			EquipmentScreen.tempPoint.set(point);
			if (isInRemoveArea(EquipmentScreen.tempPoint)) {
				this.removeTower(this.pendingWeapon);
			}
			else {
				for (int i = 0; i < this.slotManager.towerSlots.size(); ++i) {
					if (isInside(point, this.slotManager.towerSlots.get(i))) {
						final Tower tower = this.pendingWeapon.unit;
						if (i >= GameState.towerSlots.size()) {
							GameState.removeDeckTower(tower);
							GameState.addDeckTower(tower);
						}
						else {
							GameState.setDeckTower(i, tower);
						}
						this.statusPanel.startClose();
						this.requestRefresh(2, 0, true);
						this.clearTowerSlots();
						this.refreshTowerSlots();
					}
				}
			}
			GlobalState.unlockManager.release(point);
		}
		this.pendingWeapon = null;
	}

	/**
	 * A tower flagged locked only plays the refusal sound. A locked deck shows the lock message
	 * instead. Otherwise the tower is removed from the deck and the list and slots are rebuilt.
	 */
	public final void removeTower(final UnitSlotButton slotButton) {
		if (slotButton.unit.locked) {
			SoundManager.playSound(R.raw.se_mm_cursor01);
		}
		else if (this.slotLocked) {
			this.messageBox.setTitle(Messages.getText(UiMessage.SUB_SUTAMENLOCK_TOWER1));
			this.messageBox.addLine(Messages.getText(UiMessage.SUB_SUTAMENLOCK_TOWER2));
			this.messageBox.open();
		}
		else {
			GameState.removeDeckTower(slotButton.unit);
			SoundManager.playSound(R.raw.se_mm_kachi40);
			this.statusPanel.startClose();
			this.requestRefresh(2, this.selectedLevel, true);
			this.clearTowerSlots();
			this.refreshTowerSlots();
			this.dragController.clearSelection();
		}
	}

	/**
	 * Mode 3 refills the icon page; every other mode schedules a list rebuild for the next update.
	 */
	public final void refreshList() {
		if (this.mode == 3) {
			this.clearUnitIcons();
			this.fillUnitPage(this.pageStart);
		}
		else {
			this.statusPanel.startClose();
			this.requestRefresh(this.mode, this.selectedLevel, false);
		}
	}

	/**
	 * Turns the static phase into opacity: phase 1 rises from 0 to 1 and phase 3 falls back, so
	 * frame 6 gives 0.4 when fading in and 0.6 when fading out. At 0 nothing is drawn.
	 */
	public static void drawFade() {
		float n;
		switch (EquipmentScreen.transitionState) {
		case 1: {
			n = EquipmentScreen.transitionFrame / (float) EquipmentScreen.openFrames;
			break;
		}
		case 3: {
			n = (EquipmentScreen.closeFrames - EquipmentScreen.transitionFrame) / (float) EquipmentScreen.closeFrames;
			break;
		}
		default:
			n = 0.0f;
			break;
		}
		if (n > 0.0f) {
			FadeOverlay.drawFade(DrawManager.mapLayer8, 5, n);
		}
	}

	/**
	 * Replaces accessorySlots with a newly built list from ShopController.
	 */
	public final void refreshBottomSlots() {
		this.accessorySlots = ShopController.createStockItems(this.spriteDrawer, this);
	}

	/**
	 * Reuses the shared confirm dialog: it swaps in the reinforce text and the formatted cost,
	 * wires the yes and no actions, then opens it.
	 */
	public final void showReinforceDialog(final long num) {
		this.confirmDialog.replaceText(Messages.getText(UiMessage.SUB_REINFORCE_QUESTION));
		this.confirmDialog.addMessage(String.format(Messages.getText(UiMessage.SUB_REINFORCE_NEED_MONEY), num));
		this.confirmDialog.setConfirmAction(this.reinforceYesButton);
		this.confirmDialog.setCancelAction(this.reinforceNoButton);
		this.confirmDialog.open();
	}

	/**
	 * Only swaps the dialog's actions; it neither changes the text nor opens the dialog.
	 */
	public final void showSellConfirm() {
		this.confirmDialog.setConfirmAction(this.sellOkButton);
		this.confirmDialog.setCancelAction(this.sellCancelButton);
	}

	/**
	 * Uses a row spacing of 130, the same value as listSpacing.
	 */
	public final void layoutPlacedSlots() {
		this.listScroller.computeRange(this.placedSlots, this.scrollBar.getOffset(), 130);
	}

	/**
	 * Places the shared shop panel on layer 7, opened, with x ending at 150 and its top flush with
	 * the screen top.
	 */
	public static void showShopPanel() {
		final ShopPanel panel = ShopPanel.getInstance();
		panel.setLayer(DrawManager.mapLayer7);
		panel.open();
		panel.getPosition().x = 2.0f;
		panel.getPosition().x = 150.0f;
		panel.getPosition().y = GlobalState.designHeight - panel.getHeight();
	}

	/**
	 * These helpers each pass the first touch point to one widget and return whether that widget
	 * handled it.
	 */
	public final boolean isFirstUnitSlotTouched() {
		return this.slotManager.unitSlots.get(0).handleTouch(TouchInput.points[0]);
	}

	/**
	 * The first unit slot also receives the touch, but only the close button's result is returned.
	 */
	public final boolean isDetailCloseTouched() {
		this.slotManager.unitSlots.get(0).handleTouch(TouchInput.points[0]);
		return this.inventoryPanel.closeButton.handleTouch(TouchInput.points[0]);
	}

	public final boolean isActionButtonTouched() {
		return this.actionButton.handleTouch(TouchInput.points[0]);
	}

	public final boolean isPreviewLeftTouched() {
		return this.previewPanel.getLeftButton().handleTouch(TouchInput.points[0]);
	}

	/**
	 * Looks for the first tower item whose type equals n. If none is found, the arrow is placed
	 * relative to the origin, at (57, 105).
	 */
	private void pointTutorialAt(final int n) {
		Vector2 target = new Vector2();
		for (final BattleItem battleItem : this.placedSlots) {
			if (battleItem.soldier != null && battleItem.soldier.type.getValue() == n) {
				target = new Vector2(battleItem.position);
				DebugLog.debug("tutorial", "towertype =" + n + "  v.x=" + target.x + "  v.y=" + target.y);
				break;
			}
		}
		GlobalState.saveData.current.addArrow(target.x + 57.0f, target.y + 105.0f);
	}

	/**
	 * An open confirm dialog, or a touch claimed by the attach panel, returns false. Otherwise the
	 * inventory and status panels get the touch, and the action button's result is returned.
	 */
	public final boolean touchOverlays() {
		if (this.confirmDialog.isVisible()) {
			this.confirmDialog.handleTouch(TouchInput.points[0]);
		}
		else if (!this.attachPanel.handleTouch(TouchInput.points[0])) {
			this.inventoryPanel.handleTouch(TouchInput.points[0]);
			this.statusPanel.handleTouch(TouchInput.points[0]);
			return this.actionButton.handleTouch(TouchInput.points[0]);
		}
		return false;
	}

	/**
	 * Stops at the first placed item that handles the touch, so later items never see it.
	 */
	public final boolean isAnyPlacedSlotTouched() {
		for (final BattleItem battleItem : this.placedSlots) {
			if (battleItem.handleTouch(TouchInput.points[0])) {
				return true;
			}
		}
		return false;
	}

	public final boolean isPreviewRightTouched() {
		return this.previewPanel.getRightButton().handleTouch(TouchInput.points[0]);
	}
}
