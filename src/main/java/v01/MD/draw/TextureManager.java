package v01.MD.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.core.GlHolder;
import app.core.GlobalState;
import app.text.draw.BitmapSource;
import app.text.draw.Color;
import app.text.draw.FloatRect;
import app.text.draw.SpriteInfo;
import app.text.draw.StringBitmapManager;
import app.text.draw.TextRenderer;
import v01.MD.R;
import v01.MD.util.DebugLog;

/**
 * The static texture cache. Drawables (by R.drawable id) and generated bitmaps (by a small bitmap
 * number) are registered from any thread and get their SpriteInfo at once; the GL upload happens
 * on the GL thread, in loadNext while the renderer loads a scene and in update every frame.
 * A texture neither registered nor looked up during a whole scene is released at the next scene
 * load unless its keepLevel holds it.
 */
public final class TextureManager {
    /** Decoding options for every drawable: unscaled, 32 bit. */
    public static BitmapFactory.Options decodeOptions;
    /** Texture sides a bitmap is padded to, smallest first. */
    public static final int[] powerOfTwoSizes = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048};

    /** Ids of the glyph sheets in StringBitmapManager.sources, as TextLabel draws them. */
    private static final int[] glyphSheetIds = {100001, 100002, 100003};

    private static final HashMap<Integer, SpriteInfo> entries = new HashMap<Integer, SpriteInfo>();
    /** Entries waiting for upload. An entry's index is -1 before its first upload and -2 once its GL texture was dropped at a scene load. */
    private static final LinkedList<SpriteInfo> pending = new LinkedList<SpriteInfo>();
    private static final ArrayList<Integer> deleted = new ArrayList<Integer>();
    private static final ArrayList<SpriteInfo> used = new ArrayList<SpriteInfo>();
    private static int nextBitmapNumber = 0;

    static {
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled = false;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    private TextureManager() {
    }

    /** Empties the cache and registers the textures the engine itself draws. */
    public static synchronized void init() {
        entries.clear();
        pending.clear();
        deleted.clear();
        used.clear();
        for (int i = 0; i < glyphSheetIds.length; i++) {
            SpriteInfo info = newEntry(glyphSheetIds[i], false);
            info.source = StringBitmapManager.sources[i];
            info.keepLevel = Integer.MAX_VALUE;
            pending.add(info);
        }
        load(R.drawable.whitescreen).keepLevel = Integer.MAX_VALUE;
        load(R.drawable.system_loading).keepLevel = Integer.MAX_VALUE;
        load(R.drawable.system_loading_gauge).keepLevel = Integer.MAX_VALUE;
    }

    private static SpriteInfo newEntry(int id, boolean named) {
        SpriteInfo info = new SpriteInfo();
        info.id = id;
        info.named = named;
        info.loaded = false;
        info.used = true;
        entries.put(Integer.valueOf(id), info);
        used.add(info);
        return info;
    }

    private static void markUsed(SpriteInfo info) {
        if (!info.used) {
            info.used = true;
            used.add(info);
        }
    }

    /**
     * Registers a drawable for the current scene and returns its entry, whose size is known at once;
     * the GL texture follows on the GL thread.
     */
    public static synchronized SpriteInfo load(int resId) {
        SpriteInfo info = entries.get(Integer.valueOf(resId));
        if (info != null) {
            markUsed(info);
            if (!info.loaded && info.index == -2 && !pending.contains(info)) {
                pending.add(info);
            }
            return info;
        }
        info = newEntry(resId, false);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inScaled = false;
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(GlobalState.activity.getResources(), resId, bounds);
        setSize(info, bounds.outWidth, bounds.outHeight);
        pending.add(info);
        return info;
    }

    /** Keeps a texture through the next scene load even if that scene does not use it. */
    public static synchronized void retain(int id) {
        SpriteInfo info = entries.get(Integer.valueOf(id));
        if (info != null && info.keepLevel < 1) {
            info.keepLevel = 1;
        }
    }

    /**
     * The entry of a drawable or generated texture, or null when a generated one is not
     * registered; a drawable not registered yet is registered here, as load does. An entry whose
     * GL texture was dropped at a scene load is queued to be uploaded again.
     */
    public static synchronized SpriteInfo getTexture(int id) {
        SpriteInfo info = entries.get(Integer.valueOf(id));
        if (info == null && (id >>> 24) == 0x7f) {
            return load(id);
        }
        if (info != null) {
            markUsed(info);
            if (!info.loaded && info.index == -2 && !pending.contains(info)) {
                pending.add(info);
            }
        }
        return info;
    }

    /** Registers a generated texture; bind queues it for painting and upload. */
    public static synchronized int register(BitmapSource source) {
        int id = nextBitmapNumber++;
        SpriteInfo info = newEntry(id, true);
        info.source = source;
        return id;
    }

    /** Queues a registered generated texture to be painted and uploaded on the GL thread. */
    public static synchronized void bind(int id) {
        SpriteInfo info = entries.get(Integer.valueOf(id));
        if (info != null && !pending.contains(info)) {
            if (info.loaded) {
                deleted.add(Integer.valueOf(info.index));
            }
            info.loaded = false;
            pending.add(info);
        }
    }

    /** Registers and queues a text texture; fill is the text colour and shadow the shadow colour. */
    public static synchronized int allocate(String text, int size, boolean shadow, boolean fakeBold, Color fill, Color shadowColor) {
        TextRenderer renderer = new TextRenderer();
        renderer.style.fontName = text;
        renderer.style.size = size;
        renderer.style.outlineWidth = size;
        renderer.style.bold = shadow;
        renderer.style.italic = fakeBold;
        renderer.style.fillColor.copyFrom(fill);
        renderer.style.outlineColor.copyFrom(shadowColor);
        int id = register(renderer);
        bind(id);
        return id;
    }

    /** The source that paints a generated texture, or null. */
    public static synchronized BitmapSource getBitmapCreator(int id) {
        SpriteInfo info = entries.get(Integer.valueOf(id));
        return info == null ? null : info.source;
    }

    /** Drops a texture; its GL texture is deleted on the GL thread. */
    public static synchronized void release(int id) {
        SpriteInfo info = entries.remove(Integer.valueOf(id));
        if (info == null) {
            return;
        }
        pending.remove(info);
        if (info.loaded) {
            deleted.add(Integer.valueOf(info.index));
            info.loaded = false;
        }
    }

    /** A new GL context: every texture has to be uploaded again. */
    public static synchronized void onSurfaceCreated() {
        requeueAll();
    }

    /** The GL context is gone with its textures. */
    public static synchronized void onSurfaceLost() {
        requeueAll();
    }

    private static void requeueAll() {
        deleted.clear();
        pending.clear();
        for (SpriteInfo info : entries.values()) {
            info.loaded = false;
            info.index = -1;
            pending.add(info);
        }
    }

    /**
     * Starts a scene load (GL thread): drops the GL textures the last scene neither registered nor
     * looked up, unless kept, and leaves the unloaded ones queued for loadNext. The entries stay,
     * with their sizes; a later load or lookup brings the texture back.
     */
    public static synchronized void prepareLoad() {
        for (SpriteInfo info : entries.values()) {
            if (info.keepLevel > 0) {
                if (info.keepLevel != Integer.MAX_VALUE) {
                    info.keepLevel--;
                }
            } else if (!info.used && info.loaded) {
                deleted.add(Integer.valueOf(info.index));
                info.loaded = false;
                info.index = -2;
            }
        }
        for (SpriteInfo info : used) {
            info.used = false;
        }
        used.clear();
        deleteReleased(GlHolder.getGl());
    }

    /** Puts the names of the next textures to load into names (at most five). */
    public static synchronized void collectNames(List<String> names) {
        names.clear();
        for (SpriteInfo info : pending) {
            if (names.size() >= 5) {
                break;
            }
            names.add(info.named ? info.getName() : nameOf(info.id));
        }
    }

    private static String nameOf(int resId) {
        try {
            return GlobalState.activity.getResources().getResourceEntryName(resId);
        } catch (RuntimeException e) {
            return String.valueOf(resId);
        }
    }

    /** The number of textures waiting for upload. */
    public static synchronized int getLoadCount() {
        return pending.size();
    }

    /** Uploads one waiting texture (GL thread); false when none was waiting. */
    public static synchronized boolean loadNext() {
        SpriteInfo info = pending.poll();
        if (info == null) {
            return false;
        }
        upload(GlHolder.getGl(), info);
        return true;
    }

    /** Every frame on the GL thread: deletes released textures and uploads the waiting ones. */
    public static synchronized void update() {
        GL10 gl = GlHolder.getGl();
        deleteReleased(gl);
        while (!pending.isEmpty()) {
            upload(gl, pending.poll());
        }
    }

    private static void deleteReleased(GL10 gl) {
        if (deleted.isEmpty() || gl == null) {
            return;
        }
        int[] names = new int[deleted.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = deleted.get(i).intValue();
        }
        gl.glDeleteTextures(names.length, names, 0);
        deleted.clear();
    }

    private static void setSize(SpriteInfo info, int width, int height) {
        info.width = width;
        info.height = height;
        info.region = new FloatRect(0, 0, width, height, false);
    }

    private static int powerOfTwo(int size) {
        for (int p : powerOfTwoSizes) {
            if (p >= size) {
                return p;
            }
        }
        DebugLog.logError("TextureManager", "too large image error.");
        return size;
    }

    /** Paints or decodes the bitmap, pads it to power-of-two sides and uploads it with GLUtils. */
    private static void upload(GL10 gl, SpriteInfo info) {
        Bitmap bitmap;
        if (info.source != null) {
            bitmap = info.source.render();
            FloatRect bounds = info.source.getBounds();
            info.width = (int) bounds.width;
            info.height = (int) bounds.height;
            info.region = bounds;
        } else {
            bitmap = BitmapFactory.decodeResource(GlobalState.activity.getResources(), info.id, decodeOptions);
            if (bitmap != null) {
                setSize(info, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        if (bitmap == null) {
            DebugLog.logError("TextureManager", "no bitmap for " + info.id);
            return;
        }
        int texWidth = powerOfTwo(bitmap.getWidth());
        int texHeight = powerOfTwo(bitmap.getHeight());
        if (texWidth != bitmap.getWidth() || texHeight != bitmap.getHeight()) {
            Bitmap padded = Bitmap.createBitmap(texWidth, texHeight, decodeOptions.inPreferredConfig);
            new Canvas(padded).drawBitmap(bitmap, 0.0f, 0.0f, null);
            bitmap.recycle();
            bitmap = padded;
        }
        int[] names = new int[1];
        gl.glGenTextures(1, names, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        info.index = names[0];
        info.textureWidth = texWidth;
        info.textureHeight = texHeight;
        info.loaded = true;
    }
}
