package game.stage;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.battle.AnimFrame;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import v01.MD.tables.Stage;
import app.util.Vector2;

/**
 * Hard-codes a single stage as a subclass of Stage: the constructor fills the fixed board and
 * goal, and populate builds the spawn grid, three waves of timed enemy groups, and four movement
 * routes that all end on the goal cell.
 */
public final class StageData
extends
	Stage
{
	/**
	 * Sets only inherited fields, so a new instance holds the layout and header text but no waves
	 * or routes until populate is called.
	 */
	public StageData()
	{
		// The cursor starts at the top-left cell, column 0 and row 0.
		cursorColumn  = 0;
		cursorRow     = 0;
		title         = "新種オオカミの襲来";
		subtitle      = "闇・ヴェローナ草原 ３";
		titleEnglish  = "Onslaught of New Breed Wolves";
		mapName       = "Darkness, Verona Meadows 3";
		description   = "";
		hint          = "";
		// startWave is read again in populate, where every spawn entry copies it into counter B,
		// so changing it here changes all of them.
		stageType     = 3;
		startWave     = 60;
		// columns and rows must match the array shapes below: each grid has 6 inner arrays, one
		// per row, of 15 values each, one per column.
		columns       = 15;
		rows          = 6;
		// Indexed as terrainMap[row][column]; the values are tile codes interpreted by the
		// rendering and placement code.
		terrainMap    = new int[][] {{19, 19, 19, 19, 19, 19, 16, 19, 19, 19, 19, 25,  9, 17,  9}, {2, 2, 7, 0, 1, 1, 14, 1, 0, 6, 2, 2, 2, 10, 2}, {0, 0, 4, 0, 0, 1,  9, 1, 0, 4, 0, 1, 0,  4, 1}, {1, 1, 4, 0, 0, 0,  9, 0, 0, 4, 0, 0, 1,  4, 0}, {1, 0, 5, 2, 2, 2, 15, 2, 2, 12, 2, 2, 2, 12, 0}, {1, 0, 0, 0, 0, 1,  9, 0, 0, 0, 0, 1, 0,  1, 0}};
		// Same 6 by 15 shape as terrainMap, and -1 marks most cells; the other values are read by
		// code not in this class.
		routeMap      = new int[][] {{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}, {-1, -1, -1, -1, 0, 6, -1, 8, -1, -1, -1, 10, -1, -1, 10}, {-1, -1, -1, 6, -1, -1, -1, -1, 6, -1, 2, -1, -1, -1, -1}, {8, -1, -1, 0, -1, -1, -1, -1, 10, -1, -1, -1, 8, -1, 9}, {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 10, -1, -1}, {-1, -1, 2, 2, 6, -1, -1, 0, -1, 6, -1, -1, -1, -1, 8}};
		// A new list is built on every construction. Its only entry, (11, 4), is the point that
		// all four routes in populate end on.
		goalPositions = new ArrayList<Vector2>();
		goalPositions.add( new Vector2(11.0F, 4.0F));
		// maxCost is set once here; populate leaves it unchanged.
		maxCost       = 40;
		// Clearing before adding means unitSlots holds exactly these two AnimFrame entries after
		// construction, whatever the superclass put there.
		unitSlots.clear();
		unitSlots.add(new AnimFrame(1, 1, 1));
		unitSlots.add(new AnimFrame(9, 1, 7));
	}

	/**
	 * Rebuilds spawnMap, waves and routes from scratch. The clear calls on waves and routes mean a
	 * second call replaces their contents instead of adding to them.
	 */
	@Override
	public final void populate()
	{
		// A fresh 6 by 15 array of 0 and 1 flags, indexed [row][column] like terrainMap; row 4 is
		// all zeros.
		spawnMap = new int[][] {{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,  1}, {0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0}, {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0}, {0, 0, 0, 0, 0, 0,  0, 0,  0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1}};
		
		// currentWave and currentSpawn are cursors into these lists: each block appends an
		// element, re-points the cursor at the last one, then configures it through the cursor.
		waves.clear();
		waves.add(new StageTotals());
		// waves.size() - 1 is the index of the StageTotals just added, so the setup below goes
		// into wave 1.
		currentWave = waves.get(waves.size() - 1);
		
		// Wave 1 has two spawn groups. Each group repeats the same sequence: append, select the
		// last, set its fields, then assign its history.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		// startWave + 1 - 1 is just startWave, so counter B is 60 for every group in this stage.
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(10);
		// Every group starts not cleared, so a repopulated stage never keeps a cleared state.
		currentSpawn.markCleared(false);
		// The list of spawn times for this group. It is ascending with a gap: ten entries 30 apart
		// from 60 to 330, then ten more from 660 to 930. The inline comments repeat each value.
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*   60 */ 60,
			/*   90 */ 90,
			/*  120 */ 120,
			/*  150 */ 150,
			/*  180 */ 180,
			/*  210 */ 210,
			/*  240 */ 240,
			/*  270 */ 270,
			/*  300 */ 300,
			/*  330 */ 330,
			
			/*  660 */ 660,
			/*  690 */ 690,
			/*  720 */ 720,
			/*  750 */ 750,
			/*  780 */ 780,
			/*  810 */ 810,
			/*  840 */ 840,
			/*  870 */ 870,
			/*  900 */ 900,
			/*  930 */ 930
		}));
		
		// Second group of wave 1: ten entries 5 apart, from 420 to 465, a tighter burst than the
		// 30-step groups.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(1);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*  420 */ 420,
			/*  425 */ 425,
			/*  430 */ 430,
			/*  435 */ 435,
			/*  440 */ 440,
			/*  445 */ 445,
			/*  450 */ 450,
			/*  455 */ 455,
			/*  460 */ 460,
			/*  465 */ 465
		}));
		
		// Wave 2 begins. Reassigning currentWave means the following groups are attached to this
		// new StageTotals and not to wave 1.
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		
		// Wave 2 has four groups. This one is level 11 with six entries spaced 60 apart, from 60
		// to 360.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(11);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*   60 */ 60,
			/*  120 */ 120,
			/*  180 */ 180,
			/*  240 */ 240,
			/*  300 */ 300,
			/*  360 */ 360
		}));
		
		// Two runs 30 apart, 540 to 750 and 1050 to 1320. The 660 to 750 part overlaps the tail of
		// the wave 1 list, but it belongs to a separate wave.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*  540 */ 540,
			/*  570 */ 570,
			/*  600 */ 600,
			/*  630 */ 630,
			/*  660 */ 660,
			/*  690 */ 690,
			/*  720 */ 720,
			/*  750 */ 750,
			
			/* 1050 */ 1050,
			/* 1080 */ 1080,
			/* 1110 */ 1110,
			/* 1140 */ 1140,
			/* 1170 */ 1170,
			/* 1200 */ 1200,
			/* 1230 */ 1230,
			/* 1260 */ 1260,
			/* 1290 */ 1290,
			/* 1320 */ 1320
		}));
		
		// The first group with counter D set to a nonzero value (3). Its spacing is uneven, for
		// example 780 to 910 is 130 while 1090 to 1120 is 30.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(3);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*  780 */ 780,
			/*  910 */ 910,
			/*  970 */ 970,
			/* 1090 */ 1090,
			/* 1120 */ 1120,
			/* 1150 */ 1150,
			/* 1180 */ 1180,
			/* 1210 */ 1210
		}));
		
		// Same 5-step burst pattern as the second group of wave 1, moved later: 1350 to 1395.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(1);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/* 1350 */ 1350,
			/* 1355 */ 1355,
			/* 1360 */ 1360,
			/* 1365 */ 1365,
			/* 1370 */ 1370,
			/* 1375 */ 1375,
			/* 1380 */ 1380,
			/* 1385 */ 1385,
			/* 1390 */ 1390,
			/* 1395 */ 1395
		}));
		
		// Wave 3, the last and largest wave, with six groups.
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		
		// Eighteen entries: 30 to 240 in steps of 30, then a jump to 2340 to 2610 in steps of 30.
		// The list stays ascending across the jump.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*   30 */ 30,
			/*   60 */ 60,
			/*   90 */ 90,
			/*  120 */ 120,
			/*  150 */ 150,
			/*  180 */ 180,
			/*  210 */ 210,
			/*  240 */ 240,
			/* 2340 */ 2340,
			/* 2370 */ 2370,
			/* 2400 */ 2400,
			/* 2430 */ 2430,
			/* 2460 */ 2460,
			/* 2490 */ 2490,
			/* 2520 */ 2520,
			/* 2550 */ 2550,
			/* 2580 */ 2580,
			/* 2610 */ 2610
		}));
		
		// Level 11 and counter D 2. Two runs of eight entries 30 apart, 990 to 1200 and 1770 to
		// 2040.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(1);
		currentSpawn.setCounterD(2);
		currentSpawn.setLevel(11);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*  990 */ 990,
			/* 1020 */ 1020,
			/* 1050 */ 1050,
			/* 1080 */ 1080,
			/* 1110 */ 1110,
			/* 1140 */ 1140,
			/* 1170 */ 1170,
			/* 1200 */ 1200,
			/* 1770 */ 1770,
			/* 1800 */ 1800,
			/* 1830 */ 1830,
			/* 1860 */ 1860,
			/* 1890 */ 1890,
			/* 1920 */ 1920,
			/* 1950 */ 1950,
			/* 1980 */ 1980,
			/* 2010 */ 2010,
			/* 2040 */ 2040
		}));
		
		// Counter D 3 and nine entries. The first two gaps are 120 (1680 to 1800 and 1830 to
		// 1950), and the rest are 30.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(3);
		currentSpawn.setLevel(10);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/* 1680 */ 1680,
			/* 1800 */ 1800,
			/* 1830 */ 1830,
			/* 1950 */ 1950,
			/* 1980 */ 1980,
			/* 2010 */ 2010,
			/* 2040 */ 2040,
			/* 2070 */ 2070,
			/* 2100 */ 2100
		}));
		
		// The two late groups, levels 12 and 13, each have only two entries 60 apart. Their times
		// interleave: 3070, 3130, 3150, 3210.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(3);
		currentSpawn.setLevel(12);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/* 3150 */ 3150,
			/* 3210 */ 3210
		}));
		
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(13);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/* 3070 */ 3070,
			/* 3130 */ 3130
		}));
		
		// Last group of wave 3: level 11, six entries 60 apart from 180 to 480, then another six
		// from 960 to 1260.
		currentWave.progresses.add                 (new StageProgress2());
		currentSpawn             = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(11);
		currentSpawn.markCleared(false);
		currentSpawn.history      = new ArrayList<Integer>(Arrays.asList(new Integer[] {
			/*  180 */ 180,
			/*  240 */ 240,
			/*  300 */ 300,
			/*  360 */ 360,
			/*  420 */ 420,
			/*  480 */ 480,
			
			/*  960 */ 960,
			/* 1020 */ 1020,
			/* 1080 */ 1080,
			/* 1140 */ 1140,
			/* 1200 */ 1200,
			/* 1260 */ 1260
		}));
		
		/// set terrain routes
		routes.clear();
		// Routes are built with the same append-then-select pattern as the waves, through the
		// currentRoute cursor.
		routes.add(new Track());
		currentRoute          = routes.get(routes.size() - 1);
		currentRoute.points   = new ArrayList<Vector2>();
		// The x values run along the 15 columns and y along the 6 rows. An x of -1 starts one cell
		// left of column 0, so this route enters from off the board.
		currentRoute.points.add(new Vector2(-1.0F,  4.0F));
		currentRoute.points.add(new Vector2( 0.0F,  4.0F));
		currentRoute.points.add(new Vector2( 1.0F,  4.0F));
		currentRoute.points.add(new Vector2( 2.0F,  4.0F));
		currentRoute.points.add(new Vector2( 2.0F,  3.0F));
		currentRoute.points.add(new Vector2( 2.0F,  2.0F));
		currentRoute.points.add(new Vector2( 2.0F,  1.0F));
		currentRoute.points.add(new Vector2( 3.0F,  1.0F));
		currentRoute.points.add(new Vector2( 4.0F,  1.0F));
		currentRoute.points.add(new Vector2( 5.0F,  1.0F));
		currentRoute.points.add(new Vector2( 6.0F,  1.0F));
		currentRoute.points.add(new Vector2( 7.0F,  1.0F));
		currentRoute.points.add(new Vector2( 8.0F,  1.0F));
		currentRoute.points.add(new Vector2( 9.0F,  1.0F));
		currentRoute.points.add(new Vector2( 9.0F,  2.0F));
		currentRoute.points.add(new Vector2( 9.0F,  3.0F));
		currentRoute.points.add(new Vector2( 9.0F,  4.0F));
		currentRoute.points.add(new Vector2(10.0F,  4.0F));
		// All four routes end at (11, 4), the single goalPositions entry set in the constructor.
		currentRoute.points.add(new Vector2(11.0F,   4.0F));
		currentRoute.active = false;
		// ratio is computed as points times 48. This route has 19 points, so ratio is 912 and
		// count is 19.
		currentRoute.ratio    = currentRoute.points.size() * 48;
		// count is set after all points are added; adding a point later without recomputing this
		// line and the one above would leave both stale.
		currentRoute.count    = currentRoute.points.size();
		
		// Second route: enters at (-1, 2) and winds down to row 5 before rising to the goal. It
		// has 21 points, so ratio is 21 * 48 = 1008.
		routes.add(new Track());
		currentRoute          = routes.get(routes.size() - 1);
		currentRoute.points   = new ArrayList<Vector2>();
		currentRoute.points.add(new Vector2(-1.0F,  2.0F));
		currentRoute.points.add(new Vector2( 0.0F,  2.0F));
		currentRoute.points.add(new Vector2( 1.0F,  2.0F));
		currentRoute.points.add(new Vector2( 1.0F,  3.0F));
		currentRoute.points.add(new Vector2( 2.0F,  3.0F));
		currentRoute.points.add(new Vector2( 3.0F,  3.0F));
		currentRoute.points.add(new Vector2( 4.0F,  3.0F));
		currentRoute.points.add(new Vector2( 4.0F,  4.0F));
		currentRoute.points.add(new Vector2( 5.0F,  4.0F));
		currentRoute.points.add(new Vector2( 5.0F,  5.0F));
		currentRoute.points.add(new Vector2( 6.0F,  5.0F));
		currentRoute.points.add(new Vector2( 7.0F,  5.0F));
		currentRoute.points.add(new Vector2( 6.0F,  5.0F));
		currentRoute.points.add(new Vector2( 7.0F,  5.0F));
		currentRoute.points.add(new Vector2( 8.0F,  5.0F));
		currentRoute.points.add(new Vector2( 8.0F,  4.0F));
		currentRoute.points.add(new Vector2( 9.0F,  4.0F));
		currentRoute.points.add(new Vector2( 9.0F,  5.0F));
		currentRoute.points.add(new Vector2(10.0F,  5.0F));
		currentRoute.points.add(new Vector2(11.0F,  5.0F));
		currentRoute.points.add(new Vector2(11.0F,   4.0F));
		// The second route is the only one of the four with active set to true.
		currentRoute.active = true;
		currentRoute.ratio    = currentRoute.points.size() * 48;
		currentRoute.count    = currentRoute.points.size();
		
		// Third route: it follows the first route as far as (9, 1), continues along row 1 to
		// column 13, then comes down and back to (11, 4). With 23 points, ratio is 1104.
		routes.add(new Track());
		currentRoute          = routes.get(routes.size() - 1);
		currentRoute.points   = new ArrayList<Vector2>();
		currentRoute.points.add(new Vector2(-1.0F,  4.0F));
		currentRoute.points.add(new Vector2( 0.0F,  4.0F));
		currentRoute.points.add(new Vector2( 1.0F,  4.0F));
		currentRoute.points.add(new Vector2( 2.0F,  4.0F));
		currentRoute.points.add(new Vector2( 2.0F,  3.0F));
		currentRoute.points.add(new Vector2( 2.0F,  2.0F));
		currentRoute.points.add(new Vector2( 2.0F,  1.0F));
		currentRoute.points.add(new Vector2( 3.0F,  1.0F));
		currentRoute.points.add(new Vector2( 4.0F,  1.0F));
		currentRoute.points.add(new Vector2( 5.0F,  1.0F));
		currentRoute.points.add(new Vector2( 6.0F,  1.0F));
		currentRoute.points.add(new Vector2( 7.0F,  1.0F));
		currentRoute.points.add(new Vector2( 8.0F,  1.0F));
		currentRoute.points.add(new Vector2( 9.0F,  1.0F));
		currentRoute.points.add(new Vector2(10.0F,  1.0F));
		currentRoute.points.add(new Vector2(11.0F,  1.0F));
		currentRoute.points.add(new Vector2(12.0F,  1.0F));
		currentRoute.points.add(new Vector2(13.0F,  1.0F));
		currentRoute.points.add(new Vector2(13.0F,  2.0F));
		currentRoute.points.add(new Vector2(13.0F,  3.0F));
		currentRoute.points.add(new Vector2(13.0F,  4.0F));
		currentRoute.points.add(new Vector2(12.0F,  4.0F));
		currentRoute.points.add(new Vector2(11.0F,   4.0F));
		currentRoute.active = false;
		currentRoute.ratio    = currentRoute.points.size() * 48;
		currentRoute.count    = currentRoute.points.size();
		
		// Fourth route: the short one, entering from the right.
		routes.add(new Track());
		currentRoute          = routes.get(routes.size() - 1);
		currentRoute.points   = new ArrayList<Vector2>();
		// An x of 15 equals columns, one cell past the last index 14, so this route also starts
		// off the board.
		currentRoute.points.add(new Vector2(15.0F,  4.0F));
		currentRoute.points.add(new Vector2(14.0F,  4.0F));
		currentRoute.points.add(new Vector2(13.0F,  4.0F));
		currentRoute.points.add(new Vector2(12.0F,  4.0F));
		currentRoute.points.add(new Vector2(11.0F,   4.0F));
		currentRoute.active = false;
		// 5 points give a ratio of 240 and a count of 5.
		currentRoute.ratio    = currentRoute.points.size() * 48;
		currentRoute.count    = currentRoute.points.size();
	} // populate
}
