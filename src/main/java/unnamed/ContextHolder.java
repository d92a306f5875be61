package unnamed;

/** An observer that drops its context once LifecycleObserverRegistry has told it of the destroy. */
public interface ContextHolder {
    void releaseContext();
}
