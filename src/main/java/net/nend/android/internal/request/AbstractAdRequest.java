/*
 * Builds and sends an ad request: a concrete subclass supplies an ApiRequest.Builder, and request
 * chains promises that fetch the advertising id on the HTTP executor, gather three parameter
 * objects, move to a main-looper executor to fill device, app and SDK details in sendRequest, then
 * POST the resulting JSON on the executor and parse the reply with the given converter. The
 * Context is held weakly and read when request starts, and the gzip flag and user feature set
 * beforehand feed into the payload. ResponseParser turns an HTTP reply into a model and rejects
 * any status other than success.
 */
package net.nend.android.internal.request;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

import net.nend.android.NendAdUserFeature;
import net.nend.android.internal.model.ad.BaseAd;
import net.nend.android.internal.async.Function;
import net.nend.android.internal.async.LooperExecutor;
import net.nend.android.internal.async.Promise;
import net.nend.android.internal.async.Promises;
import net.nend.android.internal.async.Triple;
import net.nend.android.internal.exception.ApiException;
import net.nend.android.internal.request.api.payload.info.AppInfo;
import net.nend.android.internal.request.api.payload.info.DeviceInfo;
import net.nend.android.internal.request.api.payload.info.RequestParams;
import net.nend.android.internal.request.api.payload.info.ScreenInfo;
import net.nend.android.internal.request.provider.AdInfoProvider;
import net.nend.android.internal.utilities.EventLogger;
import net.nend.android.internal.utilities.HttpRequestHelper;
import net.nend.android.internal.utilities.ImageLoader;
import net.nend.android.internal.utilities.ResponseStatus;
import net.nend.android.internal.utilities.video.NendVideoAdClientError;
import net.nend.android.internal.utilities.video.PermissionUtils;
import net.nend.android.internal.utilities.video.VideoRequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAdRequest {

    /**
     * Held weakly so a pending request does not keep the caller's Context alive; once it is
     * cleared, request fails at once with IllegalStateException.
     */
    @SuppressWarnings("CanBeFinal")
    protected WeakReference<Context> contextRef;
    private NendAdUserFeature userFeature;
    /**
     * Shared by all instances; once a non-empty value has been read, later calls reuse it without
     * creating another WebView.
     */
    private static String userAgent;
    /**
     * Passed to getPublisherSpecificParams when parameters are gathered; true unless
     * setDisabledGzip changes it.
     */
    boolean isDisabledGzip;
    public AdInfoProvider adInfoProvider;
    /**
     * Wall-clock milliseconds at which the POST was queued; stays 0 until a request passes the
     * connectivity check.
     */
    public long requestSentAt;

    public AbstractAdRequest(Context context) {
        contextRef = new WeakReference<>(context);
        adInfoProvider = AdInfoProvider.getInstance(context);
        isDisabledGzip = true;
        requestSentAt = 0;
    }

    /**
     * A WebView has to be created on the main thread, which is why request moves to the main
     * looper before sendRequest calls this; the WebView is destroyed right after its user-agent
     * string is read.
     */
    private static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent)) {
            WebView wv = new WebView(context);
            userAgent = wv.getSettings().getUserAgentString();
            wv.destroy();
        }
        return userAgent;
    }

    private static String getLanguage(Context context) {
        // From API 24 the first locale of the configuration's locale list is used; older versions
        // read the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale.getLanguage();
        }
    }

    /**
     * Encodes portrait as 1 and every other orientation, including landscape and undefined, as 2.
     */
    private static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT
                ? 1
                : 2;
    }

    private static ScreenInfo buildScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new ScreenInfo.Builder()
                .setWidth(dm.widthPixels)
                .setHeight(dm.heightPixels)
                .setDpi(dm.densityDpi)
                .build();
    }

    private static RequestParams buildRequestParams(JSONObject params,
                                                    JSONObject mediaSpecificParams,
                                                    JSONObject publisherSpecificParams) {
        return new RequestParams.Builder()
                .setParams(params)
                .setMediaSpecificParams(mediaSpecificParams)
                .setPublisherSpecificParams(publisherSpecificParams)
                .build();
    }

    protected static int getVolume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Reports the current volume step of the music stream, or 0 if the audio service is
        // unavailable.
        return manager != null ? manager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    protected static String getCarrierName(Context context) {
        // Stays null when READ_PHONE_STATE is not granted or no telephony service exists, so the
        // payload then carries a null carrier.
        String carrierName = null;
        if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager manager
                    = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                carrierName = manager.getNetworkOperatorName();
            }
        }
        return carrierName;
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails or
     * yields no info.
     */
    private static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    public void setUserFeature(NendAdUserFeature feature) {
        userFeature = feature;
    }

    /**
     * Chains the whole request; a cleared context, a JSON build error and a missing network are
     * each returned as failed promises rather than thrown.
     */
    protected <V extends BaseAd> Promise<V> request(final int deliverType,
                                                    final String adSpotParam,
                                                    final String mediationVideoId,
                                                    final String anId,
                                                    final HttpRequestHelper.ResponseConverter<V> jsonParser) {
        final Context context = contextRef.get();
        if (context == null) {
            IllegalStateException ise = new IllegalStateException("Context is null");
            return Promises.fail(ise);
        }
        EventLogger.log("ApiKeyEvent", adSpotParam);
        final ExecutorService executor = HttpRequestHelper.getInstance().getExecutor();
        Looper looper = context.getMainLooper();
        final LooperExecutor handler = new LooperExecutor(looper);
        // Created up front and then mutated by both the advertising-id step and sendRequest, so
        // each builder belongs to a single request.
        final ApiRequest.Builder builder = createBuilder(deliverType, adSpotParam, mediationVideoId);
        final VideoRequestUtils videoRequestUtils = new VideoRequestUtils(context);
        // The advertising id is fetched first, on the shared HTTP executor, because the device
        // info builder needs it before the payload is built.
        return Promises.submit(executor, new HttpRequestHelper.AdvertisingIdCallable(context))
                .then(new Function<String, Promise<? extends Triple<JSONObject, JSONObject, JSONObject>>>() {
                    @Override
                    public Promise<? extends Triple<JSONObject, JSONObject, JSONObject>> apply(String advertisingId) {
                        builder.deviceInfoBuilder.setAdvertisingId(advertisingId);
                        return Promises.resolveTriple(
                                videoRequestUtils.getParams(),
                                videoRequestUtils.getMediaSpecificParams(),
                                videoRequestUtils.getPublisherSpecificParams(isDisabledGzip));
                    }
                })
                .on(handler)
                .then(new Function<Triple<JSONObject, JSONObject, JSONObject>, Promise<? extends JSONObject>>() {
                    @Override
                    public Promise<? extends JSONObject> apply(
                            Triple<JSONObject, JSONObject, JSONObject> videoRequests) {
                        // Runs after the switch to the main-looper executor, so the WebView used
                        // for the user agent is created on the main thread.
                        return sendRequest(context, builder, videoRequests, anId);
                    }
                })
                .then(new Function<JSONObject, Promise<V>>() {
                    @Override
                    public Promise<V> apply(JSONObject json) {
                        EventLogger.log("JsonRequestEvent", json);
                        // Connectivity is checked only now, after the payload is built; with no
                        // active or connecting network the promise fails with
                        // NETWORK_IS_NOT_ACTIVE and nothing is sent.
                        if (NetworkUtils.isConnected(context)) {
                            // Stamped just before the POST is queued, so it measures from
                            // submission rather than from the start of the chain.
                            requestSentAt = System.currentTimeMillis();
                            return Promises.submit(executor, HttpRequestHelper.PostCallable.create(jsonParser, json));
                        } else {
                            return Promises.fail(new ApiException(NendVideoAdClientError.NETWORK_IS_NOT_ACTIVE));
                        }
                    }
                });
    }

    /**
     * Fills the builder's device and app sections and SDK fields, then serializes it;
     * videoRequests.first, second and third map to params, media-specific params and
     * publisher-specific params in that order.
     */
    public Promise<JSONObject> sendRequest(Context context,
                                           ApiRequest.Builder builder,
                                           Triple<JSONObject, JSONObject, JSONObject> videoRequests,
                                           String anId) {
        DeviceInfo androidPayload
                = builder.deviceInfoBuilder.setOsType(2)
                .setOsVersion(Build.VERSION.RELEASE)
                .setModel(Build.MODEL)
                .setUserAgent(getUserAgent(context))
                .setLanguage(getLanguage(context))
                .setOrientation(getOrientation(context))
                .setScreen(buildScreenInfo(context))
                .setRequestParams(buildRequestParams(videoRequests.first, videoRequests.second, videoRequests.third))
                .setVolume(getVolume(context))
                .setCarrier(getCarrierName(context))
                .setWifi(NetworkUtils.isWifi(context))
                .build();
        AppInfo application = builder.appInfoBuilder
                .setPackageName(context.getPackageName())
                .setVersion(getAppVersion(context))
                .setAnId(anId)
                .build();
        // This timestamp is taken at serialization time, apart from requestSentAt, which is set
        // later when the POST is queued.
        builder
                .setDeviceInfo(androidPayload)
                .setAppInfo(application)
                .setSdkName("Nend SDK")
                .setSdkVersion("5.1.0")
                .setTimestamp(System.currentTimeMillis())
                .setUserFeature(userFeature);
        ApiRequest request = builder.build();
        Promise<JSONObject> promise;
        // A JSONException from toJson is returned as a failed promise so that the chain's failure
        // path handles it.
        try {
            promise = Promises.resolve(request.toJson());
        } catch (JSONException e) {
            promise = Promises.fail(e);
        }
        return promise;
    }

    public void setDisabledGzip(boolean disabledGzip) {
        isDisabledGzip = disabledGzip;
    }

    /**
     * Subclasses return a builder for the given delivery type, ad spot and mediation video id;
     * request calls this once per request.
     */
    public abstract ApiRequest.Builder createBuilder(int deliverType,
                                                     String adSpotParam,
                                                     String mediationVideoId);

    /**
     * Adapts an ApiResponse to a model, so subclasses only implement parseJson on the decoded
     * body.
     */
    public abstract static class ResponseParser<V> implements ImageLoader.ResponseType<V> {

        protected ResponseParser() {
        }

        protected abstract V parseJson(JSONObject json) throws JSONException;

        @Override
        public V makeResponse(final byte[] json) {
            return null;
        }

        @Override
        public V parseResponse(ApiResponse response) throws ApiException {
            // Any status other than the SUCCESS code becomes an ApiException carrying that code
            // and the decoded body, before any JSON parsing.
            int code = response.getStatusCode();
            String body = decodeBody(response.getBody());
            if (ResponseStatus.SUCCESS.getCode() != code) {
                throw new ApiException(code, body);
            }
            // Malformed JSON, including an empty body, is rethrown as IllegalArgumentException
            // wrapping the JSONException's cause.
            try {
                return parseJson(new JSONObject(body));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e.getCause());
            }
        }

        /**
         * Treats a null or empty body as an empty string; other bytes are decoded with the
         * platform default charset.
         */
        private String decodeBody(byte[] response) {
            return response == null || response.length == 0 ? "" : new String(response);
        }
    }
}
