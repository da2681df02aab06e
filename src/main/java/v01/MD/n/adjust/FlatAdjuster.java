/*
 * Sets a stage's wave counter and enemy count to waveNumber. Every entry in each enemy group then
 * gets a counterB of waveNumber plus that group's index; with waveNumber 3 and three groups, they
 * get 3, 4 and 5.
 */
package v01.MD.n.adjust;

import app.stagelabel.Stage;
import app.stagelabel.StageProgress2;
import app.stagelabel.StageTotals;
import v01.MD.util.DebugLog;

public final class FlatAdjuster {

	public static void adjustFlat(final Stage stage, final int waveNumber) {
		int wavePlus = waveNumber;

		// ステージ設定反映
		stage.waveCounter.setValue(wavePlus);
		stage.enemyCount.setValue(wavePlus);

		DebugLog.log("adjustFlat progress=" + wavePlus);

		// 敵投入ループ(ウェーブ数分)
		for (final StageTotals spawnWave : stage.enemyGroups) {

			for (final StageProgress2 spawnEntry : spawnWave.progresses) {
				spawnEntry.setCounterB(wavePlus);
			}

			// +1ずつ増やす
			wavePlus++;
			DebugLog.log("adjustFlat wavePlus=" + wavePlus);
		}
	}
}
