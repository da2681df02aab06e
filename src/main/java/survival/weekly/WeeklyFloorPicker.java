/*
 * Floor-number input for the weekly survival screen. setFloorNo clamps the floor, shows it as
 * three digits and forwards it to the paper with layout 11. checkFloor allows a floor only up to
 * the next level after the saved weekly progress, and shows a lock message on the paper when a
 * floor is refused.
 */
package survival.weekly;

import app.core.Messages;
import app.core.UiMessage;
import app.text.draw.SpriteLayer;
import v01.MD.input.FloorSelector;
import app.stagelabel.StageMap;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.sparkle.MathHelper;
import v01.MD.window.LevelSelectPaper;

public final class WeeklyFloorPicker extends FloorSelector
{
    /**
     * Assigned by WeeklyScreen after construction, so it is null until then.
     */
    public WeeklyScreen levelPaper;

    public WeeklyFloorPicker(final SpriteLayer layer,
                             final int floorNo, final Vector2 basePosition,
                             final Vector2 offset, final LevelSelectPaper levelPaper)
    {
        super(layer, floorNo, basePosition, offset, levelPaper);
    }

    @Override
    public final void setFloorNo(int floorNo)
    {
        DebugLog.log ("weekly setFloorNo = " + floorNo);
        floorNo = MathHelper.clamp(floorNo, 1, 999);
        DebugLog.log ("weekly setFloorNo after clamp = " + floorNo);

        // Splits the floor into digits, e.g. 257 gives 2, 5 and 7.
        setHundredsDigit(floorNo / 100);
        setTensDigit((floorNo % 100) / 10);
        setOnesDigit(floorNo % 10);

        if (levelPaper != null)
        {
            DebugLog.log ("weekly setFloorNo : levelpaper not null ");
            levelPaper.setLevelNo (floorNo, 11);
        }
    }

    /**
     * Static, so every picker shares the last check's result.
     */
    private static boolean floorOk;

    @Override
    protected final boolean checkFloor(int floorNo)
    {
        floorNo = MathHelper.clamp(floorNo, 1, 999);
        // The floor passes when StageMap.nextLevel of the saved progress is at least the floor.
        floorOk = floorNo <= 999 && floorNo > 0
            ? StageMap.nextLevel(WeeklyProgress.get()) >= floorNo
            : false;
        DebugLog.log ("weekly floorNoOK = " + floorOk);
        // 進捗が0のときは2階以降を選べない。
        if (WeeklyProgress.get() == 0 && 2 <= floorNo)
            floorOk = false;

        if (! floorOk)
        {
            // Because of the clamp the floor is at least 1 here, so the lock message is shown.
            final boolean lock = 0 < floorNo;
            final WeeklyScreen paper = levelPaper;
            if (lock)
            {
                paper.setText(String.format (Messages.getText (UiMessage.LEVELPAPER_MODE_LOCK)));
                paper.textBuilder.open();
            }
        }

        return floorOk;
    }
}
