/*
 * Runs the world-map screen shown between battles. onReload loads the map tiles, builds a
 * LevelNode for every stage node, creates the HUD buttons and dialogs, and runs the daily, weekly
 * and stamina checks; resume then places the camera and rebuilds the wobble effects. The phase
 * field chooses the work for each update and draw: 0 is the interactive map, 1 plays the unlock
 * wave that spreads out from a node with boxes, and 2 plays one node's reward tally; both animated
 * phases return to 0 and start the looping music. Touching a node opens a LevelPaper kept in
 * paperEntries, and selectedLevel records whose paper is open. The closePaperStart overloads
 * replace the scene with a BattleScene and set leaving, which stops all later update logic.
 */
package v01.MD.scene;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;

import v01.MD.R;
import v01.MD.ai.state.HoldState;
import v01.MD.state.unit.StandState;
import v01.MD.api.WeeklyRewardTask;
import misc.flags.Toggle;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.daily.DailyRewardScheduler;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import app.text.draw.SpriteEntry;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.EffectManager;
import shop.EquipmentScreen;
import shop.ShopController;
import v01.MD.game.GameState;
import v01.MD.achievement.MedalEvents;
import v01.MD.mission.MissionCardList;
import v01.MD.mission.MissionManager;
import v01.MD.levelpaper.LevelPaperScreen;
import v01.MD.reward.RewardScreen;
import v01.MD.save.ProgressUpdater;
import v01.MD.save.SaveData;
import app.wobble.Bobber;
import v01.MD.scene.wobble.WobbleEffectItem;
import v01.MD.scene.wobble.WobbleEffects;
import v01.MD.scene.wobble.WobbleItem;
import v01.MD.scene.wobble.WobbleLayers;
import v01.MD.scene.wobble.WobbleParticles;
import v01.MD.visual.wobble.WobbleRegion;
import v01.MD.dungeon.FireDotSprite;
import v01.MD.dungeon.PulseEffect;
import app.stagelabel.StageMap;
import app.stamina.AddStaminaRecord;
import app.stamina.CheckStaminaHandler;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.AnimatedButton;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.LevelNode;
import v01.MD.battle.button.UiWidget;
import v01.MD.actor.Actor;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.timer.TimerListener;
import v01.MD.ad.hikitugi.HikitugiManager;
import v01.MD.ad.tutorial.TutorialManager.TutorialStep;
import survival.weekly.WeeklyProgress;
import survival.weekly.WeeklyScreen;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.LevelPaper;
import v01.MD.window.LevelSelectPaper;
import v01.MD.window.MessageBox;
import app.game.task.ItemScreen;
import app.ui.notice.NoticeView;
import app.ui.menus.TabController;

/**
 * 次回のレベルを選択できる場所
 *
 */
public class IntermissionScene2 extends Scene {

	/**
	 * When false, drawWorldmap returns at once, so phases 1 and 2 draw nothing and phase 0 draws
	 * only the HUD and dialogs.
	 */
	public boolean drawEnabled = true;

	/**
	 * Holds the first touch point, refreshed by update in phase 0 and by handleInput; the public
	 * touch helpers further down read whatever value was stored last.
	 */
	static TouchPoint touchPoint;

	/**
	 * Three rows of five tile ids. The row index becomes the vertical tile position in
	 * drawWorldmap and the column index the horizontal one; onReload loads these tiles and
	 * refreshPaperSlots marks them.
	 */
	private static final int[][] worldmapTiles = new int[][]{
	    {R.drawable.intermission_worldmap_0_0, R.drawable.intermission_worldmap_1_0, R.drawable.intermission_worldmap_2_0, R.drawable.intermission_worldmap_3_0, R.drawable.intermission_worldmap_4_0},
	    {R.drawable.intermission_worldmap_0_1, R.drawable.intermission_worldmap_1_1, R.drawable.intermission_worldmap_2_1, R.drawable.intermission_worldmap_3_1, R.drawable.intermission_worldmap_4_1},
	    {R.drawable.intermission_worldmap_0_2, R.drawable.intermission_worldmap_1_2, R.drawable.intermission_worldmap_2_2, R.drawable.intermission_worldmap_3_2, R.drawable.intermission_worldmap_4_2}
	};
	/**
	 * Both six-entry icon lists are only loaded here, in onReload.
	 */
	public static int[] weaponIcons = {R.drawable.weapon_sword2, R.drawable.weapon_bow1, R.drawable.weapon_hammer2, R.drawable.weapon_bat1, R.drawable.weapon_gun1, R.drawable.weapon_cannon2};
	public static int[] towerIcons = {R.drawable.tower1, R.drawable.tower2, R.drawable.tower3, R.drawable.tower4, R.drawable.tower5, R.drawable.tower6};

	/**
	 * Static, so it survives new instances of this scene and showSecondLevelHint draws its hint
	 * only once while the class stays loaded.
	 */
	static boolean worldmapHintShown = false; 

	private AnimatedButton freeGemButton;
	private AnimatedButton naverButton;

	private FireDotSprite fireDotButton;
	private ChainButton videoPlayButton;
	private PulseEffect videoPlayWhiteButton;
	private BaseSprite videoPlayPlusButton;
	private PulseEffect videoPlayPlusWhiteButton;
	private AnimatedButton castleButton;
	private AnimatedButton presentBoxButton;
	private PulseEffect presentBoxWhiteButton;
	private PulseEffect presentBoxAltButton;

	/**
	 * Null until beginExit first saves the camera pan; resume restores the pan from here instead
	 * of centring on a node.
	 */
	private Vector2 cameraOffset;
	private BitmapLabel goldLabel;
	private ChainButton weaponButton;
	private ChainButton towerButton;
	TabController tutorialDialog;
	NoticeView storyDialog;

	/**
	 * The first node in levelButtons that has boxes; it drives the wave in phase 1.
	 */
	private LevelNode rewardLevel;

	/**
	 * The first node in levelButtons that has rewards; phase 2 waits for its tally to go idle.
	 */
	private LevelNode lastLevel;

	/**
	 * Sub-step of phase 1, from 0 to 3; waveTimer counts the update calls spent in steps 1 and 3.
	 */
	private int waveState;
	private int waveTimer;

	/**
	 * Set by beginExit and cleared by resume; while true, update skips the interactive block of
	 * phase 0.
	 */
	private boolean paused;

	private TimerListener statsTracker;
	private WobbleLayers backgroundLayers;
	private WobbleParticles particles;
	private Bobber renderer;
	private WobbleEffects effects;
	public Actor dummyUnit;
	public RewardScreen tutorialMessage;
	public MissionCardList touchHandler;
	public MessageBox headerPanel;
	public WobbleRegion focusTarget;

	/**
	 * Index i matches StageMap.nodes index i; troopIndices in the level data index into this list.
	 */
	private ArrayList<LevelNode> levelButtons;
	/**
	 * Index i matches StageMap.sideNodes index i; enemyIndices in the level data index into this
	 * list.
	 */
	private ArrayList<LevelNode> extraLevelButtons;
	private LevelNode dungeonLevel;
	private LevelNode omakeLevel;
	private LevelNode survivalLevel;
	/**
	 * The node whose paper is open, or null. It is cleared by every closePaper variant.
	 * selectedLevelButton is not cleared; it keeps the last node the dummy unit was placed at.
	 */
	private LevelNode selectedLevel;
	private LevelNode selectedLevelButton;
	/**
	 * Papers currently shown. update removes a paper once isReady turns false, so a closed paper
	 * stays in this list until its closing finishes.
	 */
	private LinkedList<LevelPaper> paperEntries;

