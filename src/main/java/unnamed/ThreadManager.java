/*
 * Holds one TaskExecutor for the whole app, created with the class, and hands that same one out on
 * every getExecutor call.
 */
package unnamed;

/**
 * The app's background work: one TaskExecutor, shared.
 */
public final class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final TaskExecutor executor = new TaskExecutor();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }
}
