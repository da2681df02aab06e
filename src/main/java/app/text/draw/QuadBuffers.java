/*
 * Holds the direct, native-order buffers that a sprite layer fills with quads, and counters for
 * how much has been written. allocate sizes the storage for maxQuads quads and zeroes the
 * counters. resetCounts clears only the counters and keeps the storage. buildIndices writes
 * triangle indices for the current quadCount into a new buffer, which MapRenderer2 uses for its
 * single-call path.
 */
package app.text.draw;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import v01.MD.core.Settings;

public final class QuadBuffers {
    public int[] indexArray;
    public IntBuffer indexBuffer;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer colorBuffer;
    public java.nio.CharBuffer charIndexBuffer;
    public ShortBuffer shortIndexBuffer;
    public int quadCount;
    public int vertexCount;
    public int texCoordCount;
    public int colorCount;
    public int indexCount;
    public int textCount;
    private int capacity;

    /**
     * Per quad: 4 vertices × 2 floats for position and for texture coordinates, 4 × 4 floats of
     * colour, one texture index and one short, which MapRenderer2 reads as the blend mode. For 100
     * quads that is 3,200 bytes each for positions and coordinates and 6,400 for colour.
     */
    public final void allocate(int maxQuads) {
        capacity = maxQuads;
        int indexSize = capacity;
        int vertexSize = capacity * 4;
        int colorSize = capacity * 4;
        int shortSize = capacity;
        // Only one of indexBuffer and indexArray is created here, chosen by
        // Settings.useIndexBuffer; the other is not touched.
        if (Settings.useIndexBuffer) {
            indexBuffer = ByteBuffer.allocateDirect(indexSize * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
        } else {
            indexArray = new int[indexSize];
        }
        vertexBuffer = ByteBuffer.allocateDirect(vertexSize * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer = ByteBuffer.allocateDirect(vertexSize * 2 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        colorBuffer = ByteBuffer.allocateDirect(colorSize * 4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        shortIndexBuffer = ByteBuffer.allocateDirect(shortSize * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        resetCounts();
    }

    public final void resetCounts() {
        quadCount = 0;
        vertexCount = 0;
        texCoordCount = 0;
        colorCount = 0;
        indexCount = 0;
        textCount = 0;
    }

    public final void buildIndices() {
        indexCount = 0;
        // Makes a new buffer on every call, sized for the full capacity, so entries past
        // quadCount·6 stay zero. Quad i uses vertices 4i to 4i+3 as two triangles. Call it after
        // the quads are written, because it reads quadCount.
        charIndexBuffer = ByteBuffer.allocateDirect(capacity * 6 * 2).order(ByteOrder.nativeOrder()).asCharBuffer();
        for (int i = 0; i < quadCount; i++) {
            int base = i * 4;
            charIndexBuffer.put(indexCount++, (char) base);
            charIndexBuffer.put(indexCount++, (char) (base + 1));
            charIndexBuffer.put(indexCount++, (char) (base + 2));
            charIndexBuffer.put(indexCount++, (char) (base + 1));
            charIndexBuffer.put(indexCount++, (char) (base + 2));
            charIndexBuffer.put(indexCount++, (char) (base + 3));
        }
    }
}
