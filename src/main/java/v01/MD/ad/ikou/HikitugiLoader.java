/*
 * Fetches a migrated save from hikitugi_request.php by posting two strings supplied by the caller,
 * then replaces the local save with it. load calls request synchronously and proceeds only if
 * request returns true. request fills data from the first JSON element's base64 "data" field. load
 * then resets SaveData, restores the bytes and switches to a new TitleScene. Each failure queues a
 * message instead.
 */
package v01.MD.ad.ikou;

import android.net.Uri;
import android.util.Base64;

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
import org.json.JSONArray;
import org.json.JSONException;

import v01.MD.api.MdConnection;
import app.core.GameState;
import app.core.MessageQueue;
import misc.flags.Toggle;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import v01.MD.util.DebugLog;

/**
 * Loads a migrated save by requesting data from the server, restoring it
 * and switching to a new {@link TitleScene}.
 */
public final class HikitugiLoader {
	private final int requestType = 217;
	byte[] data;

	public final void load(String str1, String str2) {
		if (request(str1, str2)) {
			// An empty payload only queues a message. The reset and restore below are skipped.
			if (data.length == 0) {
				MessageQueue.addTimedMessage("サーバーからのデータが空です。", 300);
				return;
			}
			// Each of the six passes sets saveTimes to -1, serializes the current state, discards
			// the bytes and logs the resulting saveTimes.
			for (int cnt = 0; cnt < 6; cnt++) {
				SaveData.saveTimes = -1L;
				SaveData.toBytes();
				DebugLog.log("SaveTimes = " + SaveData.saveTimes);
			}
			// saveTimes is set to 1 just before restore, so restore sees that value instead of
			// what the loop left.
			SaveData.saveTimes = 1L;
			SaveData.restore(data);
			// The scene switch comes before setLoaded(true), and a final toBytes then serializes
			// the restored state.
			SceneManager.setScene(new TitleScene());
			SaveData.setLoaded(true);
			SaveData.toBytes();
		} else {
			MessageQueue.addTimedMessage("サーバーからデータを取得できませんでした。", 300);
		}
	}

	private boolean request(String str1, String str2) {
		boolean complete = false;
		DebugLog.log("requestData  start");
		Toggle.disable();

		String scriptPath = "hikitugi_request.php";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Uri.Builder uri = MdConnection.buildApiUri(scriptPath);
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(uri.toString());
		params.add(new BasicNameValuePair("str1", str1));
		params.add(new BasicNameValuePair("str2", str2));
		// data is cleared first, so a failed request leaves it null. load reads data only when
		// request returned true.
		data = null;
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse res = client.execute(post);
			int result;
			if (HttpStatus.SC_OK == (result = res.getStatusLine().getStatusCode())) {
				DebugLog.log("requestData  status ok");
				try {
					String responseData = EntityUtils.toString(res.getEntity(), "UTF-8");
					try {
						JSONArray jArray = new JSONArray(responseData);
						// Only the first array element is used. An empty array or a missing "data"
						// key throws JSONException, reported as 101. Malformed base64 throws
						// IllegalArgumentException, reported as 102.
						data = Base64.decode(jArray.getJSONObject(0).getString("data"), Base64.DEFAULT);
						complete = true;
					} catch (JSONException e) {
						DebugLog.log("requestData", "JSONException：" + e.getMessage());
						MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":101:217", 120);
					}
				} catch (Exception e) {
					DebugLog.log("requestData", "Error");
					MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102:217", 120);
				}
			} else {
				DebugLog.log("requestData", " Status" + result);
				MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:217", 120);
			}
		} catch (IOException e) {
			DebugLog.log("requestData", " IOException=" + e.getMessage());
			MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:217", 120);
		}

		return complete;
	}
}
