package app.util;

/**
 * Packs data as little-endian byte arrays and reads it back.
 * All functions are public and static.
 */
public final class Bytes {
	
	/**
	 * write an integer to a byte array consisting of 4 elements
	 * @param integer int value to write
	 * @return the byte data
	 */
	public static byte[] toBytes(final int integer) {
		// Least significant byte first: 0x01020304 becomes {04, 03, 02, 01}.
		return new byte[] {
			(byte)(integer & 0xFF),
			(byte)((integer >> 8) & 0xFF),
			(byte)((integer >> 16) & 0xFF),
			(byte)((integer >> 24) & 0xFF)
		};
	}

	/**
	 * write a long value to a byte array consisting of 8 elements
	 * @param lonG long value to write
	 * @return byte data
	 */
	public static byte[] toBytes(final long lonG) {
		return new byte[] {
			(byte)(lonG & 0xFF), (byte)(lonG >> 8 & 0xFF), (byte)(lonG >> 16 & 0xFF), (byte)(lonG >> 24 & 0xFF),
			(byte)(lonG >> 32 & 0xFF), (byte)(lonG >> 40 & 0xFF), (byte)(lonG >> 48 & 0xFF), (byte)(lonG >> 56 & 0xFF)
		};
	}

	/**
	 * Read a 32-bit int from 4 bytes
	 * @param data byte data
	 * @param index starting index to grab 4 bytes from
	 * @return  int value
	 */
	public static int readInt(final byte[] data, final int index) {
		// & 0xFF stops sign extension of negative bytes. Needs index+3 within data.
		return 0 | ((data[index  ] & 0xFF)<<0)
		 | ((data[index+1] & 0xFF)<<8)
		 | ((data[index+2] & 0xFF)<<16)
		 | ((data[index+3] & 0xFF)<<24);
	}

	/**
	 * read a float value from byte data
	 * @param data array of bytes
	 * @param index starting index to grab from (a float takes up 4 bytes)
	 * @return float value
	 */
	public static float readFloat(final byte[] data, final int index) {
		// Reinterprets the raw bits, so it round-trips floats written via Float.floatToIntBits and
		// toBytes.
		return Float.intBitsToFloat(readInt(data, index));
	}

	/**
	 * Each byte is widened to long before shifting, since an int shift of 32 or more wraps its
	 * distance mod 32.
	 */
	public static long readLong(final byte[] data, final int index) {
		return 0L | ((data[index  ] & 0xFF) << 0)
		| ((long)(data[index+1] & 0xFF) << 8)
		| ((long)(data[index+2] & 0xFF) << 16)
		| ((long)(data[index+3] & 0xFF) << 24)
		| ((long)(data[index+4] & 0xFF) << 32)
		| ((long)(data[index+5] & 0xFF) << 40)
		| ((long)(data[index+6] & 0xFF) << 48)
		| ((long)(data[index+7] & 0xFF) << 56);
	}
}
