/*
 * Groups the blocking HTTP calls the game makes to its account and gem endpoints, all addressed
 * through buildApiUri. createAccount fetches a new account and stores its id and key in
 * GameState.pendingCount and GameState.activeCount. checkGemHistoryPermitted and receiveOwabiGem
 * send that pair back as str1 and str2, and sendGemHistory sends the id, so account creation must
 * have succeeded first. sendGemHistory asks the permit check before posting a text dump of the gem
 * ledger and use log. receiveOwabiGem credits gems and then calls a completion endpoint.
 */
package v01.MD.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.GameState;
import app.core.GlobalState;
import app.core.MessageQueue;
import misc.flags.Toggle;
import v01.MD.util.DebugLog;
import v01.MD.ad.gem.GemUseLog;
import v01.MD.ad.gem.GemUseRecord;

public final class MdConnection {
    public static String sorryText = "zannen";
    /**
     * Game server address (host[:port]) that buildApiUri uses; the system property
     * "v01.MD.serverAddress" or an assignment points it elsewhere (e.g. at a local stand-in).
     */
    public static String serverAddress = System.getProperty("v01.MD.serverAddress", "gameserver.example");
    /**
     * Holds one message per language. Each lookup in this file indexes it with
     * GameState.busyCount, so that value must stay between 0 and 2.
     */
    public static final String[] networkErrorMessages = {"ネットに接続できませんでした。",
            "Could not connect to the net.",
            "인터넷에 연결할 수 없습니다."};


    final int connectTimeout = 10000;
    final int readTimeout = 5000;

    public MdConnection() {

    }

    final String charset = "UTF-8";


    /**
     * Returns true only for a 200 reply holding a JSON object whose accountId and accountKey both
     * parse as int. A value such as "12a" throws NumberFormatException, which the outer catch
     * turns into false. Once any reply arrives, needSave is raised on every path, success or
     * failure; only the offline path and a failed execute leave it untouched.
     */
    public static boolean createAccount() {
        boolean ret = false;
        // Checked first so that an offline device gets the message without any request being made.
        if (isNetworkAvailable() == false) {
            MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
        } else {

            Toggle.disable();

            Uri.Builder uriBuilder = buildApiUri("account_create.php");
            String url = uriBuilder.toString();

            HttpClient client = new DefaultHttpClient();
            HttpGet request = new HttpGet(url);
            HttpResponse response = null;

            try {
                // Any exception from execute, not only IOException, ends the call here with false.
                response = client.execute(request);
            } catch (Exception e) {
                ret = false;
                MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                return ret;
            }

            // 通信ステータスが200 (成功) かチェックする
            int status = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == status) {
                // 受信データの取得
                try {
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                    HttpEntity httpEntity = response.getEntity();
                    httpEntity.writeTo(outstr);
                    // ByteArrayOutputStream.toString decodes with the platform default charset.
                    String responseStr = outstr.toString();
                    //結果データを出力
                    DebugLog.log("MDConnection", "createAccount結果：" + responseStr);

                    try {
                        JSONObject jElement = new JSONObject(responseStr);
                        String id = jElement.getString("accountId");
                        String key = jElement.getString("accountKey");

                        DebugLog.log("id=" + id);
                        GameState.pendingCount = Integer.parseInt(id);
                        GameState.activeCount = Integer.parseInt(key);
                        GameState.needSave = true;
                        ret = true;

                    } catch (JSONException e) {
                        DebugLog.log("MDConnection", "accountCreate JSONException：" + e.getMessage());
                        MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                        GameState.needSave = true;
                        ret = false;

                    }
                } catch (Exception e) {
                    DebugLog.log("MDConnection", "accountCreate Error");
                    MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                    GameState.needSave = true;
                    ret = false;

                }
            } else {
                DebugLog.log("MDConnection", "accountCreate Status" + status);
                MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                GameState.needSave = true;
            }
        }

