/*
 * Adds a world-map node built by one of three constructors: a stage node with rows of star slots
 * and a speech bubble, a treasure-box node whose image follows the side node's rank and cleared
 * state, or a start, end or special node chosen by a type code. A caller drives it every frame
 * through advancePhase, updateProgress, updateBubble and updateRoll. Phases are started with
 * beginReveal, beginPowerUp, openDoor or closeDoor, and isIdle reports phase 0. The reveal in
 * phase 1 leads into phase 2, which adds one star per pending gain, slides it into place and then
 * clears the gains on levelData. Pressing a visible node asks the result view to open the paper
 * that matches levelData's flags.
 */
package v01.MD.battle.button;

import java.util.ArrayList;

import v01.MD.R;
import v01.MD.input.TouchPoint;
import v01.MD.effect.wobble.Wobbler;
import app.core.GameState;
import app.core.GlobalState;
import app.core.ImageResources;
import app.text.draw.Color;
import v01.MD.draw.DrawManager;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.draw.effect.EffectManager;
import v01.MD.draw.effect.RecoveryEffect;
import v01.MD.scene.SceneManager;
import v01.MD.visual.wobble.WobbleRegion;
import app.stagelabel.StageMap;
import app.stagelabel.StageProgress;
import app.stagelabel.TrailAnimator;
import app.util.BaseSprite;
import app.util.LineSprite;
import app.util.Vector2;
import app.util.WorldMapStar;
import v01.MD.game.sound.SoundManager;

/**
 * 世界マップ上のステージノード
 * ステージ選択・報酬獲得演出・パワーアップ演出などのフェーズを管理する
 */
public final class LevelNode extends UiWidget {
    // 子ノードのアンカー幅
    private static float slotWidth;
    // 子ノード間の間隔
    private static float slotGap;
    // 子ノード行の横オフセット
    static float rowOffset;

    // 難易度別の星画像リソースID
    public static final int[] starDrawables = {R.drawable.worldmap_star_easy, R.drawable.worldmap_star, R.drawable.worldmap_star_nightmare};

    // ランク別の宝箱画像リソースID（閉じた状態・開いた状態）
    private static final int[][] boxDrawables = {
        {R.drawable.worldmap_box_rare, R.drawable.worldmap_box_rare_open},
        {R.drawable.worldmap_box_legend, R.drawable.worldmap_box_legend_open},
        {R.drawable.worldmap_box_ultimate, R.drawable.worldmap_box_ultimate_open},
        {R.drawable.worldmap_box_diamond, R.drawable.worldmap_box_diamond_open}
    };

    /**
     * These hold the random roll state used by updateRoll to decide when the stars play their
     * trigger animation.
     */
    int rollValue = 0, rollCheck = 0;
    /**
     * Phase selects the advancePhase branch: 0 idle, 1 reveal, 2 reward tally, 3 trail, 4 fade-in
     * and 6 timed wait. PhaseTicks counts frames in the current phase, and countdown holds the
     * frames left in the current star slide, with 0 or less meaning no slide.
     */
    private int phase = 0, phaseTicks = 0, countdown;
    /** 吹き出しの表示フラグ */
    public boolean showChild = false;
    /**
     * When set, draw also draws the trail handler for flagA nodes, and onPress lets flagA nodes
     * continue past its early return.
     */
    public boolean boxOpened = false;

    /**
     * These count the slots still to add in phase 2. The rare count starts at normalGain and adds
     * row-0 stars, the legend count starts at rareGain and adds row-1 stars, and the ultimate
     * count starts at legendGain and only counts down.
     */
    private int pendingRareCount = 0;
    private int pendingLegendCount = 0;
    private int pendingUltimateCount = 0;
    /**
     * This extra y for the second star row is added in both layoutSlots and computeSlotPositions,
     * so drawn positions and slide targets agree.
     */
    private final float secondRowOffset = 21.699999f;
    private final float topOffset = 28.0f;
    private final float bottomOffset = 29.0f;

    /**
     * This region is handed to the result view as the focus target on each press that gets past
     * the flag checks.
     */
    public WobbleRegion touchHandler = new WobbleRegion();
    /**
     * WaitFrames is the tick count phase 2 must exceed before it ends; it starts at 20 and grows
     * by 40 per added slot. DelayFrames counts the 10-frame gap before each addition.
     */
    private int waitFrames = 0, delayFrames = 0;
    /**
     * This counts the frames left before updateRoll may roll again, and it is set to 240 after
     * each trigger.
     */
    int pauseFrames = 0;
    private int levelIndex;
    public StageProgress levelData;
    /**
     * This drives the vertical wobble applied to position.y in draw. The box constructor never
     * creates it, so it stays null there and the wobble is skipped.
     */
    private Wobbler progressBar;

