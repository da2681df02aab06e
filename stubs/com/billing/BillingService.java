// Stand-in for the in-app billing library's service (com.billing.BillingService).
package com.billing;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/** Receives the forwarded billing broadcasts; the stand-in has no store to talk to, so it only logs them and stops. */
public class BillingService extends Service {
    public static final java.util.List<String> receivedActions = new java.util.ArrayList<String>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        synchronized (receivedActions) {
            receivedActions.add(action);
        }
        Log.i("BillingService", "stand-in received " + action);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
