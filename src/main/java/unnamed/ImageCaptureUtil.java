package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Where views show on screen, for the photo browser's open and close animations.
 */
public final class ImageCaptureUtil {

    private ImageCaptureUtil() {
    }

    /** The part of the view that shows on screen, in screen coordinates. */
    public static Rect getViewRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * The rects of the visible children of the view's parent, in child order (the images of one
     * grid); only the view's own when it has no parent group.
     */
    public static List<Rect> getViewRects(View view) {
        List<Rect> rects = new ArrayList<>();
        if (!(view.getParent() instanceof ViewGroup)) {
            rects.add(getViewRect(view));
            return rects;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                rects.add(getViewRect(child));
            }
        }
        return rects;
    }
}
