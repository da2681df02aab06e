package net.nend.android.internal.ui.views.b;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;

import net.nend.android.NendAdInterstitial;
import net.nend.android.internal.utilities.g;
import net.nend.android.internal.utilities.j;
import net.nend.android.internal.utilities.k;

/**
 * Web view that shows the HTML of an interstitial ad.
 */
public class b extends WebView implements g.b {

    /**
     * The Status code.
     */
    b_2 b_3 = b_2.INCOMPLETE;
    private String c = "";

    /**
     * The Listener.
     */
    final a a;

    /**
     * Instantiates a new web view for an interstitial ad.
     *
     * @param context the context
     * @param params  the params
     * @param listener   the listener
     */
    public b(Context context, RelativeLayout.LayoutParams params, final a listener) {
        super(context);
        this.a = listener;

        // Only the in-memory cache is cleared here; false keeps files on disk. Loads made
        // afterwards also skip the cache because of LOAD_NO_CACHE below.
        clearCache(false);
        setLayoutParams(params);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The status is set before the listener is called, so the listener reads SUCCESS.
                // The listener's e() runs for both success and failure, so it must check
                // getStatusCode().
                b_3 = b_2.SUCCESS;
                listener.e();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with this prefix are reported as INFORMATION clicks; every other
                // link is reported as DOWNLOAD.
                if (url.startsWith("https://www.nend.net/privacy/optsdkgate")) {
                    listener.a(NendAdInterstitial.NendAdInterstitialClickType.INFORMATION, url);
                } else {
                    listener.a(NendAdInterstitial.NendAdInterstitialClickType.DOWNLOAD, url);
                }
                // Returning true stops the WebView from navigating by itself, so every link goes
                // only to the listener.
                return true;
            }
        });
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Load.
     *
     * @param url the url
     */
    public void a(String url) {
        // The status goes back to INCOMPLETE until the page finishes or the fetch yields no HTML.
        b_3 = b_2.INCOMPLETE;
        c = url;
        g.f<String> request = new g.f<>(this);
        g.a().a(request, new g.a<String>() {
            @Override
            public void a(String html, Exception e) {
                // The exception is ignored; a failed fetch reaches b() as null HTML and ends as
                // FAILED.
                b(html);
            }
        });
    }

    /**
     * Gets status code.
     *
     * @return the status code
     */
    public b_2 getStatusCode() {
        return b_3;
    }

    @Override
    public String getRequestUrl() {
        return c;
    }

    @Override
    public Object makeResponse(byte[] data) {
        return a(data);
    }

    /**
     * Decode string.
     *
     * @param data the data
     * @return the string
     */
    public String a(byte[] data) {
        // Returns null when data is null or UTF-8 decoding is unavailable; b() treats null as a
        // failure.
        String html = null;
        try {
            if (data != null) {
                html = new String(data, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            j.c(k.ERR_HTTP_REQUEST, e);
        }
        return html;
    }

    /**
     * Loads the html, or reports a failure when there is none.
     *
     * @param html the html
     */
    final void b(String html) {
        if (html != null) {
            // Relative links and the page origin resolve against this base URL.
            loadDataWithBaseURL("http://output.nend.net", html, "text/html", "UTF-8", null);
        } else {
            // Set before notifying, so the listener reads FAILED.
            b_3 = b_2.FAILED;
            a.e();
        }
    }

    interface a {
        void e();

        void a(NendAdInterstitial.NendAdInterstitialClickType type, String url);
    }

    enum b_2 {
        SUCCESS,
        FAILED,
        INCOMPLETE
    }

}
