/*
 * Sends a coupon code to the server's coupon endpoint as a form POST, together with two counters
 * from GameState. It then reads a JSON reply holding "gem" and "gold" strings and credits each one
 * that parses to a positive integer. Before the request, the code's length sets at most one of six
 * flags, and each flag is paired with a GameState slot. A slot already at 1 stops the request, and
 * a credit sets that slot to 1 through markCouponUsed. Every outcome is reported by queuing a
 * timed message, and the HTTP client is shut down on every path out of redeem.
 */
package coupon;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import v01.MD.api.MdConnection;
import app.core.GameState;
import app.core.MessageQueue;
import app.core.Messages;
import app.core.UiMessage;
import v01.MD.util.DebugLog;

/**
 * APIハンドラ
 */
public final class CouponRedeemer {
    /**
     * Added as the last field of every network error message that redeem queues, after the
     * per-case code 101, 102, 103 or 104.
     */
    private final int errorCodeSuffix = 210;

    // クーポン対応
    boolean hasLength15 = false;
    /**
     * With hasLength15 above, these flags are instance state that redeem sets and markCouponUsed
     * reads. hasLength15 through hasLength20 are true for codes of 16 through 21 characters.
     */
    boolean hasLength16 = false;
    boolean hasLength17 = false;
    boolean hasLength18 = false;
    boolean hasLength19 = false;
    boolean hasLength20 = false;

