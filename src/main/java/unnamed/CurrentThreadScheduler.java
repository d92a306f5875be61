package unnamed;

public final class CurrentThreadScheduler {

    public static final ThreadContextBase create() {
        return new ThreadContextWrapper(Thread.currentThread());
    }
}
