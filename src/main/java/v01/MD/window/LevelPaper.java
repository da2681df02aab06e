/*
 * Shows a sliding paper panel for one stage: title, subtitle, enemy level and wave labels, weapon
 * and tower icons, a rendered map thumbnail, mode buttons and a shared message box. setLevelNo
 * fills the panel for a stage, then setMode picks the play mode, and applyMode recolours the paper
 * and rebuilds the labels and map texture. Each frame, update moves scrollPos toward scrollTarget,
 * updatePositions places every element relative to scrollPos, and draw renders them once a level
 * has been set. The public state field (0 sliding in, 1 shown, 2 sliding out) is read by the tap
 * handlers, and ready drops to false when the slide out ends.
 */
package v01.MD.window;

import android.graphics.Point;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.actor.AccessoryFactory;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.HelpMessage;
import app.text.draw.MapRenderer;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.LevelPaperButton;
import v01.MD.battle.button.OkButton;
import v01.MD.scene.IntermissionScene2;
import v01.MD.scene.SceneManager;
import app.stagelabel.StageMap;
import app.stagelabel.StageTitles;
import v01.MD.tables.Stage;
import app.util.BaseSprite;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.game.tile.TileGroup;

public class LevelPaper {
    /**
     * Id of the map thumbnail texture, -1 until the first updateLayout; each rebuild releases the
     * previous id before registering a new one.
     */
    protected int textureId = -1;
    protected TileGroup background;

    protected static final int[] pageImageIds = new int[]{
            R.drawable.levelpaper_black0, R.drawable.levelpaper_black1
    };

    protected static final Color paperColor = new Color(1, 0.96f, 0.6f, 1);
    protected static final Color selectedColor = new Color(0.7f, 0.5f, 0.8f, 1);
    protected static final Color borderColor = new Color(0.33f, 0.26f, 0.17f, 1);
    protected static final Color lightBlueColor = new Color(0.9f, 0.9f, 0.95f, 1);
    protected static final Color grayColor = new Color(0.95f, 0.95f, 0.95f, 1);
    protected static final Color shadowColor = new Color(0.1f, 0.1f, 0, 1);
    protected static final Color redColor = new Color(1, 0.25f, 0.25f, 1);
    protected static final Color blueColor = new Color(0.25f, 0.25f, 1, 1);
    protected static final Color darkRedColor = new Color(0.25f, 0.1f, 0.1f, 1);
    protected static final Color greenColor = new Color(0, 0.8f, 0, 1);
    protected static final Color tanColor = new Color(0.66f, 0.52f, 0.34f, 1);
    protected static final Color creamColor = new Color(0.95f, 0.9f, 0.6f, 1);


    protected SpriteLayer renderer;
    protected int playerIndex;

    /**
     * Current play mode: 0, 1, 2, 20 and 21 match the five paper buttons, and 9999 marks the
     * endless view; any other value is folded back to 0 by setMode and clearModeIfDone.
     */
    protected int mode = 0;

    protected Stage currentLevel;
    protected int levelNo;
    protected BitmapLabel titleSprite;
    protected BitmapLabel subtitleSprite;
    protected BitmapLabel waveLabel;
    protected BitmapLabel enemyLabel;

    protected HelpMessage helpMessage;
    protected BaseSprite weaponSprite;
    protected BaseSprite towerSprite;

    protected OkButton touchButtons;
    protected ChainButton closeButton;

    /**
     * Order matters: clearModeIfDone reads the lock of index 0, 1, 2, 3 and 4 for modes 0, 1, 2,
     * 20 and 21, so buttons must stay in the order they are added below.
     */
    protected ArrayList<LevelPaperButton> paperButtons;

    /**
     * scrollPos is the paper's top-left anchor, scrollVel the per-frame step and scrollTarget the
     * resting point of the current slide.
     */
    protected Vector2 scrollPos;
    protected Vector2 scrollVel;
    protected Vector2 scrollTarget;
    /**
     * 0 while sliding in, 1 when resting, 2 while sliding out; the tap handlers ignore presses in
     * state 2.
     */
    public int state;

