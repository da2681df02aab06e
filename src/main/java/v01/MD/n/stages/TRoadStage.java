/*
 * Builds the data for one bonus floor, the stage named for level 20 that StageMap stores at key 0.
 * The constructor fixes the 7-column by 6-row grid, its terrain, an all -1 route map, one goal
 * cell and an empty unit-slot list. populate then rebuilds spawn cells, three waves holding ten
 * spawn entries, and four routes that all end at the goal (3, 1). It clears waves and routes
 * first, so a second call replaces the data rather than appending to it.
 */
package v01.MD.n.stages;

import java.util.ArrayList;
import java.util.Arrays;

import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import v01.MD.tables.Stage;
import app.util.Vector2;

public final class TRoadStage extends Stage
{
    /**
     * Sets only fixed fields; spawn, wave and route data are left to populate.
     */
    public TRoadStage()
    {
        cursorColumn = 0;
        cursorRow = 0;

        title = "T字路";
        subtitle = "オマケ：レベル２０";
        titleEnglish = "“T” in the Road";
        mapName = "Bonus : Lv20";
        stageType = 3;

        // populate passes this value, 20, to setCounterB of each of the ten spawn entries, so
        // changing it changes all of them.
        startWave = 20;
        // Must match the arrays below: terrainMap, routeMap and spawnMap each have 6 rows of 7
        // entries.
        columns = 7;
        rows = 6;

        // Column 3 holds 4 in rows 0 to 3 and row 4 holds 2 in columns 1 to 5, so the two runs
        // meet at row 4, column 3; columns 0 and 6 hold 21 and 20 except in row 4, where they hold
        // 15.
        terrainMap = new int[][]
                {
                        {21, 0, 0, 4, 0, 0, 20},
                        {21, 0, 0, 4, 0, 0, 20},
                        {21, 0, 0, 4, 0, 0, 20},
                        {21, 22, 0, 4, 0, 0, 20},
                        {15, 2, 2, 2, 2, 2, 15},
                        {21, 0, 22, 0, 0, 0, 20},
                };

        // Every cell is -1; the stage's paths are the point lists built in populate.
        routeMap = new int[][]
                {
                        {-1,-1,-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1,-1,-1},
                        {-1,-1,-1,-1,-1,-1,-1},
                };


        // (3, 1) is also the last point of each of the four routes built in populate.
        goalPositions = new ArrayList<>();
        goalPositions.add(new Vector2(3, 1));

        maxCost = 0;
        // unitSlots is cleared rather than replaced, so it must already exist when the Stage
        // superclass finishes constructing.
        unitSlots.clear();
    }

    /**
     * spawnMap has 1 on every cell where terrainMap holds 20, 21 or 22, plus row 4, column 3,
     * where the vertical and horizontal terrain runs meet.
     */
    @Override
    public final void populate()
    {
        //spawn map
        spawnMap = new int[][]
                {
                        {1,0,0,0,0,0,1},
                        {1,0,0,0,0,0,1},
                        {1,0,0,0,0,0,1},
                        {1,1,0,0,0,0,1},
                        {0,0,0,1,0,0,0},
                        {1,0,1,0,0,0,1},
                };

        //1st wave
        waves.clear();
        waves.add(new StageTotals());
        // Each wave and spawn entry is added first and then fetched back as the last element, so
        // the setters below act on the object just added; currentWave must point to the new wave
        // before progresses are added to it.
        currentWave = waves.get(waves.size() - 1);

        //0. 1st spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        // startWave + 1 - 1 evaluates to startWave, 20.
        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(0);
        currentSpawn.setCounterD(1);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        currentSpawn.history = new ArrayList<>(Arrays.asList(10, 40, 70, 100, 130, 160, 190, 220, 250, 280));

        //2nd wave
        waves.add(new StageTotals());
        // Wave 2 holds entries 1 to 3 and wave 3 holds entries 4 to 9.
        currentWave = waves.get(waves.size() - 1);

        //1. 2nd spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(4);
        currentSpawn.setCounterD(2);
        currentSpawn.setLevel(1);
        currentSpawn.markCleared(false);

        // Entries 1 and 2 share enemy type 4 and counter D 2 and differ in level and history: 30
        // to 570 and 60 to 600, each ten values 60 apart, so together they interleave 30 apart.
        currentSpawn.history = new ArrayList<>(Arrays.asList( 30,90, 150, 210, 270, 330, 390, 450, 510, 570));

        //2. 3rd spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(4);
        currentSpawn.setCounterD(2);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        currentSpawn.history = new ArrayList<>(Arrays.asList( 60,120, 180, 240, 300, 360,420, 480, 540, 600));

        //3. 4th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(2);
        currentSpawn.setCounterD(3);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        // Nine values, 310 to 790 in steps of 60; the history lists differ in length as well as
        // values.
        currentSpawn.history = new ArrayList<>(Arrays.asList( 310,370, 430, 490, 550, 610,670, 730, 790));

        //3rd wave
        waves.add(new StageTotals());
        currentWave = waves.get(waves.size() - 1);

        //4. 5th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(0);
        currentSpawn.setCounterD(0);
        currentSpawn.setLevel(5);
        currentSpawn.markCleared(false);

        currentSpawn.history = new ArrayList<>(Arrays.asList( 60,120, 180, 550, 610,670,730, 790, 850, 910));

        //5. 6th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(0);
        currentSpawn.setCounterD(1);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        // Seventeen values: 210 to 510 in steps of 60, then 820 to 1120 in steps of 30.
        currentSpawn.history = new ArrayList<>(Arrays.asList(210,270, 330, 390, 450, 510, 820, 850, 880, 910, 940, 970, 1000, 1030, 1060, 1090, 1120));

        //6. 7th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(2);
        currentSpawn.setCounterD(3);
        currentSpawn.setLevel(5);
        currentSpawn.markCleared(false);

        // Nine values: 370 to 610 in steps of 120, then 890 to 1190 in steps of 60.
        currentSpawn.history = new ArrayList<>(Arrays.asList(370,490, 610, 890, 950,1010,1070, 1130, 1190));

        //7. 8th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(4);
        currentSpawn.setCounterD(2);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        currentSpawn.history = new ArrayList<>(Arrays.asList(210,240, 270, 300,1410,1440,1470,1500,1530, 1560, 1590, 1620,1650,1680,1710));

        //8. 9th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(1);
        currentSpawn.setCounterD(2);
        currentSpawn.setLevel(2);
        currentSpawn.markCleared(false);

        // Fifteen values from 1450 to 1590 in steps of 10, the closest spacing of any list.
        currentSpawn.history = new ArrayList<>(Arrays.asList(1450, 1460, 1470,1480,1490, 1500, 1510, 1520, 1530, 1540, 1550, 1560, 1570, 1580, 1590));

        //9. 10th spawn wave
        currentWave.progresses.add(new StageProgress2());
        currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);

