/*
 * Converts between byte arrays and integers, reading little-endian order everywhere except
 * getShort. readInt pulls its four bytes from a DataInput and wraps I/O failure in ZipException.
 * The array methods do no bounds checks of their own, so an offset too close to the end throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import java.io.DataInput;
import java.io.IOException;

import net.lingala.zip4j.exception.ZipException;

public class ByteUtils {
    /**
     * Reads exactly four bytes into buffer, which must hold at least 4, as a little-endian int. An
     * IOException or short read becomes ZipException.
     */
    public static int readInt(final DataInput input, final byte[] buffer)
            throws ZipException {
        try {
            input.readFully(buffer, 0, 4);
        } catch (final IOException ioe) {
            throw new ZipException(ioe);
        }
        return (buffer[0] & 0xff) | ((buffer[1] & 0xff) << 8)
                | ((buffer[2] & 0xff) << 16) | ((buffer[3] & 0xff) << 24);
    }


    /**
     * Eight bytes from offset, least significant first: bytes 01 00 00 00 00 00 00 00 give 1.
     */
    public static long getLong(final byte[] buffer, final int offset) {
        long value = 0;
        value |= (buffer[offset + 7] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 6] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 5] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 4] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 3] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 2] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset + 1] & 0xFFL);
        value <<= 8;
        value |= (buffer[offset] & 0xFFL);
        return value;
    }

    
    /**
     * Reads big-endian, unlike the other readers, and can be negative: bytes 12 34 give 0x1234 and
     * FF FF give -1.
     */
    public static final short getShort(final byte[] buffer, final int offset) {
        return (short) ((short) ((short) ((short) (0 << 8) | buffer[offset]
                & 0xFF) << 8) | buffer[offset + 1] & 0xFF);
    }

    
    /**
     * Little-endian and unsigned, so bytes FF FF give 65535 and 34 12 give 0x1234.
     */
    public static int getUnsignedShort(final byte[] buffer, final int offset) {
        return ((buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8));
    }
    
    /**
     * Bytes 01 00 00 80 give 0x80000001, which is negative as an int.
     */
    public static int getInt(final byte[] buffer, final int offset) {
        return ((buffer[offset] & 0xFF) | ((buffer[offset + 1] & 0xFF) << 8)
                | ((buffer[offset + 2] & 0xFF) << 16) | ((buffer[offset + 3] & 0xFF) << 24));
    }

   
    /**
     * Needs a buffer of at least 16 bytes: recordLength goes into bytes 0 to 3, least significant
     * first.
     */
    public static void writeHeader(final byte[] buffer, final
    int recordLength, final int bufferSize) {
        buffer[0] = (byte) recordLength;
        buffer[1] = (byte) (recordLength >> 8);
        buffer[2] = (byte) (recordLength >> 16);
        buffer[3] = (byte) (recordLength >> 24);

        // clear bytes 4 to 15 of the header
        for (int i = 4; i < 16; i++) {
            buffer[i] = (byte) 0;
        }
    }

    
    /**
     * Keeps only the low 8 bits of each char, so a char of 0x141 becomes 0x41.
     */
    public static byte[] toBytes(char[] chars) {
        byte[] bytes = new byte[chars.length];

        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) chars[i];
        }

        return bytes;
    }


}