    protected Vector2 textPos;
    protected Point drawOffset;

    /**
     * Not created here: the constructor borrows the equipment screen's message box, so text set
     * through this paper appears in that shared box.
     */
    public MessageBox textBuilder;

    /**
     * Stays true from construction until a slide out finishes in update.
     */
    protected boolean ready;

    /**
     * Offset of the background tiles from scrollPos, so the page image sits 90 right and 10 up
     * from the paper's anchor.
     */
    protected float offsetX = 90;
    protected float offsetY = 10;

    public final boolean isReady() {
        return ready;
    }

    public LevelPaper() {
    }

    public LevelPaper(SpriteLayer renderer, int mode) {
        background = new TileGroup(renderer, 1, pageImageIds, 1, 2, 512, 512);

        this.renderer = renderer;
        playerIndex = 1;

        this.mode = mode;

        scrollPos = new Vector2();
        scrollVel = new Vector2();
        scrollTarget = new Vector2();

        // The OK button runs ResetTapHandler and the close button runs ConfirmTapHandler; both
        // check this paper's state before acting.
        touchButtons = new OkButton(renderer,
                new ResetTapHandler(this), playerIndex);

        closeButton = new ChainButton(renderer,
                new ConfirmTapHandler(this), null, 1, new Vector2(590, 370),
                new Vector2(), R.drawable.button_close);

        // -1 means no stage chosen yet, and draw renders nothing until setLevelNo replaces it.
        levelNo = -1;
        // texts
        titleSprite = new BitmapLabel(renderer);
        titleSprite.color.copyFrom(paperColor);
        titleSprite.shadowColor.copyFrom(borderColor);
        titleSprite.fontSize = 38;
        titleSprite.alignCenter = true;
        titleSprite.bold = true;
        titleSprite.italic = true;
        titleSprite.depth = playerIndex;

        subtitleSprite = new BitmapLabel(renderer);
        subtitleSprite.color.copyFrom(grayColor);
        subtitleSprite.shadowColor.copyFrom(darkRedColor);
        subtitleSprite.fontSize = 38;
        subtitleSprite.alignCenter = true;
        subtitleSprite.bold = true;
        subtitleSprite.italic = true;
        subtitleSprite.depth = playerIndex;


        enemyLabel = new BitmapLabel(renderer);
        enemyLabel.color.copyFrom(blueColor);
        enemyLabel.shadowColor.copyFrom(darkRedColor);
        enemyLabel.fontSize = 28;
        enemyLabel.alignCenter = true;
        enemyLabel.bold = true;
        enemyLabel.italic = true;
        enemyLabel.depth = playerIndex;

        waveLabel = new BitmapLabel(renderer);
        waveLabel.color.copyFrom(redColor);
        waveLabel.shadowColor.copyFrom(darkRedColor);
        waveLabel.fontSize = 28;
        waveLabel.alignCenter = true;
        waveLabel.bold = true;
        waveLabel.italic = true;
        waveLabel.depth = playerIndex;

        helpMessage = new HelpMessage(this.renderer, playerIndex, false);
        helpMessage.position.set(-500, -500);


        // weapon sprite
        weaponSprite = new BaseSprite(IntermissionScene2.weaponIcons[0], renderer, 2);
        weaponSprite.baseScale = 1.4f;
        towerSprite = new BaseSprite(IntermissionScene2.towerIcons[0], renderer, 2);
        towerSprite.baseScale = 0.8f;


        state = 0;

        // Starts at y -510 so the first slide goes from there to the resting y of 15.
        scrollPos.set(-24, -510);

        // From y -510 to 15 the step is (0, 525) normalised and scaled to 25, so the paper moves
        // 25 units a frame and arrives in about 21 frames.
        setScrollTarget(15);

        drawOffset = new Point();
        textPos = new Vector2();

        // ボタン群

        paperButtons = new ArrayList<LevelPaperButton>();
        // The last vector is the button's offset from the paper anchor: x = count*100 + 440, so
        // the first three buttons land at x 440, 540 and 640, all at y 275.
        paperButtons.add(new LevelPaperButton(this.renderer,
                ImageResources.modeEasyButtons[GameState.busyCount], playerIndex, 0, this,
                new Vector2(), new Vector2(paperButtons.size() * 100 + 340 + 100, 275)));

        paperButtons.add(new LevelPaperButton(this.renderer,
                ImageResources.modeNightmareButtons[GameState.busyCount], playerIndex, 1, this,
                new Vector2(), new Vector2(paperButtons.size() * 100 + 340 + 100, 275)));

        paperButtons.add(new LevelPaperButton(this.renderer,
                ImageResources.modeFlatButtons[GameState.busyCount], playerIndex, 2, this,
                new Vector2(), new Vector2(paperButtons.size() * 100 + 340 + 100, 275)));


        // チャレンジ

        paperButtons.add(new LevelPaperButton(this.renderer,
                ImageResources.modeChallengeButtons[GameState.busyCount], playerIndex, 20, this,
                new Vector2(), new Vector2(paperButtons.size() % 3 * 100 + 340 + 100,
                275 - paperButtons.size() / 3 * 110)));

        // The two challenge buttons use count % 3 for x and count / 3 for the row, so with 3 and 4
        // buttons already added they land at (440, 165) and (540, 165), one row of 110 below the
        // first three.
        paperButtons.add(new LevelPaperButton(this.renderer,
                ImageResources.modeChallengeNmButtons[GameState.busyCount], playerIndex, 20 + 1, this,
                new Vector2(), new Vector2(paperButtons.size() % 3 * 100 + 340 + 100,
                275 - paperButtons.size() / 3 * 110)));


        textBuilder = SceneManager.getLoadingScene().getEquipmentScreen().messageBox;


        // Set last, after every sprite and button exists.
        ready = true;
    }