    /**
     * Row 0 stars live in rareSlots and row 1 stars in legendSlots. The matching position lists
     * hold each star's resting target at the same index and are rebuilt by computeSlotPositions.
     */
    private ArrayList<WorldMapStar> rareSlots;
    private ArrayList<WorldMapStar> legendSlots;
    private ArrayList<Vector2> rareSlotPositions;
    private ArrayList<Vector2> legendSlotPositions;

    /**
     * HasBoxes is set when a gain arrives on a first clear, and hasRewards when it arrives on a
     * repeat clear. Both are cleared when phase 2 ends.
     */
    private boolean hasBoxes, hasRewards;
    private boolean hasRareBox, hasLegendBox;
    private LineSprite bubble;

    /** ステージレベルノードを生成する */
    public LevelNode(SpriteLayer renderer, int levelIndex) {
        super(renderer, R.drawable.intermission_level_icon, 0);
        TextureManager.load(ImageResources.geriraButtons[GameState.busyCount]);
        layer = 2;
        color = new Color(Color.WHITE);
        grayColor = new Color(Color.WHITE);
        this.levelIndex = levelIndex;
        // Position refers to levelData.pending itself, not a copy, so the y that draw writes from
        // the wobble also moves that vector.
        levelData = StageMap.getNode(levelIndex);
        position = levelData.pending;
        progressBar = new Wobbler(position);
        rareSlots = new ArrayList<>();
        legendSlots = new ArrayList<>();
        rareSlotPositions = new ArrayList<>();
        legendSlotPositions = new ArrayList<>();
        initSlots(renderer);
        hasBoxes = false;
        hasRewards = false;
        // For each rank with a positive gain, a first clear marks a box and any other clear marks
        // a reward, and the first-clear flag is then cleared so the next construction treats it as
        // a repeat. For example, normalGain 2 with firstNormalClear true sets only hasBoxes.
        if (levelData.normalGain.getValue() > 0) {
            if (levelData.firstNormalClear) {
                hasBoxes = true;
            } else {
                hasRewards = true;
            }
            levelData.firstNormalClear = false;
        }
        if (levelData.rareGain.getValue() > 0) {
            if (levelData.firstRareClear) {
                hasBoxes = true;
                hasRareBox = true;
            } else {
                hasRewards = true;
            }
            levelData.firstRareClear = false;
        }
        if (levelData.legendGain.getValue() > 0) {
            if (levelData.flagE) {
                hasBoxes = true;
                hasLegendBox = true;
            } else {
                hasRewards = true;
            }
            levelData.flagE = false;
        }
        // These counts are read after the flags are reset but before phase 2 sets the gains back
        // to 0.
        pendingRareCount = levelData.normalGain.getValue();
        pendingLegendCount = levelData.rareGain.getValue();
        pendingUltimateCount = levelData.legendGain.getValue();
        // The node starts hidden, and draw shows it only once visible is set or levelData.flagA
        // holds.
        visible = false;
        setScale(0.7f, 0.7f);
        setPressSound(-1);
        // The bubble uses the same busyCount-indexed image loaded above, draws two layers above
        // the node, and sits at x + 40, y - 20 from the node.
        bubble = new LineSprite(ImageResources.geriraButtons[GameState.busyCount], renderer, layer + 2);
        bubble.position.set(position.x + 40.0f, position.y - 20.0f);
        bubble.setEndpoints(new Vector2(0, 3.0f), new Vector2(0, 0.3f));
        bubble.setOffset(0.8f, 2.0f);
        bubble.setThickness(180);
        bubble.baseScale = 0.63f;
    }

