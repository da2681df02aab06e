/*
 * Builds and drives the battle HUD. A top row of eight unit buttons and a bottom row of eight
 * tower buttons are each parented to a Follower that slides between ZERO_OFFSET and UP_OFFSET.
 * Around them sit the right-hand column of buttons, the wave counter, the gold and score labels, a
 * banner box and several panels. update steps widgets, followers and labels, draw renders them,
 * and isAnyButtonPressed hands the first touch point to widgets in a fixed priority order and
 * stops at the first that consumes it. skillGauge and messageBox are static and replaced by each
 * constructor call, so the static banner methods and the tap listeners act on the most recently
 * built scene.
 */
package v01.MD.input;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import v01.MD.R;
import v01.MD.battle.BattleText;
import v01.MD.ae.chest.ChestPanel;
import app.ui.challenge.ButtonKeys;
import app.ui.challenge.ChallengeEmployButton;
import app.ui.challenge.RarityButton;
import app.core.GameTypes;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import battle.effects.ChallengeBattle;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import app.text.draw.TextLabel;
import v01.MD.draw.TextureCuttingTable;
import v01.MD.battle.button.BattleButton;
import v01.MD.battle.button.BattleButton2;
import v01.MD.battle.button.BigBattleButton;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.MercenaryButton;
import v01.MD.battle.button.ModeButton;
import v01.MD.battle.button.SkillButton;
import v01.MD.battle.button.TowerBuildButton;
import v01.MD.battle.button.TowerEmployButton;
import v01.MD.battle.button.UiWidget;
import v01.MD.battle.button.UnitButton;
import v01.MD.battle.button.UnitCostButton;
import app.map.MapBattle;
import v01.MD.scene.SceneManager;
import survival.weekly.SurvivalMenu;
import app.util.BaseSprite;
import app.util.ScoreDisplay;
import app.util.Vector2;
import v01.MD.game.anim.Follower;
import v01.MD.ad.timer.TimerDefaults;
import v01.MD.window.BattleResultWindow;
import v01.MD.window.InfoPanel;
import v01.MD.window.TitledMessageBox;
import app.ui.menus.ConfigMenu;

public final class BattleScene
{
	public boolean enabled = false;
	/**
	 * Scroll targets: the row being shown follows ZERO_OFFSET and the other row follows UP_OFFSET,
	 * 96 units away.
	 */
	public static final Vector2 ZERO_OFFSET = new Vector2(0,0);
	public static final Vector2 UP_OFFSET = new Vector2(0,-96);
	/**
	 * Offsets for floating battle text; LOWER_OFFSET sits 64 units below DOWN_OFFSET (160 − 96),
	 * so paired texts stack without overlapping.
	 */
	private static final Vector2 DOWN_OFFSET = new Vector2(0,96);
	private static final Vector2 LOWER_OFFSET = new Vector2(0,160);
	/**
	 * Indexed by app.core.GameState.busyCount, the same index used for battleConfigButtons.
	 */
	private static final int[] waveIds = ImageResources.waveGoldDarkImages;
	private ArrayList<Point> points = new ArrayList<Point>();
	private List<UiWidget> hudWidgets;
	private List<UnitButton> topSlots;
	private List<TowerEmployButton> bottomSlots;

    public BattleMenu skillId;
    /**
     * Gates isAnyButtonPressed, isPrimaryPressed and reset. The no-argument constructor leaves it
     * false, and the layer constructor and refreshTopSlots set it true.
     */
    boolean ready;
	BitmapLabel messageText;
	/**
	 * Integer copy of the game scene's score, −1 until the first update.
	 */
	private int currentStage;
	private ScoreDisplay numpad;
	public InfoPanel infoPanel;
	private BattleResultWindow resultWindow;
	private ArrayList<BaseSprite> blackSprites;
	/**
	 * 0 shows the top unit row and 1 the bottom tower row; draw consults it only after both
	 * followers have settled.
	 */
	private int scrollMode;
	private Follower topFollower;
	private Follower bottomFollower;
	public static ConfigMenu skillGauge;
	private UnitCostButton unitCostButton;
	private TowerBuildButton towerBuildButton;
	private BaseSprite rightBackdrop;
	private BaseSprite leftBackdrop;
    private BattleText towerText;
    private BattleText unitText;
    public static TitledMessageBox messageBox;
    /**
     * Cleared by scroll and set once both followers reach their targets; while it is false, draw
     * renders both rows so the sliding row stays visible.
     */
    private boolean settled;
    private ChestPanel chestPanel;
    private TextLabel goldLabel;
    private BaseSprite goldIcon;
    private TextLabel counterLabel;
    /**
     * Last score written to counterLabel; it starts at 0.0 to match the initial "0" text.
     */
    private double lastLevelValue;
    SurvivalMenu hintController;

