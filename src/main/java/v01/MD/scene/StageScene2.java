/*
 * Runs the post-battle result screen. onReload preloads textures, rebuilds the draw layers, and
 * creates two child scenes, the tab bar, the sell-all and get-all buttons with their confirmation
 * windows, the shop bar and the banners; it then credits the stage score as money. Each frame,
 * update swaps the active child scene when the tab bar reports a selection, updates every widget,
 * processes touch events and then calls handleInput. handleInput lets tutorial steps claim touches
 * first, then gives priority to whichever confirmation window is visible, then the card panel, and
 * only after that the tab bar, the buttons and the child scene. The click handlers in this package
 * reach back into the fields sellAllButton, getAllButton and scenes, so those fields must be built
 * before any handler can fire.
 */
package v01.MD.scene;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.achievement.MedalEvents;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.d.battle.Skill;
import v01.MD.draw.DrawManager;
import app.text.draw.HelpMessage;
import app.text.draw.MapCamera;
import app.text.draw.ResourceIds;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchInput;
import v01.MD.battle.button.ActionButton;
import v01.MD.battle.button.BattleItem;
import v01.MD.battle.button.ChainButton;
import app.util.Vector2;
import v01.MD.game.sound.SoundManager;
import v01.MD.ad.tab.TabPanel;
import v01.MD.game.tile.TileGroup;
import v01.MD.ad.tutorial.TutorialManager;
import v01.MD.result.ResultData;
import shop2.ShopPanel;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.window.BattleMessageWindow;
import v01.MD.window.TimedWindow;
import app.game.task.ItemScreen;

/**
 * Post-battle result screen.
 *
 * <p>Holds a child {@link Scene} that is swapped based on the tab bar selection.</p>
 */
public class StageScene2 extends Scene {

    /**
     * These image tables are indexed by GameState.busyCount in onReload, so each one needs an
     * entry for every value that counter can take.
     */
    private static final int[][] clearBonusImages = ImageResources.battleResultClearBonusImages;
    private static final int[] itemTabs = ImageResources.resultItemTabs;
    private static final int[] recordTabs = ImageResources.resultRecordTabs;
    private static final int[] allGetImages = ImageResources.resultAllGetButtons;

    /**
     * Both sizes are the design size minus 100 on that axis.
     */
    public static final float areaWidth = GlobalState.designWidth - 100.0f;
    public static final float areaHeight = GlobalState.designHeight - 100.0f;
    /**
     * Holds the same value as areaWidth, not a separately derived coordinate.
     */
    public static final float areaX = areaWidth;

    /**
     * Result of the finished battle; onReload reads its unit lists, its reward entries and its
     * score.
     */
    protected ResultData stageData;
    /**
     * Assigned only inside tutorial branches of handleInput, as a cast of the active scene.
     */
    UnitListScene stageScene;
    /**
     * Starts as an IdleScene that is not in scenes. Until the tab bar reports a selection, update,
     * input, draw, resume and beginExit all go to that placeholder.
     */
    private Scene activeScene;
    /**
     * Index 0 is the UnitListScene and index 1 the ResultScene. The tab item ids and every
     * handler's scenes.get(0) cast depend on this order.
     */
    ArrayList<Scene> scenes;
    /**
     * Never changed after the constructor, so onReload always selects tab 0.
     */
    private int selectedIndex;  // which tab is active
    private int[] backgroundIds = {R.drawable.sub_bak20141117_0, R.drawable.sub_bak20141117_1};
    private TileGroup backgroundSprite;
    protected ItemScreen cardPanel;
    public HelpMessage overlay;
    private ActionButton speedButton;
    private ChainButton rewardList;
    /**
     * Confirmation window filled and opened by SellAllHandler; the button that triggers it is
     * speedButton.
     */
    BattleMessageWindow sellAllButton;
    /**
     * Confirmation window filled and opened by GetAllHandler, which is attached to rewardList.
     */
    BattleMessageWindow getAllButton;
    private ShopPanel costBar;
    private TileGroup hintSprite;
    private TimedWindow dialogView;
    /**
     * Holds the stage score that onReload credits to money.
     */
    private long startTime;
    private TabPanel skillBar;

    /**
     * Resets turnCount on app.core.GameState, which is a different class from the
     * v01.MD.game.GameState used later for money. System.gc only requests a collection from the
     * JVM.
     */
    public StageScene2(ResultData resultData) {
        this.stageData = resultData;
        selectedIndex = 0;
        System.gc();
        GameState.turnCount = 0;
    }

