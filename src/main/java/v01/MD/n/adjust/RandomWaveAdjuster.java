package v01.MD.n.adjust;

import v01.MD.stage.BattleStage;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;

public final class RandomWaveAdjuster {

	/**
	 * Uses the same numbering as adjustFlat, but starts from the current enemyCount and leaves
	 * enemyCount unchanged.
	 */
	public static void randomizeWaves(final BattleStage stage) {
		int wavePlus = stage.enemyCount.get();

		// ステージ設定反映
		stage.waveCounter.set(wavePlus);

		// 敵投入ループ(ウェーブ数分)
		for (final StageTotals spawnWave : stage.enemyGroups) {

			for (final StageProgress2 spawnEntry : spawnWave.progresses) {
				spawnEntry.setCounterB(wavePlus);
			}

			// +1ずつ増やす
			wavePlus++;
		}
	}
}
