/*
 * Runs the shop screen: a four-page pager switched by a tab bar with a sliding transition, plus
 * item, message and employment windows layered above it. onReload builds the pages, windows, chain
 * menu button and a worker handler thread; update, handleInput and draw then drive them every
 * frame, and updateTransition turns a tab selection into a 20-frame slide between pages.
 * purchaseItem checks the currency picked by the item's mode, deducts the price and records what
 * to grant in pending fields. The message box's purchase listener later calls applyPendingRewards,
 * which consumes those fields and opens the follow-up window. The paused flag gates touch routing
 * while windows or transitions are active.
 */
package v01.MD.scene;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import com.android.vending.billing.BillingActivity;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.api.AddFriendCodeApi;
import v01.MD.api.GemUseRecorder;
import v01.MD.api.MdConnection;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import app.core.GameTypes.Rarity;
import app.text.draw.BitmapLabel;
import v01.MD.draw.DrawManager;
import app.text.draw.MapCamera;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.EffectManager;
import misc.flags.Toggle;
import v01.MD.game.GameState;
import game.fighter.frames.Unit;
import v01.MD.input.ClickAction;
import v01.MD.input.TouchInput;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import shop2.ItemWinDialog;
import shop2.ShopItem;
import shop2.ShopScreen;
import v01.MD.box.rate.GachaBox;
import v01.MD.box.rate.GachaSettings;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.ad.billing.BillingCatalog;
import v01.MD.ad.tab.TabPanel;
import v01.MD.game.tile.TileGroup;
import v01.MD.ad.tutorial.TutorialManager;
import v01.MD.window.ChangeUnitWindow;
import v01.MD.window.MessageBox;
import v01.MD.window.MessageListWindow;
import v01.MD.window.MessagePopup;

public class ShopScene extends Scene {
    /**
     * Tab ids passed to tabBar.addItem; the index returned by tabBar.consumeSelection is used
     * directly as an index into pages, so these must match the page order built in onReload.
     */
    public final int TAB_FIRST = 0;
    public final int TAB_SECOND = 1;
    public final int TAB_THIRD = 2;
    private final int LAST_TAB = 28;
    /**
     * Each image array is indexed by app.core.GameState.busyCount when the tabs are built, so that
     * value must be a valid index into all four arrays.
     */
    private static final int[] tab1Images = ImageResources.shopTab1Images;
    private static final int[] tab2Images = ImageResources.shopTab2Images;
    private static final int[] boxTabImages = ImageResources.shopBoxTabImages;
    private static final int[] gemTabImages = ImageResources.shopGemTabImages;
    private TileGroup wallpaperSprite;
    /**
     * TileGroup receives wallpaperIds.length as its count, so adding an id here needs no other
     * change.
     */
    private static final int[] wallpaperIds = new int[]{
            R.drawable.wallpaper_0,
            R.drawable.wallpaper_1,
    };
    /**
     * The page order matters: index 1 is the only page that shows shopMenu, and index 2 is cast to
     * ScrollBarScene in updateTransition.
     */
    private ArrayList<BaseScene> pages;
    private BaseScene currentPage;
    private BaseScene nextPage;
    /**
     * 0 means idle and waiting for a tab selection; 1 means a slide from currentPage to nextPage
     * is running.
     */
    private int transitionState;
    /**
     * Counts update calls during a slide; the swap happens once it passes 20.
     */
    private int transitionFrame;
    /**
     * +1 when moving to a higher page index, -1 when moving to a lower one; it sets which side
     * nextPage enters from.
     */
    private int transitionDirection;
    private TabPanel tabBar;
    public MessagePopup unitPanel;
    private int selectedTab = 0;
    private ShopScreen unitView;
    private MessageListWindow messageBox;
    private ChangeUnitWindow employView;
    protected boolean inputEnabled;
    /**
     * While true, handleInput skips the tab bar, unit panel and chain menu but still routes
     * touches to the three windows.
     */
    public boolean paused;
    /**
     * When false, draw renders only the id label and effects.
     */
    public boolean active;
    /**
     * Refreshed at the start of every handleInput call with the first touch point.
     */
    static TouchPoint currentTouch;
    private ClickAction purchaseListener;
    private ClickAction messageListener;
    private ChainButton shopMenu;
    private BitmapLabel idLabel;
    /**
     * The pending fields are set by purchaseItem and cleared by applyPendingRewards, so a purchase
     * is only granted once the listener fires.
     */
    private boolean pendingItemGrant;
    private boolean pendingSkillUnlock;
    private boolean pendingUnitUnlock;
    /**
     * Holds the box settings whose count and kind drive the box loop in applyPendingRewards.
     */
    private GachaSettings pendingGacha;
    private boolean pendingSkillReset;
    private boolean pendingGold = false;
    private boolean pendingExp = false;
    private boolean pendingLimitIncrease = false;
    /**
     * Value passed to the Unit constructor for a unit purchase, or stored with setValue for a
     * skill purchase.
     */
    private EncryptedInt pendingRewards = new EncryptedInt();
    /**
     * 103, 104 or 105 once a limit purchase is chosen; it is not reset after use.
     */
    private int pendingLimitType = -1;
    public MessageBox overlay;
    /**
     * Started in onReload; release quits the looper of the handler built on it.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * confirmName reads its text as the label of the newly employed unit.
     */
    EditText nameInput;
    AlertDialog.Builder dialogBuilder;
    /**
     * Created by applyPendingRewards, then named by confirmName and announced by
     * showEmploymentMessage.
     */
    Unit pendingEmployment;
    /**
     * Hidden tap counters for showStoryView and showMoreView.
     */
    int firstTapCount = 0;
    int secondTapCount = 0;

