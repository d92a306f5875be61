package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The auth token sent as "Chs-Auth-Token" with HTTP posts, web pages and the IM login: the MD5
 * (lower-case hex) of the timestamp in seconds followed by the key. An empty key signs the
 * timestamp alone.
 */
public class TimeUtils {

    public static String format(long timestamp, String key) {
        return sign(timestamp, key);
    }

    public static String getAuthToken(Long timestamp, String key) {
        return sign(timestamp == null ? 0L : timestamp.longValue(), key);
    }

    public static String sign(long timestamp, String key) {
        String text = timestamp + (key == null ? "" : key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
