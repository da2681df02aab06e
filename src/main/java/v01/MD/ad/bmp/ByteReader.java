/*
 * Reads little-endian 16- and 32-bit integers from a stream.
 */
package v01.MD.ad.bmp;

import java.io.IOException;
import java.io.InputStream;

public final class ByteReader {

    public static short readShort(final InputStream stream) throws IOException {
        // Java evaluates operands left to right, so the first byte read is the low byte; the
        // result is signed, so 0xFFFF returns -1.
        return (short)(stream.read() << 0 | stream.read() << 8);
    }

    public static int readInt(final InputStream stream) throws IOException {
        return 
             stream.read() | 
            (stream.read() << 8) |
            (stream.read() << 16) |
            (stream.read() << 24);
    }
}