        return ret;
    }

    /**
     * ネットワークが使える状態かどうか調べる
     */
    public static boolean isNetworkAvailable() {
        // Returns false while GlobalState.activity is unset, so calls made before it is assigned
        // count as offline.
        Context activity = GlobalState.activity;
        if (activity == null) return false;

        // ConnectivityManager
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
        // ネットワークが接続されているかどうか
        boolean isConnected = false;
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected.
        if (connectivityManager.getActiveNetworkInfo() != null)
            isConnected = connectivityManager.getActiveNetworkInfo().isConnected();
        return isConnected;
    }

    public static Uri.Builder buildApiUri(String location) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("http");
        uriBuilder.authority(serverAddress);
        uriBuilder.path(location);
        return uriBuilder;
    }

    /**
     * Posts only after checkGemHistoryPermitted returns true. A false from that check, including
     * its own network failures, ends the call with just a log line. Offline devices get the 101:
     * message and send nothing.
     */
    public static void sendGemHistory() {


            if (isNetworkAvailable() == false) {
                MessageQueue.addTimedMessage( "101:" + networkErrorMessages[GameState.busyCount], 2 * 60);
            } else {

            //ジェムの購入履歴が無ければ送らない
            if (checkGemHistoryPermitted() == false) {
                DebugLog.log("MDConnection", "sendGemHistoryToServer結果：false");
                return;

            }

            DebugLog.log("MDConnection", "sendGemHistoryToServer結果：true");


            //いつもの処理

            Calendar calendar = Calendar.getInstance(Locale.JAPAN);
            // Epoch milliseconds do not depend on the locale, which affects only calendar fields.
            long timemilli = calendar.getTimeInMillis();


            // The body is CRLF-separated text: a header line with the current time, one
            // colon-joined line per ledger record, a second header, then one line per use entry.
            String text = ":::GemHistory:::\r\n";
            text += "googleNo:buy num:remain num:buy time:limit time:sample now= " + timemilli + ":::\r\n";

            for (GemUseRecord rec : v01.MD.game.GameState.gemLedger.getRecords()) {
                text += rec.getLabel() + ":" + rec.getFreeBalance() + ":" + rec.getBillingBalance() + ":" + rec.getStartTime() + ":" + rec.getEndTime() + ":\r\n";

            }


            text += ":::use history:::\r\n";
            text += "use num:remain free gem:remain billing gem:use time\r\n";

            for (GemUseLog.UseEntry rec : v01.MD.game.GameState.transactionLog.entries) {

                text += String.valueOf(rec.useCount) + ":"  + String.valueOf(rec.freeLeft.getValue()) + ":" + String.valueOf(rec.billingLeft.getValue()) + ":" + rec.useTime + ":\r\n";

            }


            Uri.Builder uriBuilder = buildApiUri("recieve_gemhistory.php");
            String url = uriBuilder.toString();


            HttpURLConnection conn = null;


            try {

                URL urlObj = new URL(url);
                conn = (HttpURLConnection) urlObj.openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(5000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.connect();

                // The payload is the account id, an asterisk, then the text, for example
                // "42*:::GemHistory:::\r\n…". It is written as raw UTF-8, not form-encoded.
                String postText = "" + GameState.pendingCount + "*" + text;
                DebugLog.log("MDConnection", "postText=" + postText);

                // POSTデータを書いて送信
                PrintWriter pw = new PrintWriter(new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8")));
                pw.write(postText);
                // Closing the writer flushes the body, so it must come before the response is
                // read.
                pw.close();

                // The reply is only logged, so any readable reply counts as done.
                final String result = readStream(conn.getInputStream());
                DebugLog.log("MDConnection", "sendGemHistoryToServer 結果：" + result);
                conn.disconnect();
            } catch (Exception e) {
                // Any failure lands here with the 103: prefix, including an HTTP error status,
                // which makes getInputStream throw.
                MessageQueue.addTimedMessage("103:" + networkErrorMessages[GameState.busyCount], 2 * 60);
                return;
            }
        }


    }

    /**
     * Reads line by line with the platform default charset and rejoins the lines with the system
     * line separator. CRLF endings therefore become that separator, and the last line always ends
     * with one. Closing the reader in finally also closes the given stream, and close errors are
     * ignored.
     */
    private static String readStream(InputStream is) throws IOException {
        StringBuilder st = new StringBuilder();
        String lineSeparator = System.getProperty("line.separator");
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                st.append(line).append(lineSeparator);
            }
            return st.toString();
        } finally {

            try {
                reader.close();
            } catch (Exception e) {

            }
            // Runs after the return value has been built, so clearing the builder does not alter
            // the returned string.
            st.setLength(0);
        }
    }

    /**
     * GETs the permit endpoint with the account pair as query parameters. It returns true only for
     * a 200 reply that parses as a non-empty JSON array, so "[{}]" gives true and "[]" gives
     * false. Failures queue prefix 001: when execute throws, 002: when the body is unreadable or
     * not an array, and 003: for a non-200 status; all of them return false.
     */
    private static boolean checkGemHistoryPermitted() {
        boolean ret = false;
        Uri.Builder uriBuilder = buildApiUri("check_permit_send_gemhistory.php");
        uriBuilder.appendQueryParameter("str1", "" + GameState.pendingCount);
        uriBuilder.appendQueryParameter("str2", "" + GameState.activeCount);
        String url = uriBuilder.toString();

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse response = null;

        try {
            response = client.execute(request);
        } catch (Exception e) {
            MessageQueue.addTimedMessage("001:" + networkErrorMessages[GameState.busyCount], 2 * 60);
            return ret;
        }
        // 通信ステータスが200 (成功) かチェックする
        int status = response.getStatusLine().getStatusCode();
        if (HttpStatus.SC_OK == status) {
            // 受信データの取得
            try {
                ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                HttpEntity httpEntity = response.getEntity();
                httpEntity.writeTo(outstr);
                String responseStr = outstr.toString();
                //結果データを出力
                DebugLog.log("MDConnection","checkDBGemHistory結果：" + responseStr);

                JSONArray jielement = new JSONArray(responseStr);

                DebugLog.log("MDConnection", "jElement.size()：" + jielement.length());
                return jielement.length() > 0;

            } catch (Exception e) {
                DebugLog.log("MDConnection", "checkDBGemHistory Error" + e.getMessage());
                MessageQueue.addTimedMessage("002:" + networkErrorMessages[GameState.busyCount], 2 * 60);
            }
        } else {
            // 失敗時の処理
            DebugLog.log("MDConnection", "checkDBGemHistory Status" + status);
            MessageQueue.addTimedMessage("003:" + networkErrorMessages[GameState.busyCount], 2 * 60);
        }
        return ret;

    }

    /**
     * GETs the number of gems owed to this account and, when it is positive, adds them through
     * v01.MD.game.GameState.addRedGems before calling the completion endpoint with the same pair.
     * The credit therefore stands even if the completion call fails.
     */
    public static void receiveOwabiGem() {

        Uri.Builder uriBuilder = buildApiUri("recieve_owabi_personal.php");
        uriBuilder.appendQueryParameter("str1", "" + GameState.pendingCount);
        uriBuilder.appendQueryParameter("str2", "" + GameState.activeCount);
        String url = uriBuilder.toString();

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse response = null;

        try {
            response = client.execute(request);
        } catch (Exception e) {
            MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
            return;
        }
        // 通信ステータスが200 (成功) かチェックする
        int status = response.getStatusLine().getStatusCode();
        if (HttpStatus.SC_OK == status) {
            // 受信データの取得
            try {
                ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                HttpEntity httpEntity = response.getEntity();
                httpEntity.writeTo(outstr);
                String responseStr = outstr.toString();
                //結果データを出力
                DebugLog.log("MDConnection","recieveOwabiGem結果：" + responseStr);

                // The body must be a bare decimal int. Text such as "5\n" throws, shows the
                // network message and credits nothing.
                int owabireward = Integer.parseInt(responseStr);

                if (owabireward > 0) {
                    v01.MD.game.GameState.addRedGems(owabireward);
                    Uri.Builder uriBuilder2 = buildApiUri("recieve_owabi_personal_complete.php");
                    uriBuilder2.appendQueryParameter("str1", "" + GameState.pendingCount);
                    uriBuilder2.appendQueryParameter("str2", "" + GameState.activeCount);
                    String url2 = uriBuilder2.toString();

                    HttpClient client2 = new DefaultHttpClient();
                    HttpGet request2 = new HttpGet(url2);
                    HttpResponse response2 = null;

                    try {
                        response2 = client2.execute(request2);
                    } catch (Exception e) {
                        MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                    }
                    // 完了通知の送信に失敗しても保存フラグは立てる
                    if (response2 != null) {
                        // 通信ステータスが200 (成功) かチェックする
                        int status2 = response2.getStatusLine().getStatusCode();
                        if (HttpStatus.SC_OK == status2) {
                            try {
                                DebugLog.log("MDConnection", "completeRecieveOwabiPersonal結果：OK!!!!");

                            } catch (Exception e) {
                                DebugLog.log("MDConnection", "recieveOwabiGem Error" + e.getMessage());
                                MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                            }
                        } else {
                            // 失敗時の処理
                            DebugLog.log("MDConnection", "recieveOwabiGem Status" + status2);
                            MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
                        }
                    }
                    GameState.needSave = true;
                } else {
                    // Zero or a negative amount credits nothing and skips the completion call and
                    // needSave.
                    DebugLog.log("MDConnection", "recieveOwabiGem結果：値が０で受け取り失敗");
                }

            } catch (Exception e) {
                DebugLog.log("MDConnection","recieveOwabiGem Error" + e.getMessage());
                MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
            }

        } else {
            // 失敗時の処理
            DebugLog.log("MDConnection", "recieveOwabiGem Status" + status);
            MessageQueue.addTimedMessage("" + networkErrorMessages[GameState.busyCount], 2 * 60);
        }

    }


}
