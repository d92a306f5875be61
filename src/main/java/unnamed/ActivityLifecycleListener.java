package unnamed;

/** A view that LifecycleObserverRegistry tells when its activity is destroyed. */
public interface ActivityLifecycleListener extends LifeCycleObserver {
}
