/*
 * Delivers events to subscribers on a worker taken from the bus's executor service. enqueue queues
 * a pending post and, under the instance lock, submits this runnable only when the running flag is
 * clear. run then drains the queue and clears the flag once it finds the queue empty or is
 * interrupted.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.PendingPost;
import org.greenrobot.eventbus.PendingPostQueue;
import org.greenrobot.eventbus.Subscription;

import android.util.Log;

/**
 * Posts events in background.
 */
public final class AsyncEventPoster implements Runnable {

    public final PendingPostQueue eventQueue;
    public final EventBus executorProvider;

    public volatile boolean running;

    public AsyncEventPoster(EventBus executorProvider) {
        this.executorProvider = executorProvider;
        eventQueue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            eventQueue.enqueue(pendingPost);
            if (!running) {
                running = true;
                executorProvider.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    // Waits up to 1000 ms before giving up, so posts that arrive in quick
                    // succession reuse this worker.
                    PendingPost pendingPost = eventQueue.poll(1000);
                    if (pendingPost == null) {
                        // Locking here makes the final empty check and the clearing of the flag
                        // atomic with enqueue, so a post added just after the timed poll is not
                        // left without a worker.
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = eventQueue.poll();
                            if (pendingPost == null) {
                                running = false;
                                return;
                            }
                        }
                    }
                    executorProvider.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            running = false;
        }
    }

}