    /**
     * Loads every texture the paper uses ahead of time, so it should run before a LevelPaper is
     * built or drawn.
     */
    public static void preloadImages() {
        TextureManager.load(pageImageIds[0]);
        TextureManager.load(pageImageIds[1]);
        TextureManager.load(R.drawable.intermission_ok);
        TextureManager.load(R.drawable.intermission_cancel);
        TextureManager.load(R.drawable.intermission_cancel_kana);
        TextureManager.load(R.drawable.map1);
        TextureManager.load(R.drawable.castle);
        TextureManager.load(R.drawable.tower1);
        TextureManager.load(R.drawable.tower2);
        TextureManager.load(R.drawable.tower3);
        TextureManager.load(R.drawable.tower4);
        TextureManager.load(R.drawable.tower5);
        TextureManager.load(R.drawable.tower5red);
        TextureManager.load(R.drawable.tower5blue);
        TextureManager.load(R.drawable.tower6);

        // These use the same busyCount index as the constructor, so the preloaded button images
        // are the ones the buttons will show.
        TextureManager.load(ImageResources.modeEasyButtons[GameState.busyCount]);
        TextureManager.load(ImageResources.modeNightmareButtons[GameState.busyCount]);
        TextureManager.load(ImageResources.modeFlatButtons[GameState.busyCount]);
        TextureManager.load(ImageResources.modeChallengeButtons[GameState.busyCount]);
        TextureManager.load(ImageResources.modeChallengeNmButtons[GameState.busyCount]);
        TextureManager.load(R.drawable.mode_lock);

        // Walks every row of the accessory icon table, including rows of different lengths.
        for (int i = 0; i < AccessoryFactory.accessoryIcons.length; i++) {
            for (int j = 0; j < AccessoryFactory.accessoryIcons[i].length; j++) {
                TextureManager.load(AccessoryFactory.accessoryIcons[i][j]);
            }
        }
    }