	/**
	 * Set once a BattleScene has been requested; update then returns immediately, so no button or
	 * paper can act a second time.
	 */
	private boolean leaving;
	private boolean entered;

	private ItemScreen worldmapController;

	private ChainButton configButton;
	private ChainButton noticeButton;

	// コミュニティのページをブラウザで開く
	static void resetProgress() {
		// Hands an ACTION_VIEW intent with a fixed web address to the activity; startActivity
		// throws ActivityNotFoundException if no installed app handles it.
		Uri uri = Uri.parse("http://cafe.example/community");
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		GlobalState.activity.startActivity(intent);
	}

	/**
	 * The three wave lists must exist before onReload, because setupLevelAnimations clears and
	 * fills them rather than creating them.
	 */
	public IntermissionScene2() {
		LevelPaper.preloadImages();
		phase = 0;
		firstEntry = true;
		primaryLevels = new ArrayList<LevelNode>();
		secondaryLevels = new ArrayList<LevelNode>();
		tertiaryLevels = new ArrayList<LevelNode>();
	}

	@Override public final void onReload() {
		// レイヤー定義
		DrawManager.mapLayer.scaled = true;
		DrawManager.uiLayer.scaled = false;
		DrawManager.missionLayer.scaled = false;
		DrawManager.overlayLayer.scaled = false;

		// 地図読み込み
		for (int iY=0; iY<worldmapTiles.length; ++iY)
		for (int iX=0; iX<worldmapTiles[iY].length; ++iX)
		TextureManager.load(worldmapTiles[iY][iX]);
		GameState.loadSprites();
		TextureManager.load(R.drawable.pochipochi);

		// 武器・タワー画像
		for (int idx=0; idx < weaponIcons.length; ++idx)
		TextureManager.load(weaponIcons[idx]);
		for (int idx=0; idx < towerIcons.length; ++idx)
		TextureManager.load(towerIcons[idx]);

		// 地図ボタンの読み込み
		levelButtons = new ArrayList<LevelNode>();
		// Each node gets its index n and takes StageMap's touch area for that node, so
		// levelButtons and StageMap.nodes stay index-aligned.
		for (int n = 0; n < StageMap.nodes.size(); ++n) {
			LevelNode level = new LevelNode(DrawManager.mapLayer, n);
			level.touchHandler = StageMap.nodes.get(n).area;
			levelButtons.add(level);
		}
		// No paper is selected after a reload, so the first touch on any node opens its paper.
		selectedLevel=  null;
		createExtraLevelButtons();

		//ダンジョン用レベル設定
		dungeonLevel = new LevelNode(DrawManager.mapLayer, 10, R.drawable.intermission_level_icon_dungeon);
		// Must run after createExtraLevelButtons and after dungeonLevel exists, because it indexes
		// extraLevelButtons and writes dungeonLevel.visible.
		updateLevelVisibility();
		omakeLevel = new LevelNode(DrawManager.mapLayer, 9999, R.drawable.intermission_level_icon_omake);
		survivalLevel = new LevelNode(DrawManager.mapLayer, 11, R.drawable.intermission_level_icon_survival);

		paperEntries = new LinkedList<LevelPaper>();
		// Needs both button lists and the constructor's wave lists; it sets phase, so the scene
		// may open in the unlock wave or the reward tally instead of the idle map.
		setupLevelAnimations();


		// ボタン読み込み
		configButton = new ChainButton(DrawManager.uiLayer, new ConfigButtonListener(this),null,0, new Vector2(GlobalState.designWidth-180-100, 0), null, R.drawable.inter_btn_config);
		TextureManager.load(R.drawable.inter_btn_config_overlay);
		configButton.setPriority(R.drawable.inter_btn_config_overlay);
		// Sets the gray tint's RGB to white and keeps its existing alpha; the same pattern is used
		// for the notice and free-gem buttons.
		configButton.grayColor.setRgba(1, 1, 1, configButton.grayColor.alpha);
		configButton.setScale(0.9f, 0.9f);

		int bottom = 95;
		noticeButton = new ChainButton( DrawManager.uiLayer, new NoticeButtonListener(this), null, 0,
	        new Vector2(GlobalState.designWidth - 180 - 100, bottom),
	        null, R.drawable.osirase_button);
		TextureManager.load(R.drawable.osirase_button_overlay);
		noticeButton.setPriority(R.drawable.osirase_button_overlay);
		noticeButton.grayColor.setRgba(1, 1, 1, noticeButton.grayColor.alpha);
		noticeButton.setScale(0.90f, 0.90f);
		freeGemButton = new AnimatedButton(DrawManager.uiLayer, new FreeGemButtonListener(this), new Vector2(235, GlobalState.designHeight - 100), R.drawable.free_gem);
		TextureManager.load(R.drawable.free_gem_overlay);
		freeGemButton.setGrayImageId(R.drawable.free_gem_overlay);
		freeGemButton.grayColor.setRgba(1, 1, 1, freeGemButton.grayColor.alpha);
		freeGemButton.setScale(0.42f, 0.42f);

		naverButton = new AnimatedButton(DrawManager.uiLayer,	new NaverButtonListener(this), new Vector2(GlobalState.designWidth - 180 - 90, GlobalState.designHeight - 83),	R.drawable.naver);
		TextureManager.load(R.drawable.naver);
		naverButton.setScale(0.57f, 0.57f);
		fireDotButton = new FireDotSprite(DrawManager.uiLayer, new FireDotButtonListener(this), new Vector2(GlobalState.designWidth - 180 - 100 - 24, 185));

		TextureManager.load(R.drawable.fire_dot2_64);
		fireDotButton.setScale(2.2f, 2.2f);
		TextureManager.load(R.drawable.button_kazan_kari);

		castleButton = new AnimatedButton(DrawManager.uiLayer, new CastleButtonListener(this), new Vector2(10, 40), R.drawable.button_worldmap_castle);
		TextureManager.load(R.drawable.button_kazan_kari);

		// Reduces to designWidth-289; the button and both pulse sprites use this same point, so
		// they overlap exactly.
		final float cX = GlobalState.designWidth - 180 - 100 - 24 + 15;
		final float cY = 305;
		presentBoxButton = new AnimatedButton(DrawManager.uiLayer, new PresentBoxButtonListener(this), new Vector2(cX, cY), R.drawable.button_present_box);
		presentBoxButton.setScale(0.45f, 0.45f);
		TextureManager.load(R.drawable.button_present_box);

		// The white pulse (amount 0.1) is drawn over the present box only while rewards are
		// pending; see draw.
		presentBoxWhiteButton = new PulseEffect(R.drawable.button_present_box_white, DrawManager.uiLayer, 1);
		presentBoxWhiteButton.position.set(cX, cY);
		presentBoxWhiteButton.baseScale = 0.45f;
		presentBoxWhiteButton.pulseAmount = 0.1f;
		presentBoxWhiteButton.setLargePulse();
		TextureManager.load(R.drawable.button_present_box_white);
		presentBoxAltButton = new PulseEffect(R.drawable.button_present_box, DrawManager.uiLayer, 1);
		presentBoxAltButton.position.set(cX, cY);
		presentBoxAltButton.baseScale = 0.45f;
		presentBoxAltButton.pulseAmount = 0.2f;
		presentBoxAltButton.setLargePulse();
		TextureManager.load(R.drawable.button_present_box);

		// Four sprites are stacked at (210, designHeight-115) at scale 0.7: the touchable button
		// and the plus sprite on the overlay layer, a white pulse on the UI layer, and a white
		// plus pulse on the overlay layer at 2.
		final float videoX = 210;
		float videoY = GlobalState.designHeight - 115;

		videoPlayButton = new ChainButton(DrawManager.overlayLayer, new VideoPlayButtonListener(this), null, 0, new Vector2(videoX, videoY), null, R.drawable.video_play);
		videoPlayButton.setScale(0.7f, 0.7f);
		// The rewarded ad of the network in turn is loaded here, for the video button to show.
		GlobalState.activity.showRewardAd();
		TextureManager.load(R.drawable.video_play);

		videoPlayWhiteButton = new PulseEffect(R.drawable.video_play_white, DrawManager.uiLayer, 1);
		videoPlayWhiteButton.position.set(videoX, videoY);
		videoPlayWhiteButton.baseScale = 0.7f;
		videoPlayWhiteButton.setMediumPulse();
		TextureManager.load(R.drawable.video_play_white);
		
		videoPlayPlusButton = new BaseSprite(R.drawable.video_play_plus, DrawManager.overlayLayer, 1);
		videoPlayPlusButton.position.set(videoX, videoY);
		videoPlayPlusButton.baseScale = 0.7f;
		TextureManager.load(R.drawable.video_play_plus);
		
		videoPlayPlusWhiteButton = new PulseEffect(R.drawable.video_play_plus_white, DrawManager.overlayLayer, 2);
		videoPlayPlusWhiteButton.position.set(videoX, videoY);
		videoPlayPlusWhiteButton.baseScale = 0.7f;
		videoPlayPlusWhiteButton.setMediumPulse();
		TextureManager.load(R.drawable.video_play_plus_white);



		// ラベル読み込み
		goldLabel = new BitmapLabel(	DrawManager.uiLayer,
									Messages.getText(UiMessage.INTERMISSION_GOLD_UP_LABEL) + GameState.getStaminaTotal(),
									20, true, true, 1, new Vector2(10, 15));

		// app.core.GameState.busyCount indexes both image arrays and must be within their bounds.
		weaponButton = new ChainButton(DrawManager.uiLayer, new WeaponButtonListener(this),null,0,new Vector2(GlobalState.designWidth-180-370, 0), null,ImageResources.upSwitchButtons[app.core.GameState.busyCount]);
		weaponButton.setScale(0.40f, 0.40f);
		towerButton = new ChainButton(DrawManager.uiLayer,new TowerButtonListener(this),null,0,new Vector2(GlobalState.designWidth-180-270, 0), null,ImageResources.upStatusImages[app.core.GameState.busyCount]);
		towerButton.setScale(0.60f, 0.60f);

		// All three dialogs draw on the dialog layer; the TabController reuses the current view's
		// confirm window.
		final BattleMessageWindow messageWindow = SceneManager.getCurrentView().confirmDialog;
		tutorialDialog = new TabController(DrawManager.dialogLayer, messageWindow);
		storyDialog = new NoticeView(DrawManager.dialogLayer);
		tutorialMessage = new RewardScreen(DrawManager.dialogLayer);

		// Borrowed from the loading scene's equipment screen. In handleInput it gets the touch
		// before papers and nodes, and it is updated and drawn every frame in phase 0.
		worldmapController = SceneManager.getLoadingScene().getEquipmentScreen().dragController;
		// Must run after levelButtons is built, since it writes showChild on them.
		pickRandomChildLevel();

		statsTracker = new TimerListener();
		touchHandler = new MissionCardList();
		// On a new day the missions are reloaded and saved before the card list is built, so the
		// list shows the refreshed missions.
		if(MissionManager.isNewDay()){
			GlobalState.billingClient.reload();
			SaveData.save();
		}
		touchHandler.build(GlobalState.billingClient.missions, DrawManager.missionLayer);
		DailyRewardScheduler.executeDailyReward();
		// 週単位の定期収入のチェック
		final Calendar now = Calendar.getInstance();
		// Calendar.SUNDAY is 1, so subtracting DAY_OF_WEEK-1 days lands on Sunday; for example, a
		// Wednesday (4) steps back 3 days. Zeroing the time fields then gives midnight of that
		// Sunday in the default time zone.
		now.add(Calendar.DAY_OF_MONTH, -(now.get(Calendar.DAY_OF_WEEK) - 1));
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		final long startOfWeek = now.getTimeInMillis();
		// True only when the stored app.core.GameState.lastTime is earlier than this week's start, so the
		// weekly task runs at most once per calendar week for a given lastTime.
		final boolean newWeek = startOfWeek > app.core.GameState.lastTime && app.core.GameState.lastTime < startOfWeek;
		if (newWeek) {
			DebugLog.log( "WeeklyRewardAPI execute" );
			// The weekly task receives the pending and active counts; a save follows only on the
			// result tested here.
			if (new WeeklyRewardTask(app.core.GameState.pendingCount, app.core.GameState.activeCount).execute(new Void[0]).equals("true")) {
				SaveData.save();
			}
		}
		new AddStaminaRecord();
		CheckStaminaHandler richMama = new CheckStaminaHandler();
		// The stamina check and its two listeners run only when AddStaminaRecord reports no
		// missing record.
		if (!AddStaminaRecord.isRecordMissing()) {
			richMama.check(new StaminaCheckListener(this), new StaminaRewardListener(this));
		}
		headerPanel = new MessageBox(DrawManager.headerLayer, 7, 640, 80);
		// Centred horizontally, with its far edge on designHeight; for example, a 640-wide panel
		// on a 960-wide design sits at x 160.
		headerPanel.position.x = (GlobalState.designWidth - headerPanel.getWidth()) / 2;
		headerPanel.position.y = GlobalState.designHeight - headerPanel.getHeight();
		headerPanel.scale = 0.1f;
		// Called last, after every texture load and every check above has been issued.
		GlobalState.activity.finishLoading();
	}

