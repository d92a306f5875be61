package unnamed;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * The navigation controller of the NavHostFragment in an activity's container view.
 */
public final class CustomFragmentHelper3 {
    private CustomFragmentHelper3() {
    }

    public static NavController findController(Activity activity, int viewId) {
        return Navigation.findNavController(activity, viewId);
    }
}
