/*
 * Posts two integers and a random nonce to the current-stamina endpoint on a background thread,
 * then passes the raw reply text to a MessageSink. CheckStaminaHandler supplies a
 * CheckStaminaListener, which parses the reply, checks the nonce and runs a callback, all on this
 * worker thread. The returned "true" or "false" only says whether the body reached the sink
 * without an exception. Network and status failures instead queue a timed message, tagged 104 or
 * 103.
 */
package app.stamina;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.util.DebugLog;
import v01.MD.api.MdConnection;
import v01.MD.input.MessageSink;

public final class CheckStaminaTask extends AsyncTask<Void, Void, String>
{
	private final String apiName = "API_CheckStamina";
	private final int errorCode = 212;
	private static final SecureRandom nonceGenerator = new SecureRandom();
	String path = "stamina/get_current_stamina.php";
	public MessageSink listener;
	int primaryValue;
	int secondaryValue;
	/**
	 * CheckStaminaHandler reads this field and matches it against the nonce in the reply.
	 */
	int nonce;
	
	public CheckStaminaTask(int primaryData, int secondaryData, MessageSink aListener)
	{
		this.primaryValue = primaryData;
		this.secondaryValue = secondaryData;
		this.listener = aListener;
		// The range works out as 0..999999999 plus 1000000000, so 1000000000 to 1999999999, which
		// fits an int with room to spare.
		this.nonce = nonceGenerator.nextInt(1000000000);
		this.nonce += 1000000000;
	}

	@Override
	protected final String doInBackground(Void... params) 
	{       
		return sendRequest();
	}

	private String sendRequest()
	{
		Uri.Builder uriBuilder = MdConnection.buildApiUri(path);
    	HttpClient httpClient = new DefaultHttpClient();
    	HttpPost httppost = new HttpPost(uriBuilder.toString());
    	ArrayList postParameters = new ArrayList();
    	
    	postParameters.add(new BasicNameValuePair("str1", this.primaryValue+""));
    	postParameters.add(new BasicNameValuePair("str2", this.secondaryValue+""));
    	// Sent as str3 next to str1 and str2. All values go out as decimal strings in a UTF-8 form
    	// body.
    	postParameters.add(new BasicNameValuePair("str3", this.nonce + ""));
    	
    	String returnValue;
    	
    	try 
    	{
    		httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
    		HttpResponse httpResponse = httpClient.execute(httppost);
    		int status = httpResponse.getStatusLine().getStatusCode();
    		if(HttpURLConnection.HTTP_OK == status)
    		{
    			DebugLog.log(apiName+":status ok");
    			try 
    			{
                    String data = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    DebugLog.log("responseData:"+data);                   
                    // A throw here, from the listener or its callback, lands in the catch below
                    // and is reported with stage 102.
                    this.listener.onMessage(data);
                    returnValue="true";
    			} 
    			catch (Exception e) 
    			{
	            	DebugLog.log(apiName,"Error");
	            	MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]+":102:"+errorCode, 120);
	            	returnValue="false";
	            }   			
    		}
    		else
    		{
    			DebugLog.log(apiName," Status"+status);
    			// Any status other than 200 counts as failure, even other 2xx codes.
    			MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]+":103:"+errorCode, 120);
    			returnValue="false";
    		}    		
    	} 
    	catch (IOException ioException)
        {
          DebugLog.log(this.apiName, " IOException=" + ioException.getMessage());
          MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:" + this.errorCode, 120);
          returnValue="false";
        }
    	finally
    	{
    		httpClient.getConnectionManager().shutdown();
    	}
    	return returnValue;
	}
}
