/*
 * Sets a view's size and margins as fractions of a base width: the screen width, halved on a pad.
 * Each fraction is multiplied by the base and truncated to an int, and a negative value leaves
 * that field as it was. The alias methods forward to setSize or setMarginRatio.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes and margins given as fractions of the screen width (half of it on a pad, as the shop's
 * item sizes assume); -1 leaves a value unchanged.
 */
public class ViewDecorator {

    /**
     * For example, a phone 1080 px wide gives a base of 1080, and a pad 2048 px wide gives 1024.
     */
    private static int base(View view) {
        return DeviceUtils.getScreenWidth(view.getContext()) / (DeviceUtils.isPad(view.getContext()) ? 2 : 1);
    }

    public static void setSize(View view, float width, float height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view without layout params gets wrap-content params, so a negative width or height
            // stays wrap content.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int base = base(view);
        if (width >= 0) {
            // For example, a width of 0.25 on a base of 1080 gives 270 px.
            lp.width = (int) (width * base);
        }
        if (height >= 0) {
            lp.height = (int) (height * base);
        }
        view.setLayoutParams(lp);
    }

    public static void setSizeRatio(View view, float width, float height) {
        setSize(view, width, height);
    }

    public static void setRatio(View view, float width, float height) {
        setSize(view, width, height);
    }

    public static void resize(View view, float width, float height) {
        setSize(view, width, height);
    }

    public static void setMarginRatio(View view, float left, float top, float right, float bottom) {
        // Margins need MarginLayoutParams; with other params, or none, the call does nothing.
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int base = base(view);
        if (left >= 0) {
            lp.leftMargin = (int) (left * base);
        }
        if (top >= 0) {
            lp.topMargin = (int) (top * base);
        }
        if (right >= 0) {
            lp.rightMargin = (int) (right * base);
        }
        if (bottom >= 0) {
            lp.bottomMargin = (int) (bottom * base);
        }
        view.setLayoutParams(lp);
    }

    public static void applyLayout(View view, float left, float top, float right, float bottom) {
        setMarginRatio(view, left, top, right, bottom);
    }

    public static void decorate(View view, float left, float top, float right, float bottom) {
        setMarginRatio(view, left, top, right, bottom);
    }
}
