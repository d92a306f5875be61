package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The app's one ViewModelStore (ComponentBaseAppLike's), so models fetched through it are shared by
 * every screen that asks for them, the keyboards' pages included.
 */
public final class ViewModelStoreHolder {
    public static final ViewModelStoreOwner storeOwner = () -> ComponentBaseAppLike.mAppViewModelStore;

    private ViewModelStoreHolder() {
    }
}
