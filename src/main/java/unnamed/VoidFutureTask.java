package unnamed;

import java.util.concurrent.Callable;

public final class VoidFutureTask extends AbstractDirectTask implements Callable<Void> {
    public static final long serialVersionUID = 1811839108042568751L;

    public VoidFutureTask(Runnable r) {
        super(r);
    }

    @Override
    public Void call() throws Exception {
        this.b = Thread.currentThread();
        try {
            this.a.run();
            return null;
        } finally {
            lazySet(AbstractDirectTask.c);
            this.b = null;
        }
    }
}
