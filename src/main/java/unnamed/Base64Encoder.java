/*
 * Encodes a byte array as padded Base64 text. Each full group of three input bytes becomes four
 * characters looked up in a 64-entry alphabet. A trailing one or two bytes become two or three
 * characters followed by '=' padding. The alphabet is passed in, and the standard table with '+'
 * and '/' is built once when the class loads.
 */
package unnamed;

import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

/**
 * Encoder for Base64.
 *
 * Each 6-bit index is mapped through the given alphabet.
 */
public final class Base64Encoder {

    public static final byte[] STANDARD_ALPHABET;
    static {
        byte[] result = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").getData$jvm();
        byte[] byteArray;
        byteArray = result;
        STANDARD_ALPHABET = byteArray;
        // URL-safe alphabet; the result is not kept
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getData$jvm();
    }

    /**
     * If bit 0 of mask is set, no alphabet was supplied, so the standard one is used; marker is
     * ignored.
     */
    public static String encode$default(byte[] data, byte[] map, int mask, Object marker) {
        if ((mask & 1) != 0) {
            map = Base64Encoder.STANDARD_ALPHABET;
        }
        return encode(data, map);
    }

    public static final String encode(byte[] $this$encodeBase64, byte[] map) {
        Intrinsics.checkNotNullParameter($this$encodeBase64, "$this$encodeBase64");
        Intrinsics.checkNotNullParameter(map, "map");
        // The output holds four bytes per started group of three, multiplied as long before the
        // cast. For example, 4 input bytes give (4+2)/3 = 2 groups, so 8 bytes; empty input gives
        // an empty array.
        byte[] out = new byte[(int)(4L * ((long)($this$encodeBase64.length + 2) / 3L))];
        int index = 0;
        // end is the largest multiple of three not above the length; the bytes past it are handled
        // by the tail switch.
        int end = $this$encodeBase64.length - $this$encodeBase64.length % 3;

        int op = 0;
        while (index < end) {
            int b0 = $this$encodeBase64[index++] & 255;
            int b1 = $this$encodeBase64[index++] & 255;
            int b2 = $this$encodeBase64[index++] & 255;
            out[op++] = map[b0 >> 2];
            out[op++] = map[(b0 & 3) << 4 | b1 >> 4];
            out[op++] = map[(b1 & 15) << 2 | b2 >> 6];
            out[op++] = map[b2 & 63];
        }

        // Example for the two tail bytes 77, 97: 77>>2 = 19 gives 'T', (77&3)<<4 | 97>>4 = 16|6 =
        // 22 gives 'W', (97&15)<<2 = 4 gives 'E', then 61 ('=') closes the group, giving "TWE=".
        switch($this$encodeBase64.length - end) {
            case 1: {
                int b0 = $this$encodeBase64[index] & 255;
                out[op++] = map[b0 >> 2];
                out[op++] = map[(b0 & 3) << 4];
                out[op++] = (byte)61;
                out[op] = (byte)61;
                break;
            }
            case 2: {
                int b0 = $this$encodeBase64[index] & 255;
                int b1 = $this$encodeBase64[index + 1] & 255;
                out[op++] = map[b0 >> 2];
                out[op++] = map[(b0 & 3) << 4 | b1 >> 4];
                out[op++] = map[(b1 & 15) << 2];
                out[op] = (byte)61;
                break;
            }
        }

        return Utf8ExtensionsKt.decodeUtf8(out);
    }

}