    /** 宝箱ノードを生成する */
    public LevelNode(SpriteLayer renderer, int levelIndex, byte placeholder) {
        // All eight closed and open box textures are loaded up front, so setBoxImage can later
        // switch between them by changing imageId alone.
        super(renderer, boxDrawables[0][0], 0);
        for (int row = 0; row < boxDrawables.length; ++row) {
            for (int col = 0; col < boxDrawables[0].length; ++col) {
                TextureManager.load(boxDrawables[row][col]);
            }
        }
        layer = 2;
        color = new Color(Color.WHITE);
        grayColor = new Color(Color.WHITE);
        this.levelIndex = levelIndex;
        // Box nodes read the side-node table and never get a Wobbler or star slots.
        this.levelData = StageMap.getSideNode(levelIndex);
        this.setBoxImage(false);
        // This preloads the reward's image, checking the squad first and using the weapon only
        // when there is no squad.
        if (this.levelData.squad != null) {
            TextureManager.load(this.levelData.squad.imageId);
        } else if (this.levelData.weapon != null) {
            TextureManager.load(this.levelData.weapon.index);
        }
        // Unlike the stage constructor, this copies pending into position instead of sharing the
        // vector.
        this.position.set(this.levelData.pending);
        // This shows the opened box at once if the stage is already normally cleared.
        this.refreshBoxState();
        visible = false;
        setScale(0.7f, 0.7f);
        setPressSound(-1);
    }

    /** スタート/エンドノードを生成する */
    public LevelNode(SpriteLayer renderer, int nodeType, int drawable) {
        super(renderer, drawable, 0);
        layer = 2;
        color = new Color(Color.WHITE);
        grayColor = new Color(Color.WHITE);
        // Code 9999 picks the special node, 10 the start node and 11 the end node, and any other
        // value falls back to the start node.
        switch (nodeType) {
        case 9999:
            levelData = StageMap.getSpecialNode();
            break;
        case 10:
            levelData = StageMap.getStartNode();
            break;
        case 11:
            levelData = StageMap.getEndNode();
            break;
        default:
            levelData = StageMap.getStartNode();
            break;
        }
        position = levelData.pending;
        progressBar = new Wobbler(position);
        // These nodes are visible from the start, unlike the other two kinds.
        visible = true;
        setScale(0.7f, 0.7f);
        setPressSound(-1);
    }

    /** ステージ報酬の星スロットを初期化する */
    private void initSlots(SpriteLayer renderer) {
        // The stars shown now are the clears minus this run's gains, so newly earned stars appear
        // later through phase 2. For example, normalClears 3 with normalGain 1 gives 2 row-0 stars
        // now and 1 added during the tally.
        int rareCount = levelData.normalClears.getValue() - levelData.normalGain.getValue();
        int legendCount = levelData.rareClears.getValue() - levelData.rareGain.getValue();
        if (levelData.isNormalCleared()) {
            for (int i = 0; i < rareCount; ++i) {
                WorldMapStar node = new WorldMapStar(renderer, 0);
                node.centerPivot();
                node.baseScale = 0.7f;
                rareSlots.add(node);
            }
        }
        if (levelData.isRareCleared()) {
            for (int j = 0; j < legendCount; ++j) {
                WorldMapStar node = new WorldMapStar(renderer, 1);
                node.centerPivot();
                node.baseScale = 0.8f;
                legendSlots.add(node);
            }
        }
        // This sets both the drawn positions and the target lists that the tally slide moves new
        // stars toward.
        layoutSlots(rareSlots, 0);
        layoutSlots(legendSlots, 1);
        computeSlotPositions(rareSlots, 0);
        computeSlotPositions(legendSlots, 1);
    }

    /** 新しい報酬スロットを追加する */
    private void addBoxSlot(SpriteLayer renderer, int slotType) {
        int rareCount, legendCount;
        // The sizes are taken before the add, so index rareCount or legendCount marks the new
        // star.
        rareCount = rareSlots.size();
        legendCount = legendSlots.size();
        WorldMapStar node;
        switch (slotType) {
        case 0:
            node = new WorldMapStar(renderer, 0);
            node.color.alpha = 0.0f;
            node.setRotation(6.2831855f);
            node.centerPivot();
            node.baseScale = 0.7f;
            rareSlots.add(node);
            // All targets in the row are recomputed because one more star re-centres the whole
            // row.
            computeSlotPositions(rareSlots, slotType);
            break;
        case 1:
            node = new WorldMapStar(renderer, 1);
            node.color.alpha = 0.0f;
            node.setRotation(6.2831855f);
            node.centerPivot();
            node.baseScale = 0.8f;
            legendSlots.add(node);
            computeSlotPositions(legendSlots, slotType);
            break;
        default:
            break;
        }
        // Only stars that are still transparent are snapped to their new targets, and the new one
        // is moved 48 left of its target. For example, with 2 stars before the add, the star at
        // index 2 starts 48 units left. Both rows are checked whichever row received the star.
        int i;
        for (i = 0; i < rareSlots.size(); ++i) {
            if (rareSlots.get(i).color.alpha == 0.0f) {
                rareSlots.get(i).position.set(rareSlotPositions.get(i));
                if (i > rareCount - 1) {
                    rareSlots.get(i).position.add(-48.0f, 0.0f);
                }
            }
        }
        for (i = 0; i < legendSlots.size(); ++i) {
            if (legendSlots.get(i).color.alpha == 0.0f) {
                legendSlots.get(i).position.set(legendSlotPositions.get(i));
                if (i > legendCount - 1) {
                    legendSlots.get(i).position.add(-48.0f, 0.0f);
                }
            }
        }
        SoundManager.playSound(R.raw.se_mm_push48);
    }

