/*
 * Records one gem use on the server by posting the player pair, amount, time and easiness as form
 * fields str1 to str5 to gem_use_record.php. The request runs on the calling thread.
 * sendGemUseRecord returns true only for a 200 reply whose body is exactly "true". Every other
 * outcome returns false, and the three error paths queue a network message whose suffix (:102,
 * :103 or :104, each followed by :206) tells them apart.
 */
package v01.MD.api;

import android.net.Uri;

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
import misc.flags.Toggle;
import v01.MD.util.DebugLog;

public final class GemUseRecorder  {


    /**
     * Every argument is sent as its decimal text through String.valueOf, with no range check, so
     * zero or negative values reach the server as given.
     */
    public static boolean sendGemUseRecord(int playerId, int playerKey, int amount, long time, long easiness) {

        {

            // Starts false, so any path that does not reach the exact "true" match returns false.
            boolean ret = false;
            Toggle.disable();

            Uri.Builder uriBuilder = MdConnection.buildApiUri("gem_use_record.php");


            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost(uriBuilder.toString());
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            nvps.add(new BasicNameValuePair("str1", String.valueOf(playerId)));
            nvps.add(new BasicNameValuePair("str2", String.valueOf(playerKey)));
            nvps.add(new BasicNameValuePair("str3", String.valueOf(amount)));
            nvps.add(new BasicNameValuePair("str4", String.valueOf(time)));
            nvps.add(new BasicNameValuePair("str5", String.valueOf(easiness)));

            HttpResponse response;

            try {
                request.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
                // Execute the POST request and store the result in the 'response' HttpResponse object
                response = client.execute(request);

                // 通信ステータスが200 (成功) かチェックする
                int status = response.getStatusLine().getStatusCode();
                if (HttpStatus.SC_OK == status) {
                    DebugLog.log("status ok");
                    try {
                        // 受信データの取得
                        String responseData = EntityUtils.toString(response.getEntity(), "UTF-8");
                        DebugLog.log("SendGemShopItemBuy\u3000responseData:" + responseData);

                        // The comparison is exact and case-sensitive, so a body such as "true\n"
                        // or "TRUE" counts as a failure but queues no message.
                        if (responseData.equals("true")) {     //成功したらtrueをかえってくる？
                            DebugLog.log("ジェム使用履歴、送付完了");
                            ret = true;

                        } else {
                            DebugLog.log("ジェム使用履歴、送付失敗！！");
                        }

                    } catch (Exception e) {
                        // 失敗時の処理
                        DebugLog.log("SendGemShopItemBuy", "Error");
                        MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102:206", 2 * 60);
                    }
                } else {
                    DebugLog.log("SendGemShopItemBuy"," Status" + status);
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:206", 2 * 60);
                }

            } catch (IOException e) {
                DebugLog.log("SendGemShopItemBuy", " IOException=" + e.getMessage());
                MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:206", 2 * 60);
            } finally {
                // Runs on every path, success included. The client is created fresh for each call,
                // so shutting it down releases only this request's connections.
                client.getConnectionManager().shutdown();
            }

            return ret;
        }


    }
}