    /**
     * Picks the stage template for the number and mode, rebuilds labels and map, refreshes button
     * locks and sub-items, repositions everything and finally restores the last selected mode
     * through setMode, which rebuilds labels and map a second time for that mode.
     */
    public void setLevelNo(int levelNo, int mode) {
        currentLevel = app.stagelabel.Stage.pickTemplate(levelNo, mode);
        this.levelNo = levelNo;
        DebugLog.log("levelpaper setLevelNo " + " no=" + this.levelNo + " : mode=" + mode + " : mlevel=" + currentLevel);
        updateLabels(levelNo, mode, currentLevel);
        updateLayout(currentLevel);

        // The lock choice reads the field mode, not the parameter: after setEndlessMode every
        // button is locked, otherwise each button recomputes its own lock.
        for (LevelPaperButton lb : paperButtons) {
            // モード9999では全ボタンをロック状態に。
            if (this.mode == 9999) {
                lb.lock();
            } else {
                lb.refreshLock();
            }
            lb.loadSubItems();
        }

        updatePositions();

        // This is the game package's GameState, not the imported app.core one; for example, after
        // setEndlessMode it holds 9999, so setMode turns the mode back to 0.
        setMode(v01.MD.game.GameState.selectedIndex);
    }

    /**
     * Writes title, subtitle, enemy level and wave texts from the stage, then swaps both icons for
     * the stage node's weapon and tower types.
     */
    private void updateLabels(int levelNo, int mode, Stage currentLevel) {
        // texts
        String subTitle = StageTitles.getSubStageTitle(mode, levelNo, currentLevel);
        titleSprite.setTextAndRefresh(subTitle);

        // サブタイトル
        subtitleSprite.setTextAndRefresh(StageTitles.getTitle(mode, levelNo));

        titleSprite.setScale(270);

        subtitleSprite.setScale(290);

        // 敵
        int magnification = currentLevel.startWave;
        // In mode 2 the enemy level shows the highest tower level instead of the stage's starting
        // wave.
        if (this.mode == 2) {
            magnification = StageMap.getMaxTowerLevel();
        }
        enemyLabel.setTextAndRefresh(Messages.getText(UiMessage.LEVELPAPER_ENEMY)
                + " LV " + magnification);

        // wave labels
        waveLabel.setTextAndRefresh(currentLevel.stageType + " " + Messages.getText(UiMessage.LEVELPAPER_WAVE));

        // 武器スプライト
        weaponSprite.setImageIdAndReload(IntermissionScene2.weaponIcons[
                StageMap.getNode(LevelPaper.this.levelNo).weaponType.getValue()]);
        // Both icon lookups use the field levelNo, not the parameter, so callers must set the
        // field first, as setLevelNo does.
        towerSprite.setImageIdAndReload(IntermissionScene2.towerIcons[
                StageMap.getNode(LevelPaper.this.levelNo).towerType.getValue()]);
    }

    /**
     * Renders the stage into a new map texture and chooses the top-left tile of the visible
     * window, stored in drawOffset.
     */
    private void updateLayout(Stage currentLevel) {
        // グラフを更新
        MapRenderer mr = new MapRenderer(currentLevel, mode);

        // Each call releases the last map texture and creates a new one.
        TextureManager.release(textureId);
        textureId = TextureManager.register(mr);
        TextureManager.bind(textureId);

        int posx, posy;
        // スタートポジションがあれば、そこを、
        // なければゴール0番をスクロールのベースポジションにする。
        Vector2 base;
        // The window is centred on the start position, or on the first goal when the stage has no
        // start.
        if (currentLevel.startPosition != null) {
            base = currentLevel.startPosition;
        } else {
            base = currentLevel.goalPositions.get(0);
        }

        // マップ描画用
        // 高さは13まで表示できる
        posx = (int) base.x - 9 + 1;
        // The window is 17 columns by 13 rows, so the base is moved 8 left and 6 up to sit near
        // its middle.
        posy = (int) base.y - 7 + 1;

        // Clamping keeps the window inside the map: with base (20, 5) on a 30x15 map, posx 12
        // stays under maxx 13 and posy -1 becomes 0; maps smaller than the window get offset 0.
        int maxx = currentLevel.columns - 17;
        int maxy = currentLevel.rows - 13;

        if (maxx < 0) maxx = 0;
        if (maxy < 0) maxy = 0;
        if (posx < 0) posx = 0;
        if (posx > maxx) posx = maxx;
        if (posy < 0) posy = 0;
        if (posy > maxy) posy = maxy;

        drawOffset.x = posx;
        drawOffset.y = posy;
    }

