// Stand-in for the nend SDK's internal image loader (net.nend.android.internal.utilities.ImageLoader).
package net.nend.android.internal.utilities;

/** Image download client and the ad response type. */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    private final HttpClient client = new HttpClient();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public HttpClient getHttpClient() {
        return client;
    }

    /** The download client. */
    public static final class HttpClient {
    }

    /** Turns an ad server answer into an ad. */
    public interface ResponseType<V> extends HttpRequestHelper.ResponseConverter<V> {
    }
}
