package v01.MD.ad.ikou;

import misc.flags.Toggle;
import v01.MD.save.SaveData;
import v01.MD.util.DebugLog;

/**
 * Orchestrates migration operations: issuing save codes via {@link CodeRequestTask}
 * and loading remote save data via {@link HikitugiLoader}.
 */
public final class IkouManager {
	CodeRequestTask codeTask;
	HikitugiLoader loader;

	/**
	 * Initiates the migration-code upload by constructing a {@link CodeRequestTask}
	 * with the current full save data and executing it.
	 */
	public final void issueCode() {
		DebugLog.log("DataIkou codeHakkou()  start");
		codeTask = new CodeRequestTask(SaveData.toBytes());

		Toggle.disable();
		// Posts to the first script rather than the v2 path that CodeIssuer uses, overwriting the
		// constructor default.
		codeTask.scriptPath = "ikou/data_ikou_save.php";
		if (!codeTask.execute(new Void[0]).equals("false")) {
			DebugLog.log("DataIkou codeHakkou()  end");
		}
	}

	public final void loadData(String str1, String str2) {
		DebugLog.log("DataIkou dataIkouLoad()  start");
		loader = new HikitugiLoader();
		// The whole load, including the network request, runs synchronously on the calling thread.
		loader.load(str1, str2);
		DebugLog.log("DataIkou dataHikitugi()  end");
	}
}