    /**
     * 指定モードのステージを取り直し、ラベルと画像を再構築する。
     *
     * @param mode
     */
    public final void setLevelNoAndLayout(int mode) {
        // Uses the stored levelNo, so it only rebuilds for a new mode; button locks and positions
        // are left unchanged.
        Stage stage = app.stagelabel.Stage.pickTemplate(levelNo, mode);
        updateLabels(levelNo, mode, stage);
        updateLayout(stage);
    }

    public int getLevelNo() {
        return levelNo;
    }

    /**
     * The velocity is the unit direction to the target times 25, so every slide moves at 25 units
     * per frame whatever its length; x is always brought back to -24.
     */
    private void setScrollTarget(float y) {
        scrollTarget.x = -24;
        scrollTarget.y = y;
        scrollVel.set(scrollTarget);
        scrollVel.subtract(scrollPos);
        scrollVel.divide(scrollVel.length());
        scrollVel.scale(25);
    }

    /**
     * 状態推移メソッド。
     */
    public void update() {
        // 移動状態によって処理を分ける。
        switch (state) {
            // State 1 falls through the switch untouched, so a resting paper only refreshes
            // positions and text.
            case 0:
            case 2:
                // Snaps when the remaining distance is shorter than one step, so the paper never
                // overshoots; e.g., at 10 units away with a 25-unit step it jumps straight onto
                // the target.
                if (scrollVel.lengthSquared() > scrollPos.distanceSquared(scrollTarget)) {
                    scrollPos.set(scrollTarget);
                    scrollVel.set(0, 0);
                    // 表示後
                    if (state == 0) {
                        state = 1;
                        // フラグが立っているボタンのサブ項目を消し、フラグを下ろす。
                        int idx = this.levelNo;
                        // finished flags on the node's two stat sets mark newly finished challenge
                        // runs, for normal (mode 20) and nightmare (mode 21).
                        boolean uv = StageMap.getNode(idx).calculator.statsA.finished;
                        boolean nm = StageMap.getNode(idx).calculator.statsB.finished;
                        // Each set flag clears the matching button's sub-items once and is then
                        // lowered, so the clear happens on the first arrival after a finish only.
                        for (LevelPaperButton lb : paperButtons) {
                            if (lb.getMode() == 20 && uv) {
                                lb.clearSubItems();
                                StageMap.getNode(idx).calculator.statsA.finished = false;
                            }
                            if (lb.getMode() == 21 && nm) {
                                lb.clearSubItems();
                                StageMap.getNode(idx).calculator.statsB.finished = false;
                            }
                        }
                    }
                    // 消滅後
                    else {
                        // Reached only after startClosing; owners can read isReady to learn that
                        // the slide out is over.
                        ready = false;
                    }
                } else {
                    scrollPos.add(scrollVel);
                    if (scrollVel.y > 0) {
                        scrollVel.y -= 0.0f;
                    } else {
                        scrollVel.y += 0.0f;
                    }
                }
                break;
        }

        updatePositions();
        textBuilder.update();
    }