    /**
     * クーポンコードを送信して報酬を受け取る
     * @param s 指定文字列
     * @return 処理成否
     */
    public final boolean redeem(final String s) {
        // Stays false on the local rejection and on every network or parse error. It becomes true
        // once a 200 reply parses with both keys present, even when that reply reports failure.
        boolean result = false;

        DebugLog.log("APICoupon  start");
        // APIをコール
        final Uri.Builder uri = MdConnection.buildApiUri("coupon/coupon.php");
        // A new client is made on each call, so its connection manager has to be shut down both at
        // the early return and in the finally block.
        final HttpClient client = new DefaultHttpClient();
        final HttpPost post = new HttpPost(uri.toString());

        final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        // str1 and str2 carry the two GameState counters as decimal text; str3 is the code exactly
        // as given.
        params.add(new BasicNameValuePair("str1", GameState.pendingCount + ""));
        params.add(new BasicNameValuePair("str2", GameState.activeCount + ""));
        params.add(new BasicNameValuePair("str3", s));

        // クーポン対応
        this.hasLength15 = (s.length() == 16) ? true : false;
        this.hasLength16 = (s.length() == 17) ? true : false;
        this.hasLength17 = (s.length() == 18) ? true : false;
        this.hasLength18 = (s.length() == 19) ? true : false;
        this.hasLength19 = (s.length() == 20) ? true : false;
        this.hasLength20 = (s.length() == 21) ? true : false;

        // A code whose paired slot already holds 1 is refused here: the failure text is queued, no
        // request is sent and false is returned.
        if ((this.hasLength15 && (GameState.playerSlot.getValue() == 1)) ||
                (this.hasLength16 && (GameState.enemySlot.getValue() == 1)) ||
                (this.hasLength17 && (GameState.bulletSlot.getValue() == 1)) ||
                (this.hasLength18 && (GameState.itemSlot.getValue() == 1)) ||
                (this.hasLength19 && (GameState.effectSlot.getValue() == 1)) ||
                (this.hasLength20 && (GameState.bossSlot.getValue() == 1))) {
            // クーポンコードは入力できませんでした。
            MessageQueue.addTimedMessage(
                    Messages.getText(UiMessage.INTER_CONFIG_COUPON_CODE_FAILED), 600);
            // Needed because this return leaves before the try whose finally block would do the
            // shutdown.
            client.getConnectionManager().shutdown();
            return result;
        }

        try {
            // Building the entity or executing the request can throw IOException, which is
            // reported with code 104.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            // リクエストを発行
            final HttpResponse response = client.execute(post);
            // Any status other than 200 skips the body and queues network error 103.
            final int status = response.getStatusLine().getStatusCode();
            // 200 OK
            if (200 == status) {
                DebugLog.log("APICoupon  status ok");

                try {
                    // Reading and parsing the body share one try: a JSONException is reported as
                    // 101, and any other exception as 102.
                    final String responseData = EntityUtils.toString(response.getEntity(), "UTF-8");

                    DebugLog.log("responseData:" + responseData);

                    final JSONObject jElement = new JSONObject(responseData);
                    DebugLog.log("jElement:" + jElement);
                    // getString throws JSONException when either key is absent, so both keys must
                    // be present or the reply counts as error 101.
                    final String getGemF = jElement.getString("gem");
                    final String getGoldF = jElement.getString("gold");
                    DebugLog.log("APICoupon", "" + getGemF + " : " + getGoldF);

                    // When both values are the text "null", the failure message is shown but
                    // result is still true, because the request itself completed.
                    if (getGemF.equals("null") && getGoldF.equals("null")) {
                        // クーポンコードは入力できませんでした。
                        MessageQueue.addTimedMessage(
                                Messages.getText(UiMessage.INTER_CONFIG_COUPON_CODE_FAILED), 600);
                        result = true;
                    } else {
                        // isGemF and isGoldF record values that are not integers. In that case gem
                        // and gold stay 0 and are never credited.
                        boolean isGemF = false;
                        int gem = 0;
                        try {
                            gem = Integer.parseInt(getGemF);
                        } catch (final NumberFormatException e) {
                            isGemF = true;
                        }

                        boolean isGoldF = false;
                        int gold = 0;
                        try {
                            gold = Integer.parseInt(getGoldF);
                        } catch (final NumberFormatException e) {
                            isGoldF = true;
                        }

                        // Only positive amounts are credited. For example, gem "50" with gold "0"
                        // adds 50 red gems, queues one success message and marks the slot. When
                        // both are positive, two success messages are queued and markCouponUsed
                        // sets the same slot to 1 twice.
                        if (0 < gem) {
                            // Coupon Input Success!!
                            MessageQueue.addTimedMessage("Coupon Input Success!!", 600);
                            // ジェムを加算する
                            v01.MD.game.GameState.addRedGems(gem);

                            markCouponUsed();

                            // Set only when an amount was actually credited.
                            GameState.needSave = true;
                        }
                        if (0 < gold) {
                            // Coupon Input Success!!
                            MessageQueue.addTimedMessage("Coupon Input Success!!", 600);
                            // ゴールドを加算する
                            v01.MD.game.GameState.addMoney((long) gold);

                            markCouponUsed();

                            GameState.needSave = true;
                        }

                        // The failure text appears only when neither value parses. For example,
                        // gem "0" with gold "abc" credits nothing and shows no message, yet result
                        // is true.
                        if (isGemF && isGoldF) {
                            // クーポンコードは入力できませんでした。
                            MessageQueue.addTimedMessage(
                                    Messages.getText(UiMessage.INTER_CONFIG_COUPON_CODE_FAILED), 600);
                        }
                        result = true;
                    }
                } catch (final JSONException e) {
                    // ネットワークエラー
                    DebugLog.log("APICoupon", "JSONException：" + e.getMessage());
                    // The message is picked from MdConnection.networkErrorMessages by
                    // GameState.busyCount and followed by ":101:210". For example, a malformed
                    // body queues that text with duration 120.
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]
                            + ":" + 101 + ":" + errorCodeSuffix, 120);
                } catch (final Exception e) {
                    // ネットワークエラー
                    DebugLog.log("APICoupon", "Error");
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]
                            + ":" + 102 + ":" + errorCodeSuffix, 120);
                }
            }
            // NG
            else {
                // ネットワークエラー
                DebugLog.log("APICoupon", " Status" + status);
                MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]
                        + ":" + 103 + ":" + errorCodeSuffix, 120);
            }
        } catch (final IOException ioe) {
            // ネットワークエラー
            DebugLog.log("APICoupon", " IOException=" + ioe.getMessage());
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount]
                    + ":" + 104 + ":" + errorCodeSuffix, 120);
        } finally {
            // Runs after the 200 path, the non-200 path and the IOException path alike.
            client.getConnectionManager().shutdown();
        }

        return result;
    }

    // 使用済みのクーポン枠を記録する
    private void markCouponUsed() {
        // Sets to 1 the slot paired with whichever flag redeem set, which is the same slot the
        // refusal check reads. When no flag is set, nothing changes.
        if (this.hasLength15) {
            GameState.playerSlot.setValue(1);
        }
        if (this.hasLength16) {
            GameState.enemySlot.setValue(1);
        }
        if (this.hasLength17) {
            GameState.bulletSlot.setValue(1);
        }
        if (this.hasLength18) {
            GameState.itemSlot.setValue(1);
        }
        if (this.hasLength19) {
            GameState.effectSlot.setValue(1);
        }
        if (this.hasLength20) {
            GameState.bossSlot.setValue(1);
        }
    }
}
