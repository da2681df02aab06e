/*
 * A level paper variant for choosing a stage: it swaps the OK and close buttons for select and
 * start handlers, loads its stage per mode (stage table, weekly layout, palace table or keyed
 * stage list), and for mode 10 adds a floor selector grid that is updated, touched and drawn with
 * the paper. setLevelNo sets selectedIndex, levelNo, the labels and the map texture directly,
 * without the base class's mode and button logic. Scrolling uses the same state values as the base
 * class, and the map image is held back for a few draw calls after each rebuild.
 */
package v01.MD.window;

import v01.MD.R;
import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.Color;
import app.text.draw.MapRenderer;
import app.text.draw.SpriteLayer;
import v01.MD.draw.TextureManager;
import v01.MD.dungeon.palace.PalaceTable;
import v01.MD.input.FloorSelector;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OkButton;
import v01.MD.game.GameState;
import app.stagelabel.StageMap;
import app.stagelabel.StageTitles;
import v01.MD.tables.Stage;
import v01.MD.n.stages.StageTable;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.sparkle.MathHelper;
import survival.weekly.WeeklyProgress;

/** モード10/11/12/9999で、選ばれた番号のステージを表示するレベルペーパー。 */
public class LevelSelectPaper extends LevelPaper {
    FloorSelector levelGrid;



    /**
     * Draw calls left before the new map texture is shown; drawContents lowers it every call.
     */
    int drawCountdown = 0;

    /**
     * Static, so it is shared by every instance; it holds the 0-based index of the last stage set.
     */
    static int selectedIndex;


    public LevelSelectPaper(SpriteLayer renderer, int mode) {
        super(renderer, mode);

        // Replaces the base class's buttons: OK now runs SelectTapHandler with this paper's mode
        // and close runs StartTapHandler.
        touchButtons = new OkButton(renderer,
                new SelectTapHandler(this, mode), playerIndex);

        closeButton = new ChainButton(renderer,
                new StartTapHandler(this), null, 1, new Vector2(590, 370),
                new Vector2(), R.drawable.button_close);

        ready = true;

        // The floor grid exists only for mode 10; update, onTouch and draw all call it.
        if (mode == 10) {
            levelGrid = new FloorSelector(renderer,
                    StageMap.nextLevel(StageMap.currentTower) + 1,
                    new Vector2(482, 150), scrollPos, this);
        }
    }

    @Override
    public void setLevelNo(int levelNo, int mode) {
        this.mode = mode;

        if (mode == 10) {
            // Indexes here are 0-based: mode 10 clamps the level through StageMap and subtracts
            // one, mode 9999 keeps the index inside the stage table (level 0 gives index 0) and
            // mode 11 keeps it in 0..999.
            selectedIndex = StageMap.clampLevel(levelNo) - 1;
        }
        else if (mode == 9999) {
            selectedIndex = MathHelper.clamp(levelNo - 1, 0, StageTable.stages.size() - 1);
        }
        else if (mode == 11) {
            selectedIndex = MathHelper.clamp(levelNo - 1, 0, 999);
        }

        DebugLog.log("levelpaper setLevelNo: mode = " + mode + " : index = " + selectedIndex);

        Stage stage;
        switch (mode) {
            case 10:
                stage = Stage.stagesByKey.get(selectedIndex);
                break;
            case 11:
                stage = WeeklyProgress.createLayout();
                break;
            case 12:
                // Mode 12 reads the palace by the raw levelNo and leaves selectedIndex as it was.
                stage = PalaceTable.palaces.get(levelNo);
                break;
            case 9999:
                stage = StageTable.stages.get(selectedIndex);
                break;
            default: stage = Stage.stagesByKey.get(selectedIndex); break;
        }
        // Fills the stage before any of its fields are read below.
        stage.populate();

        this.currentLevel = stage;
        // levelNo becomes the 0-based index, so getLevelNo returns one less than a mode 10 level
        // number.
        this.levelNo = selectedIndex;

        // texts
        String subTitle =
                StageTitles.getSubStageTitle(mode, selectedIndex, stage);

        // Only the title, subtitle and wave labels are rewritten; the enemy label and the icons
        // keep their earlier content.
        titleSprite.setTextAndRefresh(subTitle);
        // サブタイトル
        subtitleSprite.setTextAndRefresh(StageTitles.getTitle(mode, selectedIndex));

        titleSprite.setScale(270);
        subtitleSprite.setScale(290);

        // wave labels
        waveLabel.setTextAndRefresh(stage.stageType + " " + Messages.getText(UiMessage.LEVELPAPER_WAVE));

        // モードを記録
        GameState.selectedIndex = mode;

        // すぐにベースマップ生成
        MapRenderer mr = new MapRenderer(currentLevel, mode);

        TextureManager.release(textureId);
        textureId = TextureManager.register(mr);
        TextureManager.bind(textureId);

        // マップ画像は2フレーム後から描画する
        drawCountdown = 2;

        Vector2 base;
        if (stage.startPosition != null) {
            base = stage.startPosition;
        } else {
            base = stage.goalPositions.get(0);
        }

        // マップ描画用
        // 高さは13まで表示できる
        int posx = (int) base.x - 9 + 1;
        int posy = (int) base.y - 7 + 1;

        // Same 17 by 13 window clamp as LevelPaper.updateLayout.
        int maxx = stage.columns - 17;
        int maxy = stage.rows - 13;

        if (maxx < 0) maxx = 0;
        if (maxy < 0) maxy = 0;
        if (posx < 0) posx = 0;
        if (posx > maxx) posx = maxx;
        if (posy < 0) posy = 0;
        if (posy > maxy) posy = maxy;

        drawOffset.x = posx;
        drawOffset.y = posy;

        updatePositions();
    }

