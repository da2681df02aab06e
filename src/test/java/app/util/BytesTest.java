/*
 * Checks the save encoding's int, long and float helpers by writing each value with Bytes.toBytes
 * and reading it back with the matching read method.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The save file's number encoding: little-endian, and every value reads back as written. */
public class BytesTest {

    @Test
    public void intsAndLongsAreLittleEndianAndReadBackWithSign() {
        // The lowest byte of 0x01020304 is 0x04, so finding it at index 0 shows little-endian
        // order.
        assertEquals(0x04, Bytes.toBytes(0x01020304)[0]);
        // Zero, both signs, the int extremes and a value with its top bit set show whether a read
        // loses the sign or extends it wrongly.
        for (int v : new int[] { 0, 1, -1, 0x7fffffff, 0x80000000, 0xcafebabe }) {
            assertEquals(v, Bytes.readInt(Bytes.toBytes(v), 0));
        }
        for (long v : new long[] { -1L, 0x8000000000000000L, 0x0102030405060708L, 4000000000L }) {
            assertEquals(v, Bytes.readLong(Bytes.toBytes(v), 0));
        }
    }

    @Test
    public void floatsReadBackFromTheirBitsAtAnOffset() {
        byte[] data = new byte[6];
        // The four bytes are copied to index 2 of a six-byte array, so the read has to honour its
        // offset rather than start at 0.
        System.arraycopy(Bytes.toBytes(Float.floatToIntBits(-12.5f)), 0, data, 2, 4);
        assertEquals(-12.5f, Bytes.readFloat(data, 2), 0f);
    }
}