	/**
	 * Runs each time the scene becomes active; unlike onReload it rebuilds the wobble layers, the
	 * effects, the particles and the Bobber every time.
	 */
	@Override public final void resume() {
		SceneManager.getLoadingScene();
		Messages.getText(UiMessage.INTERMISSION_TITLE_WORLDMAP);
		leaving = false;
		entered = true;
		DrawManager.mapLayer.scaled = true;
		DrawManager.uiLayer.scaled = false;
		DrawManager.overlayLayer.scaled = false;
		MapCamera.initCamera(0, 2220, 1020, 2);
		// On the first start the camera is centred on the last played node, or on the dungeon node
		// when selectedIndex is 10. Later starts restore the position saved by beginExit.
		if (cameraOffset == null) {
			final int twig = GameState.lastIndex;
			final boolean towerMode = GameState.selectedIndex == 10;
			// The vector is borrowed from a pool and handed back at the end of this block, so it
			// must not be kept. Except in tower mode, GameState.lastIndex must be a valid
			// levelButtons index here.
			final Vector2 target = GlobalState.unlockManager.obtain();
			final UiWidget focus = towerMode ? dungeonLevel : levelButtons.get(twig);
			target.set(focus.position);
			// Finds the node's centre, then subtracts half of the map viewport (designWidth-180
			// wide). For example, a node at (1000, 500) of 100x80 at scale 1 has its centre at
			// (1050, 540); with a 960x540 design the pan becomes (660, 270).
			target.add(focus.getWidth() * focus.scaleX * 0.5f, focus.scaleY * focus.getHeight() * 0.5f);
			MapCamera.setPanX(target.x - ((GlobalState.designWidth - 180) * 0.5f));
			MapCamera.setPanY(target.y - (GlobalState.designHeight * 0.5f));
			GlobalState.unlockManager.release(target);
		} else {
			MapCamera.setPanX(cameraOffset.x);
			MapCamera.setPanY(cameraOffset.y);
		}
		// Must come before the wobble setup, because attach and setTarget dereference
		// selectedLevelButton, which this call sets.
		updateDummyUnit();

		backgroundLayers = new WobbleLayers();
		backgroundLayers.attach(DrawManager.mapLayer, selectedLevelButton.touchHandler);
		effects = new WobbleEffects();
		// Thirty effect items on the map layer, all aimed at the selected node's touch area.
		for (int i = 0; i < 30; i++) {
			effects.items.add(new WobbleEffectItem(DrawManager.mapLayer));
		}
		effects.setTarget(selectedLevelButton.touchHandler);
		particles = new WobbleParticles();
		particles.init();
		renderer = new Bobber();
		paused = false;
		DebugLog.log("IsReceiveLevelAgesugiHosyou aaaaaaaaa", "" + app.core.GameState.resources.getValue());
		// Bonus progress is applied on every resume while resources does not hold 1.
		if(app.core.GameState.resources.getValue() != 1){
			ProgressUpdater.applyBonusProgress();
		}
		goldLabel.setTextAndRefresh(Messages.getText(UiMessage.INTERMISSION_GOLD_UP_LABEL) + GameState.getStaminaTotal());
	}

