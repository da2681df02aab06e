// Stand-in for nend's native video ad (net.nend.android.NendAdNativeVideo).
package net.nend.android;

/** Native video ads; only the click option is used. */
public final class NendAdNativeVideo {
    private NendAdNativeVideo() {
    }

    /** What a click on the video does. */
    public enum VideoClickOption {
        FullScreen(0),
        LP(1);

        private final int value;

        VideoClickOption(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
