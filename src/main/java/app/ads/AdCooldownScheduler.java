/*
 * Grants the player a random number of blue gems on each schedule call; the AppLovin playback
 * listener calls it when a video starts. The roll and the gem bases sit in encrypted holders that
 * are rebuilt on every call, and the save flag is raised afterwards.
 */
package app.ads;

import app.core.GameState;
import app.core.GlobalState;
import app.util.EncryptedFloat;
import app.util.EncryptedInt;

public final class AdCooldownScheduler {
	private static EncryptedFloat cooldownTimer;
	private static EncryptedInt shortTimer;
	private static EncryptedInt longTimer;
	private static EncryptedInt fallbackTimer;

	public static void schedule() {
		cooldownTimer = new EncryptedFloat();
		shortTimer = new EncryptedInt(30);
		longTimer = new EncryptedInt(11);
		fallbackTimer = new EncryptedInt(7);
		cooldownTimer.setValue((float) GlobalState.randomGenerator.nextDouble());
		// A roll of 0.8 or more, about one call in five, gives 30 plus nextInt(15), so 30 to 44
		// gems. Any lower roll gives 11 plus nextInt(5), so 11 to 15.
		if (cooldownTimer.getValue() >= 0.8f) {
			v01.MD.game.GameState.addBlueGems(shortTimer.getValue() + GlobalState.randomGenerator.nextInt(shortTimer.getValue() / 2)); //PlayerData
		} else {
			v01.MD.game.GameState.addBlueGems(longTimer.getValue() + GlobalState.randomGenerator.nextInt(longTimer.getValue() / 2)); //PlayerData
		}
		GameState.needSave = true;
	}
}
