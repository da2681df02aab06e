/*
 * Fetches the notice text from osirase.php and returns either the response body or a fixed
 * fallback message. fetchNotice posts str1 and str2 as UTF-8 form fields but reads the reply with
 * EUC-JP as the charset. A read failure, a non-200 status or a connection error each queue a timed
 * error tagged 205 and return a Japanese sentence saying the notice could not be retrieved.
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
import v01.MD.util.DebugLog;

public final class OsiraseApi {

    /**
     * お知らせを取得します。
     * @return EUC-JP で読み込んだお知らせ。取得できなかった場合はエラーメッセージ
     */
    public static String fetchNotice(int str1, int str2){

        String requestUrl = "osirase.php";

        Uri.Builder builder = MdConnection.buildApiUri(requestUrl);

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost( builder.toString() );
        List<NameValuePair> postParams = new ArrayList<>();

        postParams.add(new BasicNameValuePair("str1",String.valueOf(str1)));
        postParams.add(new BasicNameValuePair("str2",String.valueOf(str2)));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(postParams, "UTF-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            // The initial "{}" is never returned, because both branches below overwrite it before
            // the return.
            String responseData = "{}";
            int status = httpResponse.getStatusLine().getStatusCode();

            if( HttpStatus.SC_OK == status ){
                DebugLog.log("status ok");
                try{
                    // EUC-JP is the fallback charset, used when the response does not declare one.
                    responseData = EntityUtils.toString(httpResponse.getEntity(), "EUC-JP");
                }
                catch( Exception e ){
                    DebugLog.log( "GetOsirase", "Error" );
                    // The literal 205 does the job that the other API classes give to an errorCode
                    // field; a non-200 reply, for example, queues networkErrorMessages[busyCount]
                    // + ":103:205".
                    MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[ GameState.busyCount ] + ":102:" + 205, 120 );
                    responseData = "お知らせが正常に取得できませんでした。";
                }}
            else{
                DebugLog.log("GetOsirase", " Status" + status );
                MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[ GameState.busyCount ] + ":103:" + 205, 120 );
                responseData = "お知らせが正常に取得できませんでした。";
            }
            return responseData;
        } catch( IOException ep ){
            DebugLog.log("GetOsirase", " IOException="+ep.getMessage());
            MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[ GameState.busyCount ] + ":104:" + 205, 120 );
            return "お知らせが正常に取得できませんでした。";
        } finally {
            // Releases the client after the return value is fixed, on success and on error alike.
            httpClient.getConnectionManager().shutdown();
        } }
}
