package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Text helpers of the requests and screens: URL-encoding of request values, tokens and page names,
 * the MD5 digest of a new password, the query parameters of an image URL, counts shown short, and the display length of
 * a text, where a full-width character counts 1 and any other 0.5.
 */
public final class UrlCodec {
    /** Ends a "@nickname" mention in a chat input. */
    public static final String MENTION_SEPARATOR = " ";

    private UrlCodec() {
    }

    /** The text URL-encoded as UTF-8 (a form value); null for null. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The lower-case hex MD5 of the text's UTF-8 bytes; null for null. */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The named query parameter of the URL, or null. */
    public static String getQueryParam(String url, String key) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter(key);
    }

    public static String getParam(String url, String key) {
        return getQueryParam(url, key);
    }

    /** "width:height" from the image URL's query, as a layout's dimension ratio; null without both. */
    public static String dimensionRatio(String url) {
        String width = getQueryParam(url, "width");
        String height = getQueryParam(url, "height");
        return TextUtils.isEmpty(width) || TextUtils.isEmpty(height) ? null : width + ":" + height;
    }

    /** 0 shows nothing, 9999 shows "9999", 20500 shows "2万" and 25000 shows "2.5万". */
    public static String formatCount(int count) {
        if (count == 0) {
            return "";
        }
        if (count < 10000) {
            return String.valueOf(count);
        }
        if (count % 10000 < 1000) {
            return count / 10000 + "万";
        }
        if (count % 10000 >= 9500) {
            return count / 10000 + 1 + "万";
        }
        return String.format("%.1f万", count / 10000.0f);
    }

    /** Full-width (CJK and other non-ASCII) characters count 1, ASCII characters 0.5. */
    public static float getTextLength(CharSequence text) {
        float length = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 0.5f : 1f;
        }
        return length;
    }

    public static float getCharLength(CharSequence text) {
        return getTextLength(text);
    }

    public static float measureLength(CharSequence text) {
        return getTextLength(text);
    }
}
