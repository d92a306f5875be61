package unnamed;

/**
 * Reads what a picture URL points at.
 */
public class UrlUtils {
    /**
     * True when the URL's path, without its query, ends in ".gif".
     */
    public static boolean isGifUrl(String url) {
        return url != null && url.split("\\?")[0].toLowerCase().endsWith(".gif");
    }
}