	/**
	 * Takes the actor from the first equipment slot. If lastIndex is inside levelButtons, that
	 * node is selected and the actor stands on it; otherwise selectedLevelButton keeps its
	 * previous value.
	 */
	private void updateDummyUnit() {
		dummyUnit = ShopController.getFirstSlotHandle(SceneManager.getLoadingScene().getEquipmentScreen());
		if (levelButtons.size() > GameState.lastIndex) {
			selectedLevelButton = levelButtons.get(GameState.lastIndex);
			if (dummyUnit != null) {
				dummyUnit.stateMachine.changeState(StandState.getInstance());
				dummyUnit.position.set(levelButtons.get(GameState.lastIndex).position);
			}
		}
	}

	/**
	 * The vector is allocated once and reused; the saved pan is what resume restores on later
	 * starts.
	 */
	@Override public final void beginExit() {
		if (cameraOffset == null)
		cameraOffset = new Vector2();
		cameraOffset.x = MapCamera.getPanX();
		cameraOffset.y = MapCamera.getPanY();
		paused = true;
	}

	@Override public final void update() {
		if (leaving)
		return;

		// Only with ads disabled: while this tutorial step is current, the step is checked and a
		// pointer is drawn at node 2, offset by (+35, +100), on every update.
		if (!GlobalState.adsEnabled && GlobalState.saveData.current != null && GlobalState.saveData.current.getCategory() == TutorialStep.stage2_inter_go_stage3_1_1) {
			GlobalState.saveData.checkStep(TutorialStep.stage2_inter_go_stage3_1_1);
			LevelNode dragon = levelButtons.get(2);
			GlobalState.saveData.draw(dragon.position.x + 35, dragon.position.y + 100, DrawManager.mapLayer);
		}
		headerPanel.update();

		switch (phase) {
			case 0: {
				// Checks three result-screen tutorial steps on each frame of the idle phase.
				if (!GlobalState.adsEnabled && GlobalState.saveData.current != null) {
					GlobalState.saveData.checkStep(TutorialStep.stage1_result_all_get1_2);
					GlobalState.saveData.checkStep(TutorialStep.stage2_result_go_worldmap2_2);
					GlobalState.saveData.checkStep(TutorialStep.stage3_result_1_2);
				}
				TouchInput.processEvents();
				// Node animations, particles and wobble layers advance before the dialog checks,
				// so they keep moving while a dialog is open.
				for (LevelNode level : levelButtons) {
					level.updateBubble();
					level.updateRoll();
					level.updateProgress();
				}
				particles.update();
				particles.track(effects.items);
				renderer.update();
				Bobber tour = renderer;
				for (WobbleItem item : backgroundLayers.items) {
					tour.visit(item);
				}
				backgroundLayers.update();
				effects.update();

				touchPoint = TouchInput.points[0];
				if (firstEntry && !paused) {
					// The first active dialog, taken in the order tutorial, story, message, is the
					// only thing updated; break skips the rest of the map logic. handleInput uses
					// the same order.
					if (tutorialDialog.active) {
						tutorialDialog.update();
						break;
					}
					if (storyDialog.active) {
						storyDialog.update();
						break;
					}
					if (tutorialMessage.active) {
						tutorialMessage.update();
						break;
					}
					if (dummyUnit != null)
					dummyUnit.refresh();
					worldmapController.update();
					// An explicit Iterator allows removal during the walk; removing inside a
					// for-each would throw ConcurrentModificationException.
					final Iterator<LevelPaper> iter = paperEntries.iterator();
					while (iter.hasNext()) {
						final LevelPaper paper = iter.next();
						paper.update();
						if (!paper.isReady()) {
							iter.remove();
						}
					}
					// While the selected node's flagA is set, the HUD, the camera and the missions
					// stop updating; handleInput blocks input at the same point.
					if (selectedLevel != null && selectedLevel.levelData.flagA)
					break;



					configButton.update();
					noticeButton.update();
					Toggle.disable();
					weaponButton.update();
					towerButton.update();
					// The camera pans only while adsEnabled is set.
					if ( GlobalState.adsEnabled )
					MapCamera.update();
					goldLabel.update();
					touchHandler.onPause();

					Toggle.disable();
					fireDotButton.update();
					fireDotButton.animate();
					castleButton.update();
					presentBoxButton.update();
					presentBoxWhiteButton.update();
					presentBoxWhiteButton.fader.update();
					presentBoxAltButton.update();
					presentBoxAltButton.fader.update();
					videoPlayButton.update();
					videoPlayWhiteButton.update();
					videoPlayWhiteButton.fader.update();
					videoPlayPlusButton.fader.update();
					videoPlayPlusWhiteButton.update();
					videoPlayPlusWhiteButton.fader.update();
				}
				break;
			}
			// Every node keeps advancing, and waveState orders the wave. Step 0 waits for
			// rewardLevel to go idle; step 1 waits 30 updates, then primaries power up,
			// secondaries open and tertiaries close. Step 2 waits for all primaries to go idle;
			// step 3 waits 60 updates before music resumes and phase returns to 0.
			case 1: {
				TouchInput.processEvents();
				rewardLevel.advancePhase();
				for (LevelNode level : primaryLevels)
				level.advancePhase();
				for (LevelNode level : secondaryLevels)
				level.advancePhase();
				for (LevelNode level : tertiaryLevels)
				level.advancePhase();
				EffectManager.updateAll();
				switch (waveState) {
					case 0: {
						if (rewardLevel.isIdle()) {
							waveState = 1;
							waveTimer = 0;
						}
						break;
					}
					case 1: {
						++waveTimer;
						if (waveTimer >= 30) {
							waveState = 2;
							for (LevelNode priLevel : primaryLevels)
							priLevel.beginPowerUp();
							for (LevelNode secLevel : secondaryLevels)
							secLevel.openDoor();
							for (LevelNode terLevel : tertiaryLevels)
							terLevel.closeDoor();
						}
						break;
					}
					case 2: {
						// Only primaryLevels are waited on; secondary and tertiary animations may
						// still be running when step 3 starts.
						boolean idle = true;
						for (LevelNode level : primaryLevels) {
							if (!level.isIdle()) {
								idle = false;
								break;
							}
						}
						if (idle) {
							waveState = 3;
							waveTimer = 0;
						}
						break;
					}
					case 3: {
						++waveTimer;
						if (waveTimer >= 60) {
							SoundManager.playLoopingMusic(R.raw.intermission);
							phase = 0;
						}
						break;
					}
				}
				break;
			}
			// The reward tally ends when lastLevel goes idle, which also returns phase to 0 with
			// the music.
			case 2: {
				TouchInput.processEvents();
				lastLevel.advancePhase();
				if (lastLevel.isIdle()) {
					SoundManager.playLoopingMusic(R.raw.intermission);
					phase = 0;
				}
				break;
			}
		}
	}

