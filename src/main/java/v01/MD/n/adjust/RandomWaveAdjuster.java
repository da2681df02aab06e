/*
 * Gives each enemy group's entries a counterB that starts at the stage's current enemy count and
 * rises by one per group. That count is copied into the wave counter, and the count itself is left
 * unchanged.
 */
package v01.MD.n.adjust;

import app.stagelabel.Stage;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;

public final class RandomWaveAdjuster {

	public static void randomizeWaves(final Stage stage) {
		int wavePlus = stage.enemyCount.getValue();

		// ステージ設定反映
		stage.waveCounter.setValue(wavePlus);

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
