package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

/**
 * The fragment navigator that the app registers on its nav hosts (keyboard pickers, avatar
 * editor), under the usual "fragment" name.
 */
@Navigator.Name("fragment")
public class AppFragmentNavigator extends FragmentNavigator {
    public AppFragmentNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        super(context, fragmentManager, containerId);
    }
}
