package app.text.draw;

import android.graphics.Bitmap;

/** Something that paints a bitmap for a generated texture (text, window frames, minimaps, glyph sheets). */
public abstract class BitmapSource {

    /** Paints and returns a new bitmap; TextureManager uploads it and recycles it. */
    public abstract Bitmap render();

    /** The area of the bitmap that holds the image. */
    public FloatRect getBounds() {
        return new FloatRect(0, 0, (int) getWidth(), (int) getHeight(), false);
    }

    public float getWidth() {
        return getBounds().width;
    }

    public float getHeight() {
        return getBounds().height;
    }
}
