// Stand-in for the nend SDK's internal impression log (net.nend.android.internal.nativead.ImpressionLogger).
package net.nend.android.internal.nativead;

import android.util.Log;

import net.nend.android.internal.model.ad.BaseAd;

/** Logs ad impressions. */
final class ImpressionLogger {
    private ImpressionLogger() {
    }

    static void log(BaseAd ad) {
        Log.d("nend", "impression " + ad.impressionUrl);
    }
}
