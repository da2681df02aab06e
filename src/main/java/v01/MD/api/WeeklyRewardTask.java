/*
 * Claims the weekly survival reward in the background. The constructor stores the player pair and
 * draws a nonce from NonceGenerator. requestReward posts the pair and nonce to
 * weekly_mission/weekly_reward.php, and the claim counts only when the reply parses to the same
 * int as the nonce. On "true", onPostExecute on the UI thread computes the reward from
 * WeeklyProgress. A positive reward sets the gem limit on recordCounter, refreshes the result view
 * if one exists and stamps GameState.lastTime; needSave is raised either way.
 */
package v01.MD.api;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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

import com.billing.NonceGenerator;

import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.reward.RewardEntry;
import v01.MD.scene.SceneManager;
import v01.MD.util.DebugLog;
import app.util.EncryptedInt;
import survival.weekly.RewardCalculator;
import survival.weekly.WeeklyProgress;

public final class WeeklyRewardTask extends AsyncTask {

    private final String logTag = "WeeklyRewardAPI";
    private final int errorCodeBase = 209;

    int playerId;
    int playerKey;
    /**
     * Holds the value the server must echo back for a claim to count.
     */
    EncryptedInt nonce = new EncryptedInt();

    @Override
    protected final Object doInBackground(Object[] arg0) {
        return requestReward();
    }

    @Override
    protected final void onPostExecute(Object result) {

        // The cast holds because requestReward always returns the result of String.valueOf.
        String res = (String) result;

        // Any other result, "false" included, changes nothing on the client.
        if (res.equals("true")) {      //報酬初送付完了！
            DebugLog.log(logTag + " onPostExecuteeeeeeeeeeeeeeee");

                // A reward of 0 skips the counter, view and time updates but still raises needSave
                // below.
                int reward = RewardCalculator.rewardFor(WeeklyProgress.get());
                if (reward > 0) {
                    v01.MD.game.GameState.recordCounter.setLimit(RewardEntry.RewardItemType.GEM, RewardEntry.RewardCategory.SURVIVAL, reward);
                    if (SceneManager.getResultView() != null)
                        SceneManager.getResultView().tutorialMessage.updateContentHeight();
                    GameState.lastTime = Calendar.getInstance().getTimeInMillis();
                }


            GameState.needSave = true;
        }
    }



    public WeeklyRewardTask(int pId, int pKey) {
        this.playerId = pId;
        this.playerKey = pKey;
        refreshNonce();
    }

    private void refreshNonce() {
        // Narrowed to int because the reply is checked with Integer.parseInt against getValue.
        nonce.setValue(((int) (NonceGenerator.generate())));
    }

    private String requestReward() {
        Uri.Builder uriBuilder = MdConnection.buildApiUri("weekly_mission/weekly_reward.php");

        // 送信リクエスト

        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(uriBuilder.toString());
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("str1", "" + playerId));
        nvps.add(new BasicNameValuePair("str2", "" + playerKey));
        // Sends whatever text EncryptedInt.toString produces for the nonce.
        nvps.add(new BasicNameValuePair("str3", "" + nonce));
        HttpResponse response;
        String responseStr;
        boolean ret;

        try {
            request.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            // Execute the POST request and store the result in the 'response' HttpResponse object
            response = client.execute(request);

            // 通信ステータスが200 (成功) かチェックする
            int status = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == status) {
                DebugLog.log(logTag + ":status ok");
                try {
                    // 受信データの取得
                    responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");

                    DebugLog.log(logTag + ":responseData:" + responseStr);
                    DebugLog.log(logTag + ":android nonce :" + nonce);

                    // An exact "false" is a rejection; any other body must parse as an int.
                    if (responseStr.equals("false")) {     //失敗したらfalseをかえってくる？
                        ret = false;
                    } else {

                        // A non-numeric body such as "ok" throws NumberFormatException and lands
                        // in the catch, which queues the ":102 a209" message.
                        if (nonce.getValue() == Integer.parseInt(responseStr)) {

                            // 成功時の処理
                            DebugLog.warn(logTag, "Reward receive success.");

                            // After a match the nonce is replaced, so a later request from this
                            // task sends a new value and an old reply cannot match it again.
                            refreshNonce();

                            ret = true;

                        } else {
                            // 失敗時の処理
                            DebugLog.warn(logTag, "Reward receive failed.");
                            ret = false;
                        }

                    }
                } catch (Exception e) {
                    // 失敗時の処理

                    DebugLog.log(logTag, "WeeklyRewardAPI Error" + e.getMessage());
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102 a" + errorCodeBase, 2 * 60);
                    ret = false;
                }
            } else {
                DebugLog.log(logTag," Status" + status);
                MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:" + errorCodeBase, 2 * 60);
                ret = false;
            }

        } catch (IOException e) {

            DebugLog.log(logTag, " IOException=" + e.getMessage());
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:" + errorCodeBase, 2 * 60);
            ret = false;
        } finally {
            // Runs on every path and releases only this task's own client.
            client.getConnectionManager().shutdown();
        }


        return String.valueOf(ret);
    }
}
