/*
 * Sends one purchase receipt to the game server off the UI thread. The Purchase constructor copies
 * the account pair from GameState (pendingCount as id, activeCount as key) and the purchase
 * details into fields. doInBackground then hands them to sendReceipt, which posts them as form
 * fields str1 to str7 to billing_receipt_insert.php. The outcome comes back as the string "true"
 * or "false". Each failure queues a timed network message whose numeric suffix identifies the step
 * that failed.
 */
package v01.MD.api;

import android.net.Uri;
import android.os.AsyncTask;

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
import com.billing.Purchase;

public final class BillingReceiptSender extends AsyncTask {

    private final int errorCodeBase = 207;

    String price;
    long purchaseTime;
    String payload;
    String productId;
    String orderId;
    int quantity;

    /**
     * The account pair is read from GameState when the task is built, not when it runs, so a later
     * change to the stored pair does not reach an already created task.
     */
    int userId;
    int userKey;

    @Override
    protected final Object doInBackground(Object[] arg0) {
        // Runs on the worker thread. The fields are passed by value to the static sendReceipt,
        // which reads no instance state.
        return sendReceipt(userId, userKey, productId, orderId, purchaseTime, quantity, price);
    }

    @Override
    protected final void onPostExecute(Object result) {

        // The cast holds because sendReceipt always returns the result of String.valueOf.
        super.onPostExecute((String) result);



    }


    /**
     * Leaves every field at its default (null strings, zero numbers), so the package-visible
     * fields must be assigned before execute if this constructor is used.
     */
    public BillingReceiptSender() {
    }

    public BillingReceiptSender(Purchase purchase) {
        userId = GameState.pendingCount;
        userKey = GameState.activeCount;
        productId = purchase.getProductId();
        orderId = purchase.getOrderId();
        payload = purchase.getPayload();
        purchaseTime = purchase.getPurchaseTime();
        quantity = purchase.getQuantity();
        price = purchase.getPrice();

    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private static String sendReceipt(int userId, int userKey, String productId, String orderId, long purchaseTime, int quantity, String price) {

        Toggle.disable();

        Uri.Builder uriBuilder = MdConnection.buildApiUri("billing_receipt_insert.php");


        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(uriBuilder.toString());
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("str1", String.valueOf(userId)));
        nvps.add(new BasicNameValuePair("str2", String.valueOf(userKey)));
        nvps.add(new BasicNameValuePair("str3", productId));
        nvps.add(new BasicNameValuePair("str4", orderId));
        nvps.add(new BasicNameValuePair("str5", String.valueOf(purchaseTime)));
        nvps.add(new BasicNameValuePair("str6", String.valueOf(quantity)));
        nvps.add(new BasicNameValuePair("str7", price));
        HttpResponse response;
        String responseStr;
        boolean ret;

        try {
            // UrlEncodedFormEntity can throw UnsupportedEncodingException, which is an
            // IOException, so an encoding failure lands in the outer catch with suffix :104:207.
            request.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            // Execute the POST request and store the result in the 'response' HttpResponse object
            response = client.execute(request);

            // 通信ステータスが200 (成功) かチェックする
            int status = response.getStatusLine().getStatusCode();
            // Only an HTTP 200 reply has its body read; any other status is reported with suffix
            // :103:207 and yields "false".
            if (HttpStatus.SC_OK == status) {
                DebugLog.log("status ok");
                try {
                    // 受信データの取得
                    responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
                    DebugLog.log("responseData:" + responseStr);

                    if (responseStr.equals("true")) {     //成功したらtrueをかえってくる？
                        DebugLog.warn("SendReceipt", "レシート送付完了");
                        ret = true;
                    } else {
                        DebugLog.warn("SendReceipt", "レシート送付失敗！！");
                        ret = true;
                    }
                } catch (Exception e) {
                    // 失敗時の処理

                    DebugLog.log("CodeHakkou", "Error");
                    // Reached when reading or comparing the body throws. GameState.busyCount
                    // indexes the three-entry networkErrorMessages array, so it must be 0 to 2
                    // here and in every other lookup.
                    MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102:207", 2 * 60);
                    ret = false;
                }
            } else {
                DebugLog.log("CodeHakkou"," Status" + status);
                MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:207", 2 * 60);
                ret = false;
            }

        } catch (IOException e) {

            DebugLog.log("CodeHakkou", " IOException=" + e.getMessage());
            MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:207", 2 * 60);
            ret = false;
        }


        // Converts the flag to the text "true" or "false" for onPostExecute.
        return String.valueOf(ret);
    }
}