    void showServiceView() {
        unitPanel.showChoiceMode();
    }

    // every fifth tap starts the first connection action
    void showStoryView() {
        firstTapCount++;
        // The counter goes back to zero, so the action fires on taps 5, 10, 15 and so on.
        if (5 <= firstTapCount) {
            firstTapCount = 0;
            MdConnection.sendGemHistory();
        }
    }

    // every sixth tap starts the second connection action
    void showMoreView() {
        secondTapCount++;
        // Resetting to zero makes the action fire on taps 6, 12, 18 and so on.
        if (6 <= secondTapCount) {
            secondTapCount = 0;
            MdConnection.receiveOwabiGem();
        }
    }

    @Override
    public final void onReload() {
        TextureManager.load(R.drawable.upgrade_point_remain_up);
        // Rebuilds every object the scene draws; update, handleInput and draw assume this has run
        // because they dereference these fields without null checks.
        wallpaperSprite = new TileGroup(DrawManager.mapLayer1, 0, wallpaperIds, 1.0546875f, wallpaperIds.length);
        pages = new ArrayList<BaseScene>();
        pages.add(new TierZeroScene());
        pages.add(new TierOneScene());
        pages.add(new ScrollBarScene());
        pages.add(new ListScene());
        // Every page is reloaded up front so that switching tabs only needs start and release, not
        // a reload.
        for (Scene scene : pages) {
            scene.onReload();
        }
        currentPage = pages.get(0);
        tabBar = new TabPanel(DrawManager.mapLayer4, 0, 128, 1.0f);
        tabBar.addItem(tab1Images[app.core.GameState.busyCount], TAB_FIRST);
        tabBar.addItem(tab2Images[app.core.GameState.busyCount], TAB_SECOND);
        tabBar.addItem(gemTabImages[app.core.GameState.busyCount], TAB_THIRD);
        tabBar.addItem(boxTabImages[app.core.GameState.busyCount], 3);
        tabBar.select(selectedTab);
        tabBar.setPosition(new Vector2(240, TabPanel.PANEL_WIDTH));
        // The box tab is highlighted on entry if boxes are already waiting.
        if (GameState.menuPanel.hasBoxes()) {
            tabBar.highlightItemThree();
        }
        unitView = new ShopScreen(DrawManager.mapLayer4);
        // Centers the window within the width left after reserving 180 units; with a design width
        // of 960 and a window 500 wide, x = (960 - 500 - 180) / 2 = 140.
        unitView.position.x = 0.f + (GlobalState.designWidth - unitView.getWidth() - 180) / 2.0f;
        unitView.position.y = (GlobalState.designHeight - unitView.getHeight()) / 2.0f;
        messageBox = new MessageListWindow(DrawManager.mapLayer4, 2);
        messageBox.position.x = 0.f + (GlobalState.designWidth - messageBox.getWidth() - 180) / 2.0f;
        messageBox.position.y = (GlobalState.designHeight - messageBox.getHeight()) / 2.0f;
        messageBox.useSmallLines();
        employView = new ChangeUnitWindow(DrawManager.mapLayer4, 2);
        employView.position.x = 0.f + (GlobalState.designWidth - employView.getWidth() - 180) / 2.0f;
        employView.position.y = (GlobalState.designHeight - employView.getHeight()) / 2.0f;
        inputEnabled = true;
        // purchaseListener applies pending rewards after a confirmed purchase; messageListener is
        // used for plain notices and shortfall messages.
        purchaseListener = new ShopSceneRefresher(this);
        messageListener = new PauseTask(this);
        updateTransition();
        active = true;
        // Shows pendingCount as the player id; resume refreshes it after creating an account.
        idLabel = new BitmapLabel(DrawManager.mapLayer4, "ID:" + app.core.GameState.pendingCount, 22, true, true, 1, new Vector2(10, 0));
        // Worker thread; its looper is quit in release().
        handlerThread = new HandlerThread("UnitNameThread");
        handlerThread.start();
        //workerHandler 作成
        handler = new Handler(handlerThread.getLooper());

        // The panel is taken from the current view, so it is shared with that view rather than
        // owned by this scene.
        unitPanel = SceneManager.getCurrentView().attachPanel;
        ReloadTask reloadTask = new ReloadTask(this);
        // The chain button's starting position is (50, designHeight + 20).
        ChainButton chainButton = new ChainButton(DrawManager.mapLayer5, null, reloadTask, 1, new Vector2(50, GlobalState.designHeight + 20), null, ImageResources.shopGachaRateButtons[app.core.GameState.busyCount]);
        Vector2 returnTarget = new Vector2();
        Vector2 hiddenPosition = new Vector2();
        returnTarget.add(50, GlobalState.designHeight + 20);
        // The second point lies 240 units above the first in y; with a design height of 480 the
        // button starts at (50, 500), moveDelta is (50, 260) and each step is (0, -25).
        hiddenPosition.add(returnTarget.x, returnTarget.y - 240);
        Vector2 offset = new Vector2(0, -25);
        chainButton.setParent(null);
        chainButton.returnTarget.set(returnTarget);
        chainButton.moveDelta.set(hiddenPosition);
        chainButton.moveStep.set(offset);
        shopMenu = chainButton;
    }

