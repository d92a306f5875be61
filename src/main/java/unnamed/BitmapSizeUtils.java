package unnamed;

/** Whether a bitmap side is too large to draw as one bitmap. */
public final class BitmapSizeUtils {
    private BitmapSizeUtils() {
    }

    public static boolean isTooLarge(int size) {
        return size > DisplayUtils.maxTextureSize();
    }
}
