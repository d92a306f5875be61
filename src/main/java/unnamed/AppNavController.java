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
    public final void a(@NonNull LifecycleOwner owner) {
        super.a(owner);
    }

    @Override
    public final void a(@NonNull ViewModelStore viewModelStore) {
        super.a(viewModelStore);
    }

    @Override
    public final void a(@NonNull OnBackPressedDispatcher dispatcher) {
        super.a(dispatcher);
    }

    @Override
    public final void a(boolean enabled) {
        super.a(enabled);
    }
}