    /**
     * タッチイベントハンドラ。
     */
    public boolean onTouch(TouchPoint pt) {
        // The OK button, close button and paper buttons are tried in that order, and the first
        // that takes the touch wins.
        boolean processed = false;
        if (touchButtons.handleTouch(pt)) {
            processed = true;
        } else if (closeButton.handleTouch(pt)) {
            processed = true;
        } else {
            for (LevelPaperButton b : paperButtons) {
                if (b.handleTouch(pt)) {
                    processed = true;
                    break;
                }
            }

            if (!processed) {

                // A press anywhere on the paper is reported as handled even if no button took it,
                // so it does not reach what lies behind.
                if (isInside(pt)) {
                    processed = true;
                }
            }
        }
        return processed;
    }

    /**
     * Everything is placed relative to scrollPos, so one scroll update moves the whole paper and
     * its contents together.
     */
    protected void updatePositions() {
        // ボタン
        touchButtons.position.x = scrollPos.x + 700 - touchButtons.getWidth() + -20.0f;
        touchButtons.position.y = scrollPos.y + 25;
        closeButton.position.x = scrollPos.x + 700 - closeButton.getWidth() + 50;
        closeButton.position.y = scrollPos.y + 500 - closeButton.getWidth() - 15;

        // ステージ名用
        titleSprite.position.x = scrollPos.x + 250;
        titleSprite.position.y = scrollPos.y + 400;

        subtitleSprite.position.x = scrollPos.x + 250;
        subtitleSprite.position.y = scrollPos.y + 345;

        // 敵
        enemyLabel.position.x = scrollPos.x + 250;
        enemyLabel.position.y = scrollPos.y + 300;

        // wave
        waveLabel.position.x = scrollPos.x + 250;
        waveLabel.position.y = scrollPos.y + 255;

        // weaponSprite.
        weaponSprite.position.set(scrollPos);
        weaponSprite.position.add(190, 30);

        towerSprite.position.set(scrollPos);
        towerSprite.position.add(260, 25);
        // Stages with tower type 5 draw their tower icon 12 units lower than the others.
        if (this.levelNo < StageMap.nodes.size() &&
                StageMap.nodes.get(this.levelNo).towerType.getValue() == 5) {
            towerSprite.position.y -= 12;
        }

        // ボタン系
        for (LevelPaperButton lb : paperButtons) {
            // The pooled vector is handed back at once and only used as scratch space; the result
            // is copied into the button's own position.
            Vector2 v = GlobalState.unlockManager.obtain();
            GlobalState.unlockManager.release(v);
            v.set(scrollPos);
            v.add(lb.offScreen);
            lb.position.set(v);
        }


        // Centres the map image on x 402 from the anchor: a texture 300 wide starts at scrollPos.x
        // + 252, and it sits 85 above the anchor.
        textPos.set(scrollPos);
        // 横方向は中央揃え
        textPos.add(100 + 302 - TextureManager.getTexture(textureId).width / 2.0f, 85);
    }

    /**
     * Draw order sets the layering: background first, then buttons, labels, icons, mode buttons,
     * map image and the message box on top.
     */
    public void draw() {
        if (levelNo != -1) {
            background.setPosition(scrollPos.x + offsetX, scrollPos.y + offsetY);
            background.updateAll();

            touchButtons.draw();
            closeButton.draw();

            titleSprite.draw(Vector2.ZERO);
            subtitleSprite.draw(Vector2.ZERO);
            enemyLabel.draw(Vector2.ZERO);
            waveLabel.draw(Vector2.ZERO);

            weaponSprite.draw();
            towerSprite.draw();
            helpMessage.update();

            for (LevelPaperButton lb : paperButtons) {
                lb.draw();
            }

            // A zero-width map texture is skipped rather than drawn.
            if (TextureManager.getTexture(textureId).width != 0) {
                renderer.addSpriteUniform(textureId, null, playerIndex, textPos.x, textPos.y, Color.WHITE, 1);
            }

            textBuilder.draw();
        }
    }


    /**
     * Starts a slide back in to y 15; update moves state to 1 on arrival.
     */
    public final void reset() {
        state = 0;
        setScrollTarget(15);
    }

    /**
     * Starts a slide up to y -510; update clears ready on arrival.
     */
    public final void startClosing() {
        state = 2;
        setScrollTarget(-510);
    }