    @Override
    public final void resume() {
        // Each time the scene resumes, the visible page is restarted.
        currentPage.start();
        // A negative pendingCount means no account id yet; the label is refreshed right after the
        // account request.
        if (app.core.GameState.pendingCount < 0) {
            DebugLog.log("accountCreate start");
            MdConnection.createAccount();
            //idLabelにﾌﾟﾚｲﾔｰｲﾄﾞを設定
            idLabel.setTextAndRefresh("ID:" + app.core.GameState.pendingCount);
        }
        // A friend-code request is sent only while elapsedFrames is still zero.
        if (app.core.GameState.elapsedFrames == 0L) {
            new AddFriendCodeApi().addFriendCode();
        }
        paused = false;
    }

    @Override
    public final void beginExit() {
        paused = true;
    }

    @Override
    public final void release() {
        // Only the looper is quit here; nothing else created in onReload is released.
        handler.getLooper().quit();
    }

    @Override
    public final void update() {
        // The windows are updated before updateTransition so that a slide starting this frame sees
        // their current state.
        shopMenu.update();
        unitView.update();
        messageBox.update();
        employView.update();
        unitPanel.update();
        updateTransition();
        currentPage.update();
        tabBar.updateItems();
        if (overlay != null) {
            overlay.update();
        }
        idLabel.update();
        EffectManager.updateAll();
    }

    @Override
    public final void handleInput() {
        // Cached for static access before any early return below.
        currentTouch = TouchInput.points[0];
        if (!paused) {
            TouchInput.processEvents();
            // An open unit panel swallows any fresh press: it starts closing unless it is still
            // opening, and the tap goes nowhere else.
            if (unitPanel.opened && TouchInput.isJustPressed()) {//ユニットヴューだけを隠す
                if (!unitPanel.isOpening()) {
                    unitPanel.startClose();
                }
                return;
            }
            // Each of the unit panel, tab bar and chain menu can claim the touch in turn; a
            // claimed touch stops the rest of the routing except for the tab bar.
            if (unitPanel.handleTouch(TouchInput.points[0])) {
                return;
            }
            tabBar.enterItems();
            if (shopMenu.handleTouch(TouchInput.points[0])) {
                return;
            }
        }
        // The windows are reached even while paused, which keeps an open window usable while the
        // page behind it is paused.
        unitView.handleTouch(TouchInput.points[0]);
        messageBox.handleTouch(TouchInput.points[0]);
        employView.handleTouch(TouchInput.points[0]);
        // Page input is only passed on while the page reports it is not ready.
        if (!currentPage.isReady()) {
            currentPage.handleInput();
        }
    }

