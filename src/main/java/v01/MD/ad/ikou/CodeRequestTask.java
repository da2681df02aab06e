/*
 * Uploads the save bytes, base64-encoded, as a form POST to the script path resolved by
 * MdConnection.buildApiUri, and reads an issued code back from the JSON reply. The constructor
 * sets a default scriptPath, which callers may replace before execute. doInBackground runs upload
 * and passes its boolean on as text. onPostExecute checks that text before it copies resultCode
 * into GameState and flags a save.
 */
package v01.MD.ad.ikou;

import android.net.Uri;
import android.os.AsyncTask;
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
import org.json.JSONException;
import org.json.JSONObject;

import v01.MD.api.MdConnection;
import app.core.GameState;
import app.core.MessageQueue;
import v01.MD.util.DebugLog;

/**
 * Asynchronous migration-code upload task (POST base64-encoded save data to PHP script).
 * Result contains the issued code on success.
 */
public final class CodeRequestTask extends AsyncTask {
	private final int ikouType = 216;
	public String scriptPath;
	public int resultCode;
	public byte[] payload;

	protected final Object doInBackground(Object[] params) {
		// The concatenation turns the boolean into "true" or "false", the only two strings
		// onPostExecute can receive.
		return "" + upload(scriptPath);
	}

	protected final void onPostExecute(Object ret) {
		// AsyncTask runs this on the main thread after doInBackground. GameState therefore changes
		// only after resultCode has been parsed successfully.
		if (((String) ret).equals("true")) {
			DebugLog.log("CodeHakkou onPostExecute");
			GameState.selectedIndex = resultCode;
			GameState.needSave = true;
		}
	}

	public CodeRequestTask(byte[] data) {
		scriptPath = "ikou/data_ikou_save_v2.php";
		payload = data;
	}

	private boolean upload(String scriptPath) {
		boolean complete = false;
		// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output. The form encoding
		// below escapes those breaks.
		String encoded = Base64.encodeToString(payload, 0);
		DebugLog.log("code hakkou  start");

		Uri.Builder uri = MdConnection.buildApiUri(scriptPath);
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost(uri.toString());
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("str1", "" + GameState.pendingCount));
		params.add(new BasicNameValuePair("str2", "" + GameState.activeCount));
		params.add(new BasicNameValuePair("data", encoded));
		int gem = v01.MD.game.GameState.getTotalGems();
		params.add(new BasicNameValuePair("gem", "" + gem));
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse res = client.execute(post);
			int result;
			if (HttpStatus.SC_OK == (result = res.getStatusLine().getStatusCode())) {
				DebugLog.log("code hakkou  status ok");
				try {
					String responseData = EntityUtils.toString(res.getEntity(), "UTF-8");
					try {
						DebugLog.log("responseData:" + responseData);
						JSONObject jElement = new JSONObject(responseData);
						DebugLog.log("jElement:" + jElement);
						// A non-numeric ikou_code throws NumberFormatException. That is not a
						// JSONException, so the outer handler catches it and reports 102.
						resultCode = Integer.parseInt(jElement.getString("ikou_code"));
						complete = true;
					} catch (JSONException e) {
						DebugLog.log("CodeHakkou", "JSONException：" + e.getMessage());
						// The suffix records where the request failed: 101 for bad JSON, 102 for
						// another read or parse error, 103 for a non-200 status, and 104 for an
						// I/O failure. complete stays false in each case.
						MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":101:216", 120);
					}
				} catch (Exception e) {
					DebugLog.log("CodeHakkou", "Error");
					MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":102:216", 120);
				}
			} else {
				DebugLog.log("CodeHakkou", " Status" + result);
				MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":103:216", 120);
			}
		} catch (IOException e) {
			DebugLog.log("CodeHakkou", " IOException=" + e.getMessage());
			MessageQueue.addTimedMessage(MdConnection.networkErrorMessages[GameState.busyCount] + ":104:216", 120);
		} finally {
			// This runs on every path, so the client's connections are released whether or not the
			// upload succeeded.
			client.getConnectionManager().shutdown();
		}
		return complete;
	}
}
