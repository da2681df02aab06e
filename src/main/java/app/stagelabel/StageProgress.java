/*
 * Keeps one stage-map node's progress: best tally per mode, gains from the latest clear, play
 * counts, attached weapon or party, and a sprite region. The four constructors differ only in
 * flags, stageMode and how the position is held: the level-only one sets stageMode 9999, the
 * unlock one sets flagA from its argument and stageMode 0, both copying the position; the
 * position-only and mode constructors keep the caller's vector and set flagB, flagC or flagD.
 * clearLevel is the main path: on the first normal clear it starts linked nodes' handlers and
 * disables them in StageMap, then resets gains, raises the best tally for the mode in this object
 * or in StageMap tables, awards red gems when a new best reaches 3, and counts the play.
 */
package app.stagelabel;

import java.util.ArrayList;
import v01.MD.game.GameState;
import app.ui.challenge.LevelCalculator;
import app.core.GameTypes;
import v01.MD.draw.TextureManager;
import v01.MD.result.ResultData;
import app.tower.Tower;
import app.tower.Weapon2;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;
import app.util.Vector2;
import v01.MD.visual.wobble.WobbleRegion;

public final class StageProgress {
	/**
	 * Holds the level given to a constructor; clearLevel logs it and, for a mode 0 clear of level
	 * 16, sets GameState.battleEnded.
	 */
	public final EncryptedInt rewards;
	public GameTypes.Rarity rank;
	public TrailAnimator handler;
	public Weapon2 weapon;
	public Tower squad;
	public Vector2 pending;
	/**
	 * normalClears and rareClears hold the best tally reached in modes 0 and 1.
	 */
	public final EncryptedInt normalClears = new EncryptedInt();
	public final EncryptedInt rareClears = new EncryptedInt();
	public final EncryptedInt eliteClears = new EncryptedInt();
	public final EncryptedInt finalClears = new EncryptedInt();
	public final EncryptedInt legendaryClears = new EncryptedInt();
	/**
	 * normalGain and rareGain hold how far the latest clear raised the best tally; clearLevel
	 * resets all three gains to 0 first.
	 */
	public final EncryptedInt normalGain = new EncryptedInt();
	public final EncryptedInt rareGain = new EncryptedInt();
	public final EncryptedInt legendGain = new EncryptedInt();
	/**
	 * Set to the truncated clear time in modes 0 and 1 only.
	 */
	public final EncryptedInt timeSpent = new EncryptedInt();
	public final EncryptedInt totalPlays = new EncryptedInt();
	/**
	 * normalPlays counts modes 0, 2 and 9999; rarePlays counts mode 1.
	 */
	public final EncryptedInt normalPlays = new EncryptedInt();
	public final EncryptedInt rarePlays = new EncryptedInt();
	/**
	 * addLoot stores the given item id here, replacing the previous value.
	 */
	public EncryptedInt lootCount = new EncryptedInt();
	public final EncryptedInt weaponType = new EncryptedInt();
	public final EncryptedInt towerType = new EncryptedInt();
	public final EncryptedInt tierValue = new EncryptedInt();
	public final EncryptedInt godClearCount = new EncryptedInt();
	public final EncryptedInt ultimateClearCount = new EncryptedInt();
	/**
	 * Stays 0 unless the level-only constructor sets it to 9999.
	 */
	public final EncryptedInt stageMode = new EncryptedInt(0);

	private final int limitA;
	private final int limitB;
	private final int limitC;
	public final LevelCalculator calculator = new LevelCalculator();

	public WobbleRegion area = new WobbleRegion();

	/**
	 * troopIndices index StageMap.nodes and enemyIndices index StageMap.sideNodes; both are used
	 * on the first normal clear.
	 */
	public ArrayList<Integer> troopIndices;

	public ArrayList<Integer> enemyIndices;

	public boolean flagA;

	public boolean flagB;

	public boolean flagC;

	public boolean flagD;

	public boolean firstNormalClear;

	public boolean firstRareClear;

	public boolean flagE;

	public boolean enabled;

	public StageProgress(
			int level,
			Vector2 worldPos) {
		this.limitA = 50;
		this.limitB = 25;
		this.limitC = 100;
		// The chained assignment clears every flag before enabled is turned back on.
		this.firstNormalClear =
				this.firstRareClear =
						this.flagE =
								this.flagD =
										this.flagC =
												this.flagB =
														this.flagA =
																this.enabled = false;
		this.enabled = true;
		this.rewards = new EncryptedInt();
		this.rewards.setValue(level);
		this.pending = new Vector2();
		// Copies the position into this node's own vector.
		this.pending.set(worldPos);
		this.flagA = false;
		this.troopIndices = new ArrayList<>();
		this.enemyIndices = new ArrayList<>();
		this.stageMode.setValue(9999);
	}

