/*
 * Decodes a palette-based bitmap of 1, 4 or 8 bits per pixel into a square power-of-two texture.
 * read parses the headers and converts the palette into four-byte entries with alpha. It then
 * copies the bottom-up pixel rows into a top-down packed index array, padded with a mask colour.
 * getDataSize gives the combined palette and pixel length, so a caller can size a ByteBuffer
 * before copyInto writes the palette and then the pixels into it.
 */
package v01.MD.ad.bmp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BmpImage {
    
    /**
     * Side length of the texture, not of the source image; read gives width and height the same
     * power of two.
     */
    private int width;
    private int height;
    private BitDepth bitDepth;
    /**
     * paletteSize entries of four bytes, the fourth being alpha: 0 for the mask entry, -1 (0xFF)
     * for the rest.
     */
    private byte[] palette;
    /**
     * Packed palette indices, colourFactor pixels per byte and width / colourFactor bytes per row,
     * top row first.
     */
    private byte[] pixels;

    public enum BitDepth {
        eightBit,
        fourBit,
        oneBit
    }

    private BmpImage() {
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The buffer needs at least getDataSize bytes remaining; position is reset to 0 afterwards so
     * reading starts at the palette.
     */
    public final ByteBuffer copyInto(final ByteBuffer buffer) {
        buffer.put(this.palette);
        buffer.put(this.pixels);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    public final int getDataSize() {
        return this.palette.length + this.pixels.length;
    }

    /**
     * Returns null when the signature is not BM or the bit depth is not 1, 4 or 8.
     */
    public static BmpImage read(final InputStream stream) throws IOException {
        final BmpImage texture = new BmpImage();
        final char firstChar = (char) stream.read();
        final char secondChar = (char) stream.read();
        if (firstChar != 'B' || secondChar != 'M') {
            return null;
        }
        // Skips the file size and reserved fields; the data offset read next is discarded, so
        // pixel rows are taken from wherever the stream stands after the palette.
        stream.skip(4L);
        stream.skip(4L);
        ByteReader.readInt(stream);
        final int infoHeaderSize = ByteReader.readInt(stream);
        int width;
        int height;
        // Headers shorter than 40 bytes store width and height as 16-bit values.
        if (infoHeaderSize < 40) {
            width = ByteReader.readShort(stream);
            height = ByteReader.readShort(stream);
        }
        else {
            width = ByteReader.readInt(stream);
            height = ByteReader.readInt(stream);
        }
        // Example: a 100 x 60 image gives max 100, log2 about 6.64, rounded up to 7, so a 128 x
        // 128 texture.
        final int max = Math.max(width, height);
        // texture is a square whose side is the next power of two
        texture.width = (texture.height = (int)Math.pow(2.0, Math.ceil(Math.log(max) / Math.log(2.0))));
        stream.skip(2L);
        int paletteSize = 0;
        final short bitsPerPixel = ByteReader.readShort(stream);
        switch (bitsPerPixel) {
            case 1: {
                texture.bitDepth = BitDepth.oneBit;
                paletteSize = 2;
                break;
            }
            case 4: {
                texture.bitDepth = BitDepth.fourBit;
                paletteSize = 16;
                break;
            }
            case 8: {
                texture.bitDepth = BitDepth.eightBit;
                paletteSize = 256;
                break;
            }
            default: {
                return null;
            }
        }
        int usedColours = 256;
        // A 12-byte header has no colour count, so 256 is kept; otherwise compression, image size
        // and both resolutions (16 bytes) are skipped, then the used count is read and the
        // important count skipped.
        if (infoHeaderSize > 12) {
            stream.skip(16L);
            usedColours = ByteReader.readInt(stream);
            stream.skip(4L);
            if (usedColours == 0) {
                usedColours = (int)Math.pow(2.0, bitsPerPixel);
            }
        }
        final byte[] palette = new byte[paletteSize * 4];
        // Only the smaller of the used count and table size is read, and unread entries stay zero;
        // extra stored entries are skipped so the stream reaches the pixel data.
        stream.read(palette, 0, Math.min(usedColours, paletteSize) * 4);
        if (infoHeaderSize > 12 && usedColours > paletteSize) stream.skip((usedColours - paletteSize) * 4L);
        int maskValue = -1;
        // swap the first and third channel of each entry; pure green becomes fully transparent
        for (int paletteIdx = 0; paletteIdx < paletteSize; ++paletteIdx) {
            final byte r = palette[paletteIdx * 4 + 0];
            final byte g = palette[paletteIdx * 4 + 1];
            final byte b = palette[paletteIdx * 4 + 2];
            palette[paletteIdx * 4 + 0] = b;
            palette[paletteIdx * 4 + 1] = g;
            palette[paletteIdx * 4 + 2] = r;
            // Matches a stored entry whose first three bytes are 0, 0xFF, 0; maskValue ends as the
            // last such index, or 0 if none.
            if (b == 0 && g == -1 && r == 0) {
                palette[paletteIdx * 4 + 0] = 0;
                palette[paletteIdx * 4 + 1] = 0;
                palette[paletteIdx * 4 + 2] = 0;
                palette[paletteIdx * 4 + 3] = 0;
                maskValue = paletteIdx;
            }
            else {
                palette[paletteIdx * 4 + 3] = -1;
            }
        }
        if (maskValue < 0) {
            maskValue = 0;
        }
        texture.palette = palette;
        int colourFactor = 0;
        byte multiColourValue = 0;
        // colourFactor is pixels per byte, and multiColourValue repeats the mask index in every
        // slot of a byte: 4 bits with mask 3 gives 0x33, 1 bit with mask 1 gives 0xFF.
        switch (texture.bitDepth) {
            case eightBit: {
                colourFactor = 1;
                multiColourValue = (byte)maskValue;
                break;
            }
            case fourBit: {
                for (int shiftIdx = 0; shiftIdx < 2; ++shiftIdx) {
                    multiColourValue |= (byte)(maskValue << shiftIdx * 4);
                }
                colourFactor = 2;
                break;
            }
            case oneBit: {
                colourFactor = 8;
                for (int shiftIdx = 0; shiftIdx < 8; ++shiftIdx) {
                    multiColourValue |= (byte)(maskValue << shiftIdx * 1);
                }
                break;
            }
        }
        byte[] temp_buffer;
        // Source rows are padded to four-byte multiples: width 100 at 4 bits gives (400 + 31) / 32
        // * 4 = 52 bytes.
        final int rowBytes = (width * bitsPerPixel + 31) / 32 * 4;
        if (texture.bitDepth != BitDepth.oneBit) {
            temp_buffer = new byte[rowBytes * height];
        }
        else {
            temp_buffer = new byte[rowBytes * height];
        }
        texture.pixels = new byte[texture.width * texture.height / colourFactor];
        stream.read(temp_buffer);
        // srcStride is the texture row in bytes and destStride the unpadded source row, whatever
        // the names say.
        final int srcStride = texture.width / colourFactor;
        final int destStride = width / colourFactor;
        // rows are stored bottom-up; the area outside the image is filled with the mask colour
        for (int idx = 0; idx < texture.height; ++idx) {
            // Row idx reads source row height - 1 - idx; once idx reaches height, yPos is negative
            // and the row gets the mask byte, as do columns past destStride. A 100 x 60 8-bit
            // image in a 128 texture masks rows 60-127 and columns 100-127.
            int imageHeight = height;
            final int yPos = imageHeight - idx - 1;
            for (int xPos = 0; xPos < srcStride; ++xPos) {
                if (xPos < destStride && yPos >= 0) {
                    texture.pixels[srcStride * idx + xPos] = temp_buffer[rowBytes * yPos + xPos];
                }
                else {
                    texture.pixels[srcStride * idx + xPos] = multiColourValue;
                }
            }
        }
        return texture;
    }

    public final BitDepth getBitDepth() {
        return this.bitDepth;
    }
}
