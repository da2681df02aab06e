/*
 * Posts two integers as form fields to a stamina-record endpoint on a background thread, then
 * copies the numeric "result" from the JSON reply into GameState.selectedSlot. doInBackground
 * delegates to sendRequest, which returns "true" only when the reply is HTTP 200 and parses. Every
 * failure queues a timed message instead, whose text ends in a stage code and then this class's
 * error code: 102 for a bad body, 103 for a non-200 status, 104 for an I/O error.
 */
package app.stamina;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.util.DebugLog;
import v01.MD.api.MdConnection;

public final class AddStaminaRecordTask extends AsyncTask<Void, Void, String>
{
	private final String apiName = "API_AddStamina";
	private final int errorCode = 211;
	String path = "stamina/add_stamina_record.php";
	int primaryValue;
	int secondaryValue;
		
	public AddStaminaRecordTask(int primaryData, int secondaryData)
	{
		this.primaryValue = primaryData;
		this.secondaryValue = secondaryData;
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
    	// A raw list of name/value pairs, which UrlEncodedFormEntity encodes as str1=...&str2=...
    	// in UTF-8.
    	ArrayList postParameters = new ArrayList();
    	
    	postParameters.add(new BasicNameValuePair("str1", this.primaryValue+""));
    	postParameters.add(new BasicNameValuePair("str2", this.secondaryValue+""));
    	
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
                    JSONObject jElement=new JSONObject(data);
                    DebugLog.log("jElement:"+jElement);
                    String result=jElement.getString("result");
                    DebugLog.log(apiName,"result : "+result);

                    // getString throws when the key is absent, and parseInt throws
                    // NumberFormatException on a non-numeric result. Both fall into the catch
                    // below and leave selectedSlot unchanged.
                    int value = Integer.parseInt(result);
                    GameState.selectedSlot.setValue(value);
                    returnValue="true";
    			} 
    			catch (Exception e) 
    			{
	            	DebugLog.log(apiName,"Error");
	            	// The message text is picked from networkErrorMessages by GameState.busyCount,
	            	// so that index must lie inside the array.
	            	MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]+":102:"+errorCode, 120);
	            	returnValue="false";
	            }   			
    		}
    		else
    		{
    			DebugLog.log(apiName," Status"+status);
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
    		// Runs on every path, including after a failed parse, so the client's connections are
    		// released before returning.
    		httpClient.getConnectionManager().shutdown();
    	}
    	return returnValue;
	}
}
