package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.UUID;

/**
 * Screen, device-kind and device-id facts. Sizes are in pixels unless the name says dp. The forms
 * without a context read the system display metrics.
 *
 * Device kinds: a tablet (pad) has a smallest width of 600 dp or more; a large screen is 720 dp
 * wide or more; a BBK device is made by vivo, OPPO, OnePlus or realme; a long screen (a "BBK
 * screen", bottom-fixed screen) is at least twice as tall as it is wide and needs the stretched
 * backgrounds and the input bar with the bottom corner piece; a wide screen is wider than 0.6 of
 * its height.
 */
public final class DeviceUtils {
    /** Height over width from which a screen is a long screen. */
    public static final float LONG_SCREEN_RATIO = 2.0f;

    private static String deviceId;
    private static String vendorId;

    private DeviceUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getDisplayWidth() {
        return getScreenWidth(null);
    }

    public static int getDisplayHeight() {
        return getScreenHeight(null);
    }

    public static int getDisplayHeight(Context context) {
        return getScreenHeight(context);
    }

    public static int getDeviceWidth() {
        return getScreenWidth(null);
    }

    /** The full width of the display, system bars included. */
    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenWidth(context);
        }
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        return real.widthPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics m = metrics(context);
        return (int) (m.widthPixels / m.density);
    }

    /** The screen diagonal in dp. */
    public static double getScreenSize(Context context) {
        DisplayMetrics m = metrics(context);
        return Math.hypot(m.widthPixels, m.heightPixels) / m.density;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    /** The density as a text-span scale factor. */
    public static float getDimension(Context context) {
        return metrics(context).density;
    }

    /** Height over width, of the system display. */
    public static float screenRatio() {
        DisplayMetrics m = metrics(null);
        return (float) Math.max(m.widthPixels, m.heightPixels) / Math.max(1, Math.min(m.widthPixels, m.heightPixels));
    }

    private static float screenRatio(Context context) {
        DisplayMetrics m = metrics(context);
        return (float) Math.max(m.widthPixels, m.heightPixels) / Math.max(1, Math.min(m.widthPixels, m.heightPixels));
    }

    /** As "WIDTHxHEIGHT", for example "1080x1920". */
    public static String getResolution(Context context) {
        DisplayMetrics m = metrics(context);
        return m.widthPixels + "x" + m.heightPixels;
    }

    private static int dimenByName(Context context, String name) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return hasNavigationBar(context) ? dimenByName(context, "navigation_bar_height") : 0;
    }

    public static int getNavigationBarHeight() {
        return dimenByName(null, "navigation_bar_height");
    }

    /** The height left for content: the screen less the status bar. */
    public static int getContentHeight(Context context) {
        return getScreenHeight(context) - getStatusBarHeight(context);
    }

    /** True when the real display is taller than the app's window, i.e. a navigation bar takes room. */
    public static boolean hasNavigationBar(Context context) {
        if (context == null) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics shown = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(shown);
        return real.heightPixels > shown.heightPixels || real.widthPixels > shown.widthPixels;
    }

    public static boolean isTablet(Context context) {
        Configuration config = context != null ? context.getResources().getConfiguration() : Resources.getSystem().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet() {
        return isTablet(null);
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    public static boolean isPad() {
        return isTablet(null);
    }

    public static boolean isLargeScreen(Context context) {
        return getScreenWidthDp(context) >= 720;
    }

    public static boolean isWideScreen(Context context) {
        DisplayMetrics m = metrics(context);
        return m.widthPixels > m.heightPixels * 0.6f;
    }

    /** Whether screen adaptation (AutoSizeStrategy) applies: phones only, not tablets. */
    public static boolean isAdaptable(Activity activity) {
        return !isTablet(activity);
    }

    public static boolean isBbkDevice(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("vivo") || maker.contains("oppo") || maker.contains("oneplus") || maker.contains("realme");
    }

    public static boolean isBbkScreen(Context context) {
        return screenRatio(context) >= LONG_SCREEN_RATIO;
    }

    public static boolean needsBbkBackground(Context context) {
        return isBbkScreen(context);
    }

    public static boolean supportsBbkBackground(Context context) {
        return isBbkScreen(context);
    }

    public static boolean useAlternateBackground(Context context) {
        return isBbkScreen(context);
    }

    public static boolean isBottomFixScreen(Context context) {
        return isBbkScreen(context);
    }

    public static boolean isBottomFixDevice() {
        return screenRatio() >= LONG_SCREEN_RATIO;
    }

    /** A BBK device, whose input boxes take the plain shape background instead of the selector. */
    public static boolean isSpecialDevice(Context context) {
        return isBbkDevice(context);
    }

    public static boolean useShapeInputBox(Context context) {
        return isSpecialDevice(context);
    }

    /** True when the device has no accelerometer, so shake features stay off. */
    public static boolean isSensorDisabled(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sm == null || sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null;
    }

    /** Android 7.0 or newer. */
    public static boolean isNewVersion(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Reads the device id: ANDROID_ID, else a random id kept in the settings. */
    public static synchronized void initDeviceId(Context context) {
        getDeviceId(context);
    }

    @SuppressLint("HardwareIds")
    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty()) {
                id = PrefsUtil.get(context, "DeviceUtilsDeviceId", "");
                if (id.isEmpty()) {
                    id = UUID.randomUUID().toString();
                    PrefsUtil.put(context, "DeviceUtilsDeviceId", id);
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    /** The vendor id: no vendor id service is reachable here, so a random id kept in the settings. */
    public static synchronized void initVendorId(Context context) {
        if (vendorId == null) {
            String id = PrefsUtil.get(context, "DeviceUtilsVendorId", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                PrefsUtil.put(context, "DeviceUtilsVendorId", id);
            }
            vendorId = id;
        }
    }
}