	/**
	 * Touch goes to the first consumer and the search stops there. Because of the else-if chain,
	 * an active dialog that declines the touch still keeps it from the map.
	 */
	@Override public final void handleInput() {
		touchPoint = TouchInput.points[0];
		if (tutorialDialog.active) {
			if (tutorialDialog.onInput(TouchInput.points[0])) {
				return;
			}
		} else if (storyDialog.active) {
			if (storyDialog.handleTouch(TouchInput.points[0]))
			return;
		} else if (tutorialMessage.active) {
			if (tutorialMessage.handleTouch(TouchInput.points[0]))
			return;
		} else if (!worldmapController.onTouch(TouchInput.points[0])) {
			for (LevelPaper paper : paperEntries) {
				if (paper.onTouch(touchPoint)) {
					return;
				}
			}
			if (selectedLevel != null && selectedLevel.levelData.flagA)
			return;

			if ( touchHandler.handleTouch(TouchInput.points[0]) )
			return;



			if ( configButton.handleTouch(touchPoint) )    
			return;

			// The notice button takes touches only while GameState.isIdle, which is the same
			// condition under which draw shows it.
			if ( app.core.GameState.isIdle() && noticeButton.handleTouch(touchPoint) )
			return;

			Toggle.disable();
			if (weaponButton.handleTouch(touchPoint))
			return;
			if (towerButton.handleTouch(touchPoint))
			return;

			if (fireDotButton.handleTouch(touchPoint)) {
				return;
			}
			if (castleButton.handleTouch(touchPoint)) {
				return;
			}
			if (presentBoxButton.handleTouch(touchPoint)) {
				return;
			}
			if (videoPlayButton.handleTouch(touchPoint)) {
				return;
			}
			Toggle.disable();
			// Unlike the buttons above, every node gets the touch with no early exit. The dungeon
			// node takes touches only when a save is loaded, matching when drawWorldmap draws it.
			for (final LevelNode level : levelButtons) {
				level.handleTouch(touchPoint);
			}

			for (final LevelNode level : extraLevelButtons) {
				level.handleTouch(touchPoint);
			}



			if (GameState.saveLoaded) {
				dungeonLevel.handleTouch(touchPoint);
			}
			omakeLevel.handleTouch(touchPoint);
			survivalLevel.handleTouch(touchPoint);


		}
	}

	/**
	 * Only phase 0 draws the HUD, the dialogs and the effects; the animated phases draw the map,
	 * and phase 1 also draws EffectManager.
	 */
	@Override public final void draw() {
		switch (phase) {
			case 0: {
				drawWorldmap();
				worldmapController.draw();
				tutorialDialog.draw();
				storyDialog.draw();
				tutorialMessage.draw();
				configButton.draw();
				
				if(app.core.GameState.isIdle()){
					noticeButton.draw();
				}
				Toggle.disable();
				weaponButton.draw();
				// With a turn active, the tower button is drawn and the gold label is full white;
				// otherwise the button is hidden and the label is dimmed to 0.5 gray.
				if(GameState.isTurnActive()){
					towerButton.draw();
					goldLabel.color.red = 1;
					goldLabel.color.green = 1;
					goldLabel.color.blue = 1;
				}
				else{
					goldLabel.color.red = 0.5f;
					goldLabel.color.green = 0.5f;
					goldLabel.color.blue = 0.5f;
				}
				if(GameState.isTurnActive()){
					towerButton.draw();
					goldLabel.color.red = 1;
					goldLabel.color.green = 1;
					goldLabel.color.blue = 1;
				}
				else{
					goldLabel.color.red = 0.5f;
					goldLabel.color.green = 0.5f;
					goldLabel.color.blue = 0.5f;
				}
				
				goldLabel.draw(Vector2.ZERO);
				for (WobbleItem item : backgroundLayers.items) {
					item.draw();
				}
				for (WobbleItem item : effects.items) {
					item.draw();
				}
				particles.draw();
				touchHandler.onUpdate();

				Toggle.disable();
				fireDotButton.draw();
				castleButton.draw();
				presentBoxButton.draw();
				// The white pulse over the present box appears only while GameState.recordCounter
				// holds at least one reward.
				if (GameState.recordCounter.rewards.size() > 0) {
					presentBoxWhiteButton.draw();
					presentBoxAltButton.setLayer(SpriteEntry.MODE_ALIGNED);
				}
				videoPlayButton.draw();
				videoPlayWhiteButton.draw();
				videoPlayPlusButton.draw();
				videoPlayPlusWhiteButton.draw();
				break;
			}
			case 1: {
				drawWorldmap();
				EffectManager.drawAll();
				break;
			}
			case 2: {
				drawWorldmap();
				break;
			}
		}
	}

