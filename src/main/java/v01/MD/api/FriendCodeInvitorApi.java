/*
 * Fetches the inviter's gem reward from the server. requestInvitorGems posts pendingCount and
 * activeCount, reads a numeric "result" from the JSON reply, and credits 50 red gems per unit to
 * the game-side GameState. Unlike the other friend-code calls, its failures are only logged: no
 * message is queued and the method returns false.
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
import org.json.JSONException;
import org.json.JSONObject;

import app.core.GameState;
import v01.MD.util.DebugLog;

/**
 * フレンドコード招待されたときにお礼する
 */
public final class FriendCodeInvitorApi {

    private String logTag = "APIFriendCodeInvitor";

    private final int errorCode = 202;

    public final boolean requestInvitorGems(){

        // Set before the request, so a save is flagged even if nothing is credited.
        GameState.needSave = true;

        DebugLog.trace( logTag, "start" );

        Uri.Builder builder = MdConnection.buildApiUri("friend_invite/get_gem_invitor.php");

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost( builder.toString() );
        List<NameValuePair> postParams = new ArrayList<>();

        postParams.add(new BasicNameValuePair("str1",GameState.pendingCount+""));
        postParams.add(new BasicNameValuePair("str2",GameState.activeCount+""));

        try{
            httpPost.setEntity(new UrlEncodedFormEntity(postParams,"UTF-8"));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String responseData = "{}";
            int status = httpResponse.getStatusLine().getStatusCode();
            JSONObject jsonObject = null;

            // Any status other than 200 skips parsing and returns false.
            if( HttpStatus.SC_OK == status ){
                DebugLog.trace(logTag,"  status ok");
                try{
                    responseData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                    try{
                        DebugLog.log("responseData:"+responseData);
                        jsonObject = new JSONObject(responseData);
                        DebugLog.log("jElement:"+jsonObject);

                        String result = jsonObject.getString("result");
                        DebugLog.log( logTag, "result : " + result );
                        // For example, a result of "3" adds 150 gems and "0" adds none. A
                        // non-numeric value throws NumberFormatException, which the catch below
                        // treats as a generic error, so nothing is credited.
                        v01.MD.game.GameState.addRedGems( Integer.parseInt( result ) * 50 );

                        GameState.needSave = true;

                        return true;

                    } catch( JSONException e ){
                        // Covers a body that is not a JSON object or has no result key.
                        DebugLog.log( logTag, "JSONException：" + e.getMessage() );
                        return false; }
                }
                catch( Exception e ){
                    DebugLog.log( logTag, "Error" );
                    return false; }
            }else{
                DebugLog.log( logTag, " Status" + status );
                return false; }}
        catch( IOException ep ){
            DebugLog.log(logTag," IOException="+ep.getMessage());
            return false ;}
        finally{
            // Closes the client for this call on every path, the early returns above included.
            httpClient.getConnectionManager().shutdown(); } }
}
