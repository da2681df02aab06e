/*
 * Routes a use-stamina reply into UseStaminaHandler.parseResponse, then runs the handler's success
 * callback on true and its failure callback otherwise.
 */
package app.stamina;

import v01.MD.input.MessageSink;

final class UseStaminaListener extends MessageSink 
{
	final UseStaminaHandler handler;
	
	UseStaminaListener(UseStaminaHandler aHandler)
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