    /**
     * Textures for every friendly unit, enemy unit, reward entry and shared resource id are loaded
     * before any sprite is built. Tutorial arrow images are preloaded only when ads are disabled,
     * the same condition that enables the tutorial paths elsewhere.
     */
    @Override
    public final void onReload() {
        // Pre-load assets
        ResultData rd = stageData;
        for (Tower f : rd.friendUnits) {
            TextureManager.load(f.imageId);
        }
        for (Weapon2 e : rd.enemyUnits) {
            TextureManager.load(e.index);
        }
        for (Skill item : rd.rewardEntries) {
            TextureManager.load(item.iconRes);
        }
        for (int sid : ResourceIds.secondaryResourceIds) {
            TextureManager.load(sid);
        }
        if (!GlobalState.adsEnabled) {
            TutorialManager.preloadArrowImages();
        }

        // Must run before any widget below is built, because each widget is constructed on a
        // DrawManager layer that this call replaces; a widget built earlier would keep the
        // previous layer.
        initDrawManager();

        // Background
        backgroundSprite = new TileGroup(DrawManager.mapLayer1, 0, backgroundIds, 1.0546875f, 2, 455, 512);

        // Card panel
        cardPanel = new ItemScreen(DrawManager.mapLayer6, new Vector2(0, 0), this, null);

        // Child scenes
        scenes = new ArrayList<>();
        // This order fixes the indices used by the tab ids below and by every scenes.get(0) cast.
        scenes.add(new UnitListScene(this));
        scenes.add(new ResultScene(this));

        // Each child scene builds its content here, so a later tab switch only calls resume.
        for (Scene s : scenes) {
            s.onReload();
        }

        // Start with idle view
        activeScene = new IdleScene();

        // Bottom tab bar
        skillBar = new TabPanel(DrawManager.mapLayer5, 0, 155, 0.7f);
        // Item ids 0 and 1 are the values consumeSelection returns, and update uses them directly
        // as indices into scenes.
        skillBar.addItem(itemTabs[GameState.busyCount], 0);
        skillBar.addItem(recordTabs[GameState.busyCount], 1);
        skillBar.select(selectedIndex);
        skillBar.setPosition(new Vector2(240.0f, TabPanel.PANEL_WIDTH));

        overlay = new HelpMessage(DrawManager.mapLayer6, 0, true);

        // Sell-all button
        speedButton = new ActionButton(DrawManager.mapLayer6, new SellAllHandler(this));
        // The y position is designHeight minus 286 (96 + 190); for example, a design height of 800
        // puts the button at y = 514.
        speedButton.position.set(0, GlobalState.designHeight - 96 - 190);

        // Get-all button
        rewardList = new ChainButton(DrawManager.mapLayer6, new GetAllHandler(this), null, 0,
                new Vector2(), new Vector2(), allGetImages[GameState.busyCount]);
        // rewardList, wired to GetAllHandler, sits 450 above the bottom of the design area.
        rewardList.position.set(0, GlobalState.designHeight - 450);

        // Confirmation dialogs
        sellAllButton = new BattleMessageWindow(DrawManager.mapLayer6, 1,
                Messages.getText(UiMessage.RESULT_ALLSELL1),
                new ResultCloseHandler(this),
                new SellButtonHandler(this));

        // Each window gets a pair of handlers. In each pair, the first one (ResultCloseHandler or
        // RetryHandler) leaves for IntermissionScene, while the second (SellButtonHandler or
        // GetButtonHandler) only starts closing the window.
        getAllButton = new BattleMessageWindow(DrawManager.mapLayer6, 1,
                Messages.getText(UiMessage.RESULT_ALLGET1),
                new RetryHandler(this),
                new GetButtonHandler(this));

        // Shop cost bar at bottom
        ShopPanel.create();
        // create must come before getInstance. The shared panel is then moved to layer 5 and
        // placed at x = 2 with its bottom edge on the bottom of the design area (y is designHeight
        // minus its height).
        costBar = ShopPanel.getInstance();
        costBar.setLayer(DrawManager.mapLayer5);
        costBar.open();
        costBar.getPosition().x = 2.0f;
        costBar.getPosition().y = GlobalState.designHeight - costBar.getHeight();

        // "Clear bonus" banner
        hintSprite = new TileGroup(DrawManager.mapLayer6, 1, clearBonusImages[GameState.busyCount], 1.0f, 3);
        // Position is x = designWidth/2 − 384 and y = designHeight/2 − 68; for example, a 1024×768
        // design gives (128, 316).
        hintSprite.setPosition(GlobalState.designWidth / 2.0f - 384.0f,
                GlobalState.designHeight / 2.0f - 128.0f + 60.0f);
        hintSprite.boostSpeed();
        hintSprite.tickTimers();

        // Toast notification
        dialogView = new TimedWindow(DrawManager.mapLayer6);
        dialogView.position.set(80.0f, 110.0f);
        dialogView.fader.target.alpha = 0.75f;
        dialogView.fader.setStep(10.0f);
        dialogView.fader.setHoldFrames(120);
        dialogView.fader.restart();
        dialogView.open();

        // Apply score
        startTime = 0;
        // The score is credited on every onReload call, so reloading this scene adds it to money
        // and to the medal total again.
        startTime = stageData.score;
        v01.MD.game.GameState.addMoney(startTime);
        MedalEvents.reportTotal(startTime);

        v01.MD.game.GameState.tickTurn();
        v01.MD.game.GameState.dirtyFlag = false;
        // With ads enabled and the battle not ended, nextInt(100) < 20 is true for 20 of the 100
        // possible values (0–19), so hasSaveData is set on about one reload in five.
        if (!v01.MD.game.GameState.battleEnded && GlobalState.adsEnabled && GlobalState.randomGenerator.nextInt(100) < 20) {
            v01.MD.game.GameState.hasSaveData = true;
        }

        // Launch tutorial
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.startTutorial();
        }
    }

    /**
     * Replaces layers 1, 2, 4 and 5–8 with new SpriteLayers; layer 3 is left as it was. Layers 1
     * and 4 are marked unscaled and layer 2 scaled, while layers 5–8 keep their default scaled
     * value.
     */
    @Override
    public final void initDrawManager() {
        DrawManager.mapLayer1 = new SpriteLayer(200, 2);
        DrawManager.mapLayer1.scaled = false;
        DrawManager.mapLayer2 = new SpriteLayer(500, 3);
        DrawManager.mapLayer2.scaled = true;
        DrawManager.mapLayer4 = new SpriteLayer(500, 3);
        DrawManager.mapLayer4.scaled = false;
        DrawManager.mapLayer5 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer6 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer7 = new SpriteLayer(2024, 12);
        DrawManager.mapLayer8 = new SpriteLayer(2024, 12);
    }

    /**
     * Delegates only to the active child; until a tab is chosen, that child is the IdleScene.
     */
    @Override
    public final void beginExit() {
        activeScene.beginExit();
    }

    /**
     * Per-frame order: shop bar, tab switch, widgets, camera, touch processing, active scene, card
     * panel, then handleInput. As a result, input handling always works on touch data processed
     * earlier in the same frame.
     */
    @Override
    public final void update() {
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.showCurrentHint();
        }

        costBar.update();

        Scene nextScene = activeScene;
        // A negative value means no new tab selection this frame; otherwise the value indexes
        // scenes. resume runs only when the scene actually changes, so tapping the tab that is
        // already open does nothing.
        int selection = skillBar.consumeSelection();
        if (selection >= 0) {
            nextScene = scenes.get(selection);
        }
        if (nextScene != activeScene) {
            activeScene = nextScene;
            activeScene.resume();
        }

        skillBar.updateItems();

        sellAllButton.update();
        getAllButton.update();
        speedButton.update();
        rewardList.update();
        hintSprite.tickTimers();
        dialogView.update();

        // The camera is updated here only with ads enabled; the tutorial step stage3_result_1 in
        // handleInput also updates it.
        if (GlobalState.adsEnabled) {
            MapCamera.update();
        }

        // Must run before activeScene.update and handleInput, which both read
        // TouchInput.points[0].
        TouchInput.processEvents();
        activeScene.update();

        cardPanel.update();

        handleInput();
    }

    /**
     * Touch routing has three tiers, in order: tutorial steps, then visible confirmation windows,
     * then the normal screen.
     */
    @Override
    public final void handleInput() {
        boolean inputHandled = false;

        // Tutorial step handling
        if (!GlobalState.adsEnabled) {
            // These three step checks run on every frame before the category switch.
            GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage1_use_skill4);
            GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage2_wave_start2);
            GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage3_build_tower_3wave5);

            // For claimed steps, only the named widgets receive the touch and the method returns.
            // Categories not listed here, and stage3_result_1, fall through to the normal routing
            // below.
            switch (GlobalState.saveData.current.getCategory()) {
                case stage1_result_all_get1:
                    rewardList.handleTouch(TouchInput.points[0]);
                    getAllButton.handleTouch(TouchInput.points[0]);
                    GlobalState.saveData.checkProgress();
                    inputHandled = true;
                    break;
                case stage1_result_get_item1:
                    // At this step the active scene must be a UnitListScene, or the cast throws
                    // ClassCastException. Only its first widget receives the touch.
                    stageScene = (UnitListScene) activeScene;
                    stageScene.widgets.get(0).handleTouch(TouchInput.points[0]);
                    inputHandled = true;
                    break;
                case stage1_result_get_item2:
                    cardPanel.getEnchantButton().handleTouch(TouchInput.points[0]);
                    inputHandled = true;
                    break;
                // Steps 3 to 9 route no touches; they only call checkProgress.
                case stage1_result_get_item3:
                case stage1_result_get_item4:
                case stage1_result_get_item5:
                case stage1_result_get_item6:
                case stage1_result_get_item7:
                case stage1_result_get_item8:
                case stage1_result_get_item9:
                    GlobalState.saveData.checkProgress();
                    inputHandled = true;
                    break;
                // Any fresh press advances the tutorial, wherever it lands.
                case stage1_result_maesetu:
                    if (TouchInput.isJustPressed()) {
                        GlobalState.saveData.advanceTutorial();
                    }
                    inputHandled = true;
                    break;
                case stage2_result_go_worldmap1:
                    GlobalState.saveData.checkProgress();
                    inputHandled = true;
                    break;
                case stage2_result_go_worldmap2:
                    rewardList.handleTouch(TouchInput.points[0]);
                    getAllButton.handleTouch(TouchInput.points[0]);
                    GlobalState.saveData.checkProgress();
                    inputHandled = true;
                    break;
                case stage3_result_1:
                    MapCamera.update();
                    // The class check avoids casting the IdleScene or the ResultScene. Every
                    // widget gets the touch, and inputHandled stays false, so the modal and normal
                    // routing also run in the same frame.
                    if (activeScene.getClass() == UnitListScene.class) {
                        stageScene = (UnitListScene) activeScene;
                        for (BattleItem w : stageScene.widgets) {
                            w.handleTouch(TouchInput.points[0]);
                        }
                    }
                    GlobalState.saveData.checkProgress();
                    inputHandled = false;
                    break;
            }
            if (inputHandled) return;
        }

        // Modal overlays
        if (sellAllButton.isVisible()) {
            sellAllButton.handleTouch(TouchInput.points[0]);
        } else if (getAllButton.isVisible()) {
            getAllButton.handleTouch(TouchInput.points[0]);
        } else if (!cardPanel.onTouch(TouchInput.points[0])) {
            // Only process these when card panel doesn't consume touch
            skillBar.enterItems();
            speedButton.handleTouch(TouchInput.points[0]);
            rewardList.handleTouch(TouchInput.points[0]);
            activeScene.handleInput();
        }
    }

    @Override
    public final void draw() {
        // update calls showCurrentHint and draw calls hideCurrentHint; here the hide runs only
        // when save data exists.
        if (!GlobalState.adsEnabled && GlobalState.saveData != null) {
            GlobalState.saveData.hideCurrentHint();
        }

        backgroundSprite.updateAll();
        cardPanel.draw();
        speedButton.draw();
        rewardList.draw();
        sellAllButton.draw();
        getAllButton.draw();
        costBar.draw();
        hintSprite.updateAll();
        dialogView.draw();
        skillBar.hideItems();
        // The active child scene is drawn after every widget of this screen.
        activeScene.draw();
    }

    @Override
    public final void resume() {
        activeScene.resume();
    }

    /**
     * Resets unit caches and pauses music; the child scenes are not released here.
     */
    @Override
    public final void release() {
        v01.MD.game.GameState.resetUnitCaches();
        SoundManager.pauseMusic();
    }

    /**
     * Always forwards the item to the UnitListScene at index 0, whichever tab is showing, then
     * checks the stage1_result_get_item1 tutorial step when ads are disabled.
     */
    public final void addReward(BattleItem item) {
        UnitListScene rewardScene = (UnitListScene) scenes.get(0);
        rewardScene.onWidgetClicked(item);
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage1_result_get_item1);
        }
    }

    /**
     * Only marks tab 0 on the bar; activeScene changes only when a later update gets that index
     * from consumeSelection.
     */
    public final void resetSelection() {
        skillBar.select(0);
    }
}
