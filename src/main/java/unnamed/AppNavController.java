/*
 * Subclasses the Navigation library's NavController and re-declares four methods as final: the
 * lifecycle owner, view-model store and back-press dispatcher setters, and the back-press toggle.
 * Each only calls the parent, so behaviour matches NavController, but further subclasses cannot
 * override these four.
 */
package unnamed;

import android.content.Context;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavController;

public class AppNavController extends NavController {
    public AppNavController(Context context) {
        super(context);
    }

    @Override
    public final void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModelStore(@NonNull ViewModelStore viewModelStore) {
        super.setViewModelStore(viewModelStore);
    }

    @Override
    public final void setOnBackPressedDispatcher(@NonNull OnBackPressedDispatcher dispatcher) {
        super.setOnBackPressedDispatcher(dispatcher);
    }

    @Override
    public final void enableOnBackPressed(boolean enabled) {
        super.enableOnBackPressed(enabled);
    }
}
