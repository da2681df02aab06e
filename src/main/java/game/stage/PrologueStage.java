/*
 * Defines one stage's fixed data: the constructor sets its titles, type, starting wave, a 12 by 6
 * terrain grid and a route grid, two goal cells and six unit slots, while populate() fills the
 * spawn grid, two rounds of spawn entries and two walking tracks. All of it is written into fields
 * inherited from Stage. populate() reads the startWave set in the constructor. It uses
 * currentWave, currentSpawn and currentRoute as cursors on the newest element, so each block of
 * setters must follow its add. waves and routes are cleared before refilling, so repeated
 * populate() calls rebuild the data rather than grow it.
 */
package game.stage;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.battle.AnimFrame;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import v01.MD.tables.Stage;
import app.util.Vector2;

/** プロローグ */
public final class PrologueStage extends Stage {

	/** コンストラクタ */
	public PrologueStage() {

		cursorColumn = 0;
		cursorRow = 0;

		title = "新たなるプロローグ";
		subtitle = "闇・ヴェローナ草原 1";
		titleEnglish = "A New Prologue";
		mapName = "Darkness, Verona Meadows 1";

		stageType = 2;
		// startWave is read again in populate(), where every spawn entry copies it through
		// setCounterB, so changing it here moves all four entries.
		startWave = 40;

		// columns and rows match the grids below: terrainMap and routeMap each hold 6 inner arrays
		// of 12 values.
		columns = 12;
		rows = 6;
		terrainMap = new int[][] {
			{ 0, 1, 1, 0, 0, 1, 4, 1, 0, 0, 0, 0 },
			{ 0, 0, 0, 22, 0, 0, 4, 0, 22, 1, 0, 0 },
			{ 0, 0, 1, 0, 1, 0, 4, 0, 0, 0, 0, 0 },
			{ 2, 2, 2, 2, 2, 2, 12, 2, 2, 2, 2, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 },
			{ 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0 }
		};
		// routeMap has the same 6 by 12 shape as terrainMap, with -1 in every cell that has no
		// other value.
		routeMap = new int[][] {
			{ 0, 6, -1, -1, 8, -1, 0, -1, -1, -1, -1, 6 },
			{ -1, -1, -1, -1, -1, -1, -1, -1, 0, 6, -1, 4 },
			{ 6, -1, -1, 8, -1, -1, 2, -1, -1, -1, 2, -1 },
			{ -1, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1 },
			{ 6, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1 },
			{ -1, -1, 6, -1, -1, -1, -1, -1, 6, -1, -1, -1 },
		};

		// The two goals are the end points of the two tracks built in populate(): (11,2) ends the
		// first and (0,2) ends the second.
		goalPositions = new ArrayList<>();
		goalPositions.add(new Vector2(11f, 2f));
		goalPositions.add(new Vector2(0f, 2f));
		maxCost = 1;

		// unitSlots is inherited and may already hold entries, so it is cleared before six slots
		// are added in pairs, with first values 1 and 10 for second values 1, 2 and 3.
		unitSlots.clear();
		unitSlots.add(new AnimFrame(1, 1, 0));
		unitSlots.add(new AnimFrame(10, 1, 0));
		unitSlots.add(new AnimFrame(1, 2, 7));
		unitSlots.add(new AnimFrame(10, 2, 7));
		unitSlots.add(new AnimFrame(1, 3, 0));
		unitSlots.add(new AnimFrame(10, 3, 0));

	}

