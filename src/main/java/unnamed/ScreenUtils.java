/*
 * Forwards each screen query to DeviceUtils; the context-free forms pass the application context
 * saved by init, or null until init has run.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Screen facts in pixels, read from DeviceUtils; init keeps the application context for the forms
 * without a context.
 */
public final class ScreenUtils {
    private static Context appContext;

    private ScreenUtils() {
    }

    public static void init(Context context) {
        // Only the application context is kept, never the given activity; a null argument clears
        // it.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static int getScreenWidth() {
        return DeviceUtils.getScreenWidth(appContext);
    }

    public static int getScreenWidth(Context context) {
        return DeviceUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DeviceUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusBarHeight(context);
    }

    public static String getResolution(Context context) {
        return DeviceUtils.getResolution(context);
    }

    public static boolean isTablet() {
        return DeviceUtils.isTablet(appContext);
    }

    public static boolean isTablet(Context context) {
        return DeviceUtils.isTablet(context);
    }

    public static boolean isLargeScreen(Context context) {
        return DeviceUtils.isLargeScreen(context);
    }

    /** Whether the screen point (rawX, rawY) lies within the view's bounds on screen. */
    public static boolean isPointInside(View view, int rawX, int rawY) {
        // getLocationOnScreen fills location with the view's left and top in screen pixels, the
        // same space as MotionEvent raw coordinates.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom edges are exclusive: a 50-pixel-wide view whose left edge is at screen
        // x 100 contains rawX 100 to 149, but not 150.
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}
