// Stand-in for the nend SDK's internal ad error (net.nend.android.internal.error.AdException).
package net.nend.android.internal.error;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

/** An ad load failure. */
public class AdException extends Exception {
    public final NendVideoAdClientError error;

    public AdException(NendVideoAdClientError error) {
        super(error.name());
        this.error = error;
    }
}
