// Stand-in for Fabric's SDK entry (io.fabric.sdk.android.Fabric).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the kits it is started with. */
public final class Fabric {
    public static final List<Kit> kits = new ArrayList<Kit>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... startKits) {
        synchronized (kits) {
            kits.addAll(Arrays.asList(startKits));
        }
        return new Fabric();
    }
}
