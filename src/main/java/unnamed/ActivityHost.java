package unnamed;

import android.view.View;

/**
 * The activity that hosts the app's main pages (the tab screen): a page reaches the tab bar
 * through it.
 */
public interface ActivityHost {
    View getTabView();
}
