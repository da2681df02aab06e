/*
 * Defines a 12 by 6 stage. The constructor fills the texts, terrain and route grids, one goal at
 * (11, 4), a cost cap of 3 and three unit slots. populate() builds the spawn grid, three waves and
 * two tracks, reading the startWave the constructor set; waves stay empty until populate() is
 * called. It clears waves and routes first, so calling it again rebuilds them instead of
 * appending.
 */
package v01.MD.tables;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.battle.AnimFrame;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import app.util.Vector2;

public final class OnslaughtStage extends Stage {
	@Override
	public final void populate() {
		// Six inner arrays of twelve values each, matching rows and columns, so the outer index
		// runs over the rows.
		spawnMap = new int[][] { { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0 }, { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0 } };

		// ウェーブ 1
		waves.clear();
		waves.add(new StageTotals());
		// The wave just added is the last in the list. currentWave and currentSpawn serve as
		// cursors that each block of setters writes through, and after populate they point to the
		// last wave and entry built.
		currentWave = waves.get(waves.size() - 1);
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		// startWave + 1 - 1 is simply startWave, which is 3 here, for every entry of every wave.
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		currentSpawn.setDelay(0);
		currentSpawn.setInterval(0);
		// countMaxSpawns reads only the last value of each list, 360 here. Across the three waves
		// it sums 360, max(1100, 1820) and max(930, 1380), giving 3560.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(60, 120, 180, 240, 300, 360));

		// ウェーブ 2
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		currentSpawn.setDelay(0);
		currentSpawn.setInterval(0);
		// Eight values in two groups of four, starting at 60 and at 920, each spaced by 60.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(60, 120, 180, 240, 920, 980, 1040, 1100));
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		currentSpawn.setDelay(0);
		currentSpawn.setInterval(0);
		// Pairs with the type 0 entry in this wave. Its groups start at 540 and 1580, each after
		// the matching group of that entry ends at 240 and 1100.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(540, 600, 660, 720, 1580, 1640, 1700, 1760, 1820));

		// ウェーブ 3
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		currentSpawn.setDelay(0);
		currentSpawn.setInterval(0);
		// Spacing narrows to 30 in this wave, and each of its two entries holds twelve values.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(60, 90, 120, 150, 180, 210, 780, 810, 840, 870, 900, 930));
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(4);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		currentSpawn.setDelay(0);
		currentSpawn.setInterval(0);
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(540, 570, 600, 630, 660, 1200, 1230, 1260, 1290, 1320, 1350, 1380));

		// 経路 1
		routes.clear();
		routes.add(new Track());
		// Points run from (-1, 4), one column left of the grid, to (11, 4), the stage's only goal:
		// 19 points in all.
		currentRoute = routes.get(routes.size() - 1);
		currentRoute.points = new ArrayList<Vector2>();
		currentRoute.points.add(new Vector2(-1f, 4f));
		currentRoute.points.add(new Vector2(0f, 4f));
		currentRoute.points.add(new Vector2(1f, 4f));
		currentRoute.points.add(new Vector2(2f, 4f));
		currentRoute.points.add(new Vector2(2f, 3f));
		currentRoute.points.add(new Vector2(2f, 2f));
		currentRoute.points.add(new Vector2(2f, 1f));
		currentRoute.points.add(new Vector2(3f, 1f));
		currentRoute.points.add(new Vector2(4f, 1f));
		currentRoute.points.add(new Vector2(5f, 1f));
		currentRoute.points.add(new Vector2(6f, 1f));
		currentRoute.points.add(new Vector2(7f, 1f));
		currentRoute.points.add(new Vector2(8f, 1f));
		currentRoute.points.add(new Vector2(9f, 1f));
		currentRoute.points.add(new Vector2(9f, 2f));
		currentRoute.points.add(new Vector2(9f, 3f));
		currentRoute.points.add(new Vector2(9f, 4f));
		currentRoute.points.add(new Vector2(10f, 4f));
		currentRoute.points.add(new Vector2(11f, 4f));
		// Only the second track is marked active.
		currentRoute.active = false;
		// 48 per point: 19 points give 912 here, and the second track's 21 points give 1008.
		currentRoute.ratio = currentRoute.points.size() * 48;
		currentRoute.count = currentRoute.points.size();

