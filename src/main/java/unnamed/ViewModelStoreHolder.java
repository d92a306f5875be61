package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The app-wide ViewModelStore (ComponentBaseAppLike's), so models fetched through it are shared by
 * every screen that asks for them.
 */
public final class ViewModelStoreHolder {
    public static final ViewModelStoreOwner storeOwner = () -> ComponentBaseAppLike.mAppViewModelStore;

    private ViewModelStoreHolder() {
    }
}
