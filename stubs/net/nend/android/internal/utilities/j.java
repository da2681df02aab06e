// Stand-in for the nend SDK's internal debug log (net.nend.android.internal.utilities.j, obfuscated name as the code calls it).
package net.nend.android.internal.utilities;

import android.util.Log;

/** Error log lines. */
public final class j {
    private j() {
    }

    public static void c(k kind, Exception e) {
        Log.e("nend", kind.name(), e);
    }
}