		// 経路 2
		routes.add(new Track());
		currentRoute = routes.get(routes.size() - 1);
		currentRoute.points = new ArrayList<Vector2>();
		// Starts at (-1, 2) and ends at the same goal, (11, 4), as the first track, with 21
		// points.
		currentRoute.points.add(new Vector2(-1f, 2f));
		currentRoute.points.add(new Vector2(0f, 2f));
		currentRoute.points.add(new Vector2(1f, 2f));
		currentRoute.points.add(new Vector2(1f, 3f));
		currentRoute.points.add(new Vector2(2f, 3f));
		currentRoute.points.add(new Vector2(3f, 3f));
		currentRoute.points.add(new Vector2(4f, 3f));
		currentRoute.points.add(new Vector2(4f, 4f));
		currentRoute.points.add(new Vector2(5f, 4f));
		currentRoute.points.add(new Vector2(5f, 5f));
		currentRoute.points.add(new Vector2(6f, 5f));
		currentRoute.points.add(new Vector2(7f, 5f));
		currentRoute.points.add(new Vector2(6f, 5f));
		currentRoute.points.add(new Vector2(7f, 5f));
		currentRoute.points.add(new Vector2(8f, 5f));
		currentRoute.points.add(new Vector2(8f, 4f));
		currentRoute.points.add(new Vector2(9f, 4f));
		currentRoute.points.add(new Vector2(9f, 5f));
		currentRoute.points.add(new Vector2(10f, 5f));
		currentRoute.points.add(new Vector2(11f, 5f));
		currentRoute.points.add(new Vector2(11f, 4f));
		currentRoute.active = true;
		currentRoute.ratio = currentRoute.points.size() * 48;
		currentRoute.count = currentRoute.points.size();
	}
	public OnslaughtStage() {
		cursorColumn = 0;
		cursorRow = 0;

		// タイトルと説明文
		this.title = "オオカミの襲来";
		this.subtitle = "ヴェローナ草原 ３";
		this.titleEnglish = "Onslaught of the Wolves";
		this.mapName = "Verona Meadows 3";
		this.description = "";
		this.hint = "";

		this.stageType = 3;
		this.startWave = 3;

		this.columns = 12;
		this.rows = 6;

		terrainMap = new int[][] { { 19, 19, 19, 19, 19, 19, 16, 19, 19, 19, 19, 19 }, { 2, 2, 7, 0, 1, 1, 14, 1, 0, 6, 2, 2 }, { 0, 0, 4, 0, 0, 1, 9, 1, 0, 4, 0, 0 }, { 1, 1, 4, 0, 0, 0, 9, 0, 0, 4, 0, 0 }, { 1, 0, 5, 2, 2, 2, 15, 2, 2, 8, 0, 1 }, { 1, 0, 0, 0, 0, 1, 9, 0, 0, 0, 0, 1 } };

		routeMap = new int[][] { { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 }, { -1, -1, -1, -1, 0, 6, -1, 8, -1, -1, -1, 10 }, { -1, -1, -1, 6, -1, -1, -1, -1, 6, -1, 2, -1 }, { 8, -1, -1, 0, -1, -1, -1, -1, 10, -1, -1, -1 }, { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 8 }, { -1, -1, 2, 2, 6, -1, -1, 0, -1, 6, -1, -1 } };

		goalPositions = new ArrayList<Vector2>();
		// Matches the last point of both tracks built in populate.
		goalPositions.add(new Vector2(11f, 4f));

		this.maxCost = 3;

		unitSlots.clear();
		unitSlots.add(new AnimFrame(9, 1, 7));
		unitSlots.add(new AnimFrame(10, 1, 1));
		unitSlots.add(new AnimFrame(9, 2, 7));
	}

}
