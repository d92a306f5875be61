/*
 * Wraps a Runnable as an RxJava direct task that can be used as a Callable<Void>. call runs the
 * Runnable on the calling thread and records that thread in runner while it runs.
 */
package unnamed;

import io.reactivex.internal.schedulers.AbstractDirectTask;

import java.util.concurrent.Callable;

public final class VoidFutureTask extends AbstractDirectTask implements Callable<Void> {
    public static final long serialVersionUID = 1811839108042568751L;

    public VoidFutureTask(Runnable r) {
        super(r);
    }

    @Override
    public Void call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.runnable.run();
            return null;
        } finally {
            lazySet(AbstractDirectTask.FINISHED);
            this.runner = null;
        }
    }
}