    /**
     * モードをセットし、ボタンと表示を更新する。
     *
     * @param mode
     */
    public final void setMode(int mode) {
        // Maps a requested mode to a displayable one and records the five button modes as the
        // saved selection before applyMode redraws.
        this.mode = mode;

        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 20:
            case 21:
                v01.MD.game.GameState.selectedIndex = mode;
                break;
            // Mode 10 shows as mode 0 here and leaves the saved selection as it was.
            case 10:
                this.mode = 0;
                break;
            // Endless mode shows as mode 0 and also resets the saved selection to 0.
            case 9999:
                this.mode = 0;
                v01.MD.game.GameState.selectedIndex = 0;
                break;
            // Any other value ends as mode 0, since clearModeIfDone treats unknown modes as done.
            default:
                clearModeIfDone();
                break;
        }

        applyMode();
    }

    /**
     * Stores 9999 both locally and as the saved selection; clearModeIfDone keeps 9999, so the
     * endless view survives applyMode.
     */
    public final void setEndlessMode() {
        this.mode = 9999;
        v01.MD.game.GameState.selectedIndex = mode;
        applyMode();
    }

    /**
     * Falls back to mode 0 if the chosen mode's button is locked, recolours the paper, marks the
     * selected button and rebuilds labels and map for that mode.
     */
    protected void applyMode() {
        clearModeIfDone();

        // 色変える
        if (this.mode == 1 || this.mode == 21) {
            // Modes 1 and 21 get a lavender page and purple title; every other mode uses white and
            // the cream title.
            background.setColor(Color.LAVENDER);
            titleSprite.color.copyFrom(selectedColor);
        } else {
            background.setColor(Color.WHITE);
            titleSprite.color.copyFrom(paperColor);
        }

        for (LevelPaperButton lb : paperButtons) {
            lb.select(this.mode);
        }

        setLevelNoAndLayout(this.mode);
    }

    /**
     * A mode whose button is locked is replaced by 0; for example, mode 20 checks button 3 and, if
     * locked, shows mode 0 instead.
     */
    protected void clearModeIfDone() {
        boolean done = true;
        switch (mode) {
            case 0:
                done = paperButtons.get(0).isLocked();
                break;
            case 1:
                done = paperButtons.get(1).isLocked();
                break;
            case 2:
                done = paperButtons.get(2).isLocked();
                break;
            case 20:
                done = paperButtons.get(3).isLocked();
                break;
            case 21:
                done = paperButtons.get(4).isLocked();
                break;
            case 9999:
                done = false;
                break;
            // done stays true here, so any mode outside the listed ones is reset to 0.
            default:
                break;
        }

        if (done) {
            this.mode = 0;
        }
    }

    /**
     * True only for a press (pt.down) strictly inside the 700 by 500 rectangle starting at
     * scrollPos.
     */
    protected final boolean isInside(TouchPoint pt) {
        return pt.down
                && scrollPos.x < pt.x
                && pt.x < scrollPos.x + 700
                && scrollPos.y < pt.y
                && pt.y < scrollPos.y + 500;
    }

    /**
     * キーをセットしてテキストを設定する。
     *
     * @param texts
     */
    public final void setTextKeys(UiMessage[] texts) {
        // The first key becomes the title and every later key a line; an empty array leaves the
        // box cleared.
        textBuilder.clear();

        for (int i = 0; i < texts.length; i++) {
            if (i == 0) {
                textBuilder.setTitle(Messages.getText(texts[i]));
            } else {
                textBuilder.addLine(Messages.getText(texts[i]));
            }
        }
    }

    /**
     * Replaces the whole box with a single title and no lines.
     */
    public final void setText(String txt) {
        textBuilder.clear();
        textBuilder.setTitle(txt);
    }

    public final int getTextureId() {
        return textureId;
    }

    public final OkButton getTouchButtons() {
        return touchButtons;
    }

    public final int getMode() {
        return mode;
    }
}
