package unnamed;

/**
 * The address of a post picture as a feed row loads it: a grid cell or a single picture. The
 * server hands out each picture at one size, so the address is used as it is.
 */
public final class ImageUrlHelper {
    private ImageUrlHelper() {
    }

    public static String getGridUrl(String url) {
        return url;
    }

    public static String getSingleUrl(String url) {
        return url;
    }
}
