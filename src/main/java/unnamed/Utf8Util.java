/*
 * Holds okio-style helpers: hex-digit decoding with a shared lowercase digit table, a UTF-8 scan
 * that maps a code-point position to a UTF-16 index, and a write of a ByteString byte range into
 * an okio Buffer.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

public final class Utf8Util {

    public static final int utf8CharIndex(byte[] bytes, int codePointIndex) {
        return utf8CharIndexAt(bytes, codePointIndex);
    }

    /**
     * Accepts 0-9, a-f and A-F: '7' gives 7, 'b' gives 11 and 'F' gives 15. Any other character
     * throws IllegalArgumentException.
     */
    public static final int hexDigitValue(char c) {
        if ('0' <= c && '9' >= c) {
            return c - '0';
        }
        if ('a' <= c && 'f' >= c) {
            return (c - 'a') + 10;
        }
        if ('A' <= c && 'F' >= c) {
            return (c - 'A') + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final int hexDigitToInt(char c) {
        return hexDigitValue(c);
    }

    /**
     * Walks the UTF-8 bytes and returns the UTF-16 index of the code point at {@code fromByteIndex},
     * or -1 when a malformed sequence or a control character (other than \n and \r) comes first.
     */
    public static final int utf8CharIndexAt(byte[] $this$utf8CharIndexAt, int fromByteIndex) {
        int length = $this$utf8CharIndexAt.length;
        int i = 0;
        // utf16Index is the running UTF-16 length of everything decoded so far. charIndex counts
        // decoded code points, and the target parameter is compared against it, not against a byte
        // offset.
        int utf16Index = 0;
        int charIndex = 0;
        outer:
        while (i < length) {
            byte c0 = $this$utf8CharIndexAt[i];
            if (c0 >= 0) {
                int next = charIndex + 1;
                // The target is checked before the character is validated, so a disallowed
                // character exactly at the target still yields its index.
                if (charIndex == fromByteIndex) {
                    return utf16Index;
                }
                // Rejects control characters other than \n and \r.
                if (c0 != 10 && c0 != 13 && (c0 >= 0 && 31 >= c0 || 127 <= c0 && 159 >= c0) || c0 == 65533) {
                    return -1;
                }
                utf16Index += c0 < 65536 ? 1 : 2;
                i++;
                // consume the following run of single-byte characters
                while (true) {
                    charIndex = next;
                    if (i >= length || $this$utf8CharIndexAt[i] < 0) {
                        continue outer;
                    }
                    byte c = $this$utf8CharIndexAt[i];
                    next = charIndex + 1;
                    if (charIndex == fromByteIndex) {
                        return utf16Index;
                    }
                    if (c != 10 && c != 13 && (c >= 0 && 31 >= c || 127 <= c && 159 >= c) || c == 65533) {
                        return -1;
                    }
                    utf16Index += c < 65536 ? 1 : 2;
                    i++;
                }
            }
            int next;
            // Arithmetic shifts of the signed lead byte select the sequence length: 110xxxxx
            // shifted by 5, 1110xxxx by 4 and 11110xxx by 3 each give -2. For example, 0xC3 is
            // -61, and -61 >> 5 is -2.
            if (c0 >> 5 == -2) {
                int end = i + 1;
                if (length <= end) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c1 = $this$utf8CharIndexAt[end];
                // Running off the array or meeting a byte that is not a 10xxxxxx continuation ends
                // the scan. The result is the current index only if the target is exactly here,
                // otherwise -1.
                if ((c1 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                // Combines the payload bits of both bytes, so 0xC3 0xA9 gives 233. Values below
                // 128 are overlong encodings and are treated as malformed.
                int codePoint = c1 ^ 0xf80 ^ c0 << 6;
                if (codePoint < 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                next = charIndex + 1;
                if (charIndex == fromByteIndex) {
                    return utf16Index;
                }
                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                utf16Index += codePoint < 65536 ? 1 : 2;
                i += 2;
            } else if (c0 >> 4 == -2) {
                int end = i + 2;
                if (length <= end) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c1 = $this$utf8CharIndexAt[i + 1];
                if ((c1 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c2 = $this$utf8CharIndexAt[end];
                if ((c2 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                int codePoint = c2 ^ 0xfffe1f80 ^ c1 << 6 ^ c0 << 12;
                if (codePoint < 2048) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                // UTF-16 surrogate values 55296–57343 are not valid code points, so they end the
                // scan like malformed input.
                if (55296 <= codePoint && 57343 >= codePoint) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                next = charIndex + 1;
                if (charIndex == fromByteIndex) {
                    return utf16Index;
                }
                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                utf16Index += codePoint < 65536 ? 1 : 2;
                i += 3;
            } else {
                if (c0 >> 3 != -2) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                int end = i + 3;
                if (length <= end) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c1 = $this$utf8CharIndexAt[i + 1];
                if ((c1 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c2 = $this$utf8CharIndexAt[i + 2];
                if ((c2 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                byte c3 = $this$utf8CharIndexAt[end];
                if ((c3 & 0xc0) != 128) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                int codePoint = c3 ^ 0x381f80 ^ c2 << 6 ^ c1 << 12 ^ c0 << 18;
                // Four-byte values must lie in 65536..1114111. Overlong values and values past the
                // Unicode range are treated as malformed.
                if (codePoint > 1114111) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                if (55296 <= codePoint && 57343 >= codePoint) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                if (codePoint < 65536) {
                    return charIndex == fromByteIndex ? utf16Index : -1;
                }
                next = charIndex + 1;
                if (charIndex == fromByteIndex) {
                    return utf16Index;
                }
                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && 31 >= codePoint || 127 <= codePoint && 159 >= codePoint) || codePoint == 65533) {
                    return -1;
                }
                // Supplementary code points take two UTF-16 units, so an emoji after 'a' moves
                // utf16Index from 1 to 3.
                utf16Index += codePoint < 65536 ? 1 : 2;
                i += 4;
            }
            charIndex = next;
        }
        // Reached when the target is at or past the code-point count, and returns the whole UTF-16
        // length. For example, 'a' followed by 'é' returns 2 for any target of 2 or more.
        return utf16Index;
    }

    /**
     * Returns the HEX_DIGITS array itself, not a copy.
     */
    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }

    /**
     * A null receiver or buffer fails the Kotlin parameter checks. offset and byteCount pick the
     * range of the ByteString's bytes that is written.
     */
    public static final void commonWrite(ByteString $this$commonWrite, Buffer buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter($this$commonWrite, "$this$commonWrite");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        buffer.write($this$commonWrite.getData$jvm(), offset, byteCount);
    }

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
