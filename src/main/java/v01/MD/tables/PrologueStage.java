/*
 * Defines the 12 by 6 opening stage. The constructor sets the texts, grids, a single goal at (11,
 * 2), a cost cap of 1 and four unit slots. populate() builds two waves of type 0 entries and one
 * straight track. startWave is 1, so every entry's counterB is 1. Delay and interval are never set
 * here, so they keep StageProgress2's defaults.
 */
package v01.MD.tables;

import java.util.ArrayList;
import java.util.Arrays;

import v01.MD.battle.AnimFrame;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import app.util.Vector2;

public final class PrologueStage extends Stage {
	@Override
	public final void populate() {
		spawnMap = new int[][] { { 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 }, { 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 } };

		// ウェーブ 1
		waves.clear();
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave + 1 - 1);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		// A single value. countMaxSpawns adds 120 for this wave and 950 for the next, 1070 in all.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(120));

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
		// Fifteen values: two pairs, then eleven from 850 to 950 spaced by 10.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(60, 120, 540, 600, 850, 860, 870, 880, 890, 900, 910, 920, 930, 940, 950));

		// 経路
		routes.clear();
		routes.add(new Track());
		currentRoute = routes.get(routes.size() - 1);
		currentRoute.points = new ArrayList<Vector2>();
		// Runs straight along row 2 from (-1, 2), one column left of the grid, to the goal (11,
		// 2): 13 points.
		currentRoute.points.add(new Vector2(-1f, 2f));
		currentRoute.points.add(new Vector2(0f, 2f));
		currentRoute.points.add(new Vector2(1f, 2f));
		currentRoute.points.add(new Vector2(2f, 2f));
		currentRoute.points.add(new Vector2(3f, 2f));
		currentRoute.points.add(new Vector2(4f, 2f));
		currentRoute.points.add(new Vector2(5f, 2f));
		currentRoute.points.add(new Vector2(6f, 2f));
		currentRoute.points.add(new Vector2(7f, 2f));
		currentRoute.points.add(new Vector2(8f, 2f));
		currentRoute.points.add(new Vector2(9f, 2f));
		currentRoute.points.add(new Vector2(10f, 2f));
		currentRoute.points.add(new Vector2(11f, 2f));
		currentRoute.active = false;
		// 13 points × 48 gives 624.
		currentRoute.ratio = currentRoute.points.size() * 48;
		currentRoute.count = currentRoute.points.size();
	}
	public PrologueStage() {
		cursorColumn = 0;
		cursorRow = 0;

		// タイトルと説明文
		this.title = "プロローグ";
		this.subtitle = "ヴェローナ草原 １";
		this.titleEnglish = "Prologue";
		this.mapName = "Verona Meadows 1";

		this.stageType = 2;
		this.startWave = 1;

		this.columns = 12;
		this.rows = 6;

		terrainMap = new int[][] { { 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0 } };

		// Same 6 by 12 shape as terrainMap.
		routeMap = new int[][] { { 0, 6, -1, -1, 8, -1, 0, -1, -1, -1, -1, 6 }, { -1, -1, -1, -1, -1, -1, -1, -1, 0, 6, -1, 4 }, { 6, -1, -1, 8, -1, -1, 2, -1, -1, -1, 2, -1 }, { -1, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1, -1 }, { 6, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, -1 }, { -1, -1, 6, -1, -1, -1, -1, -1, 6, -1, -1, -1 } };

		goalPositions = new ArrayList<Vector2>();
		goalPositions.add(new Vector2(11f, 2f));

		this.maxCost = 1;

		unitSlots.clear();
		// Built as locals and added in order, so slot0 sits at index 0 through slot3 at index 3.
		final AnimFrame slot0 = new AnimFrame(10, 1, 0);
		final AnimFrame slot1 = new AnimFrame(6, 2, 7);
		final AnimFrame slot2 = new AnimFrame(10, 2, 7);
		final AnimFrame slot3 = new AnimFrame(10, 3, 0);
		unitSlots.add(slot0);
		unitSlots.add(slot1);
		unitSlots.add(slot2);
		unitSlots.add(slot3);
	}
}
