package net.nend.android.internal.utilities.a;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache, sized in kilobytes to an eighth of the maximum heap.
 */
public class a {

    /**
     * Maximum heap in kilobytes; a 256 MB heap gives 262144, so the cache limit is 32768 KB.
     */
    private static final int a = (int) (Runtime.getRuntime().maxMemory() / 1024);
    private static final int b = a / 8;

    private static LruCache<String, Bitmap> c = new LruCache<String, Bitmap>(b) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return a(key, value);
        }

        protected int a(String key, Bitmap value) {
            // Entry size is in kilobytes to match the limit's unit; a bitmap under 1024 bytes
            // counts as 0.
            return value.getByteCount() / 1024;
        }
    };

    /**
     * Put bitmap cache.
     *
     * @param url  the key
     * @param value the value
     */
    public static void a(String url, Bitmap value) {
        Bitmap bitmap = a(url);
        // A live cached bitmap is never replaced; the value is stored only when absent or
        // recycled.
        if (bitmap == null || bitmap.isRecycled()) {
            c.put(url, value);
        }
    }

    /**
     * Gets bitmap cache.
     *
     * @param url the url
     * @return the bitmap cache
     */
    public static Bitmap a(String url) {
        Bitmap bitmap = c.get(url);
        // Recycled bitmaps are dropped on read and reported as missing.
        if (bitmap != null && bitmap.isRecycled()) {
            c.remove(url);
            bitmap = null;
        }
        return bitmap;
    }
}
