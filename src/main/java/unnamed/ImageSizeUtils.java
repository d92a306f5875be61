package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * Sizes of views and images as {width, height}: measured without limits when the view is not laid
 * out yet.
 */
public class ImageSizeUtils {

    /**
     * The largest bitmap side that a canvas draws in one texture.
     */
    public static final int MAX_TEXTURE_SIZE = 4096;

    public static int[] measureView(View view) {
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static int[] getViewSize(View view) {
        return measureView(view);
    }

    public static int[] measureSize(View view) {
        return measureView(view);
    }

    public static int[] getSize(View view) {
        return measureView(view);
    }

    /**
     * The size of the image's drawable, or of the view when it shows none.
     */
    public static int[] getImageSize(ImageView view) {
        if (view.getDrawable() != null && view.getDrawable().getIntrinsicWidth() > 0) {
            return new int[]{view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight()};
        }
        return measureView(view);
    }

    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static boolean isTooLarge(int side) {
        return side > MAX_TEXTURE_SIZE;
    }
}
