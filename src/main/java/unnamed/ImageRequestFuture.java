/*
 * Glide target and request listener that lets a caller wait for one load, in the style of a
 * Future. Glide first calls getSize, which returns the fixed width and height, and then calls
 * onReady or onFailed. These set a flag under the object's monitor and wake any threads blocked in
 * waitForResult. The cancelled, resultReceived and loadFailed flags are read and written only
 * inside synchronized methods, so isDone and the wait loop see a consistent state. cancel can post
 * this object to the main handler, where run clears the Glide request.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ImageRequestFuture<R> implements FutureTarget<R>, ResourceListener<R>, Runnable {
    /**
     * Shared default Waiter used by the short constructor. Its methods call wait and notifyAll
     * directly on the object they are given.
     */
    public static final Waiter DEFAULT_WAITER = new Waiter();
    /**
     * When true, a caller who would have to block must be on a background thread. An already
     * finished result may be read on any thread.
     */
    public final boolean assertBackground;
    public R resource;
    public Request request;
    public final int width;
    public final int height;

    public final Waiter waiter;
    public boolean resultReceived;
    public boolean loadFailed;

    public GlideException exception;

    public boolean cancelled;
    public final Handler mainHandler;

    /**
     * Indirection around Object.wait and notifyAll. Callers must hold the monitor of the object
     * passed in, which the synchronized callers here do.
     */
    public static class Waiter {
        public void waitFor(Object object, long timeMillis) throws InterruptedException {
            object.wait(timeMillis);
        }

        public void signalAll(Object object) {
            object.notifyAll();
        }
    }

    public ImageRequestFuture(Handler handler, int width, int height) {
        this(handler, width, height, true, DEFAULT_WAITER);
    }

    public ImageRequestFuture(Handler handler, int width, int height, boolean assertBackground, Waiter waiter) {
        this.mainHandler = handler;
        this.width = width;
        this.height = height;
        this.assertBackground = assertBackground;
        this.waiter = waiter;
    }

    /**
     * Stores the result and wakes the waiters. It returns false, so Glide still goes on to notify
     * the target.
     */
    @Override
    public synchronized boolean onReady(R result, Object model, Target<R> resultTarget, DataSource dataSource, boolean isFirstResource) {
        this.resultReceived = true;
        this.resource = result;
        this.waiter.signalAll(this);
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void setRequest(Request loadRequest) {
        this.request = loadRequest;
    }

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * The future counts as done after any of three outcomes: cancellation, success or failure.
     */
    @Override
    public synchronized boolean isDone() {
        return this.cancelled || this.resultReceived || this.loadFailed;
    }

    /**
     * Only a request that has not finished can be cancelled. Waiters are woken at once, and the
     * request itself is cleared later on the main handler, but only when mayInterruptIfRunning is
     * true.
     */
    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (isDone()) {
            return false;
        }
        this.cancelled = true;
        this.waiter.signalAll(this);
        if (mayInterruptIfRunning) {
            postToHandler();
        }
        return true;
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }

    public final void postToHandler() {
        this.mainHandler.post(this);
    }

    /**
     * Reports the fixed size from the constructor right away, so Glide never has to wait for a
     * layout pass.
     */
    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public void onStop() {
    }

    /**
     * Left empty. Failures arrive through onFailed instead, which records the exception.
     */
    @Override
    public synchronized void onLoadFailed(Drawable drawable) {
    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {
    }

    /**
     * Runs on the main handler after cancel. It clears the Glide request and drops the reference,
     * so a second run does nothing.
     */
    @Override
    public void run() {
        Request currentRequest = this.request;
        if (currentRequest != null) {
            currentRequest.clear();
            this.request = null;
        }
    }

    /**
     * With no timeout the wait has no limit, so the TimeoutException from waitForResult is turned
     * into an AssertionError instead of being declared.
     */
    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return waitForResult(timeUnit.toMillis(time));
    }

    /**
     * A null timeout waits with no limit. A positive timeout waits until the deadline. Zero or a
     * negative timeout does not wait at all and reports the current state, which ends in a
     * TimeoutException if nothing has finished.
     */
    public final synchronized R waitForResult(Long timeoutMs) throws ExecutionException, InterruptedException, TimeoutException {
        // The background-thread check applies only when the call might block.
        if (this.assertBackground && !isDone()) {
            Util.assertBackgroundThread();
        }
        // The result is checked before any waiting, so a future that has already finished returns
        // or throws without calling the Waiter.
        if (this.cancelled) {
            throw new CancellationException();
        } else if (this.loadFailed) {
            throw new ExecutionException(this.exception);
        } else if (this.resultReceived) {
            return this.resource;
        } else {
            if (timeoutMs == null) {
                this.waiter.waitFor(this, 0L);
            } else if (timeoutMs > 0) {
                long now = System.currentTimeMillis();
                // Example: with a 500 ms timeout and a wake-up at 200 ms, the loop waits again for
                // the remaining 300 ms. Early wake-ups do not restart the full timeout.
                long deadline = now + timeoutMs;
                while (!isDone() && now < deadline) {
                    this.waiter.waitFor(this, deadline - now);
                    now = System.currentTimeMillis();
                }
            }
            // Thread.interrupted also clears the thread's interrupt flag before the
            // InterruptedException is thrown.
            if (Thread.interrupted()) {
                throw new InterruptedException();
            } else if (this.loadFailed) {
                throw new ExecutionException(this.exception);
            } else if (this.cancelled) {
                throw new CancellationException();
            } else if (this.resultReceived) {
                return this.resource;
            } else {
                // Reached only when the wait ended without any of the three outcomes being set.
                throw new TimeoutException();
            }
        }
    }

    /**
     * Records the exception for the ExecutionException that waitForResult throws, then wakes the
     * waiters. It returns false, like onReady.
     */
    @Override
    public synchronized boolean onFailed(GlideException loadException, Object model, Target<R> resultTarget, boolean isFirstResource) {
        this.loadFailed = true;
        this.exception = loadException;
        this.waiter.signalAll(this);
        return false;
    }
}