    @Override
    public final int getLevelNo() {
        return levelNo;
    }

    @Override
    public void update() {
        // Unlike the base update, arrival does not clear any challenge sub-items.
        updateScroll();
        updatePositions();
        textBuilder.update();

        levelGrid.updateLayout();
    }

    protected final void updateScroll() {
        switch (state) {
            case 0:
            case 2:
                // Snaps onto the target once it is within one step, moves state 0 to 1, and clears
                // ready when a slide out ends.
                if (scrollVel.lengthSquared() > scrollPos.distanceSquared(scrollTarget)) {
                    scrollPos.set(scrollTarget);
                    scrollVel.set(0, 0);
                    // 表示後
                    if (state == 0) {
                        state = 1;
                    }
                    // 消滅後
                    else {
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
            case 1:
                break;
        }
    }

    @Override
    public boolean onTouch(TouchPoint pt) {
        // Short-circuit evaluation stops at the first of OK button, close button and floor grid
        // that takes the touch.
        boolean processed = touchButtons.handleTouch(pt)
                || closeButton.handleTouch(pt)
                || levelGrid.onTouch(pt);

        if (!processed) {
            // Presses elsewhere on the paper are swallowed as in the base class.
            if (isInside(pt)) {
                processed = true;
            }
        }
        return processed;
    }

    @Override
    protected void updatePositions() {
        super.updatePositions();
    }


    @Override
    public void draw() {
        if (levelNo != -1) {

            drawContents();

            // The floor grid is drawn after the paper so it appears on top.
            levelGrid.draw();
        }
    }

    /**
     * Base class drawing without the mode buttons, with the map image waiting for drawCountdown
     * instead of checking the texture width.
     */
    protected final void drawContents() {
        background.setPosition(
                scrollPos.x + offsetX, scrollPos.y + offsetY);
        background.updateAll();

        touchButtons.draw();
        closeButton.draw();

        titleSprite.draw(Vector2.ZERO);
        subtitleSprite.draw(Vector2.ZERO);
        waveLabel.draw(Vector2.ZERO);
        enemyLabel.draw(Vector2.ZERO);

        weaponSprite.draw();
        towerSprite.draw();
        helpMessage.update();

        if (drawCountdown <= 0) {
            renderer.addSpriteUniform(textureId, null, playerIndex, textPos.x, textPos.y, Color.WHITE, 1);
        }
        drawCountdown--;

        textBuilder.draw();
    }
}
