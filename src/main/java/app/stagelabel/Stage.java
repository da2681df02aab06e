/*
 * Builds a playable stage from a template picked by mode and id, copying its size, start cursor,
 * three grids, wave groups, routes and drop positions into public fields. The constructor runs
 * loadStage first, then a mode-specific adjustment (flat levelling for mode 2, wave randomizing
 * for mode 10), then gathers distinct points from inactive routes, so the adjusters work on loaded
 * waves and the point scan sees routes as they left them. loadStage ends by caching the summed
 * experience of all wave entries in costTracker, which getCost returns; that sum is taken before
 * the mode adjustment runs. scaleEnemies is called separately and resets castle HP gauges from the
 * template's start wave.
 */
package app.stagelabel;

import java.util.ArrayList;
import java.util.List;
import v01.MD.actor.Actor;
import v01.MD.actor.UnitManager;
import v01.MD.battle.AnimFrame;
import battle.effects.HpGauge;
import v01.MD.enemy.UnitFactory;
import v01.MD.dungeon.Element;
import v01.MD.dungeon.palace.PalaceTable;
import v01.MD.n.adjust.FlatAdjuster;
import v01.MD.n.adjust.RandomWaveAdjuster;
import v01.MD.n.stages.StageTable;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;
import app.util.EncryptedLong;
import app.util.GrowthCurves;
import app.util.Vector2;
import survival.weekly.WeeklyProgress;

public final class Stage {
	/**
	 * Holds the template's startWave; waveCounter is derived from it.
	 */
	public EncryptedInt enemyCount = new EncryptedInt();

	public String name;

	public String description;

	public int width;

	public int height;

	public int startX;

	public int startY;

	public int[][] floorGrid;

	public int[][] wallGrid;

	public int[][] spawnGrid;

	public ArrayList<AnimFrame> units = new ArrayList<>();
	/**
	 * Starts at startWave + 1 and is raised by 20 or 30 for difficulty 1 or 2; in mode 10 it is
	 * overwritten with the template's maxCost.
	 */
	public EncryptedInt waveCounter = new EncryptedInt();

	public List<StageTotals> enemyGroups = new ArrayList<>();

	public List<Track> spawnPoints = new ArrayList<>();

	public ArrayList<Vector2> drops;

	public int difficulty;
	long totalCost;
	long cachedCost;
	/**
	 * Holds the stage id given to the constructor.
	 */
	public EncryptedInt moveCounter = new EncryptedInt();
	private EncryptedLong costTracker = new EncryptedLong();
	/**
	 * Distinct route points of inactive tracks, each kept once in first-seen order.
	 */
	public List<Vector2> uniqueUnits = new ArrayList<>();
	/**
	 * groupCount and unitCount are left by computeTotalCost as the number of wave groups and wave
	 * entries it walked.
	 */
	int groupCount = 0;
	int unitCount = 0;
	private int mode;

	private v01.MD.tables.Stage data;

	public Stage(
			int id,
			int mode,
			int difficulty) {
		this.mode = mode;
		moveCounter.setValue(id);
		loadStage(
				id,
				mode,
				difficulty);
		DebugLog.log("mode = " + mode);

		// Modes not listed take the default and get no adjustment; 0 and 9999 only log.
		switch (mode) {
			default:
				break;
			case 2:
				DebugLog.log(
						"modeAdjust " + "LEVELMODE_FLAT");
				FlatAdjuster.adjustFlat(
						this,
						StageMap.getMaxTowerLevel());
				break;
			case 0:
				DebugLog.log(
						"modeAdjust " + "LEVELMODE_NORMAL");
				break;
			case 9999:
				DebugLog.log(
						"modeAdjust none "
								+ "LEVELMODE_OMAKE_HONBANMAE");
				break;
			case 10:
				DebugLog.log(
						"modeAdjust " + "LEVELMODE_MUGEN_DUNGEON");
				RandomWaveAdjuster.randomizeWaves(
						this);
		}

		// Runs after the adjustment so it reads spawnPoints as the adjusters left them.
		collectUniqueUnits();
	}

