// Stand-in for the nend SDK's internal request helper (net.nend.android.internal.utilities.HttpRequestHelper).
package net.nend.android.internal.utilities;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import net.nend.android.internal.exception.ApiException;
import net.nend.android.internal.request.ApiResponse;

/** Background executor and request callables; the stand-in has no ad server, so posts fail. */
public final class HttpRequestHelper {
    private static final HttpRequestHelper INSTANCE = new HttpRequestHelper();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HttpRequestHelper() {
    }

    public static HttpRequestHelper getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Turns an ad server answer into a result. */
    public interface ResponseConverter<V> {
        String getRequestUrl();

        V makeResponse(byte[] data);

        V parseResponse(ApiResponse response) throws ApiException;
    }

    /** Reads the advertising id; the stand-in has none. */
    public static final class AdvertisingIdCallable implements Callable<String> {
        public AdvertisingIdCallable(Context context) {
        }

        @Override
        public String call() {
            return "";
        }
    }

    /** Posts a request JSON to the converter's URL. */
    public static final class PostCallable<V> implements Callable<V> {
        private final ResponseConverter<V> converter;

        private PostCallable(ResponseConverter<V> converter) {
            this.converter = converter;
        }

        public static <V> PostCallable<V> create(ResponseConverter<V> converter, JSONObject json) {
            return new PostCallable<V>(converter);
        }

        @Override
        public V call() throws Exception {
            throw new IOException("no ad server (stand-in): " + converter.getRequestUrl());
        }
    }
}
