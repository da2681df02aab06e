package v01.MD.ad.ikou;

import android.content.SharedPreferences;

import app.core.GameState;
import app.core.GlobalState;
import misc.flags.Toggle;
import v01.MD.save.SaveData;
import app.stagelabel.StageMap;
import v01.MD.util.DebugLog;

/**
 * Issues migration codes by saving game data to the server.
 * Uses {@link CodeRequestTask} to perform network upload asynchronously.
 */
public final class CodeIssuer {

	CodeRequestTask task;
	final long dayMillis = 86400000L;

	/**
	 * Checks whether the maximum tower level exceeds 10.
	 *
	 * @return true if the maximum tower level is greater than 10
	 */
	public static boolean isEnabled() {
		// Strictly greater, so a maximum level of exactly 10 does not count as high.
		return 10 < StageMap.getMaxTowerLevel();
	}

	/**
	 * Checks whether the stored code date is more than 24 hours in the past.
	 * A missing date counts as expired; unavailable preferences do not.
	 *
	 * @return true if preferences exist and the stored code date is more than 24 hours old
	 */
	public static boolean isDue() {
		boolean valid = false;
		long tick = System.currentTimeMillis();
		SharedPreferences pref = GlobalState.activity.getPreferences(0);
		// When no preferences are returned, valid stays false.
		if (pref != null) {
			// A missing key reads as 0, so that date plus one day is long past and the code counts
			// as expired.
			long expireDate = pref.getLong("ikou_code_date", 0L);
			if (expireDate + 86400000L < tick) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Performs the actual code issuance by serializing game save data
	 * and posting it to the server via {@link CodeRequestTask}.
	 */
	public final void issue() {
		DebugLog.log("codeHakkou() v2  start");

		task = new CodeRequestTask(SaveData.toBytes());
		Toggle.disable();
		// Overrides the path set by the constructor, so this flow posts to the v2 script.
		task.scriptPath = "ikou/data_ikou_save_v2.php";
		if (!task.execute(new Void[0]).equals("false")) {
			GameState.selectedIndex = task.resultCode;
			DebugLog.log("codeHakkou() v2  end");
		}
	}
}