    private ChainButton surviveButton;

    private TimerDefaults statistics;

	/**
	 * Leaves every widget null and ready false, so only the ready-gated methods can be called
	 * without a NullPointerException.
	 */
	public BattleScene()
	{
	}
	
	public BattleScene(final SpriteLayer layer)
	{
		// Both followers are created before any button because the slot buttons are parented to
		// them.
		hudWidgets = new LinkedList<UiWidget>();
		topSlots = new ArrayList<UnitButton>();
		bottomSlots = new ArrayList<TowerEmployButton>();
		scrollMode = 0;
		topFollower = new Follower();
		topFollower.setSpeed8();
		topFollower.setOffset(ZERO_OFFSET);
		topFollower.setTarget(topFollower.getPosition2());
		bottomFollower = new Follower();
		bottomFollower.setSpeed8();
		bottomFollower.setOffset(UP_OFFSET);
		bottomFollower.setTarget(bottomFollower.getPosition2());
		unitCostButton = new UnitCostButton(layer);
		unitCostButton.position.x = 0f;
		unitCostButton.position.y = 0f;
		unitCostButton.setParent(topFollower);
	    int index;
	    int unitIndex;
	    // Eight slots are always created; positions past the end of activeUnits get unitIndex −1.
	    // Slot x is the cost button's width plus index × 96, so with a 96-wide cost button slot 3
	    // sits at 384.
	    for(index = 0; index < 8; ++index)
	    {
	    	if(index < GameState.activeUnits.size())
	    	{
	    		unitIndex = GameState.activeUnits.get(index).unitId.getValue();
	    	}else{
	    		unitIndex = -1;
	    	}
	    	UnitButton slot;
	    	// MapBattle.mode is read once here, so a later mode change does not swap the button
	    	// types.
	    	if(ButtonKeys.isChallengeKey(MapBattle.mode))
	    	{
	    		slot = new ChallengeEmployButton(layer, unitIndex);
	    	}else{
	    		slot = new UnitButton(layer, unitIndex);
	    	}
	    	slot.position.x = unitCostButton.getWidth() + index * 96;
	    	slot.position.y = 0f;
	    	slot.setParent(topFollower);
	    	topSlots.add(slot);
	    }
	    
		towerBuildButton = new TowerBuildButton(layer);
		// The build button reuses the cost button's (0,0) position; only the followers' different
		// offsets separate the two rows.
		towerBuildButton.position.set(unitCostButton.position);
		towerBuildButton.setParent(bottomFollower);
	    for(index = 0; index < 8; ++index)
	    {
	    	TowerEmployButton slot;
	    	if(ButtonKeys.isChallengeKey(MapBattle.mode))
	    	{
	    		slot = new RarityButton(layer, index);
	    	}else{
	    		slot = new TowerEmployButton(layer, index);
	    	}
	    	slot.position.x = towerBuildButton.getWidth() + index * 96;
	    	slot.position.y = 0f;
	    	slot.setParent(bottomFollower);
	    	bottomSlots.add(slot);
	    }
	    
	    leftBackdrop = new BaseSprite(R.drawable.black_grade, layer, 0);
	    leftBackdrop.position.set(0, 96);
	    leftBackdrop.setScale(1.5f, 15f);
	    leftBackdrop.rotation = -1.5707964f;
	    
		// The right column is 96 units wide; hudCenterX is its left edge and textCenter lies 12
		// units further left.
		final float hudCenterX = GlobalState.designWidth - 96f;
		float textCenter = hudCenterX - 12;
		
		final BigBattleButton pauseButton = new BigBattleButton(layer);
		pauseButton.position.x = textCenter;
		pauseButton.position.y = GlobalState.designHeight - 92f - 20f;
		// returnTarget is the resting spot and moveDelta the shifted spot, 120 to the right; at 8
		// per step, 15 steps cover it. hideHud and showHud switch moveMode between the two.
		pauseButton.returnTarget.set(pauseButton.position);
		pauseButton.moveDelta.set(pauseButton.returnTarget);
		pauseButton.moveDelta.add(120, 0);
		pauseButton.moveStep.x = 8f;
		hudWidgets.add(pauseButton);
		
		final ModeButton modeButton = new ModeButton(layer);
		// The mode button rests 120 right of the pause button and moves −120 to the pause button's
		// rest spot, while the pause button moves +120 to the mode button's spot, so the two swap
		// places.
		modeButton.position.set(textCenter + 120, pauseButton.position.y);
		modeButton.returnTarget.set(modeButton.position);
		modeButton.moveDelta.set(modeButton.returnTarget);
		modeButton.moveDelta.add(-120, 0);
		modeButton.moveStep.x = -8f;
		hudWidgets.add(modeButton);

		final BattleButton pauseButton2 = new BattleButton(layer);
		pauseButton2.position.x = hudCenterX;
		// The column is spaced 92 units apart: the buttons sit 92, 184, 276, 368 and 460 below
		// designHeight, each with an extra 20 margin.
		pauseButton2.position.y = GlobalState.designHeight - 184f - 20f;
		hudWidgets.add(pauseButton2);

		Vector2 center = new Vector2(hudCenterX, GlobalState.designHeight - 276f - 20f);
		Vector2 hudOffset = new Vector2();
		// app.core.GameState.busyCount must be a valid index into battleConfigButtons and waveIds.
		final ChainButton optionButton = new ChainButton(layer, new SkillTapListener(this), null, 1, center, hudOffset, ImageResources.battleConfigButtons[app.core.GameState.busyCount]);
		hudWidgets.add(optionButton);
		
		final BattleButton2 timeButton = new BattleButton2(layer);
		timeButton.position.x = hudCenterX;
		timeButton.position.y = GlobalState.designHeight - 368f - 20f;
		timeButton.returnTarget.set(timeButton.position);
		timeButton.moveDelta.set(timeButton.returnTarget);
		timeButton.moveDelta.add(96, 0);
		timeButton.moveStep.x = 8f;
		hudWidgets.add(timeButton);

		final SkillButton skillButton = new SkillButton(layer);
		// The same swap as the pause and mode buttons: the skill button rests 96 right of the time
		// button and each moves onto the other's rest spot.
		skillButton.position.set(hudCenterX + 96, GlobalState.designHeight - 368f - 20f);
		skillButton.returnTarget.set(skillButton.position);
		skillButton.moveDelta.set(skillButton.position);
		skillButton.moveDelta.add(-96, 0);
		skillButton.moveStep.x = -8f;
		hudWidgets.add(skillButton);
		
		final MercenaryButton menuButton = new MercenaryButton(layer, new EquipTapListener(this));
		menuButton.position.x = hudCenterX;
		menuButton.position.y = GlobalState.designHeight - 460f - 20f;
		menuButton.returnTarget.set(menuButton.position);
		menuButton.moveDelta.set(menuButton.returnTarget);
		menuButton.moveDelta.add(96, 0);
		menuButton.moveStep.x = 8f;
		hudWidgets.add(menuButton);

		rightBackdrop = new BaseSprite(R.drawable.black_grade, layer, 0);
		rightBackdrop.position.set(hudCenterX, 0);
		rightBackdrop.setScale(1.5f, 10f);
		
		
		skillGauge = new ConfigMenu(layer);
		skillId = new BattleMenu(layer);
		this.ready = true;
		this.messageText = new BitmapLabel(layer);
		this.messageText.fontSize = 48;
		this.messageText.depth = 3;
		// With fontSize 48, the message baseline is designHeight − 53.
		this.messageText.position.set(135, GlobalState.designHeight - messageText.fontSize - 5);
		this.messageText.setText("");
	

	    for(int i = 0; i < 4; ++i)
	    {
	    	this.points.add(new Point());
	    }
	    this.currentStage = -1;
	    final TextureCuttingTable cuttingTable = TextureCuttingTable.tile32;
        // The wave prefix image is chosen by busyCount, and the extra value shown is the level's
        // number of enemy groups.
        numpad = new ScoreDisplay(layer, 1, R.drawable.numpack_wave, 21, cuttingTable);
        numpad.position.set(130, 500);
		numpad.animator.setStep(0.6f);
        numpad.addPrefix(BattleScene.waveIds[app.core.GameState.busyCount]);
        numpad.setExtraValue(MapBattle.level.enemyGroups.size());
		infoPanel = new InfoPanel(layer);
	    Messages.getText(UiMessage.BATTLE_GAMEOVER);
		resultWindow = new BattleResultWindow(layer);
		
		blackSprites = new ArrayList<BaseSprite>();
		index = 0;
		// Six battle_black sprites are stacked down the right edge, sprite i at y = i × height.
		while(index < 6)
		{
			BaseSprite fluff = new BaseSprite(R.drawable.battle_black, layer, 0);
			fluff.position.set(GlobalState.designWidth - fluff.getWidth(), index * fluff.getHeight());
			blackSprites.add(fluff);
			++index;
		}
		towerText = new BattleText();
		towerText.setupTower(layer);

		unitText = new BattleText();
		unitText.setupUnit(layer);
		
		messageBox = new TitledMessageBox(layer);
		// Centred horizontally within the width left of the 96-unit column and aligned to the top
		// edge.
		messageBox.position.x = (GlobalState.designWidth - 96 - messageBox.getWidth()) / 2f;
		messageBox.position.y = GlobalState.designHeight - messageBox.getHeight();
		
		this.chestPanel = new ChestPanel(layer);
		
		goldLabel = new TextLabel(layer);
		goldLabel.fontSize = 40;
		goldLabel.bold = true;
		goldLabel.alignRight = true;
		// Both labels are right-aligned 8 units left of the column; the counter sits one font line
		// (40) below the gold label.
		goldLabel.offset.x = GlobalState.designWidth - 96 - 8;
		goldLabel.offset.y = GlobalState.designHeight - goldLabel.fontSize - 6;
		
		goldIcon = new BaseSprite(R.drawable.gold, layer, 0);
		goldIcon.baseScale = 0.75f;
		goldIcon.position.y = goldLabel.offset.y + 2;
		
		counterLabel = new TextLabel(layer);
		counterLabel.fontSize = 40;
		counterLabel.bold = true;
		counterLabel.alignRight = true;
		counterLabel.offset.x = GlobalState.designWidth - 96 - 8;
		counterLabel.offset.y = GlobalState.designHeight - goldLabel.fontSize * 2 - 6;
		counterLabel.setText("0");
		
		// Called once here so the labels hold values before the first update.
		updateGold();
		updateCounter();
		
		
		SpriteLayer menuLayer = DrawManager.mapLayer8;
		hintController = new SurvivalMenu(menuLayer);
		
		surviveButton = new ChainButton(layer, new HintTapListener(this), null, 1, new Vector2(GlobalState.designWidth - 216f, 96), new Vector2(), R.drawable.button_survival_taikyaku);
		
		// The survive button is shown only in mode 11. There it rests at zero offset and moves 30
		// units in y at 2 per step, which takes 15 steps.
		if(MapBattle.mode != 11)
		{
			surviveButton.visible = false;

		}else{
			UiWidget view = surviveButton;
			Vector2 returnTarget = new Vector2();
			Vector2 moveDelta = new Vector2(0, 30);
			Vector2 moveStep = new Vector2(0, 2);
			view.extraOffset = new Vector2();
			view.returnTarget.set(returnTarget);
			view.moveDelta.set(moveDelta);
			view.moveStep.set(moveStep);
			surviveButton.initFade();
		}
		
		statistics = new TimerDefaults();
	}


