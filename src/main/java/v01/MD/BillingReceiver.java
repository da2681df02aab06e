/*
 * Relays in-app billing broadcasts to BillingService by building an explicit intent for each known
 * action and starting the service with it. A purchase state change, a notification and a response
 * code are recognised, and each copies its extras into the new intent. Any other action is only
 * logged as a warning. No billing work happens here.
 */
package v01.MD;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.billing.BillingConstants;
import com.billing.BillingService;

import v01.MD.util.DebugLog;

/** Forwards in-app billing broadcasts to the BillingService.
 * 
 */
	
public class BillingReceiver extends BroadcastReceiver { 

	@Override
    public void onReceive(Context context, Intent intent) { 
		String action = intent.getAction();
		String tag = "BillingReceiver";
        DebugLog.log(tag, "onRecieve");
        if ("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action)) {
        	DebugLog.log(tag, "ACTION_PURCHASE_STATE_CHANGED");
            // Signed data and signature are copied exactly as they arrive; nothing here reads or
            // checks them.
            String signedData = intent.getStringExtra("inapp_signed_data");
            String signature = intent.getStringExtra("inapp_signature");
            DebugLog.log(tag, "purchaseStateChanged");
            Intent intentn = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED");
            // setClass makes the intent explicit, so only BillingService receives it, under the
            // same action name it came with.
            intentn.setClass(context, BillingService.class);
            intentn.putExtra("inapp_signed_data", signedData);
            intentn.putExtra("inapp_signature", signature);
    		context.startService(intentn);
     
        } else if ("com.android.vending.billing.IN_APP_NOTIFY".equals(action)) {
        	DebugLog.log(tag, "ACTION_NOTIFY");
            String notifyId = intent.getStringExtra("notification_id");
            Log.i(tag, "notifyId: " + notifyId);
            DebugLog.log(tag, "notify");
            // The notification goes on under a different action, carrying only its notification
            // id.
            Intent intento = new Intent("v01.MD.subscriptions.GET_PURCHASE_INFORMATION");
            intento.setClass(context, BillingService.class);
            intento.putExtra("notification_id", notifyId);
    		context.startService(intento);
        } else if ("com.android.vending.billing.RESPONSE_CODE".equals(action)) {
        	DebugLog.log(tag, "ACTION_RESPONSE_CODE");
            // Missing extras fall back to -1 for the request id and to the ordinal of RESULT_ERROR
            // for the response code, so the service always gets both values.
            long requestId = intent.getLongExtra("request_id", -1);
            int responseCode = intent.getIntExtra("response_code",
                BillingConstants.ResponseCode.RESULT_ERROR.ordinal());
            DebugLog.log(tag, "checkResponseCode");
            Intent intentr = new Intent("com.android.vending.billing.RESPONSE_CODE");
            intentr.setClass(context, BillingService.class);
            intentr.putExtra("request_id", requestId);
            intentr.putExtra("response_code", responseCode);
    		context.startService(intentr);
        } else {
            Log.w(tag, "unexpected action: " + action);
        }
    }
}
