/*
 * Sends a user name to the game server as a form POST and reports whether the reply is JSON
 * carrying a user_name field. The request runs synchronously on the calling thread. Each failure
 * path logs, queues an error message built from MdConnection.networkErrorMessages with its own
 * code, and returns false. The finally block shuts the client down on every path.
 */
package v01.MD.network;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import v01.MD.api.MdConnection;
import v01.MD.util.DebugLog;
import app.core.GameState;
import app.core.MessageQueue;

public final class UserNameChecker {
    private final int moduleCode;

    public UserNameChecker() {
        moduleCode = 214;
    }

    public static boolean checkUserName(String userName) {
        HttpResponse httpResponse;
        String responseString;
        // Set before the request is sent, whatever its outcome.
        GameState.needSave = true;
        DebugLog.log("APIUserName  start");
        Uri.Builder apiUri = MdConnection.buildApiUri("user_name/user_name_entry.php");
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(apiUri.toString());
        List<BasicNameValuePair> dataToSend = new ArrayList<BasicNameValuePair>();
        dataToSend.add(new BasicNameValuePair("str1", "" + GameState.pendingCount));
        dataToSend.add(new BasicNameValuePair("str2", "" + GameState.activeCount));
        dataToSend.add(new BasicNameValuePair("user_name", userName));
        try {
            httppost.setEntity(new UrlEncodedFormEntity(dataToSend, HTTP.UTF_8));
            httpResponse = httpclient.execute(httppost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == statusCode) {
                DebugLog.log("APIUserName  status ok");
                try {
                    responseString = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
                    try {
                        DebugLog.log("responseData:" + responseString);
                        JSONObject jElement = new JSONObject(responseString);
                        DebugLog.log("jElement:" + jElement);
                        // getString throws JSONException when user_name is absent, which sends
                        // that case to the 101 path.
                        DebugLog.log("APIUserName", jElement.getString("user_name"));
                        return true;
                    } catch (JSONException je) {
                        DebugLog.log("APIUserName", "JSONException：" + je.getMessage());
                        // The suffixes 101 to 104 tell apart bad JSON, an unreadable body, a
                        // non-200 status and an I/O failure.
                        MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":101:214", 120);
                        return false;
                    }
                } catch (Exception jp) {
                    DebugLog.log("APIUserName", "Error");
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102:214", 120);
                    return false;
                }
            }
            DebugLog.log("APIUserName", " Status" + statusCode);
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:214", 120);
            return false;
        } catch (IOException e) {
            DebugLog.log("APIUserName", " IOException=" + e.getMessage());
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:214", 120);
            return false;
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }
}
