package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;


public class LottieTask<T> {

    /**
     * Shared by every task; a cached pool starts new threads as needed.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();

    public final Set<sh<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<sh<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public final Handler handler = new Handler(Looper.getMainLooper());

    public volatile wh<T> result = null;

    public LottieTask(Callable<wh<T>> callable) {
        this(callable, false);
    }

    /**
     * With runNow the callable runs on the calling thread and anything it throws becomes a failure
     * result; otherwise it runs on EXECUTOR.
     */
    public LottieTask(Callable<wh<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new wh<>(e));
            }
        } else {
            EXECUTOR.execute(new ResultFuture(callable));
        }
    }

    /**
     * A second result throws IllegalStateException. Registered listeners are then notified through
     * a post to the main looper.
     */
    public final void setResult(wh<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        notifyResultListeners();
    }

    /**
     * A listener added after a success is called at once on the caller's thread, and it is also
     * kept in the set.
     */
    public synchronized LottieTask<T> addSuccessListener(sh<T> listener) {
        if (result != null && result.b() != null) {
            listener.onResult(result.b());
        }
        successListeners.add(listener);

        return this;
    }

    public synchronized LottieTask<T> removeSuccessListener(sh<T> listener) {
        successListeners.remove(listener);

        return this;
    }

    public synchronized LottieTask<T> addFailureListener(sh<Throwable> listener) {
        if (result != null && result.a() != null) {
            listener.onResult(result.a());
        }
        failureListeners.add(listener);

        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(sh<Throwable> listener) {
        failureListeners.remove(listener);

        return this;
    }

    public final void notifyResultListeners() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    return;
                }
                wh<T> result = LottieTask.getResult(LottieTask.this);

                // A non-null b() counts as success; otherwise a() is delivered as the failure.
                if (result.b() != null) {
                    LottieTask.deliverSuccess(LottieTask.this, result.b());
                } else {
                    LottieTask.deliverFailure(LottieTask.this, result.a());
                }
            }
        });
    }

    public final synchronized void notifySuccessListeners(T t) {
        // Iterating a copy lets a listener remove itself during its callback.
        for (sh<T> l : new ArrayList<>(successListeners)) {
            l.onResult(t);
        }
    }

    public final synchronized void notifyFailureListeners(Throwable e) {
        List<sh<Throwable>> listeners = new ArrayList<>(failureListeners);
        // Without failure listeners the error goes to mn.b rather than being dropped.
        if (listeners.isEmpty()) {
            mn.b("Lottie encountered an error but no failure listener was added:", e);
            return;
        }

        for (sh<Throwable> l : listeners) {
            l.onResult(e);
        }
    }

    public class ResultFuture extends FutureTask<wh<T>> {

        public ResultFuture(Callable<wh<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future delivers nothing, so result stays null.
            if (isCancelled()) {
                return;
            }

            try {
                LottieTask.deliverResult(LottieTask.this, get());
            } catch (InterruptedException | ExecutionException e) {
                // The wh holds the InterruptedException or ExecutionException itself, not the
                // callable's original exception.
                LottieTask.deliverResult(LottieTask.this, new wh<>(e));
            }
        }
    }

    public static wh getResult(LottieTask task) {
        return task.result;
    }

    public static void deliverSuccess(LottieTask task, Object obj) {
        task.notifySuccessListeners(obj);
    }

    public static void deliverFailure(LottieTask task, Throwable th) {
        task.notifyFailureListeners(th);
    }

    public static void deliverResult(LottieTask task, wh result) {
        task.setResult(result);
    }
}
