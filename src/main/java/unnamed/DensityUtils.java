/*
 * Converts between dp and pixels with a given context's density; every dp-to-px name funnels into
 * dpToPx, and px2dp is its inverse.
 */
package unnamed;

import android.content.Context;

/**
 * dp and px conversions with the context's display density, rounded to the nearest pixel.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        // At density 3, 10.2 dp gives 30.6, plus 0.5 is 31.1, cast to 31.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        // Divides instead: at density 3, 31 px gives 10.33, plus 0.5, cast to 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
