// Stand-in for the nend SDK's internal ad info provider (net.nend.android.internal.request.provider.AdInfoProvider).
package net.nend.android.internal.request.provider;

import android.content.Context;
import android.util.Log;

import net.nend.android.internal.task.Task;
import net.nend.android.internal.task.Tasks;

/** Post-processing of loaded ads and impression reports. */
public final class AdInfoProvider {
    private static AdInfoProvider instance;

    private AdInfoProvider() {
    }

    public static synchronized AdInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AdInfoProvider();
        }
        return instance;
    }

    public <T> Task<T> processResponse(T response, Context context) {
        return Tasks.just(response);
    }

    public void handleImpression(String impressionUrl) {
        Log.d("nend", "impression " + impressionUrl);
    }
}