	public StageProgress(
			int level,
			Vector2 worldPos,
			boolean isUnlocked) {
		this.limitA = 50;
		this.limitB = 25;
		this.limitC = 100;
		this.firstNormalClear =
				this.firstRareClear =
						this.flagE =
								this.flagD =
										this.flagC =
												this.flagB =
														this.flagA =
																this.enabled = false;
		this.enabled = true;
		this.rewards = new EncryptedInt();
		this.rewards.setValue(level);
		this.pending = new Vector2();
		this.pending.set(worldPos);
		this.flagA = isUnlocked;
		this.troopIndices = new ArrayList<>();
		this.enemyIndices = new ArrayList<>();
		this.stageMode.setValue(0);
	}

	public StageProgress(
			Vector2 worldPos) {
		this.limitA = 50;
		this.limitB = 25;
		this.limitC = 100;
		this.firstNormalClear =
				this.firstRareClear =
						this.flagE =
								this.flagD =
										this.flagC =
												this.flagB =
														this.flagA =
																this.enabled = false;
		this.rewards = new EncryptedInt();
		this.enabled = true;
		this.flagB = true;
		// Keeps the caller's vector, so later changes to it move this node.
		this.pending = worldPos;
		this.troopIndices = new ArrayList<>();
		this.enemyIndices = new ArrayList<>();
	}

	public StageProgress(
			Vector2 worldPos,
			int levelMode) {
		this.limitA = 50;
		this.limitB = 25;
		this.limitC = 100;
		this.firstNormalClear =
				this.firstRareClear =
						this.flagE =
								this.flagD =
										this.flagC =
												this.flagB =
														this.flagA =
																this.enabled = false;
		this.rewards = new EncryptedInt();
		this.enabled = true;
		// Mode 10 and any unlisted mode set flagB; 9999 sets flagC and 11 sets flagD.
		switch (levelMode) {
			case 10:
				this.flagB = true;
				break;
			case 9999:
				this.flagC = true;
				break;
			case 11:
				this.flagD = true;
				break;
			default:
				this.flagB = true;
		}

		this.pending = worldPos;
		this.troopIndices = new ArrayList<>();
		this.enemyIndices = new ArrayList<>();
	}

	public final void setRank(GameTypes.Rarity rank) {
		this.rank = rank;
	}

	public final void addTroopIndex(int index) {
		this.troopIndices.add(index);
	}

	public final void addEnemyIndex(int index) {
		this.enemyIndices.add(index);
	}

	public final void setHandler(TrailAnimator handler) {
		this.handler = handler;
	}

	/**
	 * Besides storing the weapon, loads the texture for its index and assigns that region as its
	 * mainSprite.
	 */
	public final void setUnit(Weapon2 unit) {
		this.weapon = unit;
		TextureManager.load(unit.index);
		unit.mainSprite = TextureManager.getTexture(unit.index).region;
	}

	/**
	 * Only loads the party's image; no sprite is assigned.
	 */
	public final void setUnit(Tower party) {
		this.squad = party;
		TextureManager.load(party.imageId);
	}

	public final void addLoot(int itemId) {
		this.lootCount.setValue(itemId);
	}

	public final void addBonus(int bonusId) {
		this.tierValue.setValue(bonusId);
	}

	public final void addGodClear(int clearCount) {
		this.godClearCount.setValue(clearCount);
	}

	public final void addUltimateClear(int clearCount) {
		this.ultimateClearCount.setValue(clearCount);
	}