	/**
	 * Each 256-pixel tile is drawn at scale 1.7, so tiles are 435.2 apart: x = 435.2*cX and y =
	 * 584.8 - 435.2*cY. For example, tile (2, 1) lands at (870.4, 149.6).
	 */
	private void drawWorldmap() {
		if (!drawEnabled)
		return;
		for (int cY=0; cY<worldmapTiles.length; ++cY)
		for (int cX=0; cX<worldmapTiles[cY].length; ++cX)
		DrawManager.mapLayer.addSpriteScaled(worldmapTiles[cY][cX], null, 0, 0.0f + (256 * cX * 1.7f), 584.8f - (256 * cY * 1.7f), null, 1.7f);
		for (final LevelNode level : levelButtons) {
			level.draw();
		}
		for (final LevelNode level : extraLevelButtons) {
			level.draw();
		}
		LevelNode level = dungeonLevel;
		// The dungeon node is drawn in two calls, back then front, only when a save is loaded.
		if (GameState.saveLoaded) {
			level.drawBack();
			level.drawFront();
		}
		omakeLevel.refreshSlots();
		survivalLevel.refreshSlots();

		// Papers are drawn in two passes, so the one for the selected level index comes last; with
		// nothing selected the key is -1.
		final int lastIndex = selectedLevel != null ? selectedLevel.getLevelIndex() : -1;
		for (LevelPaper paper : paperEntries)
		if (lastIndex != paper.getLevelNo())
		paper.draw();
		for (LevelPaper paper : paperEntries)
		if (lastIndex == paper.getLevelNo())
		paper.draw();
		// The actor is rendered on the map layer at slot 2 only when both it and the selected node
		// exist; otherwise a debug line is logged on every frame.
		if (dummyUnit == null) {
			DebugLog.log("entryUnit", "mDummyUnit == null");
		} else if (selectedLevelButton == null) {
			DebugLog.log("entryUnit", "mSelectedLevelButton == null");
		} else {
			dummyUnit.view = DrawManager.mapLayer;
			dummyUnit.assignedSlot = 2;
			dummyUnit.stateMachine.render();
		}
		headerPanel.draw();
	}

	/**
	 * Constants 1 to 3; values returns a copy, so callers cannot change the shared array.
	 */
	public static final class Phase {

		public static final int EARLY = 1;
		public static final int MIDDLE = 2;
		public static final int LATE = 3;
		private static final int[] VALUES = {EARLY, MIDDLE, LATE};

		public static int[] values() {
			return (int[]) VALUES.clone();
		}

		protected Phase() {}

	}

	@Override public final void release() {
	}

	/**
	 * Does nothing when the same node is touched again. Otherwise it selects the node, which moves
	 * the dummy unit, then reuses the paper matching both level index and stage mode, or creates
	 * one. lastIndex changes only when a new paper is created, and mode 9999 turns on endless
	 * mode.
	 */
	public final void showLevelPaper(LevelNode level) {
		DebugLog.log("showLevelPaper");
		if (selectedLevel != level) {
			SoundManager.playSound(R.raw.se_mm_paper00);
			setActiveLevel(level);
			boolean found = false;

			for (final LevelPaper paper : paperEntries) {
				if (paper.getLevelNo() == level.getLevelIndex() && paper.getMode() == level.levelData.stageMode.getValue()) {
					paper.reset();
					found = true;
					break;
				}
			}

			if (found == false) {
				final LevelPaper paper = new LevelPaper(DrawManager.dialogLayer, selectedLevel.levelData.stageMode.getValue());
				paper.setLevelNo(level.getLevelIndex(), level.levelData.stageMode.getValue());
				paperEntries.add(paper);
				GameState.lastIndex = level.getLevelIndex();
				if( selectedLevel.levelData.stageMode.getValue() == 9999 )
					paper.setEndlessMode();
				else
					paper.setMode(GameState.selectedIndex);
			}
		}
	}

	/**
	 * Opens the tower paper: the paper is matched by mode 10 alone and shows StageMap.towerStep as
	 * its level number.
	 */
	public final void showLevelPaperMugen(LevelNode level) {
		DebugLog.log("showLevelPaperMugen");
		if (selectedLevel != level) {
			SoundManager.playSound(R.raw.se_mm_paper00);
			setActiveLevel(level);
			boolean found = false;

			for (final LevelPaper paper : paperEntries) {
				if( paper.getMode() == 10 ) {
					paper.reset();
					found = true;
					break;
				}
			}

			if (found == false) {
				final LevelPaper paper = new LevelSelectPaper(DrawManager.dialogLayer, 10);
				paper.setLevelNo( StageMap.towerStep ,10);
				paperEntries.add(paper);
			}
		}
	}
	
	/**
	 * Opens the omake paper, matched by mode 9999; its level number is one past StageMap.nextLevel
	 * of the current floor.
	 */
	public final void showLevelPaperOmake(LevelNode level) {
		DebugLog.log("showLevelPaperOmake");
		if (selectedLevel != level) {
			SoundManager.playSound(R.raw.se_mm_paper00);
			setActiveLevel(level);
			boolean found = false;

			for (final LevelPaper paper : paperEntries) {
				if( paper.getMode() == 9999 ) {
					paper.reset();
					found = true;
					break;
				}
			}

			if (found == false) {
				final LevelPaper paper = new LevelPaperScreen(DrawManager.dialogLayer);
				paper.setLevelNo( StageMap.nextLevel(StageMap.currentFloor) +1 ,9999);
				paperEntries.add( paper);
			}
		}
	}
	
	/**
	 * Opens the weekly paper, matched by mode 11; its level number is the stored weekly progress
	 * plus one.
	 */
	public final void showLevelPaperWeekly(LevelNode level) {
		DebugLog.log("showLevelPaperWeekly");
		if (selectedLevel != level) {
			SoundManager.playSound(R.raw.se_mm_paper00);
			setActiveLevel(level);
			boolean found = false;

			for (final LevelPaper paper : paperEntries) {
				if( paper.getMode() == 11 ) {
					paper.reset();
					found = true;
					break;
				}
			}

			if (found == false) {
				LevelPaper paper = new WeeklyScreen(DrawManager.dialogLayer);
				paper.setLevelNo( WeeklyProgress.get() + 1,11);
				paperEntries.add( paper);
			}
		}
	}
	
	/**
	 * Unlike the other open methods, this has no same-node guard and selects no node. It uses mode
	 * 12, which closePaperStart accepts without a selected level.
	 */
	public final void showAttributePaper() {
		DebugLog.log("showLevelPaper_Attribute");
			SoundManager.playSound(R.raw.se_mm_paper00);
			boolean found = false;

			for (final LevelPaper paper : paperEntries) {
				if( paper.getMode() == 12 ) {
					paper.reset();
					found = true;
					break;
				}
			}

			if (found == false) {
				LevelPaper paper = new v01.MD.dungeon.LevelPaperScreen(DrawManager.dialogLayer);
				paper.setLevelNo( app.core.GameState.stageIndex , 12);
				paperEntries.add(paper);
			}
	}

	/**
	 * Grants the node's reward: a weapon card, else a squad, else red gems equal to lootCount. A
	 * weapon wins when both are set. The equipment screen's matching slot list is rebuilt so it
	 * shows the new item, and the node is then marked as cleared once.
	 */
	public final void nextLevel(LevelNode level) {
		setActiveLevel(level);
		if ( level.levelData.weapon != null) {
			worldmapController.showWeapon(level.levelData.weapon, level.position);
			GameState.addCard(level.levelData.weapon);
			final EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
			screen.weaponSlots = ShopController.createEquipmentItems(screen.spriteDrawer, screen);
			MedalEvents.reportLevel(level.levelData.weapon.level.getValue());
		} else if ( level.levelData.squad != null) {
			worldmapController.showArmor(level.levelData.squad, level.position);
			GameState.parties.add(level.levelData.squad);
			final EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
			screen.armorSlots = ShopController.createMaterialItems(screen.spriteDrawer, screen);
			MedalEvents.reportLevel(level.levelData.squad.level.getValue());
		} else {
			GameState.addRedGems(level.levelData.lootCount.getValue());
		}
		level.levelData.normalClears.setValue(1);
	}