        currentSpawn.setCounterB(startWave + 1 - 1);  //level no
        currentSpawn.setEnemyType(4);
        currentSpawn.setCounterD(2);
        currentSpawn.setLevel(5);
        currentSpawn.markCleared(false);

        // Three values for the last spawn entry, index 9.
        currentSpawn.history = new ArrayList<>(Arrays.asList(1570,1630, 1690));



        //routes
        routes.clear();

        //0
        routes.add(new Track());
        // Route 0 runs straight along x = 3 from y 6 to the goal at y 1, six points one cell
        // apart.
        currentRoute = routes.get(routes.size() - 1);

        currentRoute.points = new ArrayList<>();
        currentRoute.points.add(new Vector2(3, 6));
        currentRoute.points.add(new Vector2(3, 5));
        currentRoute.points.add(new Vector2(3, 4));
        currentRoute.points.add(new Vector2(3, 3));
        currentRoute.points.add(new Vector2(3, 2));
        currentRoute.points.add(new Vector2(3, 1));

        currentRoute.active = false;
        // ratio is 48 per point: 6 points give 288 here, 5 give 240 for routes 1 and 2, and 9 give
        // 432 for route 3; count keeps the point count itself.
        currentRoute.ratio = (currentRoute.points.size()) * 48;
        currentRoute.count = currentRoute.points.size();

        //1
        routes.add(new Track());
        currentRoute = routes.get(routes.size() - 1);

        currentRoute.points = new ArrayList<>();
        // Routes 1 and 2 reach the goal along y = 1 from opposite sides, starting at x 7 and x -1,
        // just outside the index range 0 to 6 of the seven-column arrays.
        currentRoute.points.add(new Vector2(7, 1));
        currentRoute.points.add(new Vector2(6, 1));
        currentRoute.points.add(new Vector2(5, 1));
        currentRoute.points.add(new Vector2(4, 1));
        currentRoute.points.add(new Vector2(3, 1));

        currentRoute.active = false;
        currentRoute.ratio = (currentRoute.points.size()) * 48;
        currentRoute.count = currentRoute.points.size();

        //2
        routes.add(new Track());
        currentRoute = routes.get(routes.size() - 1);

        currentRoute.points = new ArrayList<>();
        currentRoute.points.add(new Vector2(-1, 1));
        currentRoute.points.add(new Vector2(0, 1));
        currentRoute.points.add(new Vector2(1, 1));
        currentRoute.points.add(new Vector2(2, 1));
        currentRoute.points.add(new Vector2(3, 1));

        currentRoute.active = false;
        currentRoute.ratio = (currentRoute.points.size()) * 48;
        currentRoute.count = currentRoute.points.size();

        //3
        routes.add(new Track());
        currentRoute = routes.get(routes.size() - 1);

        currentRoute.points = new ArrayList<>();
        // Route 3 steps from (7, 5) to (3, 1), each point one cell from the last in x or y, so 8
        // steps give 9 points.
        currentRoute.points.add(new Vector2(7, 5));
        currentRoute.points.add(new Vector2(6, 5));
        currentRoute.points.add(new Vector2(6, 4));
        currentRoute.points.add(new Vector2(5, 4));
        currentRoute.points.add(new Vector2(5, 3));
        currentRoute.points.add(new Vector2(4, 3));
        currentRoute.points.add(new Vector2(4, 2));
        currentRoute.points.add(new Vector2(4, 1));
        currentRoute.points.add(new Vector2(3, 1));

        // Route 3 is the only route set active; routes 0 to 2 are left false.
        currentRoute.active = true;
        currentRoute.ratio = (currentRoute.points.size()) * 48;
        currentRoute.count = currentRoute.points.size();
    }
}
