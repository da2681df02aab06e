// Stand-in for the nend SDK's internal permission check (net.nend.android.internal.utilities.video.PermissionUtils).
package net.nend.android.internal.utilities.video;

import android.content.Context;
import android.content.pm.PackageManager;

/** Permission checks. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
