/*
 * Loads a native video ad together with its image and can fall back to a normal native ad from a
 * second spot. The constructor fixes the ad spot, app ID and click option. setUserId, setDeviceId,
 * setSpot and addRecentId only change fields, and loadVideoAd and createRequestBuilder read those
 * fields at call time, so they must be set before loading. A load runs requestAd, then
 * processResponse, then loads the image alongside the ad. The result is the ad itself, or on
 * failure the fallback ad when setSpot supplied a positive spot ID and a non-empty key.
 */
package net.nend.android.internal.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeVideo;
import net.nend.android.internal.error.AdException;
import net.nend.android.internal.model.ApiResponse;
import net.nend.android.internal.task.Pair;
import net.nend.android.internal.task.Task;
import net.nend.android.internal.task.TaskSource;
import net.nend.android.internal.task.Tasks;
import net.nend.android.internal.task.Transformer;
import net.nend.android.internal.model.ad.NativeAd;
import net.nend.android.internal.request.AbstractAdRequest;
import net.nend.android.internal.request.AbstractAdRequest.ResponseParser;
import net.nend.android.internal.request.ApiRequest;
import net.nend.android.internal.utilities.EventTracker;
import net.nend.android.internal.utilities.ImageLoader;
import net.nend.android.internal.utilities.Logger;
import net.nend.android.internal.utilities.Paths;
import net.nend.android.internal.utilities.a.a;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;

/**
 * A class to load native video and image ad.
 */
public class NativeVideoAdLoader extends AbstractAdRequest {

    private int adSpotId;

    private String appId;

    private String userId;

    private String deviceId;

    /**
     * Fallback spot ID and key from setSpot; fallback is used only when the ID is above zero and
     * the key is non-empty.
     */
    private int spotId;

    private String apiKey;

    private NendAdNativeVideo.VideoClickOption videoClickOption;

    /**
     * Sent with every request through createRequestBuilder; addRecentId caps the list at four
     * entries.
     */
    private ArrayList<Integer> recentIds = new ArrayList<>();

    private final ImageLoader.ResponseType<NativeAd> responseLoader = new ResponseParser() {
        @Override
        protected NativeAd parseJson(final JSONObject object) throws JSONException {
            return parseNativeAd(object);
        }

        @Override
        public String getRequestUrl() {
            return Endpoints.nativeUrl;
        }

        protected NativeAd parseNativeAd(final JSONObject object) throws JSONException {
            EventTracker.track("JsonResponseEvent", object);
            return NativeAd.fromJson(object);
        }
    };

    public NativeVideoAdLoader(final Context context, int adSpotId, String appId,
                               NendAdNativeVideo.VideoClickOption videoClickOption) {
        super(context);
        this.adSpotId = adSpotId;
        this.appId = appId;
        this.videoClickOption = videoClickOption;
    }

