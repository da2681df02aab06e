package v01.MD.result;

import java.util.HashMap;

import v01.MD.dungeon.Element;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.scene.SceneManager;
import v01.MD.enemy.EnemyTable;
import v01.MD.util.DebugLog;

/**
 * 戦闘結果保存クラス.
 *
 *
 */
public final class BattleStats implements Comparable<BattleStats> {

	//********************************************************************************
	// Member Fields : Common
	//********************************************************************************

	/** 準備完了フラグ. */
	private boolean initialized = false;
	/** 並び順. */
	private int sortOrder;

	/** 戦闘ステップ数. */
	private int waveCount;


	//********************************************************************************
	// Member Fields : Record
	//********************************************************************************

	public enum ResultType {
		/** ダメージ量. */
		DAMAGE,
		/** 吹き飛し距離. */
		PUSH,
		/** 減速長さ. */
		SLOW,
		/** 無効化長さ. */
		STUN;

		//--------------------------------

		/**
		 * ラベルの取得.
		 *
		 * @return ラベル情報
		 */
		@SuppressWarnings("boxing")
		public final String getLabel() {

			String label = "";
			switch (this) {
			case DAMAGE:
				label = Messages.getText(UiMessage.RESULT_DAMAGE);
				break;
			case PUSH:
				label = Messages.getText(UiMessage.RESULT_PUSH);
				break;
			case SLOW:
				label = Messages.getText(UiMessage.RESULT_SLOW);
				break;
			case STUN:
				label = Messages.getText(UiMessage.RESULT_STUN);
				break;
			}

			return label;
		}
	}

	/** ステータス変更リスト. */
	private HashMap<ResultType, double[]> resultsByType;


	//********************************************************************************
	// Member Fields : Damage
	//********************************************************************************

	/** 種類別版数. */
	private int[][] waveUnitCounts;

	/** 属性別版数. */
	private int[][] waveTypeCounts;


	//********************************************************************************
	// Initialize
	//********************************************************************************

	/**
	 * 初期化.
	 *
	 * @param waveCount ウェーブ数
	 */
	@SuppressWarnings("boxing")
	public final void init(final int waveCount) {

		// Must run before any result or count method. Each type gets one slot per wave, valid from
		// 0 to waveCount-1.
		this.waveCount = waveCount;
		this.resultsByType = new HashMap<ResultType, double[]>();

		for (ResultType type : ResultType.values()) {

			this.resultsByType.put(type, new double[waveCount]);
		}

		//----------------------------------------------------------

		this.waveUnitCounts = new int[EnemyTable.units.length][];
		// Rows follow EnemyTable.units and columns follow levelsPerType. increaseCount has no
		// bounds check, so a code or typeId outside these throws.
		for (int index = 0; index < this.waveUnitCounts.length; ++index) {

			this.waveUnitCounts[index] = new int[EnemyTable.levelsPerType];
		}

		this.waveTypeCounts = new int[EnemyTable.units.length][];
		for (int index = 0; index < this.waveTypeCounts.length; ++index) {

			this.waveTypeCounts[index] = new int[Element.values().length];
		}

		// sortOrder is captured from the current game scene at init, and compareTo orders by it
		// ascending.
		this.sortOrder = SceneManager.getGameScene().order;
		this.initialized = true;
	}

	/**
	 * データの破棄.
	 */
	public final void clear() {

		// After clear, counts and results throw until init is called again.
		this.resultsByType = null;
		this.waveUnitCounts = null;
		this.initialized = false;
	}

	/**
	 * ダメージ.
	 *
	 * @param type ダメージ種別
	 * @param level 戦闘レベル
	 * @param damage ダメージ量
	 */
	@SuppressWarnings("boxing")
	public final void record(final ResultType type, final int level, final double damage) {

		try {
			// A wave outside 0 to waveCount-1, or a call before init, is logged and the damage is
			// dropped.
			this.resultsByType.get(type)[level] += damage;
		} catch (Exception e) {
			DebugLog.log("UnitResult type=" + type.name() + " wave=" + level);
		}
	}

	/**
	 * 特定のダメージ値を取得します.
	 *
	 * @param type ダメージ種別
	 * @param level 戦闘レベル
	 * @return 総ダメージ
	 */
	public final double getResult(final ResultType type, final int level) {

		// Unlike addResult, an out-of-range wave or a call before init throws here.
		return this.resultsByType.get(type)[level];
	}

	/**
	 * 総ダメージ値を取得します.
	 *
	 * @param type ダメージ種別
	 * @return 総ダメージ
	 */
	@SuppressWarnings("boxing")
	public final long getTotal(final ResultType type) {

		double[] levelResults = this.resultsByType.get(type);

		double totalResult = 0;
		// Sums in double and narrows to long once, so fractions are dropped only from the total.
		// Adding 1.6 and 1.6 gives 3.
		for (int index = 0; index < levelResults.length; ++index) {
			totalResult += levelResults[index];
		}

		return (long) totalResult;
	}

	/**
	 * 戦闘レベルの取得.
	 *
	 * @return 戦闘レベル
	 */
	public final int getWaveCount() {

		return this.waveCount;
	}

	/**
	 * 撃破カウント.
	 *
	 * @param code 種類別ID
	 * @param typeId 属性別ID
	 */
	public final void recordKill(final int code, final int typeId) {

		++this.waveUnitCounts[code][typeId];
	}

	/**
	 * 撃破カウント.
	 *
	 * @return 種類別ID
	 */
	public final int[][] getCounts() {

		// Returns the live array, so a caller's changes alter these counts.
		return this.waveUnitCounts;
	}

	@Override
	public final int compareTo(final BattleStats nextIncite) {

		return this.sortOrder - nextIncite.sortOrder;
	}

	/** @return the initialized */
	public final boolean isInitialized() {

		return this.initialized;
	}
}
