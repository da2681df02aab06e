/*
 * Builds one fixed small stage: the constructor sets the 12x6 grid, its terrain, an empty route
 * map and a single goal at (11, 2), and populate fills in one wave holding one spawn group and one
 * straight route. Subclasses pass only startWave and may change fields such as maxCost after super
 * returns.
 */
package v01.MD.tables;

import java.util.ArrayList;
import java.util.Arrays;

import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import app.util.Vector2;

/**
 * The plainest playable template, shared by the stages the tree lacks: PrologueStage's 12x6 field,
 * one road along row 2 to the goal at (11, 2), one wave of six enemies of kind 0 at startWave.
 */
public abstract class PlainStage extends Stage {
	protected PlainStage(int startWave) {
		cursorColumn = 0;
		cursorRow = 0;
		this.stageType = 1;
		this.startWave = startWave;
		this.columns = 12;
		this.rows = 6;
		// Indexed [row][column]: six rows of twelve entries, matching rows and columns above.
		terrainMap = new int[][] { { 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 0, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0 }, { 0, 0, 1, 0, 0, 0, 0, 0, 1, 1, 0, 0 } };
		routeMap = new int[6][12];
		for (int[] row : routeMap) {
			// Every route cell starts at -1.
			Arrays.fill(row, -1);
		}
		goalPositions = new ArrayList<Vector2>();
		goalPositions.add(new Vector2(11f, 2f));
		this.maxCost = 1;
		unitSlots.clear();
	}

	@Override
	public void populate() {
		spawnMap = new int[6][12];

		waves.clear();
		waves.add(new StageTotals());
		currentWave = waves.get(waves.size() - 1);
		currentWave.progresses.add(new StageProgress2());
		currentSpawn = currentWave.progresses.get(currentWave.progresses.size() - 1);
		currentSpawn.setCounterB(startWave);
		currentSpawn.setEnemyType(0);
		currentSpawn.setCounterD(0);
		currentSpawn.setLevel(0);
		currentSpawn.markCleared(false);
		// Six values, 60 to 360 in steps of 60.
		currentSpawn.history = new ArrayList<Integer>(Arrays.asList(60, 120, 180, 240, 300, 360));

		routes.clear();
		routes.add(new Track());
		currentRoute = routes.get(routes.size() - 1);
		currentRoute.points = new ArrayList<Vector2>();
		// x runs from -1 to 11, so the route has 13 points on y = 2, starting one column left of
		// the grid and ending on the goal.
		for (int x = -1; x <= 11; x++) {
			currentRoute.points.add(new Vector2(x, 2f));
		}
		currentRoute.active = false;
		// With 13 points, ratio is 13 * 48 = 624 and count is 13.
		currentRoute.ratio = currentRoute.points.size() * 48;
		currentRoute.count = currentRoute.points.size();
	}
}