	/**
	 * Needs a selected node. When either room check returns true, no battle starts; each true
	 * check sets the alert title and opens the alert. Otherwise showChild is consumed, the
	 * BattleScene is requested, leaving stops updates, and the textures are marked before this
	 * scene goes away.
	 */
	public final void closePaperStart( int stageIndex ) {
		if (selectedLevel != null) {
			if(GameState.hasRoomForCards() || GameState.hasRoomForSquads()){
				final EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
				if (GameState.hasRoomForCards()) {
					screen.alertBox.setTitle(Messages.getText(UiMessage.ETC_FULL_WEAPON_NUM));
					screen.alertBox.open();
				} 
				if (GameState.hasRoomForSquads()) {
					screen.alertBox.setTitle(Messages.getText(UiMessage.ETC_FULL_TOWER_NUM));
					screen.alertBox.open();
				}
			}
			else {
				SoundManager.playSound(R.raw.se_mm_cursor33);
				if (selectedLevel.showChild) {
					GameState.dirtyFlag = true;
					selectedLevel.showChild = false;
				}
				SceneManager.setScene(new BattleScene( selectedLevel.getLevelIndex(), stageIndex ));
				leaving = true;
				GameState.lastIndex = selectedLevel.getLevelIndex();
				refreshPaperSlots();
			}
		} 
	}
	/**
	 * Stage index 12 starts a battle even with no node selected. The stageIndex != 12 test comes
	 * first, so selectedLevel is not read when it may be null, and lastIndex is then taken from
	 * levelIndex.
	 */
	public final void closePaperStart( int levelIndex, int stageIndex ) {
		if (selectedLevel != null || stageIndex == 12 ) {
			if(GameState.hasRoomForCards() || GameState.hasRoomForSquads()){
				final EquipmentScreen screen = SceneManager.getLoadingScene().getEquipmentScreen();
				if (GameState.hasRoomForCards()) {
					screen.alertBox.setTitle(Messages.getText(UiMessage.ETC_FULL_WEAPON_NUM));
					screen.alertBox.open();
				} 
				if (GameState.hasRoomForSquads()) {
					screen.alertBox.setTitle(Messages.getText(UiMessage.ETC_FULL_TOWER_NUM));
					screen.alertBox.open();
				}
			}
			else {
				SoundManager.playSound(R.raw.se_mm_cursor33);
				if ( stageIndex != 12 && selectedLevel.showChild) {
					GameState.dirtyFlag = true;
					selectedLevel.showChild = false;
				}
				SceneManager.setScene(new BattleScene( levelIndex, stageIndex ));
				leaving = true;
				if ( stageIndex == 12 ) {
					GameState.lastIndex = levelIndex;
				}
				else {
					GameState.lastIndex = selectedLevel.getLevelIndex();
				}
				refreshPaperSlots();
			}
		} 
	}


	/**
	 * Starts closing every paper whose level number equals the selected index; update removes them
	 * once closing completes.
	 */
	public final void closePaper() {
		if (selectedLevel != null) {
			SoundManager.playSound(R.raw.se_mm_paper01);
			for (final LevelPaper paper : paperEntries)
			if (paper.getLevelNo() == selectedLevel.getLevelIndex())
			paper.startClosing();
			selectedLevel.pressed = false;
			selectedLevel = null;
		}
	}

	/**
	 * The match is on the exact class, so subclasses of LevelSelectPaper are left open; the omake
	 * and weekly variants below work the same way.
	 */
	public final void closePaperTower() {
		if (selectedLevel != null) {
			for (final LevelPaper paper : paperEntries)
				if ( paper.getClass() == LevelSelectPaper.class )
					paper.startClosing();
			selectedLevel.pressed = false;
			selectedLevel = null;
		}
	}
	public final void closePaperOmake() {
		if (selectedLevel != null) {
			for (final LevelPaper paper : paperEntries)
				if ( paper.getClass() == LevelPaperScreen.class )
					paper.startClosing();
			selectedLevel.pressed = false;
			selectedLevel = null;
		}
	}


	public final void closePaperWeekly() {
		if (selectedLevel != null) {
			for (final LevelPaper paper : paperEntries)
				if ( paper.getClass() == WeeklyScreen.class )
					paper.startClosing();
			selectedLevel.pressed = false;
			selectedLevel = null;
		}
	}

	/**
	 * Closes attribute papers even when no node is selected, which matches showAttributePaper
	 * selecting none.
	 */
	public final void closePaperAttribute() {

			for (final LevelPaper paper : paperEntries)
				if ( paper.getClass() == v01.MD.dungeon.LevelPaperScreen.class )
					paper.startClosing();
			if (selectedLevel != null) {
				selectedLevel.pressed = false;
				selectedLevel = null;
			}
		
	}

	/**
	 * Node 0 is always visible. The troop children of each node become visible only if that node
	 * is cleared or has flagA, and its enemy children in extraLevelButtons also get boxOpened. A
	 * child listed under several nodes takes the value of the last one in index order.
	 */
	private void updateLevelVisibility() {
		levelButtons.get(0).visible = true;
		for (int index = 0; index < levelButtons.size(); ++index) {
			boolean show =
			levelButtons.get(index).levelData.isNormalCleared() ||
			levelButtons.get(index).levelData.flagA;
			for (final Integer childIndex : levelButtons.get(index).levelData.troopIndices) {
				levelButtons.get(childIndex).visible = show;
			}
			for (final Integer childIndex : levelButtons.get(index).levelData.enemyIndices) {
				extraLevelButtons.get(childIndex).visible = show;
				extraLevelButtons.get(childIndex).boxOpened = show;
			}
		}
		// The dungeon node shows when a save is loaded, or after a battle has ended.
		dungeonLevel.visible = GameState.saveLoaded;
		if(GameState.battleEnded){
			dungeonLevel.visible = true;
		}
	}

	/**
	 * Extra nodes use the byte constructor and StageMap's side-node areas; each reward texture,
	 * weapon or squad, is loaded up front.
	 */
	private void createExtraLevelButtons() {
		extraLevelButtons = new ArrayList<LevelNode>();
		for (int n = 0; n < StageMap.sideNodes.size(); ++n) {
			LevelNode level = new LevelNode(DrawManager.mapLayer, n, (byte)0);
			level.touchHandler = StageMap.sideNodes.get(n).area;
			extraLevelButtons.add(level);
			if (level.levelData.weapon != null) {
				TextureManager.load(level.levelData.weapon.index);
			} else if (level.levelData.squad != null) {
				TextureManager.load(level.levelData.squad.imageId);
			}
		}
	}

	/**
	 * Passing null clears the selection without moving the actor. Otherwise the actor gets the
	 * node position as previousPosition and enters HoldState.
	 */
	public final void setActiveLevel(LevelNode level) {
		selectedLevel = level;
		selectedLevelButton = level;
		if (level != null && dummyUnit != null) {
			dummyUnit.previousPosition.set(level.position);
			dummyUnit.stateMachine.changeState(HoldState.getInstance());
			DebugLog.log("setActiveLevelButton");
		}
	}

	public final LevelNode getActiveLevel() {
		return selectedLevel;
	}