    @Override
    public final void draw() {
        if (active) {
            wallpaperSprite.updateAll();
            unitView.draw();
            messageBox.draw();
            employView.draw();
            unitPanel.draw();
            if (transitionState == 1) {
                // Both pages shift by the same offset; with direction 1, a width of 960 and frame
                // 10, currentPage is at -480 and nextPage at +480, and at frame 20 nextPage
                // reaches 0.
                float offset = -transitionDirection * GlobalState.designWidth * transitionFrame / 20.0f;
                currentPage.getSceneRoot().getPosition2().set(offset, 0.0f);
                currentPage.draw();
                nextPage.getSceneRoot().getPosition2().set(offset + transitionDirection * GlobalState.designWidth, 0.0f);
                nextPage.draw();
            } else {
                currentPage.draw();
            }
            tabBar.hideItems();
            if (overlay != null) {
                overlay.draw();
            }
            shopMenu.draw();
        }
        // The id label and effects are drawn even when active is false.
        idLabel.draw(Vector2.ZERO);
        EffectManager.drawAll();
    }

    @Override
    public final void onBack() {
        currentPage.onBack();
    }

    public final Scene getCurrentPage() {
        return currentPage;
    }

    private void updateTransition() {
        int currentIndex;
        int nextIndex;
        BaseScene target;
        switch (transitionState) {
            case 0:
                target = currentPage;
                // A negative return means no new tab was chosen, so target stays currentPage and
                // nothing starts.
                currentIndex = tabBar.consumeSelection();
                if (currentIndex >= 0) {
                    target = pages.get(currentIndex);
                }
                if (target != currentPage) {
                    nextPage = target;
                    transitionState = 1;
                    transitionFrame = 0;
                    // Touch routing and camera dragging stay locked until the slide ends in case
                    // 1.
                    paused = true;
                    MapCamera.suppressDrag = true;
                    currentIndex = 0;
                    nextIndex = 0;
                    // Finds both indices by identity; when a page is not found its index stays 0.
                    for (int i = 0; i < pages.size(); i++) {
                        if (currentPage == pages.get(i)) {
                            currentIndex = i;
                        } else if (nextPage == pages.get(i)) {
                            nextIndex = i;
                        }
                    }
                    if (nextIndex > currentIndex) {
                        transitionDirection = 1;
                    } else {
                        transitionDirection = -1;
                    }
                    // The chain menu fades in only when the destination is page 1; every other
                    // destination fades it out.
                    if (nextIndex == 1) {
                        shopMenu.startFadeIn();
                    } else {
                        shopMenu.startFadeOut();
                    }
                    // Page 2 is reset whenever the destination is any other page.
                    if (nextIndex != 2) {
                        final ScrollBarScene view = (ScrollBarScene) pages.get(2);
                        view.reset();
                    }
                    target.relayout();
                }
                break;
            case 1:
                transitionFrame++;
                // Frames 1 to 20 are drawn as a slide; on the 21st update the old page is
                // released, the new one is moved back to the origin and started, and the locks are
                // lifted.
                if (transitionFrame > 20) {
                    currentPage.release();
                    currentPage = nextPage;
                    currentPage.getSceneRoot().getPosition2().set(0.0f, 0.0f);
                    currentPage.start();
                    transitionState = 0;
                    paused = false;
                    MapCamera.suppressDrag = false;
                    break;
                }
                break;
        }
    }

    /**
     * Opens the item view for the chosen item and pauses the page beneath it.
     */
    public final void select(ShopItem shopItem) {
        unitView.showItem(shopItem);
        unitView.open();
        currentPage.pause();
        inputEnabled = false;
        paused = true;
    }

