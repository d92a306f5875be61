package unnamed;

import android.view.View;

/**
 * Holder for a {@link android.view.View}.
 *
 */

public interface ContentView {
    /**
     * Attach given {@link android.view.View}.
     *
     * @param view {@link android.view.View} to be attached
     */
    void attachView(View view);

    View getView();

    boolean isEmpty();
}
