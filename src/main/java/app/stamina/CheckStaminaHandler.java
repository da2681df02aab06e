/*
 * Starts a current-stamina request and, when the reply arrives, checks the echoed nonce and
 * derives a stamina figure from the reply and local GameState values. The figure is stored in
 * StaminaState.currentStamina only if it lies between 1 and the maximum. check records the
 * callbacks and the task, then CheckStaminaListener calls parseResponse and picks a callback from
 * its result. A second check before the reply arrives replaces all three fields, so that reply is
 * then judged against the newer nonce.
 */
package app.stamina;

import org.json.JSONObject;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.util.DebugLog;
import v01.MD.api.MdConnection;
import v01.MD.input.ClickAction;

public final class CheckStaminaHandler
{	
	ClickAction successCallback;
	ClickAction failureCallback;
	CheckStaminaTask checkTask;
	private final int errorCode = 215;	
		
	public final void check(ClickAction onSuccess, ClickAction onFailure)
	{
		successCallback = onSuccess;
		failureCallback = onFailure;
		checkTask = new CheckStaminaTask(GameState.pendingCount, GameState.activeCount, new CheckStaminaListener(this));
		checkTask.execute(new Void[0]);
	}
	
	final boolean parseResponse(String data)
	{
		int id, byteValue, session, androidNonce, stamina, responseSession;
		int step;
		long finalResult;
		boolean result = false;
		
		DebugLog.log("CheckStamina :CheckResponse");
		try 
        {
            JSONObject jElement = new JSONObject(data);
            DebugLog.log("jElement:" + jElement);

            // These values are read again here rather than taken from the task that sent them.
            id = GameState.pendingCount;
            byteValue = GameState.activeCount;
            session = GameState.selectedSlot.getValue();
            androidNonce = jElement.getInt("nonce");
            stamina = jElement.getInt("stamina");
            // getInt throws when a key is missing or not an integer, so nonce, stamina and session
            // must all be present or the catch below runs.
            responseSession = jElement.getInt("session");
            
            DebugLog.log("android nonce :" + checkTask.nonce);
            DebugLog.log("response nonce :" + androidNonce);
            DebugLog.log("response session :" + responseSession);
            DebugLog.log("session :" + session);
            
        	if (checkTask.nonce == androidNonce)
        	{        		
	        	// Derive the stamina value from local and response data, truncating to int at each step
	        	step = (int) (0.0F + id * 1.1F);
	        	// Like the line before, this (int) cast from float drops the fraction and clamps
	        	// at the int limits. For example, id 3 in the line before gives 3 * 1.1F =
	        	// 3.3000002, kept as 3.
	        	step = (int) (step - byteValue * 3.3F);
	        	step = (int) (step + androidNonce * 1.5F);
	        	step = step + stamina;
	        	step = (int) (step + androidNonce * 5.5F);
	        	step = step - id * 2;
	        	step = byteValue + step;
	        	step = step - session;
	        	// step + stamina is added in int and only then widened to long.
	        	finalResult = step + stamina;
        		        		
	        	// Only results from 1 up to maxStamina succeed. Zero, negatives and values above
	        	// the maximum leave currentStamina unchanged and return false.
	        	if(finalResult > StaminaState.maxStamina.getValue())
	        	{
	        		DebugLog.log("check stamina false : value="+finalResult);
	        	}
	        	else if(0<finalResult)
	        	{
					DebugLog.log("check stamina success!!!!! : value="+finalResult);
		        	if(0 < finalResult)
		        	{

		        	}
		        	else
		        	{
		        		finalResult = 0;
		        	}
					StaminaState.currentStamina.setValue((int)finalResult);	
					result=true;
	        	}
	        	else
	        	{
	        		DebugLog.log("check stamina false : value="+finalResult);
	        	}	             					
	        }
        	else
        	{
				// A nonce mismatch returns false without queuing any message, so only the failure
				// callback signals it.
				DebugLog.log("CheckStamina nonce error :"+session);
        	}
		} 
		catch (Exception e) 
		{
        	DebugLog.log("CheckStamina:"+e.getMessage());
        	MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]+":102:"+errorCode, 120);        	
        }
		return result;
	}
}
