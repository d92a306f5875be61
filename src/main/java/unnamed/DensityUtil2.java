/*
 * Converts dp and sp to pixels through the system display metrics, so no context is needed. Most
 * dp entry points end in dpToPxFloat, and the int-returning forms add 0.5 before the cast to round
 * to the nearest pixel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp and sp conversions with the system display metrics, for code that has no context at hand.
 */
public final class DensityUtil2 {
    private DensityUtil2() {
    }

    /**
     * applyDimension multiplies dp by the metrics' density; at density 2.75, 10 dp gives 27.5.
     */
    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 and casting rounds positive values half up, so 27.5 becomes 28; a negative
        // result is truncated toward zero.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp, Context context) {
        // Uses the given context's density instead of the system metrics.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx((float) dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int sp(float sp) {
        // For sp, the system metrics also fold in the user's font scale.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }
}
