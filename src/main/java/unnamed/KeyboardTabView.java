package unnamed;

import android.view.View;

import java.util.List;

/**
 * The tab row under a ZsKeyBoardView: it hands the keyboard its tabs and hears which one is
 * selected, shown or left.
 */
public interface KeyboardTabView {
    List<ViewProvider> getTabs();

    void onTabSelected(View view);

    void onTabDeselected(View view);

    default void onTabPreview(View view) {
    }

    default void onTabShown(View view) {
    }

    default void onPanelVisibilityChanged(boolean visible) {
    }

    default void setShadowsVisible(boolean visible) {
    }
}
