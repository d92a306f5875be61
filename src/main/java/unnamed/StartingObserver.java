/*
 * Implements Glide's Lifecycle so that each added listener is sent onStart at once and is not
 * kept. removeListener does nothing.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public class StartingObserver implements Lifecycle {
    @Override
    public void addListener(LifecycleListener callback) {
        callback.onStart();
    }
    @Override
    public void removeListener(LifecycleListener callback) {
    }
}
