// Stand-in for Facebook Audience Network's SDK entry (com.facebook.ads.AudienceNetworkAds).
package com.facebook.ads;

import android.content.Context;

/** SDK initialisation: initialize() succeeds at once and tells the listener. */
public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Told when initialisation has finished. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** Result of initialisation. */
    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Initialisation settings. */
    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult(true, "Audience Network stand-in initialized"));
            }
        }
    }
}
