// Stand-in for the Android support library's ActivityCompat (see the class comment).
package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's ActivityCompat (served only as an AAR, whose classes
 * Maven can't put on the compile class path): the permission request the code makes, handed to
 * the platform's own call.
 */
public class ActivityCompat {
    /** Receives the answer to a permission request. */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
