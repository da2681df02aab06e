package v01.MD.levelpaper;

import app.text.draw.SpriteLayer;
import app.stagelabel.StageMap;
import v01.MD.n.stages.StageTable;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.util.DebugLog;
import app.util.Vector2;
import v01.MD.ad.sparkle.MathHelper;

public final class FloorSelector extends v01.MD.input.FloorSelector
{
    /**
     * Static, so it is shared by every selector and holds only the last checkFloor result.
     */
    private static boolean floorNoOk = false;

    private LevelPaperScreen owner;

    public FloorSelector(SpriteLayer spriteLayer, int floorNo, Vector2 pos, Vector2 scrollPos, LevelPaperScreen owner)
    {
        super(spriteLayer, floorNo, pos, scrollPos, owner);
        this.owner = owner;
        // Repeated now that owner is set, so the paper receives the clamped floor number.
        setFloorNo(floorNo);
    }

    @Override
    public final void setFloorNo(int floorNo)
    {
        DebugLog.log("omake setFloorNo = " + floorNo);

        // clamp to the existing floors
        floorNo = MathHelper.clamp(floorNo, 1, StageTable.stages.size());
        DebugLog.log("omake setFloorNo after clamp = " + floorNo);
        // Splits the floor into decimal digits; for example, 20 gives 0, 2 and 0.
        setHundredsDigit(floorNo / 100);
        setTensDigit((floorNo % 100) / 10);
        setOnesDigit((floorNo % 100) % 10);

        //pass the floor number to the paper

        if (owner != null)  //owner is null until assigned in the constructor
        {
            DebugLog.log("omake setFloorNo : levelpaperomake not null ");
            owner.setLevelNo(floorNo, 9999);
        }
    }

    @Override
    protected final boolean checkFloor(int floorNo)
    {
        // the floor must exist and must not be above the next unlocked level
        floorNoOk =
                (floorNo <= StageTable.stages.size() && floorNo > 0) ?
                        (StageMap.nextLevel(StageMap.currentFloor) + 1 >= floorNo ? true : false) : false;

        DebugLog.log("floorNoOK = " + floorNoOk);

        //activate lock message via message box
        if (!floorNoOk)
        {
            // Only positive floors show the lock message; 0 or below fails silently.
            if (floorNo > 0)
            {
                owner.setText(String.format(Messages.getText(UiMessage.LEVELPAPER_MODE_LOCK)));
                owner.textBuilder.open();
            }
        }

        return floorNoOk;
    }
}
