package unnamed;

/** An object told by LifecycleObserverRegistry when the activity it was added for is destroyed. */
public interface LifeCycleObserver {
    void onActivityDestroy();
}