    /** スロットを行ごとに配置する */
    private void layoutSlots(ArrayList<WorldMapStar> list, int row) {
        for (int i = 0; i < list.size(); ++i) {
            WorldMapStar node = list.get(i);
            node.position.set(position);
            node.position.y += 82.6f;
            if (list.size() == 3 && i == 1) {
                node.position.y += 5.0f;
            }
            switch (row) {
            case 0:
                slotWidth = 19.6f;
                slotGap = 11.2f;
                break;
            case 1:
                slotWidth = 23.2f;
                slotGap = 12.8f;
                node.position.y += secondRowOffset;
                break;
            default:
                break;
            }
            // Whatever the switch set, slotGap ends up as half of slotWidth, which centres every
            // row on x offset 35.7.
            slotGap = slotWidth / 2.0f;
            float rowWidth = 35.7f - (list.size() - 1) * slotGap;
            Vector2 nodePos = node.position;
            nodePos.x += slotWidth * i + rowWidth;
        }
    }

    /** スロットの座標を計算してリストに格納する */
    private void computeSlotPositions(ArrayList<WorldMapStar> list, int row) {
        if (row == 0) {
            rareSlotPositions.clear();
        } else if (row == 1) {
            legendSlotPositions.clear();
        }
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            Vector2 pos = new Vector2();
            pos.set(position);
            pos.y += 82.6f;
            if (count == 3 && i == 1) {
                pos.y += 5.0f;
            }
            switch (row) {
            case 0:
                slotWidth = 19.6f;
                slotGap = 9.8f;
                rowOffset = 35.7f - (count - 1) * slotGap;
                pos.x += rowOffset + i * slotWidth;
                rareSlotPositions.add(pos);
                break;
            case 1:
                slotWidth = 23.2f;
                slotGap = 11.6f;
                rowOffset = 35.7f - (count - 1) * slotGap;
                rowOffset = 35.7f - (count - 1) * slotGap;
                pos.x += rowOffset + i * slotWidth;
                pos.y += secondRowOffset;
                legendSlotPositions.add(pos);
                break;
            default:
                break;
            }
        }
    }

    /** ノード・演出・子スロットを描画する */
    @Override
    public final void draw() {
        if (levelData.flagA || visible) {
            if (levelData.flagA) {
                drawFront();
                if (boxOpened) {
                    levelData.handler.draw();
                }
            } else {
                if (visible) {
                    levelData.handler.draw();
                }
                if (progressBar != null) {
                    // 揺れの基準位置に揺れ幅を加えた高さへ移動する
                    position.y = progressBar.swing + progressBar.base.y;
                }
                if (levelData.enabled) {
                    if (!levelData.flagA) {
                        drawBack();
                    }
                    drawFront();
                    if (!levelData.flagA) {
                        // The stars are laid out again from the current position every frame, so
                        // they move with the wobble.
                        layoutSlots(rareSlots, 0);
                        layoutSlots(legendSlots, 1);
                        for (BaseSprite sprite : rareSlots) {
                            sprite.draw();
                        }
                        for (BaseSprite sprite : legendSlots) {
                            sprite.draw();
                        }
                        if (showChild) {
                            bubble.draw();
                        }
                    }
                }
            }
        }
    }

    /**
     * This draws only the back and front images, with no trail, stars or bubble.
     */
    public final void refreshSlots() {
        drawBack();
        drawFront();
    }

    /** タッチ(押下)時の処理 */
    @Override
    public final boolean onPress(TouchPoint touch) {
        // Any paper open for another node is closed first. The paper is then chosen by the first
        // set flag in the order B, C, D, and non-flagA nodes get the standard paper. FlagA nodes
        // wait for boxOpened, then either advance the result view to the next level and refresh
        // the box, or become the active level once the stage is normally cleared.
        boolean pressed = false;
        if (visible) {
            if (SceneManager.getResultView().getActiveLevel() != this) {
                SceneManager.getResultView().closePaper();
            }
            if (levelData.flagB) {
                SceneManager.getResultView().showLevelPaperMugen(this);
            } else if (levelData.flagC) {
                SceneManager.getResultView().showLevelPaperOmake(this);
            } else if (levelData.flagD) {
                SceneManager.getResultView().showLevelPaperWeekly(this);
            } else if (!levelData.flagA) {
                SceneManager.getResultView().showLevelPaper(this);
            } else {
                if (!boxOpened) {
                    // This returns false without the base handler or a focus change.
                    return pressed;
                }
                if (!levelData.isNormalCleared()) {
                    SceneManager.getResultView().nextLevel(this);
                    refreshBoxState();
                } else {
                    SceneManager.getResultView().setActiveLevel(this);
                }
            }
            SceneManager.getResultView().setFocusTarget(touchHandler);
            pressed = super.onPress(touch);
        }
        return pressed;
    }

    /** タッチ離しの処理 */
    @Override
    public final boolean onRelease(TouchPoint touch) {
        // A release is always reported as handled.
        super.onRelease(touch);
        return true;
    }

    /** 宝箱状態を更新する */
    private void refreshBoxState() {
        // Nothing changes before the normal clear; after it, the opened box image is set and
        // loadNormalImage is called.
        if (levelData.isNormalCleared()) {
            setBoxImage(true);
            loadNormalImage();
        }
    }

    public final int getLevelIndex() {
        return this.levelIndex;
    }

    /** 状態1: 出現演出を開始する */
    public final void beginReveal() {
        this.phaseTicks = 0;
        this.phase = 1;
    }

    /** 状態2: 報酬獲得演出開始 */
    public final void beginRewardTally() {
        this.phase = 2;
        this.phaseTicks = 0;
        // Countdown -1 means no slide is running, and waitFrames 20 ends the tally at tick 21 when
        // nothing is pending.
        this.countdown = -1;
        this.waitFrames = 20;
    }

    /** 状態3: パワーアップ演出開始 */
    public final void beginPowerUp() {
        this.phaseTicks = 0;
        this.phase = 3;
        if (!levelData.flagA) {
            // Non-flagA nodes start transparent, so phase 4 can fade them back in.
            this.color.alpha = 0.0f;
        }
    }

    /** 状態6: ドアを開く演出開始 */
    public final void openDoor() {
        this.phaseTicks = 0;
        // Phase 6 only waits, returning to idle at tick 121.
        this.phase = 6;
        SoundManager.playSound(R.raw.se_mm_door03);
    }

    /** 状態6: 不透明にして待機を開始する */
    public final void closeDoor() {
        this.phaseTicks = 0;
        this.phase = 6;
        this.color.alpha = 1.0f;
    }

    /** フェーズの状態遷移を1フレーム分進める */
    public final void advancePhase() {
        ++phaseTicks;
        switch (phase) {
        case 1:
            // Ticks keep counting while the result view is not entered, and the effect and the
            // tally start fire only if tick 60 or 180 is reached while it is entered.
            if (SceneManager.getResultView().isEntered()) {
                if (phaseTicks == 60) {
                    RecoveryEffect effect = new RecoveryEffect(DrawManager.mapLayer1);
                    effect.position.set(position);
                    effect.position.add(-17.599998f, -15.0f);
                    // The effect is scaled by 0.7 to match the node's 0.7 scale.
                    effect.scale *= 0.7f;
                    EffectManager.effects.add(effect);
                    SoundManager.playSound(R.raw.se_mm_don09_a);
                } else if (phaseTicks == 180) {
                    beginRewardTally();
                }
            }
            break;
        case 2:
            boolean cond;
            if (countdown > 0) {
                ArrayList<WorldMapStar> list = rareSlots;
                ArrayList<Vector2> positions = rareSlotPositions;
                // Row 1 slides once every row-0 star has been added and at least one row-1 star
                // has been added.
                cond = pendingRareCount == 0 && pendingLegendCount < levelData.rareGain.getValue();
                if (cond) {
                    list = legendSlots;
                    positions = legendSlotPositions;
                }
                for (int i = 0; i < list.size(); ++i) {
                    WorldMapStar node = list.get(i);
                    Vector2 target = positions.get(i);
                    // Each step covers 1/countdown of the remaining distance, alpha and rotation,
                    // so the step with countdown 1 lands exactly on the target. For example, a
                    // star starting 48 left with countdown 20 moves 2.4 on the first step.
                    node.position.x += (target.x - node.position.x) / countdown;
                    Vector2 nodePos = node.position;
                    nodePos.y += (target.y - node.position.y) / countdown;
                    node.color.alpha += (1.0f - node.color.alpha) / countdown;
                    node.setRotation(node.getRotation() + (0.0f - node.getRotation()) / countdown);
                }
                --countdown;
            } else if (pendingRareCount > 0 || pendingLegendCount > 0 || pendingUltimateCount > 0) {
                if (delayFrames < 10) {
                    ++delayFrames;
                } else {
                    if (pendingRareCount > 0) {
                        addBoxSlot(renderer, 0);
                        --pendingRareCount;
                    } else if (pendingLegendCount > 0) {
                        addBoxSlot(renderer, 1);
                        --pendingLegendCount;
                    } else {
                        --pendingUltimateCount;
                    }
                    countdown = 20;
                    waitFrames += 40;
                    delayFrames = 0;
                }
            }
            // When phaseTicks passes waitFrames, the tally ends and every gain and first-clear
            // flag on levelData is reset so the tally does not replay. For example, two additions
            // give waitFrames 100.
            if (waitFrames < phaseTicks) {
                phase = 0;
                phaseTicks = 0;
                hasBoxes = false;
                hasRewards = false;
                levelData.normalGain.setValue(0);
                levelData.rareGain.setValue(0);
                levelData.legendGain.setValue(0);
                levelData.firstNormalClear = false;
                levelData.firstRareClear = false;
                levelData.flagE = false;
            }
            break;
        case 3:
            // Phase 3 runs the trail animation until it finishes, then enables the node and moves
            // to the fade-in.
            TrailAnimator handler = levelData.handler;
            handler.update();
            if (handler.isFinished()) {
                phase = 4;
                phaseTicks = 0;
                levelData.enabled = true;
                SoundManager.playSound(R.raw.se_mm_power33);
            }
            break;
        case 4:
            // Alpha rises by 0.025 per frame, so a fade from 0 takes about 40 frames.
            color.alpha += 0.025;
            if (color.alpha >= 1.0f) {
                phase = 0;
                phaseTicks = 0;
            }
            break;
        case 6:
            cond = phaseTicks > 120;
            if (cond) {
                phase = 0;
                phaseTicks = 0;
            }
            break;
        default:
            break;
        }
    }

    /** 揺れを更新する */
    public final void updateProgress() {
        if (progressBar != null) {
            progressBar.update();
        }
    }

    /** 吹き出しを更新する */
    public final void updateBubble() {
        if (showChild) {
            bubble.update();
        }
    }

    public final boolean hasBoxes() {
        return this.hasBoxes;
    }

    public final boolean hasRewards() {
        return this.hasRewards;
    }

    public final boolean isIdle() {
        return this.phase == 0;
    }

    /** ランク別の宝箱画像を設定する */
    private void setBoxImage(boolean opened) {
        // The rank picks the boxDrawables row, with any other rank using the rare row, and the
        // opened flag picks the column. Only imageId changes, since the box constructor already
        // loaded every texture.
        int rankIdx;
        switch (levelData.rank) {
        case RARE:
            rankIdx = 0;
            break;
        case LEGENDARY:
            rankIdx = 1;
            break;
        case ULTIMATE:
            rankIdx = 2;
            break;
        case GOD:
            rankIdx = 3;
            break;
        default:
            rankIdx = 0;
            break;
        }
        int openIdx = opened ? 1 : 0;
        imageId = boxDrawables[rankIdx][openIdx];
    }

    /** 星スロットを更新し、ランダムに演出を起動する */
    public final void updateRoll() {
        // The stars update every frame. Once pauseFrames reaches 0, a value in 0..299 is drawn
        // each frame, and when it equals 1 every star is triggered with an argument that rises by
        // 10 per star across both rows. Rolling then pauses for 240 frames.
        int node;
        for (WorldMapStar star : rareSlots) {
            star.update();
        }
        for (WorldMapStar star : legendSlots) {
            star.update();
        }
        node = 0;
        if (pauseFrames > 0) {
            --pauseFrames;
        } else {
            rollValue = GlobalState.randomGenerator.nextInt(300);
            rollCheck = 0;
            if (++rollCheck == rollValue) {
                for (WorldMapStar star : rareSlots) {
                    star.trigger(node);
                    node += 10;
                }
                for (WorldMapStar star : legendSlots) {
                    star.trigger(node);
                    node += 10;
                }
                pauseFrames = 240;
            }
        }
    }
}
