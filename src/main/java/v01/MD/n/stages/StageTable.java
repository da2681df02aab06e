package v01.MD.n.stages;

import java.util.HashMap;

import v01.MD.tables.Stage;

/**
 * This class gathers the list of data of all the Floors
 * */
public final class StageTable
{
    /**
     * Keyed by floor index from 0. StageMap fills it once, when the class loads.
     */
    public final static HashMap<Integer, Stage> stages = new StageMap();
}