	public final void clearLevel(
			int mode,
			int index,
			float time,
			ResultData result) {

		int i;
		// Checked before the switch below raises normalClears, so the linked nodes are started and
		// disabled only on the first mode 0 clear.
		if (mode == 0 && this.normalClears.getValue() == 0) {
			for (Integer v : this.troopIndices) {
				i = v.intValue();
				StageMap.nodes.get(i).handler.start();
				StageMap.nodes.get(i).enabled = false;
			}

			for (Integer v : this.enemyIndices) {
				i = v.intValue();
				StageMap.sideNodes.get(i).handler.start();
				StageMap.sideNodes.get(i).enabled = false;
			}
		}

		// A clear that does not beat the best tally therefore reports zero gain.
		this.normalGain.setValue(0);
		this.rareGain.setValue(0);
		this.legendGain.setValue(0);

		switch (mode) {
			case 0:
				this.timeSpent.setValue((int) time);
				// A first clear sets result.defeat and firstNormalClear.
				if (this.normalClears.getValue() == 0) {
					result.defeat = true;
					this.firstNormalClear = true;
				}

				// Example: best 1 and tally 3 give normalGain 2, normalClears 3 and 50 red gems;
				// clearing again with 3 gives nothing more.
				if (this.normalClears.getValue() < result.getTally()) {
					this.normalGain
							.setValue(
									result.getTally()
											- this.normalClears
													.getValue());
					this.normalClears.setValue(
							result.getTally());
					if (result.getTally() == 3) {
						GameState.addRedGems(50);
					}
				}
				break;
			case 1:
				this.timeSpent.setValue((int) time);
				if (this.rareClears.getValue() == 0) {
					result.defeat = true;
					this.firstRareClear = true;
				}

				if (this.rareClears.getValue() < result.getTally()) {
					this.rareGain
							.setValue(
									result.getTally()
											- this.rareClears
													.getValue());
					this.rareClears.setValue(
							result.getTally());
					if (result.getTally() == 3) {
						GameState.addRedGems(50);
					}
				}
				break;
			// Mode 10 keeps its best tally in StageMap.towerLevels at the given index rather than
			// in this object.
			case 10:
				if (StageMap.towerLevels.get(index).intValue() == 0) {
					result.defeat = true;
				}

				if (StageMap.towerLevels.get(index).intValue() < result.getTally()) {
					StageMap
							.setTowerLevel(
									index,
									result.getTally());
					if (result.getTally() == 3) {
						GameState.addRedGems(50);
					}
				}
				break;
			// Modes 20 and 21 only record the tally in the calculator: no defeat flag, best tally
			// or gems.
			case 20:
				this.calculator.statsA.recordValue(
						result.getTally(),
						20);
				break;
			case 21:
				this.calculator.statsB.recordValue(
						result.getTally(),
						21);
				break;
			// Mode 9999 uses StageMap.floorLevels and pays 100 red gems for a new best of 3.
			case 9999:
				if (StageMap.floorLevels.get(index).intValue() == 0) {
					result.defeat = true;
				}

				if (StageMap.floorLevels.get(index).intValue() < result.getTally()) {
					StageMap
							.setFloorLevel(
									index,
									result.getTally());
					if (result.getTally() == 3) {
						GameState.addRedGems(100);
					}
				}
		}

		// Mode 2 counts as a normal play though it has no case above; mode 10 increments the tower
		// count; 20, 21 and others count nothing here.
		switch (mode) {
			case 0:
			case 2:
			case 9999:
				this.normalPlays.addValue(1);
				break;
			case 1:
				this.rarePlays.addValue(1);
				break;
			case 10:
				StageMap.incrementTowerCount(index);
		}

		DebugLog.log(
				"clear level no = " + this.rewards.getValue());
		boolean clearCheck = false;
		if (mode == 0) {
			clearCheck = true;
		}

		// Holds for any mode 0 clear of level 16, whether or not the tally improved.
		if (this.rewards.getValue() == 16 && clearCheck) {
			GameState.battleEnded = true;
		}
	}

	/**
	 * True once any mode 0 clear has raised the best tally above 0.
	 */
	public final boolean isNormalCleared() {
		return this.normalClears.getValue() > 0;
	}

	public final boolean isRareCleared() {
		return this.rareClears.getValue() > 0;
	}

	public final boolean isLegendaryCleared() {
		return this.legendaryClears.getValue() > 0;
	}

	public final void recordCounts(int a, int b) {
		this.weaponType.setValue(a);
		this.towerType.setValue(b);
	}

	/**
	 * Arguments go in order to startX, startY, cols, rows, frameCount, frameStep, scaleX and
	 * scaleY, and state is set to 1.
	 */
	public final void setRegion(
			int totalSprites,
			int cols,
			int rows,
			int sideCols,
			int topMask,
			int sideMask,
			float innerScale,
			float outerScale) {
		this.area.startX = totalSprites;
		this.area.startY = cols;
		this.area.cols = rows;
		this.area.rows = sideCols;
		this.area.frameCount = topMask;
		this.area.frameStep = sideMask;
		this.area.scaleX = innerScale;
		this.area.scaleY = outerScale;
		this.area.state = 1;
	}
}
