/*
 * Level-select paper for weekly survival, using layout 11. The OK button goes through
 * WeeklyStartListener to startSelectedFloor, which closes the paper into the chosen floor. The
 * close button goes through WeeklyBackListener to closeResultView. Both ask the result view to act
 * only while state is not 2. It adds a floor picker that starts one past the saved progress, and
 * two reward labels that follow the paper's scroll position.
 */
package survival.weekly;

import v01.MD.R;
import app.core.GlobalState;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import v01.MD.battle.button.OkButton;
import v01.MD.scene.SceneManager;
import app.util.Vector2;
import v01.MD.window.LevelSelectPaper;

public class WeeklyScreen extends LevelSelectPaper
{
    private static final Vector2 titlePosition = new Vector2(250, 365);
    private static final Vector2 subtitlePosition = new Vector2(250, 310);

    /**
     * Passed with the floor to closePaperStart; it matches the 11 given to the super constructor
     * and to setLevelNo.
     */
    int layoutId = 11;

    protected BitmapLabel rewardText;
    protected BitmapLabel weeklyRewardText;

    WeeklyFloorPicker floorPicker;

    // 選択中の階でリザルト画面を開く。
    final void startSelectedFloor()
    {
        if (state != 2)
            SceneManager.getResultView().closePaperStart(floorPicker.getFloorNo(), layoutId);
    }

    final void closeResultView()
    {
        if (state != 2)
            SceneManager.getResultView().closePaperWeekly();
    }

    public WeeklyScreen(final SpriteLayer layer)
    {
        super(layer, 11);

        touchButtons = new OkButton(layer, new WeeklyStartListener (this), playerIndex);
        closeButton = new ChainButton (layer, new WeeklyBackListener (this),
                                       null,
                                       1,
                                       new Vector2(590.0f, 370.0f),
                                       new Vector2(), R.drawable.button_close);

        titleSprite.fontSize = 45;
        subtitleSprite.fontSize = 45;

        rewardText = new BitmapLabel(layer);
        rewardText.color.copyFrom(Color.DARK_GREEN);
        rewardText.shadowColor.copyFrom(darkRedColor);
        rewardText.fontSize = 28;
        rewardText.bold = true;
        rewardText.italic = true;
        rewardText.depth = playerIndex;

        weeklyRewardText = new BitmapLabel(layer);
        weeklyRewardText.color.copyFrom(new Color(0.9f, 0.9f, 0.9f, 1.0f));
        weeklyRewardText.shadowColor.copyFrom(darkRedColor);
        weeklyRewardText.fontSize = 20;
        weeklyRewardText.bold = true;
        weeklyRewardText.italic = true;
        weeklyRewardText.depth = playerIndex;

        // The picker starts at the next floor after the best reached, e.g. progress 0 gives floor
        // 1.
        floorPicker = new WeeklyFloorPicker(layer, WeeklyProgress.get() + 1, new Vector2(482, 150), scrollPos, this);
        // レベルペーパーを結び付ける。
        floorPicker.levelPaper = this;

        // Enemy and wave labels are hidden because the subtitle already shows the wave number.
        enemyLabel.visible = false;
        waveLabel.visible = false;
    }

    @Override
    public final void setLevelNo(final int levelNo, final int layoutId)
    {
        super.setLevelNo(levelNo, layoutId);

        titleSprite.setTextAndRefresh("Survival");
        titleSprite.setScale(270);

        subtitleSprite.setTextAndRefresh("wave " + levelNo);
        subtitleSprite.setScale(290);

        waveLabel.setTextAndRefresh("");

        // The reward is computed from saved progress, not from the chosen level, e.g. progress 70
        // shows 55.
        if (rewardText != null)
            rewardText.setTextAndRefresh(GlobalState.activity.getString(R.string.reward) + RewardCalculator.rewardFor(WeeklyProgress.get()));
        if (weeklyRewardText != null)
            weeklyRewardText.setTextAndRefresh(GlobalState.activity.getString(R.string.weekly_reward_desc));
    }

    @Override
    public final void update()
    {
        // Scroll and mode update before positions, so that the labels place themselves from the
        // current scrollPos.
        updateScroll();
        applyMode();
        updatePositions();

        textBuilder.update();
        floorPicker.updateLayout();
        rewardText.update();
        weeklyRewardText.update();
    }

    @Override
    public final boolean onTouch(final TouchPoint touch)
    {
        // Handlers are tried in order and the first to accept the touch wins; isInside last means
        // that a touch anywhere on the paper is still consumed.
        return touchButtons.handleTouch(touch) || closeButton.handleTouch(touch) || floorPicker.onTouch(touch) || this.isInside(touch);
    }

    @Override
    public final void draw()
    {
        // A level number of -1 means no level is set, so nothing is drawn.
        if (levelNo != -1)
        {
            clearModeIfDone();

            floorPicker.draw();

            rewardText.draw(Vector2.ZERO);
            weeklyRewardText.draw(Vector2.ZERO);
        }
    }

    @Override
    protected final void updatePositions()
    {
        super.updatePositions();

        titleSprite.position.set(titlePosition);
        titleSprite.position.add(scrollPos);

        subtitleSprite.position.set(subtitlePosition);
        subtitleSprite.position.add(scrollPos);

        if (rewardText != null && rewardText.position != null)
        {
            // Both labels sit 130 right of scrollPos, 30 apart in y.
            rewardText.position.x = scrollPos.x + 130;
            rewardText.position.y = scrollPos.y + 45;
        }

        if (weeklyRewardText != null && weeklyRewardText.position != null)
        {
            weeklyRewardText.position.x = scrollPos.x + 130;
            weeklyRewardText.position.y = scrollPos.y + 15;
        }
    }
}
