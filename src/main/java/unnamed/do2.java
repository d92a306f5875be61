/*
 * Converts between byte arrays and Strings in UTF-8; malformed bytes decode to the replacement
 * character.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class do2 {
    public static final String toUtf8String(byte[] bytes) {
        Charset charset = Charsets.UTF_8;
        return new String(bytes, charset);
    }

    public static final byte[] asUtf8ToByteArray(String str) {
        Charset utf8 = Charsets.UTF_8;
        byte[] bytes = str.getBytes(utf8);
        return bytes;
    }
}
