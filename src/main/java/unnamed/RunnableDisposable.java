/*
 * Wraps a Runnable as a disposable reference; onDispose runs it synchronously on the disposing
 * thread, and toString reports the disposed flag along with the held value.
 */
package unnamed;

/**
 * Disposable container that runs a Runnable when disposed.
 */
public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    public static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }

    @Override
    public void onDispose(Runnable value) {
        value.run();
    }
}
