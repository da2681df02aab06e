/*
 * Keeps the GL handle from the latest renderer callback in a static field, so that drawing code
 * can read it outside those callbacks.
 */
package app.core;

import javax.microedition.khronos.opengles.GL10;

public final class GlHolder {
    private static GL10 gl;
    private static int contextVersion;

    public static final void setGl(GL10 gl)
    {
        GlHolder.gl = gl;
        contextVersion = 0;
    }

    public static final GL10 getGl() {
        return gl;
    }

}
