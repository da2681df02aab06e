/*
 * Callback type for anything that receives a text message through onMessage.
 */
package v01.MD.input;

public abstract class MessageSink
{
	public abstract void onMessage(String message);
}
