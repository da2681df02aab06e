// Stand-in for Fabric's kit base type (io.fabric.sdk.android.Kit).
package io.fabric.sdk.android;

/** A Fabric kit. */
public abstract class Kit {
}