	public final void setWave(final int wave)
	{
		// Hands the wave value to the numpad's startExit animation.
		this.numpad.startExit(wave);
	}

	public final void update()
	{
		// Keeps currentStage in step with the game scene's score, truncated to an int.
		if (SceneManager.getGameScene().score != this.currentStage)
		{
			this.currentStage = (int) SceneManager.getGameScene().score;
		}
		this.infoPanel.update();
		// reset performs the per-frame widget updates, so update advances nothing when ready is
		// false.
		this.reset();
		
		
		topFollower.moveTowardTarget();
		bottomFollower.moveTowardTarget();
		// settled becomes true only when both rows have arrived; it stays true until the next
		// scroll.
		if(topFollower.isAtTarget() && bottomFollower.isAtTarget())
		{
			settled = true;
		}
		messageBox.update();
		this.towerText.update();
		this.unitText.update();
		updateGold();
		updateCounter();
		
		this.hintController.hide();
	}

	/**
	 * Only TouchInput.points[0] is tested. Order sets priority: skill gauge, result window, hint
	 * controller, battle menu, the HUD column, unit slots, cost button, tower slots, build button,
	 * info panel, survive button. While the hint controller reports available, every touch is
	 * consumed before it reaches the widgets.
	 */
	public final boolean isAnyButtonPressed()
	{
		if(!this.ready)
		{
			return false;
		}
		if(skillGauge.onInput(TouchInput.points[0]))
		{
			return true;
		}
		if(resultWindow.onTouch(TouchInput.points[0]))
		{
			return true;
		}
		
		if(this.hintController.isAvailable())
		{
			return true;
		}
		
		if(this.skillId.handleTouch(TouchInput.points[0]))
		{
			return true;
		}

		for(UiWidget widget : this.hudWidgets)
		{
			if(widget.visible)
			{
				if(widget.handleTouch(TouchInput.points[0]))
				{
					return true;
				}
			}
		}

		for(UiWidget widget : this.topSlots)
		{
			if(widget.visible)
			{
				if(widget.handleTouch(TouchInput.points[0]))
				{
					return true;
				}
			}
		}
		
		if(unitCostButton.handleTouch(TouchInput.points[0]))
		{
			return true;
		}
		
		for(TowerEmployButton widget : this.bottomSlots)
		{
			if(widget.visible)
			{
				if(widget.handleTouch(TouchInput.points[0]))
				{
					return true;
				}
			}
		}
		
		if(this.towerBuildButton.handleTouch(TouchInput.points[0]))
		{
			return true;
		}
		
		if(infoPanel.handleTouch(TouchInput.points[0]))
		{
			return true;
		}
		
		if(surviveButton.handleTouch(TouchInput.points[0]))
		{
			return true;
		}
		
		
		
	    return false;
	}
	
