/*
 * Fetches carry-over save data from a server and applies it to the game. receiveData calls
 * requestData, which posts four strings and a version number as a UTF-8 form to a script under the
 * API base URI. It expects a JSON array whose first object has a Base64 "data" field, and decodes
 * that into the shared data field. A non-empty payload goes to SaveData.restore, followed by a
 * switch to TitleScene. Each failure branch queues a timed message whose code suffix (101 to 104)
 * tells the branches apart.
 */
package v01.MD.ad.hikitugi;

import android.net.Uri;
import android.util.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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
import org.json.JSONObject;

import v01.MD.util.DebugLog;
import v01.MD.save.SaveData;
import v01.MD.scene.SceneManager;
import v01.MD.scene.TitleScene;
import app.core.GameState;
import app.core.MessageQueue;

/**
 * Receives carry-over save data from the server.
 */
public final class HikitugiReceiver {
	private final int version = 218;
	private String scriptPath = "reset/hikitugi_receive1.php";
	/**
	 * Payload from the latest request; requestData sets it to null first and assigns it only after
	 * a successful parse, so receiveData reads it only when requestData returned true.
	 */
	byte[] data;

	/**
	 * Returns true only when a non-empty payload was restored and the scene switched; every other
	 * path queues on-screen messages and returns false.
	 */
	public final boolean receiveData(String str1, String str2, String str3, String str4, int hikitugi_ver) {

		boolean rtn = false;
		DebugLog.log("HikitugiReceive:receiveData  start------------------");

		if (requestData(str1, str2, str3, str4, hikitugi_ver)) {
			DebugLog.log("HikitugiReceive:receiveData  requestData  sccess ****** ");
			// A "data" field holding an empty string decodes to a zero-length array, which ends up
			// here instead of in the restore.
			if (data.length == 0) {
				DebugLog.log(
						"HikitugiReceive:receiveData  data.size == 0 サーバーからのデータが空です。 ");
				MessageQueue.addTimedMessage("サーバーからのデータが空です。", 300);
			} else {
				DebugLog.log("HikitugiReceive:receiveData  createSaveFiles ");
				DebugLog.log("HikitugiReceive:receiveData  createSaveFiles complete");
				SaveData.restore(data);
				SceneManager.setScene(new TitleScene());
				rtn = true;
			}
		} else {
			DebugLog.log("HikitugiReceive:receiveData  requestData  false ****** ");
			// These messages are queued in addition to the coded message requestData already
			// posted for its specific failure.
			MessageQueue.addTimedMessage(v01.MD.api.MdConnection.networkErrorMessages[GameState.busyCount] + ":101:218", 360);
			MessageQueue.addTimedMessage("サーバーからデータを取得できませんでした。", 360);
			MessageQueue.addTimedMessage("通信環境の良い所でもう一度お試し下さい。", 360);
		}

		return rtn;
	}

	private boolean requestData(String str1, String str2, String str3, String str4, int hikitugi_ver) {
		boolean rtn = false;
		DebugLog.log("HikitugiReceive:requestData  start");

		final Uri.Builder builder = v01.MD.api.MdConnection.buildApiUri(scriptPath);
		// A new client is built on every call, and the finally block below shuts its connection
		// manager down again.
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(builder.toString());
		List<NameValuePair> nameValuePairList = new ArrayList<>();
		nameValuePairList.add(new BasicNameValuePair("str1", str1));
		nameValuePairList.add(new BasicNameValuePair("str2", str2));
		nameValuePairList.add(new BasicNameValuePair("str3", str3));

		nameValuePairList.add(new BasicNameValuePair("str4", str4));
		nameValuePairList
				.add(new BasicNameValuePair("hikitugi_ver",
						String.valueOf(hikitugi_ver)));

		data = null;

		try {
			// set postParams
			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
					nameValuePairList, "UTF-8");
			httpPost.setEntity(urlEncodedFormEntity);

			// execute
			HttpResponse response = httpClient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();

			// Only status 200 is accepted; any other status takes the 103 branch.
			if (HttpStatus.SC_OK == status) {
				DebugLog.log("HikitugiReceive:requestData  status ok");
				HttpEntity resEntity = null;
				String resData = null;

				try {
					resEntity = response.getEntity();
					resData = EntityUtils.toString(resEntity, "UTF-8");
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(resData);
						// Only the first array element is read; an empty array or a missing "data"
						// key throws JSONException and takes the 101 branch.
						final JSONObject jsonObj = jsonArray.getJSONObject(0);
						data = Base64.decode(jsonObj.getString("data"), Base64.DEFAULT);

						rtn = true;
					}

					catch (JSONException e) {
						DebugLog.log("HikitugiReceive:requestData",
								"JSONException：" + e.getMessage());
						MessageQueue.addTimedMessage(
								v01.MD.api.MdConnection.networkErrorMessages[GameState.busyCount]
										+ ":101:218", 120);
					}
				} catch (Exception e) {
					// Any other failure while reading the body or decoding Base64 (for example
					// malformed input) takes the 102 branch.
					DebugLog.log("HikitugiReceive:requestData", "Error");
					MessageQueue.addTimedMessage(v01.MD.api.MdConnection.networkErrorMessages[GameState.busyCount]
							+ ":102:218", 120);
				}
			} else {
				DebugLog.log("HikitugiReceive:requestData",
						" Status" + status);
				MessageQueue.addTimedMessage(v01.MD.api.MdConnection.networkErrorMessages[GameState.busyCount]
						+ ":103:218", 120);
			}

		} catch (IOException e) {
			// Network failures from execute, or an encoding failure while building the form
			// entity, take the 104 branch.
			DebugLog.log("HikitugiReceive:requestData",
					" IOException=" + e.getMessage());

			MessageQueue.addTimedMessage(
					v01.MD.api.MdConnection.networkErrorMessages[GameState.busyCount] + ":104:218",
					120);

		} finally {
			// Runs on every path, including success, so connections are released even when parsing
			// fails.
			httpClient.getConnectionManager().shutdown();
		}

		return rtn;
	}

}