	private void loadStage(
			int id,
			int mode,
			int difficulty) {
		this.difficulty = difficulty;
		this.data = pickTemplate(
				id,
				mode);
		// populate is called before any template field is read below.
		data.populate();
		Element type = Element.Nothing;
		// Only mode 12 marks every wave entry Fire; this is done before computeTotalCost, which
		// passes the stage type to createUnit.
		if (mode == 12) {
			DebugLog.log(
					"troop set fireeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
			type = Element.Fire;
		}

		for (StageTotals waveData : data.waves) {
			for (StageProgress2 p : waveData.progresses) {
				p.setStageType(type);
			}
		}

		this.enemyCount.setValue(data.startWave);
		this.name = StageTitles.getTitle(
				mode,
				id);
		this.description = StageTitles.getSubStageTitle(
				mode,
				id,
				data);
		this.width = data.columns;
		this.height = data.rows;
		this.startX = data.cursorColumn;
		this.startY = data.cursorRow;

		// Template maps are stored top row first; flip them into [x][y] with y counted from the bottom.
		this.floorGrid = new int[this.width][this.height];

		for (int i = 0; i < this.width; i++) {
			for (int j = 0; j < this.height; j++) {
				this.floorGrid[i][j] = data.terrainMap[this.height - j - 1][i];
			}
		}

		this.wallGrid = new int[this.width][this.height];

		for (int i = 0; i < this.width; i++) {
			for (int j = 0; j < this.height; j++) {
				this.wallGrid[i][j] = data.routeMap[this.height - j - 1][i];
			}
		}

		this.spawnGrid = new int[this.width][this.height];

		for (int i = 0; i < this.width; i++) {
			for (int j = 0; j < this.height; j++) {
				this.spawnGrid[i][j] = data.spawnMap[this.height - j - 1][i];
			}
		}

		// Example: startWave 5 gives 6 here, and difficulty 1 then raises it to 26.
		this.waveCounter.setValue(this.enemyCount.getValue() + 1);
		// units, enemyGroups and spawnPoints are the template's own lists, so recalculate and the
		// index renumbering below change the template's objects too.
		this.units = data.unitSlots;
		this.enemyGroups = data.waves;

		for (StageTotals size : this.enemyGroups) {
			size.recalculate();
		}

		this.spawnPoints = data.routes;

		// Each route's index is set to its list position, 0 upward.
		for (int i = 0; i < this.spawnPoints.size(); i++) {
			this.spawnPoints.get(i).index = i;
		}

		// A single start position takes precedence; otherwise drops is the template's
		// goalPositions list itself.
		if (this.data.startPosition != null) {
			this.drops = new ArrayList<>();
			this.drops.add(this.data.startPosition);
		} else {
			this.drops = this.data.goalPositions;
		}

		// Difficulties other than 1 and 2 leave waveCounter unchanged.
		switch (this.difficulty) {
			case 1:
				DebugLog.log(
						"nightmare npctower set level");
				this.waveCounter.addValue(20);
				break;
			case 2:
				this.waveCounter.addValue(30);

				for (StageTotals size : this.enemyGroups) {
					for (StageProgress2 p : size.progresses) {
						int level = p.getCounterB();
						p.setCounterB(level);
					}
				}
		}

		// Mode 10 replaces any difficulty offset added above.
		if (mode == 10) {
			this.waveCounter.setValue(data.maxCost);
		}

		costTracker.setValue(computeTotalCost());
	}

	/**
	 * Modes 10 and 9999 wrap the id by table size, so id 7 with a 5-entry table picks entry 2;
	 * mode 11 ignores the id; unknown modes read stages by id like mode 0.
	 */
	public static v01.MD.tables.Stage pickTemplate(int id, int mode) {
		v01.MD.tables.Stage template;
		switch (mode) {
			case 20:
			case 2:
			case 0:
				template = v01.MD.tables.Stage.stages.get(id);
				break;
			case 1:
			case 21:
				template = v01.MD.tables.Stage.stagesByName.get(id);
				break;
			case 10:
				template = v01.MD.tables.Stage.stagesByKey.get(
						id % v01.MD.tables.Stage.stagesByKey.size());
				break;
			case 12:
				template = PalaceTable.palaces.get(id);
				break;
			case 9999:
				template = StageTable.stages.get(
						id % StageTable.stages.size());
				break;
			case 11:
				template = WeeklyProgress.createLayout();
				break;
			default:
				template = v01.MD.tables.Stage.stages.get(id);
				break;
		}

		return template;
	}

	/**
	 * Linear scan against the points already kept, so each point costs one comparison per kept
	 * point.
	 */
	private void collectUniqueUnits() {
		for (Track track : this.spawnPoints) {
			if (!track.active) {
				for (Vector2 pos : track.points) {
					boolean found = false;

					for (Vector2 seen : this.uniqueUnits) {
						if (pos.equalsVector(seen)) {
							found = true;
							break;
						}
					}

					if (!found) {
						this.uniqueUnits.add(pos);
					}
				}
			}
		}
	}

	/**
	 * For each wave entry, builds a unit from counterC, counterF and the stage type and adds its
	 * experience once per history element: experience 40 with 3 history elements adds 120, and an
	 * empty history adds nothing.
	 */
	private long computeTotalCost() {
		totalCost = 0L;
		this.groupCount = 0;
		this.unitCount = 0;

		for (StageTotals size : this.enemyGroups) {
			this.groupCount++;

			for (StageProgress2 p : size.progresses) {
				this.unitCount++;
				cachedCost = UnitFactory.createUnit(
						p.getCounterC(),
						p.getCounterF(),
						p.getStageType()).getExperience();

				for (int j = 0; j < p.history.size(); j++) {
					totalCost += cachedCost;
				}
			}
		}

		return totalCost;
	}

	/** The template's deploy budget: the coins a battle on this stage starts with. */
	public final int getMaxCost() {
		return data.maxCost;
	}

	/**
	 * Returns the sum cached at load time; later wave changes are not counted.
	 */
	public final long getCost() {
		return costTracker.getValue();
	}

	/**
	 * The parameter shadows the difficulty field; only a value of 10 multiplies the HP by 5.
	 */
	public final void scaleEnemies(int difficulty) {
		float maxHp = GrowthCurves.scaledCost(
				this.data.startWave,
				2000f);
		if (difficulty == 10) {
			maxHp *= 5f;
		}

		for (Actor castle : UnitManager.castleSprites) {
			// Each castle gets a fresh gauge whose current and target HP both start at the same
			// maximum.
			castle.behavior = new HpGauge();
			HpGauge gauge = castle.behavior;
			gauge.setHp(maxHp);
			gauge.setTargetHp(maxHp);
		}
	}

	public final int getMode() {
		return this.mode;
	}
}