	/**
	 * Same ready gate as isAnyButtonPressed, but only the skill gauge is asked.
	 */
	public final boolean isPrimaryPressed()
	{
		if(!this.ready)
		{
			return false;
		}
		
	    return skillGauge.onInput(TouchInput.points[0]);
	}

	/**
	 * Despite its name, this is the per-frame update for the gauge, result window, HUD column,
	 * menu, numpad animation, row headers and survive button; the slot buttons themselves are not
	 * updated here.
	 */
	public final void reset()
	{
		if(!this.ready)
		{
			return;
		}
		
			skillGauge.update();
			this.resultWindow.render();

			for(final UiWidget widget : this.hudWidgets)
			{
				widget.update();
			}
			this.skillId.update();
			
			this.numpad.animator.update();
			
			this.unitCostButton.update();
			this.towerBuildButton.update();
		
			this.surviveButton.update();
	}
	
	public final void draw()
	{
		for(final BaseSprite fluff : this.blackSprites)
		{
		}
		for(final UiWidget widget : this.hudWidgets)
		{
			if(widget.visible)
			{
				widget.draw();
			}
		}
		// While the rows slide both are drawn; once settled only the row matching scrollMode is
		// drawn, and a scrollMode other than 0 or 1 hides both.
		if(!settled || scrollMode == 0)
		{
			for(final UiWidget widget : this.topSlots)
			{
				if(widget.visible)
				{
					widget.draw();
				}
			}
		}
		
		this.unitCostButton.draw();
		if(!settled || scrollMode == 1)
		{
			for(final TowerEmployButton widget : this.bottomSlots)
			{
				if(widget.visible)
				{
					widget.draw();
				}
			}
		}
		this.towerBuildButton.draw();
		skillGauge.draw();
		this.infoPanel.draw();
		
		this.resultWindow.update();
		this.skillId.draw();
		this.messageText.draw(Vector2.ZERO);
		this.numpad.draw();
		messageBox.draw();
		this.chestPanel.update();
		
	    this.towerText.draw();
	    this.unitText.draw();
	    
	    this.goldIcon.draw();
	    this.goldLabel.draw(Vector2.ZERO);
	    this.counterLabel.draw(Vector2.ZERO);
	    
	    this.leftBackdrop.draw();
	    this.rightBackdrop.draw();
	    
		this.surviveButton.draw();
		hintController.dispose();
	}
	
