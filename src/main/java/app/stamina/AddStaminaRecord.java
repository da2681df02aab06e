/*
 * Posts GameState counts to the stamina-record endpoint and tests the slot value that its response
 * stores.
 */
package app.stamina;

import app.core.GameState;
import v01.MD.util.DebugLog;

public final class AddStaminaRecord
{
	AddStaminaRecordTask task;
	
	public AddStaminaRecord()
	{
		// The counts are read here at construction, not at submit. An AsyncTask executes only
		// once, so each record needs a new instance.
		task = new AddStaminaRecordTask(GameState.pendingCount, GameState.activeCount);
	}
	
	public final void submit()
	{
		task.execute(new Void[0]);
	}
	
	public final static boolean isRecordMissing()
	{
		DebugLog.log("AddStaminaRecord:IsNoDBRecord="+(GameState.selectedSlot.getValue() == -1));
		return GameState.selectedSlot.getValue() == -1 || GameState.selectedSlot.getValue() == 0;
	}
}
