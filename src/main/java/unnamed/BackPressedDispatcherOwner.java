package unnamed;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also provides an {@link OnBackPressedDispatcher}.
 */
public interface BackPressedDispatcherOwner extends LifecycleOwner {

    /**
     * Returns the {@link OnBackPressedDispatcher} associated with this owner.
     *
     * @return The {@link OnBackPressedDispatcher} associated with this owner.
     * @see OnBackPressedDispatcher
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();

}