	/**
	 * The test compares exact classes with getClass, so subclasses of these button types are left
	 * alone. Every matching widget gets moveMode 1 (showHud uses 2), the mercenary button is also
	 * disabled, and the top slots slide too.
	 */
	public final void hideHud()
	{
		for(UiWidget widget: this.hudWidgets)
		{
			if(	widget.getClass() == BigBattleButton.class ||
				widget.getClass() == MercenaryButton.class ||
				widget.getClass() == ModeButton.class ||
				widget.getClass() == BattleButton2.class ||
				widget.getClass() == SkillButton.class)
			{
				widget.moveMode = 1;
				
				if(widget.getClass() == MercenaryButton.class)
				{
					widget.enabled = false;
				}
			}
		}

		Iterator<UnitButton> iterator = this.topSlots.iterator();
		while(iterator.hasNext())
		{
			((UiWidget)iterator.next()).moveMode = 1;
		}
		this.surviveButton.startFadeIn();
		this.surviveButton.enabled = false;
	}
	
	public final void showHud()
	{
		for(UiWidget widget: this.hudWidgets)
		{
			if(	widget.getClass() == BigBattleButton.class ||
				widget.getClass() == MercenaryButton.class ||
				widget.getClass() == ModeButton.class ||
				widget.getClass() == BattleButton2.class ||
				widget.getClass() == SkillButton.class)
			{
				widget.moveMode = 2;
				
				if(widget.getClass() == ModeButton.class)
				{
					// Leaving the HUD unpresses the mode button and turns the scene's fast mode
					// off.
					widget.pressed = false;
					SceneManager.getGameScene().fastMode = false;
				}
				
				if(widget.getClass() == MercenaryButton.class)
				{
					widget.enabled = true;
				}
			}
		}
		infoPanel.startClose();
		infoPanel.clearSelection();
		this.surviveButton.startFadeOut();
		this.surviveButton.enabled = true;
		
	}
    
	
	
