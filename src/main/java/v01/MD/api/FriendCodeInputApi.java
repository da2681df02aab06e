/*
 * Submits a friend code the player entered and applies the reward when the server accepts it.
 * useFriendCode posts pendingCount, activeCount and the code, waits for the reply, and takes the
 * exact body "true" as acceptance. On acceptance, 50 red gems go to the game-side GameState and
 * flags are set in the core GameState. A rejection shows a localized notice with duration 600, and
 * read and network failures queue error messages tagged 203.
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
import app.core.Messages;
import app.core.MessageQueue;
import app.core.UiMessage;
import v01.MD.util.DebugLog;

/**
 * フレンドコード入力
 */
public final class FriendCodeInputApi {

    private String logTag = "APIInputFriendCode";

    private final int errorCode = 203;

    // サーバーがコードを受理しなかった場合のみ true を返す
    public final boolean useFriendCode( String friendCode ) {

        // Flagged up front, so a save is requested whether or not the call below succeeds.
        GameState.needSave = true;

        DebugLog.trace( logTag, "start" );

        Uri.Builder builder = MdConnection.buildApiUri("friend_invite/use_friend_code.php");

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost( builder.toString() );
        List<NameValuePair> postParams = new ArrayList<>();

        postParams.add(new BasicNameValuePair("str1", GameState.pendingCount+""));
        postParams.add(new BasicNameValuePair("str2", GameState.activeCount+""));
        postParams.add(new BasicNameValuePair("str3", friendCode));

        try{
            httpPost.setEntity(new UrlEncodedFormEntity(postParams,"UTF-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String responseData = "{}";
            int status = httpResponse.getStatusLine().getStatusCode();

            if( HttpStatus.SC_OK == status ){
                DebugLog.trace( logTag," status ok" );
                try {
                    responseData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    DebugLog.log("responseData:"+ responseData );
                    // Only an exact match counts, so a body with trailing whitespace or different
                    // letter case takes the rejection branch and returns true.
                    if( responseData.equals( "true" ) ){

                        DebugLog.log( logTag, "Coupon OK" );
                        // Two GameState classes are used here: gems go to v01.MD.game.GameState,
                        // while needSave and the other flags live in the imported
                        // app.core.GameState.
                        v01.MD.game.GameState.addRedGems( 50 );
                        GameState.isDebugMode = true;
                        GameState.needSave = true;
                        // Success returns false, the same as every network failure below, so the
                        // return value alone cannot tell them apart.
                        return false;

                    }else{
                        MessageQueue.addTimedMessage( Messages.getText( UiMessage.INTER_CONFIG_FRIEND_CODE_FAILED ), 600 );
                        return true;
                    }}
                catch ( Exception e ){
                    DebugLog.log(logTag, "Error" );
                    // The error text is networkErrorMessages[busyCount] plus the step and the
                    // code, for example ":102:203" when reading the body throws.
                    MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[GameState.busyCount] + ":102:" + errorCode, 120 );
                    return false; }}
            else{
                DebugLog.log(logTag, " Status" + status );
                MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[GameState.busyCount] + ":103:" + errorCode, 120 );
                return false; }}
        catch ( IOException ep ){
            DebugLog.log(logTag," IOException="+ep.getMessage());
            MessageQueue.addTimedMessage( MdConnection.networkErrorMessages[ GameState.busyCount ] + ":104:" + errorCode, 120 );
            return false ;}
        finally{
            httpClient.getConnectionManager().shutdown(); } }
}
