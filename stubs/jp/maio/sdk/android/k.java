// Stand-in for maio's SDK entry (jp.maio.sdk.android.k, obfuscated name as the code calls it).
package jp.maio.sdk.android;

import android.app.Activity;

/** a(activity, mediaId, listener) initialises; a() tells whether an ad can show; b() shows a fully watched video and closes it. */
public final class k {
    private static t listener;
    private static boolean ready;
    private static final String ZONE = "stand-in-zone";

    private k() {
    }

    public static void a(Activity activity, String mediaId, t aListener) {
        listener = aListener;
        ready = true;
    }

    public static boolean a() {
        return ready;
    }

    public static void b() {
        if (!ready) {
            return;
        }
        ready = false;
        t l = listener;
        if (l != null) {
            l.a(30, false, 30, ZONE);
            l.b(ZONE);
        }
        ready = true;
    }
}