    public final void purchaseItem(ShopItem item) {
        long total = 0;
        // An item kind of 1 maps to index 0 of modeIndex; the mode picks the currency: 1 money, 2
        // gems, 3 a store purchase, 4 blue gems.
        int toItem = item.kind - 1;
        switch (ModeIndexMap.modeIndex[toItem]) {
            case 1:
                total = GameState.getMoney();
                if (!GlobalState.adsEnabled) {
                    GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage3_inter_buy_gold_sensi3);
                }
                break;
            case 2:
                // Gem purchases need a network connection only when adsEnabled is true; blue-gem
                // purchases always need one.
                if (GlobalState.adsEnabled) {
                    if (!MdConnection.isNetworkAvailable()) {
                        showNetError();
                        resumeAfterPurchase();
                        return;
                    }
                }
                total = GameState.getTotalGems();
                if (!GlobalState.adsEnabled) {
                    GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage1_inter_buy_gacha5);
                }
                break;
            // Mode 3 always returns from this case, so a store purchase never reaches the price
            // check or the pending fields below.
            case 3:
                if (!MdConnection.isNetworkAvailable()) {
                    showNetError();
                    resumeAfterPurchase();
                } else {
                    // A pendingCount of zero or less means there is no player id, so the store
                    // flow is not started.
                    if (app.core.GameState.pendingCount <= 0) {
                        MessageQueue.addTimedMessage(Messages.getText(UiMessage.SHOP_NOT_HAVE_ID), 180);
                        resumeAfterPurchase();
                    } else {
                        resetViews();

                        //アイテム購入
                        BillingActivity activity = GlobalState.activity;
                        BillingCatalog.ProductId purchaseItem = item.iconInfo;

                        if (!purchaseItem.name().equals(BillingCatalog.ProductId.android_test_purchased.name())) {
                            Toggle.disable();

                            String item_name = purchaseItem.name();
                            // nextDouble lies in [0, 1), so the order number ranges from 0 to
                            // 899999999999999999; a draw of 0.5 gives 450000000000000000. It is
                            // added to logLines before the store flow starts.
                            String o_no = String.valueOf((long) (900000000000000000L * GlobalState.randomGenerator.nextDouble()));
                            app.core.GameState.logLines.add(o_no);
                            activity.a_4.a(activity, item_name, "inapp", activity.g, o_no);

                        } else {
                            // The test product is launched with an empty order number and is not
                            // logged.
                            activity.a_4.a(activity, "android.test.purchased", "inapp", activity.g, "");
                        }
                    }
                }
                return;
            case 4:
                if (!MdConnection.isNetworkAvailable()) {
                    showNetError();
                    resumeAfterPurchase();
                    return;
                }
                total = GameState.getBlueGemCount();
                break;
        }

        // With any mode other than 1, 2 or 4, total stays 0, so only an item priced at zero or
        // less passes this check.
        if (total >= item.getPrice()) {
            messageBox.clear();
            messageBox.addLine(String.format(Messages.getText(UiMessage.SHOP_BUY_ITEM), new Object[]{item.name}));
            for (String description : item.descriptions) {
                messageBox.addLine(description);
            }
            // The price is taken right here, before the confirmation message is acknowledged; the
            // listener only hands out the reward.
            messageBox.setListener(purchaseListener);
            switch (ModeIndexMap.modeIndex[toItem]) {
                case 1:
                    GameState.addMoney((long) -item.getPrice());
                    break;
                case 2:
                    if (GlobalState.adsEnabled) {
                        // With ads enabled, the gem-use record must be sent first; if sending
                        // fails, the purchase is abandoned before any gems are removed.
                        if (!GemUseRecorder.sendGemUseRecord(app.core.GameState.pendingCount, app.core.GameState.activeCount, item.getPrice(), GameState.gemLedger.sumBalance(), GameState.getTotalGems())) {
                            MessageQueue.addTimedMessage(Messages.getText(UiMessage.MESSAGE_GEM_HISTORY_SEND_FAILED), 420);
                            showNetError();
                            resumeAfterPurchase();
                            return;
                        }
                    }
                    GameState.recordGemTransaction(item.getPrice());
                    break;
                case 4:
                    GameState.removeBlueGems(item.getPrice());
                    break;
            }

            // The item's name-list value chooses which pending field to set and with what value;
            // applyPendingRewards later acts on them in a fixed order.
            switch (item.nameList.getValue()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 11:
                case 12:
                    pendingItemGrant = true;
                    break;
                case 13:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    break;
                case 14:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    break;
                case 15:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(2, 1);
                    break;
                case 16:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(2, 10);
                    break;
                case 20:
                    pendingSkillUnlock = true;
                    pendingRewards.setValue(5);
                    break;
                case 21:
                    pendingSkillUnlock = true;
                    pendingRewards.setValue(6);
                    break;
                case 50:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(1);
                    break;
                case 51:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(2);
                    break;
                case 52:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(3);
                    break;
                case 53:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(4);
                    break;
                case 54:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(7);
                    break;
                case 55:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(5);
                    break;
                case 56:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(6);
                    break;
                case 57:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(13);
                    break;
                case 60:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(9);
                    break;
                case 61:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(10);
                    break;
                case 62:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(11);
                    break;
                case 63:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(12);
                    break;
                case 64:
                    pendingUnitUnlock = true;
                    pendingRewards.setValue(8);
                    break;
                case 100:
                    pendingSkillReset = true;
                    break;
                case 101:
                    pendingGold = true;
                    break;
                case 102:
                    pendingExp = true;
                    break;
                case 103:
                    pendingLimitIncrease = true;
                    pendingLimitType = 103;
                    break;
                case 104:
                    pendingLimitIncrease = true;
                    pendingLimitType = 104;
                    break;
                case 105:
                    pendingLimitType = 105;
                    pendingLimitIncrease = true;
                    break;

                case 10013:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setBoost(6, 6);
                    break;

                case 10014:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setBoost(6, 6);
                    break;

                case 10015:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setRate(GachaSettings.Pickup.FIRST);
                    break;

                case 10016:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setRate(GachaSettings.Pickup.FIRST);
                    break;

                case 10017:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setRate(GachaSettings.Pickup.SECOND);
                    break;

                case 10018:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setRate(GachaSettings.Pickup.SECOND);
                    break;

                case 10019:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setRate(GachaSettings.Pickup.THIRD);
                    break;

                case 10020:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setRate(GachaSettings.Pickup.THIRD);
                    break;

                case 10021:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setRate(GachaSettings.Pickup.FOURTH);
                    break;

                case 10022:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setRate(GachaSettings.Pickup.FOURTH);
                    break;

                case 10023:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 1);
                    pendingGacha.setRate(GachaSettings.Pickup.FIFTH);
                    break;

                case 10024:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(1, 10);
                    pendingGacha.setRate(GachaSettings.Pickup.FIFTH);
                    break;

                case 10025:
                    pendingItemGrant = true;
                    pendingGacha = new GachaSettings(10, 3);
                    break;
            }
        } else {
            // Modes outside 1, 2 and 4 leave the message text as it is; the message box still
            // opens with the plain listener.
            switch (ModeIndexMap.modeIndex[toItem]) {
                case 1:
                    messageBox.replaceText(Messages.getText(UiMessage.SHOP_NOT_ENOUGH_MONEY));
                    break;
                case 2:
                case 4:
                    messageBox.replaceText(Messages.getText(UiMessage.SHOP_NOT_ENOUGH_GEM));
                    break;
            }
            messageBox.setListener(messageListener);
        }
        messageBox.open();
    }

    /**
     * Closes all three windows and hands input back to the page.
     */
    public final void resetViews() {
        unitView.startClose();
        messageBox.startClose();
        employView.startClose();
        enableInput();
    }

    public final void enableInput() {
        inputEnabled = true;
        paused = false;
        currentPage.resume();
    }

    /**
     * Mirror of enableInput: it blocks input and pauses the current page.
     */
    public final void disableInput() {
        inputEnabled = false;
        paused = true;
        currentPage.pause();
    }

    //リスナー
    public final void applyPendingRewards() {
        // Each box in the settings count yields one box, plus extra boxes of rarity DEVIL (kind 10
        // only), GOD or ULTIMATE (kinds 1, 2 and 10) whenever the matching bonus check returns
        // true.
        if (pendingItemGrant) {
            pendingItemGrant = false;
            for (int i = 0; i < pendingGacha.count; i++) {
                GachaBox gachaBox = new GachaBox(pendingGacha);
                GameState.menuPanel.boxes.add(gachaBox);
                boolean hasCounter1 = false;
                switch (pendingGacha.kind) {
                    case 10:
                        if (GameState.tryUseDevilBonusKind10()) {
                            hasCounter1 = true;
                        }
                        break;
                }
                if (hasCounter1) {
                    gachaBox = new GachaBox(pendingGacha.kind, Rarity.DEVIL, GachaBox.BoxMode.DOUBLE, pendingGacha);
                    GameState.menuPanel.boxes.add(gachaBox);
                }
                boolean hasCounter2 = false;
                switch (pendingGacha.kind) {
                    case 1:
                        if (GameState.tryUseGodBonusKind1()) {
                            hasCounter2 = true;
                        }
                        break;
                    case 2:
                        if (GameState.tryUseGodBonusKind2()) {
                            hasCounter2 = true;
                        }
                        break;
                    case 10:
                        if (GameState.tryUseGodBonusKind10()) {
                            hasCounter2 = true;
                        }
                        break;
                }
                if (hasCounter2) {
                    gachaBox = new GachaBox(pendingGacha.kind, Rarity.GOD, GachaBox.BoxMode.DOUBLE, pendingGacha);
                    GameState.menuPanel.boxes.add(gachaBox);
                }
                boolean hasCounter3 = false;
                switch (pendingGacha.kind) {
                    case 1:
                        if (GameState.tryUseUltimateBonusKind1()) {
                            hasCounter3 = true;
                        }
                        break;
                    case 2:
                        if (GameState.tryUseUltimateBonusKind2()) {
                            hasCounter3 = true;
                        }
                        break;
                    case 10:
                        if (GameState.tryUseUltimateBonusKind10()) {
                            hasCounter3 = true;
                        }
                        break;
                }
                if (hasCounter3) {
                    gachaBox = new GachaBox(pendingGacha.kind, Rarity.ULTIMATE);
                    GameState.menuPanel.boxes.add(gachaBox);
                }
                tabBar.highlightItemThree();
            }
            // The windows are closed once, after every box and bonus box has been added.
            resetViews();
        }
        if (pendingSkillUnlock) {
            pendingSkillUnlock = false;
            // A skill purchase only restores input here; the value stored in pendingRewards is not
            // read in this method.
            resumeAfterPurchase();
        }
        if (pendingUnitUnlock) {
            pendingUnitUnlock = false;
            // The new unit's first argument is the current size of allUnits, so it follows on from
            // the units already held.
            pendingEmployment = new Unit(GameState.allUnits.size(), pendingRewards.getValue(), -1, 1, 0.0);
            // Class 0 gets equipBuffs, and class 6 gets the level of buff slot 3 set to 1; other
            // classes are left as created.
            switch (pendingEmployment.classId.getValue()) {
                case 0:
                    pendingEmployment.equipBuffs();
                    break;
                case 6:
                    pendingEmployment.buffSlots.get(3).currentLevel.setValue(1);
                    break;
            }
            GameState.addUnitAndNotify(pendingEmployment);
            employView.setUnit(pendingEmployment);
            employView.open();
        }
        if (pendingSkillReset) {
            pendingSkillReset = false;
            // Several of the blocks below can run in one call if several flags are set; each calls
            // replaceText, so the last one shown wins.
            GameState.coins.addValue(1);
            messageBox.replaceText(Messages.getText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE));
            messageBox.addLine(Messages.getText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE2));
            messageBox.addLine(Messages.getText(UiMessage.SHOP_SKILLPOINT_RESET_COMPLETE3));
            messageBox.open();
            messageBox.setListener(messageListener);
        }
        if (pendingGold) {
            pendingGold = false;
            GameState.reduceStamina(10);
            messageBox.replaceText(Messages.getText(UiMessage.SHOP_GOLD_UP_COMPLETE));
            messageBox.addLine(Messages.getText(UiMessage.SHOP_GOLD_UP_COMPLETE2));
            messageBox.open();
            messageBox.setListener(messageListener);
        }
        if (pendingExp) {
            pendingExp = false;
            GameState.refillBonusStamina();
            messageBox.replaceText(Messages.getText(UiMessage.SHOP_EXP_UP_COMPLETE));
            messageBox.addLine(Messages.getText(UiMessage.SHOP_EXP_UP_COMPLETE2));
            messageBox.open();
            messageBox.setListener(messageListener);
        }
        if (pendingLimitIncrease) {
            pendingLimitIncrease = false;

            // pendingLimitType picks which counter grows by one; any other value adds nothing and
            // only posts an error notice.
            switch (pendingLimitType) {
                case 103:
                    GameState.bonusA.addValue(1);
                    break;
                case 104:
                    GameState.bonusB.addValue(1);
                    break;
                case 105:
                    GameState.bonusC.addValue(1);
                    break;
            }

            switch (pendingLimitType) {
                case 103:
                    messageBox.replaceText(Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_UNIT_COMPLETE));
                    break;
                case 104:
                    messageBox.replaceText(Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_WEAPON_COMPLETE));
                    break;
                case 105:
                    messageBox.replaceText(Messages.getText(UiMessage.SHOP_LIMIT_INCREASE_TOWER_COMPLETE));
                    break;
                default:
                    MessageQueue.addTimedMessage("error 101", 180);
                    break;
            }
            messageBox.open();
            messageBox.setListener(messageListener);
        }
    }

    /**
     * Does the same as enableInput but leaves the windows open.
     */
    private void resumeAfterPurchase() {
        inputEnabled = true;
        paused = false;
        currentPage.resume();
    }

    public final void postRefresh() {
        // Posted to the activity's UI handler because the name dialog is an Android view and must
        // be built on the UI thread.
        GlobalState.activity.uiHandler.post(new ShowUnitNameDialog(this));
    }

    //ユニット名設定
    public final void confirmName() {
        pendingEmployment.label = nameInput.getText().toString();
        if (pendingEmployment.label == null) {
            pendingEmployment.label = "";
        }
        // An empty name is replaced with a single space, so the label is never empty.
        if (pendingEmployment.label.equals("")) {
            pendingEmployment.label = " ";
        }
        employView.refreshUnitInfo();
    }

    public final void showEmploymentMessage() {
        // The join message includes the name from confirmName, so it has to run after confirmName.
        messageBox.replaceText(String.format(Messages.getText(UiMessage.EMPLOYMENT_JOIN_MESSAGE), new Object[]{pendingEmployment.label}));
        messageBox.open();
        messageBox.setListener(messageListener);
        // The TierZeroScene page redraws its frames so that the new unit appears at once.
        if (currentPage instanceof TierZeroScene) {
            ((TierZeroScene) currentPage).refreshFrames();
        }
        if (!GlobalState.adsEnabled) {
            GlobalState.saveData.checkStep(TutorialManager.TutorialStep.stage3_inter_buy_gold_sensi3_4);
        }
    }

    private static void showNetError() {
        MessageQueue.addTimedMessage(Messages.getText(UiMessage.SHOP_NET_NOT_CONNECTED), 180);
    }

    public final TabPanel getMenu() {
        return tabBar;
    }

    //ボックス消費したら、タブを元に戻す。
    public final void refillTab() {
        // Highlights stay on while any box is left.
        if (!GameState.menuPanel.hasBoxes()) {
            tabBar.clearHighlights();
        }
    }

    //ユニットカードのタッチを検知する。
    public final boolean hasUnitCard() {
        // Hands the current touch to tab button 1 and returns whether that button took it.
        return tabBar.getItems().getButton(1).handleTouch(TouchInput.points[0]);
    }

    //所得済ユニットからユニットを選択す流
    public final void selectUnitCard() {
        // Acts only on a TierOneScene page, touching its first item window.
        if (currentPage.getClass() == TierOneScene.class) {
            ((ItemWinDialog) ((TierOneScene) currentPage).getItems().get(0)).handleTouch(TouchInput.points[0]);//生成されたアイテムウインドウをタッチ
            unitView.handleTouch(TouchInput.points[0]);//中央にユニット情報を表示を更新する。
        }
    }

    //メッセージ表示中　＆　クリックされた場合
    public final boolean hasMessage() {
        return messageBox.handleTouch(TouchInput.points[0]);
    }

    public final boolean hasEmployView() {
        // The message box's own touch result is discarded; only the answer from tab button 3 is
        // returned.
        messageBox.handleTouch(TouchInput.points[0]);
        return tabBar.getItems().getButton(3).handleTouch(TouchInput.points[0]);
    }

    public final void refreshEmployment() {
        // Acts only when the current page is a ListScene.
        if (currentPage.getClass() == ListScene.class) {
            ((ListScene) currentPage).selectFirstItem();
        }
    }

    public final void selectEmployCard() {
        // Acts only on a TierZeroScene page, and assumes it holds at least five item windows.
        if (currentPage.getClass() == TierZeroScene.class) {
            ((ItemWinDialog) ((TierZeroScene) currentPage).getItems().get(4)).handleTouch(TouchInput.points[0]);
            unitView.handleTouch(TouchInput.points[0]);
        }
    }

    public final boolean hasPendingEmploy() {
        return employView.handleTouch(TouchInput.points[0]);
    }

    //メッセージウインドウのタッチイベントを取得
    public final void clearMessage() {
        // Passes the current touch straight to the message box's OK button.
        messageBox.okButton.handleTouch(TouchInput.points[0]);
    }
}
