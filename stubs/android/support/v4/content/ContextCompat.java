// Stand-in for the Android support library's ContextCompat (see the class comment).
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the Android support library's ContextCompat (served only as an AAR, whose classes
 * Maven can't put on the compile class path): the permission check, handed to the platform.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