    @Override
    public ApiRequest.Builder createBuilder(final int adSpotId, final String appId, final String userId) {
        return createRequestBuilder(adSpotId, appId, userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void addRecentId(int recentId) {
        // Keep only the four most recent IDs.
        recentIds.add(recentId);
        // Adding a fifth ID evicts the oldest. For example, [1,2,3,4] plus 5 becomes [1,2,3,4,5],
        // and remove(0) leaves [2,3,4,5].
        if (recentIds.size() > 4) {
            recentIds.remove(0);
        }
    }

    public NendAdNativeVideo.VideoClickOption getVideoClickOption() {
        return videoClickOption;
    }

    /**
     * The ad is returned only once its image has loaded, but the bitmap itself is dropped and only
     * the ad is passed on. A failed image therefore fails the video path just as a failed request
     * does.
     */
    public Task<NativeAd> loadVideoAd() {
        final Task<Pair<NativeAd, Bitmap>> nativeTask = requestAd(adSpotId, appId, userId, deviceId, responseLoader)
                .then(new Transformer<NativeAd, Task<? extends Pair<NativeAd, Bitmap>>>() {
                    @Override
                    public Task<? extends Pair<NativeAd, Bitmap>> apply(final NativeAd nativeAd) {
                        // zip completes only when both tasks succeed, so a failed image fails the
                        // pair task and triggers the fallback branch below when it is configured.
                        return Tasks.zip(Tasks.just(nativeAd), loadImage(nativeAd));
                    }
                });
        final Task<NativeAd> result;
        if (spotId > 0 && !TextUtils.isEmpty(apiKey)) {
            // A fallback spot is configured: load a normal native ad when the video ad fails.
            final Task<Pair<NativeAd, Bitmap>> fallbackFetcher = nativeTask
                    .onError(new Transformer<Throwable, Pair<NativeAd, Bitmap>>() {
                        @Override
                        public Pair<NativeAd, Bitmap> apply(final Throwable throwable) {
                            Logger.warn("Failed to load Native Video Ad. Fallback normal Native ad.");
                            // Null marks a failed video path for the next step. Any error from the
                            // request, processResponse or the image ends up here.
                            return null;
                        }
                    });
            result = fallbackFetcher.then(new Transformer<Pair<NativeAd, Bitmap>, Task<? extends NativeAd>>() {
                @Override
                public Task<? extends NativeAd> apply(final Pair<NativeAd, Bitmap> pair) {
                    // A non-null pair means the video ad loaded and its ad is used; null means it
                    // failed, and the normal native ad is loaded instead.
                    return pair != null ? Tasks.just(pair.first) : loadFallbackAd();
                }
            });
        } else {
            Logger.warn("You can use fallback option at Native Video Ad. Let's check the wiki.");
            // Without a fallback spot, any error passes through unchanged to the caller.
            result = nativeTask.then(new Transformer<Pair<NativeAd, Bitmap>, Task<? extends NativeAd>>() {
                @Override
                public Task<? extends NativeAd> apply(final Pair<NativeAd, Bitmap> pair) {
                    return Tasks.just(pair.first);
                }
            });
        }
        return result;
    }

    private <V extends ApiResponse> Task<V> requestAd(final int adSpotId, final String appId, final String userId,
                                                      final String deviceId,
                                                      final ImageLoader.ResponseType<V> loader) {
        final Context context = contextRef.get();
        return request(adSpotId, appId, userId, deviceId, loader)
                .then(new Transformer<ApiResponse, Task>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public Task apply(final ApiResponse response) {
                        // Records the milliseconds between requestSentAt and the arrival of the
                        // response.
                        EventTracker.track("ApiResponseTimeEvent",
                                System.currentTimeMillis() - requestSentAt);
                        return adInfoProvider.processResponse(response, context);
                    }
                });
    }

    public static Task<Bitmap> loadImage(final NativeAd nativeAd) {
        final String imageUrl = nativeAd.imageUrl;
        final Bitmap cached = a.a(imageUrl);
        // A recycled bitmap can no longer be drawn, so it is not reused and the image is
        // downloaded again.
        return cached != null && !cached.isRecycled()
                ? Tasks.just(cached)
                : Tasks.load(ImageLoader.getInstance().getHttpClient(), Paths.fromUrl(imageUrl))
                .then(new Transformer<Bitmap, Task<? extends Bitmap>>() {
                    @Override
                    public Task<? extends Bitmap> apply(final Bitmap downloaded) {
                        final Task<? extends Bitmap> result;
                        // A null download becomes an AdException with FAILED_AD_DOWNLOAD, so
                        // loadVideoAd fails instead of producing an ad with no image.
                        if (downloaded != null) {
                            a.a(imageUrl, downloaded);
                            result = Tasks.just(downloaded);
                        } else {
                            result = Tasks
                                    .error(new AdException(NendVideoAdClientError.FAILED_AD_DOWNLOAD));
                        }
                        return result;
                    }
                });
    }

    public void trackImpression(NativeAd nativeAd) {
        // An ad with a null or empty impression URL sends nothing.
        if (!TextUtils.isEmpty(nativeAd.impressionUrl)) {
            adInfoProvider.handleImpression(nativeAd.impressionUrl);
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Bridges the callback-based native client to a Task through a TaskSource. On success the
     * native ad is converted with NativeAd.fromNative. On any failure the task completes with
     * FAILED_AD_FALLBACK, and the client's own error is not passed on.
     */
    final Task<NativeAd> loadFallbackAd() {
        final Context context = contextRef.get();
        final TaskSource<NativeAd> source = Tasks.source();
        new NendAdNativeClient(context, spotId, apiKey)
                .loadAd(new NendAdNativeClient.Callback() {
                    @Override
                    public void onSuccess(NendAdNative nan) {
                        source.complete(NativeAd.fromNative(nan));
                    }

                    @Override
                    public void onFailure(NendAdNativeClient.NendError error) {
                        source.complete(new AdException(NendVideoAdClientError.FAILED_AD_FALLBACK));
                    }
                });
        return source.getTask();
    }

    public void setSpot(int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public NativeVideoRequest.Builder createRequestBuilder(int adSpotId, String appId, String userId) {
        // The cast is needed to reach setRecentIds after the base builder setters.
        // videoClickOption must not be null, because intValue is called on it.
        return ((NativeVideoRequest.Builder) new NativeVideoRequest.Builder()
                .setAdSpotId(adSpotId)
                .setAppId(appId)
                .setUserId(userId))
                .setRecentIds(recentIds)
                .setVideoClickOption(videoClickOption.intValue());
    }
}
