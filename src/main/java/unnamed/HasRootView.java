package unnamed;

import android.view.View;

/**
 * A ViewBinding that presents a {@link View} as its root.
 */
public interface HasRootView extends androidx.viewbinding.ViewBinding {

    /**
     * Returns the outermost view of the bound layout. Implementations may narrow the type.
     */
    View getRoot();

}
