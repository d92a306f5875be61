/*
 * Acts as a LifecycleOwner whose LifecycleRegistry is created lazily, on the first initRegistry or
 * getLifecycle call.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHolder implements LifecycleOwner {
    public LifecycleRegistry registry = null;

    public void initRegistry() {
        if (registry == null) {
            registry = new LifecycleRegistry(this);
        }
    }

    public boolean hasRegistry() {
        return registry != null;
    }

    @Override
    public Lifecycle getLifecycle() {
        initRegistry();
        return registry;
    }

    /**
     * Needs initRegistry or getLifecycle to have run first; while registry is still null this
     * throws NullPointerException.
     */
    public void handleEvent(Lifecycle.Event event) {
        registry.handleLifecycleEvent(event);
    }
}
