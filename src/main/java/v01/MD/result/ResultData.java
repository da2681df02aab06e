/*
 * Holds what the result screen shows for one battle: stage, formation mode, score, coins,
 * experience, win and loss flags, and lists of friendly, enemy, skill and reward entries.
 * getSlotCount derives a slot count from the mode and the stage. tallyUnits, reset and getTally
 * write and read one rating kept in an EncryptedInt.
 */
package v01.MD.result;

import java.util.ArrayList;
import java.util.List;

import v01.MD.actor.Actor;
import v01.MD.d.battle.Skill;
import app.stagelabel.Stage;
import app.stagelabel.StageMap;
import app.tower.Tower;
import app.tower.Weapon;
import app.tower.Weapon2;
import game.fighter.frames.Unit;
import app.util.EncryptedInt;

/**
 * データクラス.
 *
 * 戦務室に表示する情報.
 */
public final class ResultData {

	/** ステージ情報. */
	public Stage stage;
	/** 編成モード. */
	public int mode;

	/** スコア. */
	public long score;
	/** 比率. */
	public double ratio;

	/** コイン. */
	public long coins;
	/** 経験値. */
	public long experience;

	/** 勝利フラグ. */
	public boolean victory = false;
	/** 敗北フラグ. */
	public boolean defeat = false;


	/** 集計結果. */
	private EncryptedInt unitCounter = new EncryptedInt(0);

	/** タワー一覧. */
	public ArrayList<Tower> friendUnits = new ArrayList<Tower>();
	/** 敵軍ユニット. */
	public ArrayList<Weapon2> enemyUnits = new ArrayList<Weapon2>();
	/** スキル一覧. */
	public ArrayList<Weapon> skillEntries = new ArrayList<Weapon>();
	/** 報酬一覧. */
	public ArrayList<Skill> rewardEntries = new ArrayList<Skill>();

	/** 表示ユニット一覧. */
	public ArrayList<Unit> unitViews;


	/**
	 * Only stage, mode and a fresh empty unitViews list are set here; the other lists start empty
	 * from their field initializers.
	 */
	public ResultData(final int mode, final Stage stage) {

		this.stage = stage;
		this.mode = mode;

		this.unitViews = new ArrayList<Unit>();
	}

	/**
	 * スロット枠数を取得します.
	 *
	 * @return スロット枠数
	 */
	public final int getSlotCount() {

		// Modes not listed fall through to 0. Modes 20 and 21 add 2 and 4 to the stage's enemy
		// count, so an enemy count of 5 gives 7 and 9. Mode 2 ignores the stage and uses
		// StageMap.getMaxTowerLevel().
		int slotCount = 0;
		switch (this.mode) {

			case 0:
				slotCount = this.stage.enemyCount.getValue();
				break;
			case 1:
				slotCount = this.stage.enemyCount.getValue();
				break;
			case 2:
				slotCount = StageMap.getMaxTowerLevel();
				break;

			case 10:
				slotCount = this.stage.enemyCount.getValue();
				break;
			case 12:
				slotCount = this.stage.enemyCount.getValue();
				break;

			case 20:
				slotCount = this.stage.enemyCount.getValue() + 2;
				break;
			case 21:
				slotCount = this.stage.enemyCount.getValue() + 4;
				break;

			case 9999:
				slotCount = this.stage.enemyCount.getValue();
				break;
		}
		return slotCount;
	}

	/**
	 * リザルトデータ集計.
	 *
	 * @param units 対象ユニットリスト
	 */
	public final void tallyUnits(final List<Actor> units) {

		// 集計結果を初期化.
		this.unitCounter.setValue(3);

		// The rating stays 3 when the list is empty or every unit is skipped. Each unit that is
		// not skipped overwrites it, so the last such unit decides: with target HP 100, HP 80
		// gives 2 because 80 is at least 80, while HP 79 gives 1.
		for (Actor unit : units) {

			if (unit.behavior.isTargetAbove()) { continue; }

			if (!unit.behavior.isTargetAbove()) {
				boolean isFind = unit.behavior.getTargetHp() * 0.8f <= unit.behavior.getHp();
				// 80%以上なら2, そうでなければ1.
				if (isFind) {
					this.unitCounter.setValue(2);
				} else {
					this.unitCounter.setValue(1);
				}
			}
		}
	}

	/**
	 * 集計結果のリセット.
	 */
	public final void reset() {

		this.unitCounter.setValue(0);
	}

	/**
	 * 到達レベル.
	 *
	 * @return 到達レベル
	 */
	public final int getMaxLevel() {

		return this.stage.moveCounter.getValue();
	}

	/**
	 * リザルトデータ.
	 *
	 * @return リザルトデータ
	 */
	public final int getTally() {

		return this.unitCounter.getValue();
	}
}
