/*
 * Starts a use-stamina request and judges its reply: the echoed nonce must match the task's, and a
 * stamina figure derived from the reply and local GameState values is written to
 * StaminaState.currentStamina. use stores both callbacks and the task. UseStaminaListener then
 * calls parseResponse on the task's worker thread and runs one callback based on its return.
 * Another call to use before the reply arrives replaces the task and callbacks, so the earlier
 * reply is checked against the newer nonce.
 */
package app.stamina;

import org.json.JSONObject;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.util.DebugLog;
import v01.MD.api.MdConnection;
import v01.MD.input.ClickAction;

public final class UseStaminaHandler
{	
	ClickAction successCallback;
	ClickAction failureCallback;
	CheckStaminaAndUseTask useTask;
	private final int errorCode = 220;	
		
	public final void use(ClickAction onSuccess, ClickAction onFailure)
	{
		successCallback = onSuccess;
		failureCallback = onFailure;
		useTask = new CheckStaminaAndUseTask(GameState.pendingCount, GameState.activeCount, new UseStaminaListener(this));
		useTask.execute(new Void[0]);
	}
	
	final boolean parseResponse(String data)
	{
		int id, byteValue, session, androidNonce, responseSession, result, now_stamina;
		int step;
		long stamina;
		boolean indicator = false;

		DebugLog.log("CheckStamina :CheckResponse id="+GameState.pendingCount);
		DebugLog.log("CheckStamina :CheckResponse session="+GameState.selectedSlot.getValue());
 		try 
        {
            JSONObject jElement = new JSONObject(data);
            DebugLog.log("jElement:" + jElement);
            id = GameState.pendingCount;
            byteValue = GameState.activeCount;
            session = GameState.selectedSlot.getValue();
            
            androidNonce = jElement.getInt("nonce");
            result = jElement.getInt("stamina");
            responseSession = jElement.getInt("session");
            // All four keys must be present as integers. A missing one throws into the catch
            // below, which queues a 102 message and returns false.
            now_stamina = jElement.getInt("now_stamina");            
            
            DebugLog.log("android nonce :" + useTask.nonce);
            DebugLog.log("response nonce :" + androidNonce);
            DebugLog.log("response session :" + responseSession);
            DebugLog.log("session :" + session);
            
            // A nonce mismatch returns false without queuing any message.
            if (useTask.nonce == androidNonce)
            {
            	// Derive the stamina value from local and response data, truncating to int at each step
            	step = (int) (0.0F + id * 1.1F);
            	step = (int) (step - byteValue * 3.3F);
            	step = (int) (step + androidNonce * 1.5F);
            	step = step + result;
            	// As in the check path, each (int) cast from float truncates toward zero and
            	// clamps at the int limits.
            	step = (int) (androidNonce * 5.5F + step);
            	step = step - id * 2;
            	step = byteValue + step;
            	step = step - session;
            	stamina = step + result;
                
            	DebugLog.log("stamina :" +stamina );
                
            	// Fails when the figure exceeds maxStamina or the reply's now_stamina is 0 or
            	// less. Unlike the check path, figures of 0 or below still pass and are stored as
            	// 0; for example, stamina -2 with now_stamina 1 stores 0 and returns true.
            	if(stamina > StaminaState.maxStamina.getValue()
            			|| now_stamina <= 0)
            	{        		
            	}
            	else
            	{                    		
            		if(0 < stamina)
            		{
            			
            		}
            		else
            		{
            			stamina = 0;
            		}
            		StaminaState.currentStamina.setValue((int)stamina);
            		indicator = true;
            	}                        
            }
		} 
		catch (Exception e) 
		{
			DebugLog.log("UseStamina error : 102");
			MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]+":102:"+errorCode, 120);			
        }
		return indicator;
	}
}
