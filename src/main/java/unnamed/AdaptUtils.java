package unnamed;

/**
 * AndroidAutoSize's design width in dp for screens that adapt to the device: 600dp on tablets and
 * 375dp on phones.
 */
public final class AdaptUtils {

    private AdaptUtils() {
    }

    public static float getBaseSizeInDp() {
        return DeviceUtils.isTablet() ? 600.0F : 375.0F;
    }
}