	/**
	 * Clears every showChild flag. If the save flag is set, it consumes that flag and marks one
	 * random node among the first min(maxTowerLevel, 30). For example, a max of 12 picks an index
	 * from 0 to 11, and 45 picks from 0 to 29. levelButtons must hold at least that many nodes.
	 */
	private void pickRandomChildLevel() {
		for (LevelNode level : levelButtons) {
			level.showChild = false;
		}
		if (GameState.hasSaveData) {
			int maxLevel = StageMap.getMaxTowerLevel();
			int bold = 30;
			if(bold < maxLevel ){
				maxLevel = bold;
			}
			GameState.hasSaveData = false;
			final int next = GlobalState.randomGenerator.nextInt(maxLevel);
			levelButtons.get(next).showChild = true;
		}
	}

	/**
	 * 現在の進行状態
	 */
	private int phase;
	private boolean firstEntry;
	private ArrayList<LevelNode> primaryLevels;
	private ArrayList<LevelNode> secondaryLevels; // secondary
	private ArrayList<LevelNode> tertiaryLevels; // tertiary
	/**
	 * Counts calls to checkResetTimer and restarts at 0 each time it acts.
	 */
	private int resetCheckTimer = 0;
	private final int frameLimit = 30;

	/**
	 * beginExit stores the camera before the title scene replaces this one.
	 */
	@Override public final void onBack() {
		beginExit();
		SceneManager.setScene(new TitleScene(), 30, 30);
	}

	/**
	 * Reads the actor again and reselects the node at GameState.lastIndex.
	 */
	public final void reset() {
		updateDummyUnit();
	}

	/**
	 * Children of the box node sort into three lists: a first normal clear puts every troop child
	 * in secondary; otherwise flagA plus a cleared state makes them tertiary, and anything else
	 * makes them primary. Extra children are always primary. A node with rewards, if found, sets
	 * phase 2 after phase 1.
	 */
	private void setupLevelAnimations() {
		phase = 0;
		LevelNode rewardLevel = null;
		for (LevelNode level : levelButtons) {
			if (level.hasBoxes()) {
				rewardLevel = level;
				break;
			}
		}
		this.rewardLevel = rewardLevel;
		if (this.rewardLevel != null) {
			phase = 1;
			waveState = 0;
			this.rewardLevel.beginReveal();
			primaryLevels.clear();
			secondaryLevels.clear();
			tertiaryLevels.clear();
			for (final Integer childIndex : this.rewardLevel.levelData.troopIndices) {
				LevelNode level2 = levelButtons.get(childIndex);
				if (this.rewardLevel.levelData.firstNormalClear) {
					secondaryLevels.add(level2);
					continue;
				}
				boolean isPri = false;
				isPri = this.rewardLevel.levelData.flagA && this.rewardLevel.levelData.isNormalCleared();
				if (!isPri) {
					primaryLevels.add(level2);
				} else {
					tertiaryLevels.add(level2);
				}
			}
			for (final Integer childIndex : this.rewardLevel.levelData.enemyIndices) {
				primaryLevels.add(extraLevelButtons.get(childIndex));
			}
		}
		LevelNode level = null;
		for (LevelNode node : levelButtons) {
			if (node.hasRewards()) {
				level = node;
				break;
			}
		}
		this.lastLevel = level;
		if (lastLevel != null) {
			phase = 2;
			this.lastLevel.beginRewardTally();
		}
	}

	public final boolean isEntered() {
		return entered;
	}

	/**
	 * Starts the music only in phase 0; the animated phases start it themselves when they finish.
	 */
	public final void resumeIntermissionMusic() {
		if (phase == 0) {
			SoundManager.playLoopingMusic(R.raw.intermission);
		}
	}

	public final boolean isAnimating() {
		return phase != 0;
	}

	/**
	 * Marks every map tile and every open paper's texture with keepLevel 2 just before the battle
	 * scene takes over.
	 */
	private void refreshPaperSlots() {
		for (int cY=0; cY<worldmapTiles.length; ++cY)
		for (int cX=0; cX<worldmapTiles[cY].length; ++cX) {
			TextureManager.getTexture(worldmapTiles[cY][cX]).keepLevel = 2;
		}
		final Iterator<LevelPaper> iter = paperEntries.iterator();
		while (iter.hasNext()) {
			final LevelPaper paper = iter.next();
			TextureManager.getTexture(paper.getTextureId()).keepLevel = 2;
		}
	}

	// エキストラボタン押下
	public final boolean touchExtraLevels() {
		// Stops at the first extra node that takes the touch, unlike handleInput, which passes it
		// to all of them; it reads the static touchPoint.
		boolean intercepted = false;
		for (LevelNode level : extraLevelButtons) {
			if (level.handleTouch(touchPoint)) {
				intercepted = true;
				break;
			}
		}
		return intercepted;
	}

	public final boolean touchSecondLevel() {
		return levelButtons.get(1).handleTouch(touchPoint);
	}

	/**
	 * Draws the tutorial pointer at node 1 with the same (+35, +100) offset as update uses for
	 * node 2, only once thanks to the static flag.
	 */
	public final void showSecondLevelHint() {
		if (!worldmapHintShown) {
			LevelNode dragonNest = levelButtons.get(1);
			GlobalState.saveData.draw(dragonNest.position.x + 35, dragonNest.position.y + 100, DrawManager.mapLayer);
			worldmapHintShown = true;
		}
	}

	public final boolean touchPaperButtons() {
		boolean intercepted = false;
		for (LevelPaper paper : paperEntries) {
			if (paper.getTouchButtons().handleTouch(touchPoint)) {
				intercepted = true;
				break;
			}
		}
		return intercepted;
	}

	public final boolean touchThirdLevel() {
		// Moves the camera before testing node 2, so the test uses the updated view.
		MapCamera.update();
		return levelButtons.get(2).handleTouch(touchPoint);
	}

	public final void checkResetTimer() {
		// Acts on the 11th call, since 10 < count: calls 1 to 10 do nothing, the 11th acts and
		// resets the count. It then queues a 480-length message, runs saveReset when showFps is
		// set, or queues the other message.
		resetCheckTimer++;
		if (10 < resetCheckTimer) {
			resetCheckTimer = 0;
			DebugLog.log("Hikitugi:hukkyu start ^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
			if (HikitugiManager.isDoneVersionCheck()) {
				DebugLog.log("Hikitugi:\u30ea\u30bb\u30c3\u30c8\u958b\u59cb\u5224\u5b9a\u3000\u00d7  \u30ea\u30bb\u30c3\u30c8\u5b8c\u4e86\u6e08\u307f\uff11*************************");
				String str = "リセットは完了済みです。";
				MessageQueue.addTimedMessage(str, 480);
			} else if (GlobalState.showFps) {
				SaveData.saveReset();
			} else {
				String str = "リセット復旧はひつようありません。";
				MessageQueue.addTimedMessage(str,  480);
			}
		}
	}

	/**
	 * Needs resume to have run first, since particles, renderer, layers and effects are created
	 * there; each effect item is retargeted after the target changes.
	 */
	public final void setFocusTarget(WobbleRegion target) {
		focusTarget = target;
		particles.setTarget(target);
		renderer.loadSettings(target);
		backgroundLayers.setTarget(target);
		effects.setTarget(target);
		for (WobbleItem item : effects.items) {
			item.retarget();
		}
	}

}
