/*
 * Draws the eight map layers in order with fixed-function OpenGL ES, so mapLayer8 is painted over
 * the rest. Each enabled layer's QuadBuffers are drawn in one of two ways. Normally the layer is
 * drawn quad by quad, each with its own texture and blend mode, at its stored coordinates. For a
 * noClip layer the whole layer goes out as one draw call, using indices built by
 * QuadBuffers.buildIndices and moved by the pan and zoom that MapCamera.saveState stored.
 */
package app.text.draw;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.core.GlHolder;
import app.core.GlobalState;
import v01.MD.util.DebugLog;
import v01.MD.draw.TextureManager;
import v01.MD.draw.DrawManager;

public final class MapRenderer2 extends DrawManager {
    /**
     * Index list for a single quad, rewritten for each quad: 12 bytes hold six shorts, the
     * triangles (0,1,2) and (1,2,3) offset by 4i.
     */
    private static ShortBuffer sharedIndexBuffer = ByteBuffer.allocateDirect(12).order(ByteOrder.nativeOrder()).asShortBuffer();
    private static int[] sharedIndexArray = new int[4];

    public static void drawAll() {
        GL10 gl = GlHolder.getGl();
        drawLayer(gl, mapLayer1);
        drawLayer(gl, mapLayer2);
        drawLayer(gl, mapLayer3);
        drawLayer(gl, mapLayer4);
        drawLayer(gl, mapLayer5);
        drawLayer(gl, mapLayer6);
        drawLayer(gl, mapLayer7);
        drawLayer(gl, mapLayer8);
    }

    public static void drawLayer(GL10 gl, SpriteLayer renderer) {
        if (renderer == null || !renderer.enabled) {
            return;
        }
        QuadBuffers buffers = renderer.getBuffers();
        if (!renderer.noClip) {
            int quadCount = buffers.quadCount;
            // Textures come from indexArray, which QuadBuffers.allocate creates only when
            // Settings.useIndexBuffer is false.
            int[] textures = buffers.indexArray;
            FloatBuffer vertexBuffer = buffers.vertexBuffer;
            FloatBuffer texBuffer = buffers.texCoordBuffer;
            FloatBuffer colorBuffer = buffers.colorBuffer;
            ShortBuffer blendBuffer = buffers.shortIndexBuffer;
            setupDrawState(gl);
            setupProjection(gl);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
            for (int i = 0; i < quadCount; i++) {
                sharedIndexBuffer.put(0, (short) (i * 4));
                sharedIndexBuffer.put(1, (short) (i * 4 + 1));
                sharedIndexBuffer.put(2, (short) (i * 4 + 2));
                sharedIndexBuffer.put(3, (short) (i * 4 + 1));
                sharedIndexBuffer.put(4, (short) (i * 4 + 2));
                sharedIndexBuffer.put(5, (short) (i * 4 + 3));
                int blend = blendBuffer.get(i);
                // 0 is normal alpha blending, 1 is additive and 2 uses
                // one-minus-destination-colour. Any other value leaves the previous quad's mode in
                // force.
                switch (blend) {
                    case 0:
                        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                        break;
                    case 1:
                        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
                        break;
                    case 2:
                        gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE);
                        break;
                    default:
                        break;
                }
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
                // Mode 4 is GL_TRIANGLES, so the six indices draw the quad as two triangles.
                gl.glDrawElements(4, 6, GL10.GL_UNSIGNED_SHORT, sharedIndexBuffer);
            }
        } else {
            // The whole layer uses one texture, looked up by layerId, and the colour array is
            // turned off, so vertex colours are not used.
            int texture = TextureManager.getTexture(renderer.layerId).index;
            FloatBuffer vertexBuffer = buffers.vertexBuffer;
            FloatBuffer texBuffer = buffers.texCoordBuffer;
            java.nio.CharBuffer indexBuffer = buffers.charIndexBuffer;
            // A vertex v ends up at zoom·v − pan·zoom·scale. With pan 100, zoom 2 and scaleX 1.5,
            // v = 400 lands at 800 − 300 = 500.
            float tx = -MapCamera.getSavedPanX() * MapCamera.getSavedZoom() * GlobalState.scaleX;
            float ty = -MapCamera.getSavedPanY() * MapCamera.getSavedZoom() * GlobalState.scaleY;
            float s = MapCamera.getSavedZoom();
            setupDrawState(gl);
            setupProjection(gl);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
            gl.glPushMatrix();
            gl.glTranslatef(tx, ty, 0.0f);
            gl.glScalef(s, s, 1.0f);
            // The buffer is null until buildIndices runs. Otherwise all capacity·6 entries are
            // drawn; entries past quadCount·6 are zero, because direct buffers start zeroed, and
            // they make empty triangles at vertex 0.
            if (indexBuffer == null) {
                DebugLog.log("DrawManagerNoNDK", "drawMap indices==null");
            } else {
                gl.glDrawElements(4, indexBuffer.capacity(), GL10.GL_UNSIGNED_SHORT, indexBuffer);
            }
            gl.glPopMatrix();
        }
    }

    /**
     * Sets normal alpha blending as the default; the per-quad path may then change it for each
     * quad.
     */
    private static void setupDrawState(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnable(GL10.GL_BLEND);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    /**
     * Loads identity and then a pixel-space orthographic projection with y pointing up, applied to
     * the current matrix.
     */
    private static void setupProjection(GL10 gl) {
        gl.glLoadIdentity();
        gl.glOrthof(0.0f, GlobalState.screenWidth, 0.0f, GlobalState.screenHeight, 0.0f, 1.0f);
    }
}