	/**
	 * Re-enables input and copies each unit's current battleTarget onto its slot's actor. Slots
	 * with unitIndex 0 or below, or one past the end of allUnits, are skipped.
	 */
	public final void refreshTopSlots()
	{
		this.ready = true;
		for(UnitButton button : this.topSlots)
		{
			if(	button.unitIndex > 0 &&
				button.unitIndex < GameState.allUnits.size())
			{
				Unit buttonUnit  = GameState.allUnits.get(button.unitIndex);
				if(button.unitView.unit.battleTarget != buttonUnit.battleTarget)
				{
					button.unitView.unit.battleTarget = buttonUnit.battleTarget;
				}
			}
		}
	}
	
	public final void scrollToTop()
	{
		scroll(0);
	}
	
	public final void scrollToBottom()
	{
		scroll(1);
	}
	
	
	/**
	 * Values other than 0 and 1 still set scrollMode and clear settled but leave both follower
	 * targets unchanged.
	 */
	private void scroll(final int to)
	{
		this.scrollMode = to;
		switch(to)
		{
			case 0:
				topFollower.setTarget(ZERO_OFFSET);
				bottomFollower.setTarget(UP_OFFSET);
			break;
			case 1:
				topFollower.setTarget(UP_OFFSET);
				bottomFollower.setTarget(ZERO_OFFSET);
			break;
		}
		settled = false;
	}

	/**
	 * All slots are cleared first, then filled by index. This needs towerSlots.size() ≤ 8, and in
	 * challenge mode at least that many challengeUnits, or get throws IndexOutOfBoundsException.
	 */
	public final void refreshBottomSlots()
	{
		for(TowerEmployButton slot : this.bottomSlots)
		{
			slot.unit = null;
		}

		for(int index = 0; index < GameState.towerSlots.size(); ++index)
		{
			if(ButtonKeys.isChallengeKey(MapBattle.mode))
			{
				this.bottomSlots.get(index).setUnit(ChallengeBattle.challengeUnits.get(index));
				
			}else{
				this.bottomSlots.get(index).setUnit(GameState.towerSlots.get(index));
			}
		}
	}
	