	/** {@inheritDoc} */
	@Override
	public final void populate() {

		// spawnMap is rebuilt on every populate() call in the same 6 by 12 shape, with 1 in seven
		// cells and 0 elsewhere.
		spawnMap = new int[][] {
			{ 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 1 },
			{ 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }
		};

		{
			// Round 0
			waves.clear();
			// The waves.clear() just above makes populate() replace earlier rounds rather than add
			// to them.
			waves.add(new StageTotals());
			// currentWave and currentSpawn always point at the element just added, so later
			// setters act on the newest one.
			currentWave = waves.get(waves.size() - 1);

			{
				currentWave.progresses.add(new StageProgress2());
				currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
				// startWave + 1 - 1 is just startWave, so with startWave 40 the counter becomes
				// 40, and all four entries do the same.
				currentSpawn.setCounterB(startWave + 1 - 1);
				currentSpawn.setEnemyType(0);
				currentSpawn.setCounterD(0);
				currentSpawn.setLevel(10);
				currentSpawn.markCleared(false);
				// history is replaced with a new mutable list in ascending order: six values from
				// 60 to 660 in steps of 120, then ten from 1140 to 1230 in steps of 10.
				currentSpawn.history = new ArrayList<>(Arrays.asList(
						60, 180, 300, 420, 540, 660,
						1140, 1150, 1160, 1170, 1180, 1190, 1200, 1210, 1220, 1230));

			}

			{
				currentWave.progresses.add(new StageProgress2());
				currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
				currentSpawn.setCounterB(startWave + 1 - 1);
				currentSpawn.setEnemyType(0);
				currentSpawn.setCounterD(0);
				currentSpawn.setLevel(11);
				currentSpawn.markCleared(false);
				// This list interleaves with the first entry's, running from 120 to 720 in steps
				// of 120, then from 1240 to 1290, which continues right after that entry's last
				// value of 1230.
				currentSpawn.history = new ArrayList<>(Arrays.asList(
						120, 240, 360, 480, 600, 720,
						1240, 1250, 1260, 1270, 1280, 1290));

			}

		}

		{
			// Round 1
			waves.add(new StageTotals());
			// waves is not cleared here, so round 1 is appended after round 0 and waves ends with
			// two elements.
			currentWave = waves.get(waves.size() - 1);

			{
				currentWave.progresses.add(new StageProgress2());
				currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
				currentSpawn.setCounterB(startWave + 1 - 1);
				currentSpawn.setEnemyType(0);
				currentSpawn.setCounterD(0);
				currentSpawn.setLevel(11);
				currentSpawn.markCleared(false);
				// The values form three runs spaced 10 apart: 60 to 110, 540 to 590, and 850 to
				// 950.
				currentSpawn.history = new ArrayList<>(Arrays.asList(
						60, 70, 80, 90, 100, 110,
						540, 550, 560, 570, 580, 590,
						850, 860, 870, 880, 890, 900, 910, 920, 930, 940, 950));

			}

			{
				currentWave.progresses.add(new StageProgress2());
				currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
				currentSpawn.setCounterB(startWave + 1 - 1);
				currentSpawn.setEnemyType(0);
				// This is the only entry that sets counterD to 1 and level 12, and it has a single
				// history value, 1030.
				currentSpawn.setCounterD(1);
				currentSpawn.setLevel(12);
				currentSpawn.markCleared(false);
				currentSpawn.history = new ArrayList<>(Arrays.asList(
						1030));

			}

		}

		{
			// Clearing routes first means a repeated populate() call replaces the two tracks
			// instead of adding two more.
			routes.clear();
			routes.add(new Track());
			currentRoute = routes.get(routes.size() - 1);
			currentRoute.points = new ArrayList<>();
			// Both tracks share their first five points, descending from (6,6) to (6,2); this one
			// then runs right along y 2 to the first goal at (11,2).
			currentRoute.points.add(new Vector2(6f, 6f));
			currentRoute.points.add(new Vector2(6f, 5f));
			currentRoute.points.add(new Vector2(6f, 4f));
			currentRoute.points.add(new Vector2(6f, 3f));
			currentRoute.points.add(new Vector2(6f, 2f));
			currentRoute.points.add(new Vector2(7f, 2f));
			currentRoute.points.add(new Vector2(8f, 2f));
			currentRoute.points.add(new Vector2(9f, 2f));
			currentRoute.points.add(new Vector2(10f, 2f));
			currentRoute.points.add(new Vector2(11f, 2f));
			// Both tracks are left with active set to false when populate() returns.
			currentRoute.active = false;
			// ratio is 48 per point, so these 10 points give 480, and count is 10.
			currentRoute.ratio = currentRoute.points.size() * 48;
			currentRoute.count = currentRoute.points.size();

			routes.add(new Track());
			currentRoute = routes.get(routes.size() - 1);
			currentRoute.points = new ArrayList<>();
			currentRoute.points.add(new Vector2(6f, 6f));
			currentRoute.points.add(new Vector2(6f, 5f));
			currentRoute.points.add(new Vector2(6f, 4f));
			currentRoute.points.add(new Vector2(6f, 3f));
			currentRoute.points.add(new Vector2(6f, 2f));
			// Here the shared descent turns left at (5,2) and runs to the second goal at (0,2).
			currentRoute.points.add(new Vector2(5f, 2f));
			currentRoute.points.add(new Vector2(4f, 2f));
			currentRoute.points.add(new Vector2(3f, 2f));
			currentRoute.points.add(new Vector2(2f, 2f));
			currentRoute.points.add(new Vector2(1f, 2f));
			currentRoute.points.add(new Vector2(0f, 2f));
			currentRoute.active = false;
			// This track has 11 points, so ratio is 528 and count is 11.
			currentRoute.ratio = currentRoute.points.size() * 48;
			currentRoute.count = currentRoute.points.size();

		}
	}
}
