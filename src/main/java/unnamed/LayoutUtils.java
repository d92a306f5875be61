package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Layout measures taken from views on screen.
 */
public class LayoutUtils {

    /**
     * The height between the bottom of the fragment's view and the bottom of its window (what the
     * host's bottom bar takes), 0 before the view is laid out.
     */
    public static int getBottomOffset(Fragment fragment) {
        View view = fragment.getView();
        if (view == null || view.getHeight() == 0) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int windowHeight = view.getRootView().getHeight();
        return Math.max(0, windowHeight - (location[1] + view.getHeight()));
    }
}
