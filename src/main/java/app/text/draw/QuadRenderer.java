/*
 * Draws one textured quad in screen-pixel space, with geometry built on each call. drawQuad makes
 * new direct buffers for positions, colours and texture coordinates, sets an orthographic
 * projection, draws a triangle strip, and then turns the client arrays and texturing off again.
 */
package app.text.draw;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.core.GlobalState;

public final class QuadRenderer {
    private static float offsetX;
    private static float offsetY;
    private static float scale = 1.0f;

    public static void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
    }

    public static final void drawQuad(GL10 gl, float x, float y, int texture, float texX, float texY, float alpha) {
        // The quad spans (0,0) to (x,y), so x and y act as width and height. Vertex order
        // bottom-left, bottom-right, top-left, top-right suits a strip. Texture v runs from texY
        // at the bottom to 0 at the top, which flips the image vertically.
        float[] vertexData = new float[]{0.0f, 0.0f, 0.0f + x, 0.0f, 0.0f, 0.0f + y, 0.0f + x, 0.0f + y};
        // Every vertex gets colour (0, 0, 0, alpha).
        float[] colorData = new float[]{0.0f, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, alpha};
        float[] texCoordData = new float[]{0.0f, 0.0f + texY, 0.0f + texX, 0.0f + texY, 0.0f, 0.0f, 0.0f + texX, 0.0f};
        FloatBuffer vertexBuffer = toFloatBuffer(vertexData);
        FloatBuffer colorBuffer = toFloatBuffer(colorData);
        FloatBuffer texBuffer = toFloatBuffer(texCoordData);
        gl.glLoadIdentity();
        gl.glOrthof(0.0f, GlobalState.screenWidth, 0.0f, GlobalState.screenHeight, 0.0f, 1.0f);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        // Mode 5 is GL_TRIANGLE_STRIP, so four vertices make the two triangles of the quad.
        gl.glDrawArrays(5, 0, 4);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    private static FloatBuffer toFloatBuffer(float[] src) {
        ByteBuffer bb = ByteBuffer.allocateDirect(src.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        // put leaves the position at the end; it is reset to 0 next so GL reads from the first
        // float.
        fb.put(src);
        ((Buffer) fb).position(0);
        return fb;
    }
}
