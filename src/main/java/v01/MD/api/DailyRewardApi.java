/*
 * Claims the daily reward from the server in the background and applies it only when the server
 * echoes the client's nonce. The constructor stores the player and session ids and draws a nonce.
 * doInBackground posts the three values and reduces the reply to the string "true" or "false".
 * onPostExecute then updates the daily schedule, flags a save and draws a new nonce, so the next
 * request carries a fresh one. Network and parse failures queue a timed error message ending in "-
 * 204".
 */
package v01.MD.api;

import android.net.Uri;
import android.os.AsyncTask;

import com.billing.NonceGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.daily.DailyRewardScheduler;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;

public final class DailyRewardApi extends AsyncTask {

    private final String tag = "DailyRewardAPI";

    private final int errorCode = 204;

    /**
     * Compared through getValue with the server reply, and replaced after every accepted claim.
     */
    EncryptedInt nonce = new EncryptedInt();

    int playerId;

    int sessionId;

    public DailyRewardApi(int playerId, int sessionId) {

        this.playerId = playerId;

        this.sessionId = sessionId;

        initNonce();

    }

    private void initNonce(){

        nonce.setValue((int) NonceGenerator.generate());

    }

    @Override
    protected final Object doInBackground(Object[] params) {

        return requestDailyReward();

    }

    @Override
    protected final void onPostExecute(Object responseData) {

        // requestDailyReward returns only the literals "true" or "false", never null, so the cast
        // and equals here always receive one of those two strings.
        if(((String) responseData).equals("true"))
        {
            DebugLog.log( tag + " onPostExecuteeeeeeeeeeeeeeee" );

            DailyRewardScheduler.updateDailyState();
            GameState.needSave = true;
            initNonce();
        }
    }

    private String requestDailyReward(){
        String requestUrl = "daily_reward/daily_reward.php";
        Uri.Builder builder = MdConnection.buildApiUri(requestUrl);
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost( builder.toString() );
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("str1", playerId + ""));
        postParams.add(new BasicNameValuePair("str2", sessionId + ""));
        postParams.add(new BasicNameValuePair("str3", nonce + ""));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String responseData = "";
            int status = httpResponse.getStatusLine().getStatusCode();

            if (HttpStatus.SC_OK == status) {
                DebugLog.log(tag + ":status ok");
                try {
                    responseData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    DebugLog.log(tag + ":responseData:" + responseData);
                    DebugLog.log(tag + ":android nonce :" + nonce);
                    // There are three outcomes. The literal "false" is a refusal. A number equal
                    // to the nonce is success: a body of "48213" when getValue() is 48213 returns
                    // "true". Any other number is a failed match.
                    if (responseData.equals("false")) {
                        return "false";
                    } else {
                        // A non-numeric body such as "error" throws NumberFormatException here and
                        // falls to the catch below as step "102 a".
                        int nonce_server = Integer.parseInt(responseData);
                        if (nonce.getValue() == (nonce_server)) {
                            DebugLog.info(tag, " receive success.");
                            return "true";
                        } else {
                            DebugLog.info(tag, tag + " receive failed.");
                            return "false";
                        }
                    }

                } catch (Exception e) {
                    DebugLog.log(tag, tag + " Error" + e.getMessage());
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102 a - " + errorCode, 120);
                    return "false";
                }
            } else {
                DebugLog.log(tag, " Status" + status);
                MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103 - " + errorCode, 120);
                return "false";
            }
        } catch (IOException ep) {
            DebugLog.log(tag, " IOException=" + ep.getMessage());
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104 - " + errorCode, 120);
            return "false";
        } finally {
            // Shuts the client for this call down after every return, the error paths included.
            httpClient.getConnectionManager().shutdown();
        }
    }

}
