package unnamed;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * One ViewModelStore for the whole app, so models fetched through it are shared by every screen
 * that asks for them.
 */
public final class ViewModelStoreHolder {
    private static final ViewModelStore store = new ViewModelStore();

    public static final ViewModelStoreOwner storeOwner = () -> store;

    private ViewModelStoreHolder() {
    }
}