	/**
	 * Resets every slot to −1, then fills the first ones; activeUnits must hold no more than 8
	 * entries.
	 */
	public final void refreshSlots()
	{
		for(UnitButton slot : this.topSlots)
		{
		    slot.unitIndex = -1;
		}
		
		for(int index = 0; index < GameState.activeUnits.size();++index)
		{
			this.topSlots.get(index).setUnitIndex(GameState.activeUnits.get(index).unitId.getValue());
		}
	}

	public final void clearMessage()
	{
		this.messageText.setTextAndRefresh("");
		this.messageText.visible = false;
	}

	public final void resetGameOver()
	{
		this.resultWindow.show();
	}


	public final List<UnitButton> getTopSlots()
	{
	    return this.topSlots;
	}

	public final List<TowerEmployButton> getBottomSlots()
	{
	    return this.bottomSlots;
	}
	
	
	
	/**
	 * Banner helpers differ only in the showTitle duration (240, 60, 90, or 1200 for raw text).
	 * Only the long banner sets alpha, to 0.9, and the others do not reset it.
	 */
	public static void showBanner(UiMessage message)
	{
		String bannerText = Messages.getText(message);
		messageBox.showTitle(bannerText, 240);
		messageBox.open();
	}
	
	public static void showShortBanner(UiMessage message)
	{
		String bannerText = Messages.getText(message);
		messageBox.showTitle(bannerText, 60);
		messageBox.open();
	}
	
	public static void showLongBanner(UiMessage message)
	{
		String bannerText = Messages.getText(message);
		messageBox.showTitle(bannerText, 90);
		messageBox.alpha = 0.9f;
		messageBox.open();
	}
	
	public static void showMessage(String message)
	{
		messageBox.showTitle(message, 1200);
		messageBox.open();
	}

	public final void selectWave(int wave)
	{
		// Shows wave + 1, so a zero-based wave 0 displays as 1; setWaveAt shows its value as
		// given.
		numpad.setValue(wave + 1, 1f);
	}
	
	public final void setWaveAt(int wave)
	{
		numpad.setValue(wave, 1f);
	}

	public final void addListener(GameTypes.Rarity rarity)
	{
		this.chestPanel.addRarity(rarity);
	}

	public final void refreshLayout()
	{
		skillId.close();
		infoPanel.startClose();
	}
	
	public final void spawnEffect(int value)
	{
		// A zero value shows no text.
		if(value != 0)
		{
			this.towerText.show(value, DOWN_OFFSET);
		}
	}
	
	/**
	 * A nonzero value shows the tower text at DOWN_OFFSET with a unit text of 1 below it; a zero
	 * value moves the unit text up into the DOWN_OFFSET spot.
	 */
	public final void spawnEffectPair(int value)
	{
		if(value != 0)
		{
			this.towerText.show(value, DOWN_OFFSET);
			this.unitText.show(1, LOWER_OFFSET);
		}else{
			this.unitText.show(1, DOWN_OFFSET);
		}
	}

	private void updateGold()
	{
		goldLabel.setText(Long.toString(SceneManager.getGameScene().levelResult.coins));
		// Places the icon just left of the right-aligned text; for offset.x 900, text 60 wide and
		// icon 40 wide, the icon x is 800.
		goldIcon.position.x = goldLabel.offset.x - goldLabel.getTextWidth() - goldIcon.getWidth();
	}
	
	private void updateCounter()
	{
		// The label text is rebuilt only when the score changes, and the cast to long drops any
		// fraction, so 12.9 shows as 12.
		if(lastLevelValue != SceneManager.getGameScene().levelResult.score)
		{
			lastLevelValue = SceneManager.getGameScene().levelResult.score;
			counterLabel.setText(Long.toString((long)lastLevelValue));
		}
	}
	
	public final List<UiWidget> getWidgets()
	{
		return hudWidgets;
	}
	
	public final BattleResultWindow getGameOverPanel()
	{
	    return this.resultWindow;
	}

}
