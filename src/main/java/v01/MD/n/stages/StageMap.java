/*
 * Maps zero-based keys to one stage object per floor. Key 0 holds TRoadStage and keys 1 to 19 hold
 * BonusStage2 to BonusStage20, so floor n sits at key n - 1. StageTable exposes one shared
 * instance, and FloorSelector clamps floor numbers to its size, which is 20.
 */
package v01.MD.n.stages;

import java.util.HashMap;

import v01.MD.tables.Stage;

/**
 * This class gathers the list of Floors
 * */
final class StageMap extends HashMap<Integer, Stage>
{
    //fills the table with one stage per floor
    StageMap()
    {
        //1-5
        put(0, new TRoadStage());
        put(1, new BonusStage2());
        put(2, new BonusStage3());
        put(3, new BonusStage4());
        put(4, new BonusStage5());
        //6-10
        put(5, new BonusStage6());
        put(6, new BonusStage7());
        put(7, new BonusStage8());
        put(8, new BonusStage9());
        put(9, new BonusStage10());
        //11-15
        put(10, new BonusStage11());
        put(11, new BonusStage12());
        put(12, new BonusStage13());
        put(13, new BonusStage14());
        put(14, new BonusStage15());
        //16-20
        put(15, new BonusStage16());
        put(16, new BonusStage17());
        put(17, new BonusStage18());
        put(18, new BonusStage19());
        put(19, new BonusStage20());
    }
}
