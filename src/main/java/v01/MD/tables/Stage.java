/*
 * Holds a stage's grids, texts, waves and tracks, plus static maps that build every registered
 * stage when the class is initialized. Subclass constructors fill the fixed data, and populate()
 * fills waves and routes. Both count methods walk the waves and return 0 while the waves are
 * empty.
 */
package v01.MD.tables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v01.MD.battle.AnimFrame;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import app.stagelabel.Track;
import app.util.Vector2;
import v01.MD.util.color.ColorFilter;

public abstract class Stage {
	public abstract void populate();

	/**
	 * Built once at class initialization, so each id maps to one shared instance.
	 */
	public static final HashMap<Integer, Stage> stages = new StageRegistry();

	public static int currentStageId = 0;

	public static final HashMap<Integer, Stage> stagesByName = new StageRegistry2();

	public static final HashMap<Integer, ColorFilter> texturesById = new FrameTable();

	/**
	 * Cursors that subclasses write through while building in populate().
	 */
	protected StageProgress2 currentSpawn;
	protected StageTotals currentWave;
	protected int currentWaveIndex = -1;
	protected Track currentRoute;
	protected int lastRouteIndex = -1;
	protected int lastSpawnIndex = -1;
	protected boolean repeating = false;


	public Vector2 startPosition;
	public ArrayList<Vector2> goalPositions;
	public String title;
	public String subtitle;
	public String titleEnglish = " ";
	public String mapName = " ";
	public String description = " ";// 説明
	public String hint = " ";
	public int startWave;
	public int columns;
	public int rows;
	public int cursorColumn;
	public int cursorRow;
	public int stageType;
	public int[][] terrainMap;
	public int[][] routeMap;
	public int[][] spawnMap;
	public int maxCost;

	public ArrayList<AnimFrame> unitSlots = new ArrayList<AnimFrame>();
	public List<StageTotals> waves = new ArrayList<StageTotals>();
	public List<Track> routes = new ArrayList<Track>();
	public List<Vector2> path;

	public static final HashMap<Integer, Stage> stagesByKey = new EnemyRegistry();
	public static final HashMap<Integer, ColorFilter> texturesByKey = new DefaultFrameTable();


	public Stage() {
		path = new ArrayList<Vector2>();
	}

	public static final ColorFilter defaultTexture = new ColorFilter(0.2f, 0.2f, 0.2f, 0.2f, 0.2f);

	public static ColorFilter textureFor(final int id, final int kind) {
		switch (kind) {
		case 0:
		case 2:
			return texturesById.get(id);
		case 10:
			// The remainder is taken by the size of stagesByKey: with 4 entries there, id 9 reads
			// key 1.
			return texturesByKey.get(id % stagesByKey.size());
		case 11:
			return defaultTexture;
		}
		// Kinds 0 and 2, and any kind not listed, all read texturesById, while kind 11 ignores id.
		// A missing key gives null from HashMap.get.
		return texturesById.get(id);
	}

	public final int countMaxSpawns() {
		int m = 0;

		for (final StageTotals wave : this.waves) {
			int maxWaveTotal = 0;

			for (final StageProgress2 spawn : wave.progresses) {
				// Reads only the last value of each entry's history, so every history must be
				// non-empty. A wave without entries adds 0.
				maxWaveTotal = (int) Math.max(maxWaveTotal, spawn.history.get(spawn.history.size() - 1).intValue());
			}
			m += maxWaveTotal;
		}

		return m;
	}

	public final int countAllSpawns() {
		int n = 0;

		for (final StageTotals wave : this.waves) {
			// Refreshed before reading so each total reflects the current entries; as a side
			// effect this changes wave state.
			wave.recalculate();
			n += wave.getTotal();
		}

		return n;
	}
}
