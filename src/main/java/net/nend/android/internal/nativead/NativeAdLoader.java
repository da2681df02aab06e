/*
 * Requests full-board and reward ads from the ad API and turns each JSON reply into a model
 * object. Two ResponseParser instances each pair an endpoint URL with a parse step that records
 * the raw JSON through EventTracker before building the model. loadNativeAd and loadVideoAd each
 * pick one parser and hand it to requestAd. requestAd runs the inherited request, records the
 * response time, and returns the task produced by adInfoProvider.processResponse.
 */
package net.nend.android.internal.nativead;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import net.nend.android.internal.task.Task;
import net.nend.android.internal.task.Transformer;
import net.nend.android.internal.model.ad.BaseAd;
import net.nend.android.internal.model.FullBoardAd;
import net.nend.android.internal.model.RewardAd;
import net.nend.android.internal.request.AbstractAdRequest;
import net.nend.android.internal.request.AbstractAdRequest.ResponseParser;
import net.nend.android.internal.request.ApiRequest;
import net.nend.android.internal.utilities.EventTracker;
import net.nend.android.internal.utilities.ImageLoader;

/**
 * A class to load FullBoard Ad, Reward Ad api.
 */
public class NativeAdLoader extends AbstractAdRequest {

    /**
     * Full-board parser: the inherited request takes both the target URL and the way to read the
     * reply from this one object.
     */
    final ImageLoader.ResponseType<FullBoardAd> nativeAdLoader = new ResponseParser() {
        @Override
        protected FullBoardAd parseJson(final JSONObject object) throws JSONException {
            return parseFullBoardAd(object);
        }

        @Override
        public String getRequestUrl() {
            return Endpoints.fullBoardUrl;
        }

        protected FullBoardAd parseFullBoardAd(final JSONObject object) throws JSONException {
            EventTracker.track("JsonResponseEvent", object);
            return FullBoardAd.fromJson(object);
        }
    };

    /**
     * Reward-ad counterpart of the full-board parser; it differs only in endpoint and model type.
     */
    private final ImageLoader.ResponseType<RewardAd> nativeVideoLoader = new ResponseParser() {
        @Override
        protected RewardAd parseJson(final JSONObject object) throws JSONException {
            return parseRewardAd(object);
        }

        @Override
        public String getRequestUrl() {
            return Endpoints.rewardUrl;
        }

        protected RewardAd parseRewardAd(final JSONObject object) throws JSONException {
            EventTracker.track("JsonResponseEvent", object);
            return RewardAd.fromJson(object);
        }
    };

    public NativeAdLoader(final Context context) {
        super(context);
    }

    @Override
    public ApiRequest.Builder createBuilder(final int adSpotId, final String appId, final String userId) {
        return createRequestBuilder(adSpotId, appId, userId);
    }

    public Task<FullBoardAd> loadNativeAd(int adSpotId, String appId, String userId, String deviceId) {
        return requestAd(adSpotId, appId, userId, deviceId, nativeAdLoader);
    }

    public Task<RewardAd> loadVideoAd(int adSpotId, String appId, String userId, String deviceId) {
        return requestAd(adSpotId, appId, userId, deviceId, nativeVideoLoader);
    }

    /**
     * The impression is sent only when the ad has a non-empty impression URL, so a null or empty
     * URL skips both the logger and the provider. The ad itself must not be null.
     */
    public void trackImpression(BaseAd baseAd) {
        if (!TextUtils.isEmpty(baseAd.impressionUrl)) {
            ImpressionLogger.log(baseAd);
            adInfoProvider.handleImpression(baseAd.impressionUrl);
        }
    }

    private <V extends BaseAd> Task<V> requestAd(final int adSpotId, final String appId, final String userId,
                                                 final String deviceId,
                                                 final ImageLoader.ResponseType<V> loader) {
        // The context is read once before the request starts and captured for the continuation
        // that runs when the response arrives.
        final Context context = contextRef.get();
        return request(adSpotId, appId, userId, deviceId, loader)
                .then(new Transformer<BaseAd, Task>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public Task apply(final BaseAd baseAd) {
                        // Elapsed milliseconds since requestSentAt. For example, a request sent at
                        // 1000 that is answered at 1350 records 350.
                        EventTracker.track("ApiResponseTimeEvent",
                                System.currentTimeMillis() - requestSentAt);
                        return adInfoProvider.processResponse(baseAd, context);
                    }
                });
    }

    /**
     * The builder carries only spot, app and user IDs; the device ID goes straight to request
     * instead.
     */
    public NativeRequest.Builder createRequestBuilder(int adSpotId, String appId, String userId) {
        return new NativeRequest.Builder()
                .setAdSpotId(adSpotId)
                .setAppId(appId)
                .setUserId(userId);
    }
}
