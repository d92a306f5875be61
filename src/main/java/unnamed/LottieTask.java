/*
 * Runs a callable that yields a LottieResult, either at once on the calling thread or on a shared
 * cached thread pool, and stores that result exactly once. Delivery is then posted to the main
 * thread: a non-null value goes to the success listeners, and otherwise the exception goes to the
 * failure listeners. Listeners added after a matching result exists are also called straight away
 * on the adding thread. The nested Builder starts a separate load of a zipped animation through
 * EffectAnimationManager and hands a LottieFileLoader for the unpacked folder to a
 * LottieTaskListener.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.utils.Logger;

import java.io.File;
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
     * Every task created without runNow runs here. A cached pool reuses idle threads and adds new
     * ones as needed, so tasks run concurrently rather than waiting in a queue.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * LinkedHashSet keeps listeners in the order they were added, and adding the same listener a
     * second time has no effect.
     */
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    /**
     * Bound to the main looper, so notifyResultListeners always delivers on the main thread,
     * whichever thread set the result.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because a pool thread writes it while the main thread and listener registration
     * read it. Null means no result yet.
     */
    public volatile LottieResult<T> result = null;

    public LottieTask(Callable<LottieResult<T>> callable) {
        this(callable, false);
    }

    /**
     * With runNow the callable runs on the caller's thread, and any Throwable it throws is stored
     * as a failure result. Otherwise the callable is wrapped in ResultFuture and handed to
     * EXECUTOR.
     */
    public LottieTask(Callable<LottieResult<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                setResult(callable.call());
            } catch (Throwable e) {
                setResult(new LottieResult<>(e));
            }
        } else {
            EXECUTOR.execute(new ResultFuture(callable));
        }
    }

    /**
     * Each task takes one result, and a second call throws IllegalStateException. Listeners are
     * not called inline here; their delivery is posted to the handler.
     */
    public final void setResult(LottieResult<T> result) {
        if (this.result != null) {
            throw new IllegalStateException("A task may only be set once.");
        }
        this.result = result;
        notifyResultListeners();
    }

    /**
     * If a successful result already exists, the listener is called at once on the caller's thread
     * and is then kept for later notifications.
     */
    public synchronized LottieTask<T> addSuccessListener(LottieListener<T> listener) {
        if (result != null && result.getValue() != null) {
            listener.onResult(result.getValue());
        }
        successListeners.add(listener);

        return this;
    }

    public synchronized LottieTask<T> removeSuccessListener(LottieListener<T> listener) {
        successListeners.remove(listener);

        return this;
    }

    /**
     * Works like addSuccessListener, but only fires at once when the stored result carries an
     * exception.
     */
    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (result != null && result.getException() != null) {
            listener.onResult(result.getException());
        }
        failureListeners.add(listener);

        return this;
    }

    public synchronized LottieTask<T> removeFailureListener(LottieListener<Throwable> listener) {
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
                LottieResult<T> result = LottieTask.getResult(LottieTask.this);

                // A non-null value counts as success; otherwise the exception is delivered as the failure.
                if (result.getValue() != null) {
                    LottieTask.deliverSuccess(LottieTask.this, result.getValue());
                } else {
                    LottieTask.deliverFailure(LottieTask.this, result.getException());
                }
            }
        });
    }

    /**
     * Iterates over a copy, so a listener may add or remove listeners during its callback without
     * a ConcurrentModificationException.
     */
    public final synchronized void notifySuccessListeners(T t) {
        for (LottieListener<T> l : new ArrayList<>(successListeners)) {
            l.onResult(t);
        }
    }

    public final synchronized void notifyFailureListeners(Throwable e) {
        List<LottieListener<Throwable>> listeners = new ArrayList<>(failureListeners);
        // When no failure listener is registered, the error is only logged through Logger.warning
        // and is never rethrown.
        if (listeners.isEmpty()) {
            Logger.warning("Lottie encountered an error but no failure listener was added:", e);
            return;
        }

        for (LottieListener<Throwable> l : listeners) {
            l.onResult(e);
        }
    }

    public class ResultFuture extends FutureTask<LottieResult<T>> {

        public ResultFuture(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        /**
         * FutureTask calls this once the callable has finished, on the pool thread, so get()
         * returns without blocking. A cancelled future delivers nothing, and its listeners are
         * never called.
         */
        @Override
        public void done() {
            if (isCancelled()) {
                return;
            }

            try {
                LottieTask.deliverResult(LottieTask.this, get());
            } catch (InterruptedException | ExecutionException e) {
                // The LottieResult holds the InterruptedException or ExecutionException itself, not the
                // callable's original exception.
                LottieTask.deliverResult(LottieTask.this, new LottieResult<>(e));
            }
        }
    }

    /**
     * These static forwarders use raw types and call the matching instance method on task. The
     * posted Runnable and ResultFuture go through them.
     */
    public static LottieResult getResult(LottieTask task) {
        return task.result;
    }

    public static void deliverSuccess(LottieTask task, Object obj) {
        task.notifySuccessListeners(obj);
    }

    public static void deliverFailure(LottieTask task, Throwable th) {
        task.notifyFailureListeners(th);
    }

    public static void deliverResult(LottieTask task, LottieResult result) {
        task.setResult(result);
    }

    /**
     * Starts loading an animation packed as a zip (a gift's or theme's effect): the zip is
     * fetched and unpacked by EffectAnimationManager, and the listener gets a loader for the
     * unpacked folder on the main thread. A failed load never calls the listener.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String category;
        private String url;
        private LottieTaskListener listener;

        /** The group the effect belongs to, e.g. "theme_lottie"; the unpacked files share one cache. */
        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setListener(LottieTaskListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The listener is read once here, so calling setListener after start() does not change
         * which listener this load reports to.
         */
        public void start() {
            final LottieTaskListener target = listener;
            EffectAnimationManager.getInstance().loadZip(url, (loadedUrl, rootPath) -> {
                if (rootPath != null && target != null) {
                    target.onLoaded(new LottieFileLoader(new File(rootPath)));
                }
            });
        }
    }
}
