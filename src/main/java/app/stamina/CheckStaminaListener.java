/*
 * Routes a stamina-check reply into CheckStaminaHandler.parseResponse, then runs the handler's
 * success callback on true and its failure callback otherwise.
 */
package app.stamina;

import v01.MD.input.MessageSink;

final class CheckStaminaListener extends MessageSink 
{
	final CheckStaminaHandler handler;
	
	CheckStaminaListener(CheckStaminaHandler aHandler)
	{
		handler = aHandler;
	}
	
	@Override
	public final void onMessage(String data) 
	{
		if(handler.parseResponse(data))
		{
			handler.successCallback.perform();
		}
		else
		{
			handler.failureCallback.perform();
		}
	}
}
