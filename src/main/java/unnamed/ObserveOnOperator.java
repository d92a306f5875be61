/*
 * Observable operator that delivers upstream signals on a given Scheduler's worker. The observer
 * sees onNext, onError and onComplete one at a time on that worker. The subscriber buffers items
 * in a queue: either its own single-producer single-consumer queue, or the upstream's queue when
 * the upstream agrees to fusion. It uses its AtomicInteger value as a work-in-progress counter.
 * Only the call that raises the counter from 0 schedules a drain, and the drain loop subtracts the
 * work it has handled until the counter is back to 0. This is what keeps delivery serial.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.operators.observable.AbstractObservableWithUpstream;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class ObserveOnOperator<T> extends AbstractObservableWithUpstream<T, T> {
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObserveOnOperator(ObservableSource<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(EventListener<? super T> observer) {
        Scheduler currentScheduler = this.scheduler;
        // The trampoline scheduler runs tasks on the current thread, so the observer is subscribed
        // directly, with no queue and no worker.
        if (currentScheduler instanceof TrampolineScheduler) {
            this.source.subscribe(observer);
            return;
        }
        this.source.subscribe(new ObserveOnSubscriber<>(observer, currentScheduler.createWorker(), this.delayError, this.bufferSize));
    }

    public static final class ObserveOnSubscriber<T> extends NoOfferQueue<T> implements EventListener<T>, Runnable {
        public static final long serialVersionUID = 6576896619930983584L;
        public final EventListener<? super T> actual;
        public final Scheduler.Worker worker;
        public final boolean delayError;
        public final int bufferSize;
        public SimpleQueue<T> queue;
        public Disposable subscription;
        public Throwable error;
        public volatile boolean done;
        public volatile boolean cancelled;
        /**
         * The fusion mode accepted by the upstream: 0 for none, 1 for sync, 2 for async.
         */
        public int sourceMode;
        /**
         * Set when the downstream fuses with this subscriber. The drain then only signals the
         * downstream, which reads items itself through poll.
         */
        public boolean outputFused;

        public ObserveOnSubscriber(EventListener<? super T> actual, Scheduler.Worker worker, boolean delayError, int bufferSize) {
            this.actual = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.subscription, disposable)) {
                this.subscription = disposable;
                if (disposable instanceof QueueDisposable) {
                    QueueDisposable<T> fusableQueue = (QueueDisposable<T>) disposable;
                    // 7 asks for any fusion mode (sync 1 | async 2) with the boundary flag 4.
                    int requestFusion = fusableQueue.requestFusion(7);
                    if (requestFusion == 1) {
                        this.sourceMode = requestFusion;
                        this.queue = fusableQueue;
                        // In sync fusion the upstream queue already holds every item and ends when
                        // poll returns null. That is why done is set at once and a drain is
                        // started straight away.
                        this.done = true;
                        this.actual.onSubscribe(this);
                        schedule();
                        return;
                    } else if (requestFusion == 2) {
                        // In async fusion the upstream fills its own queue and calls onNext only
                        // as a signal. The drain starts on the first such signal.
                        this.sourceMode = requestFusion;
                        this.queue = fusableQueue;
                        this.actual.onSubscribe(this);
                        return;
                    }
                }
                // Without fusion, items are copied into a new linked array queue, using bufferSize
                // as its capacity hint.
                this.queue = new SpscLinkedArrayQueue<>(this.bufferSize);
                this.actual.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // In async fusion the item is already in the upstream queue, so only the drain is
            // scheduled.
            if (this.sourceMode != 2) {
                this.queue.offer(t);
            }
            schedule();
        }

        @Override
        public void onError(Throwable th) {
            // A second terminal error goes to RxJavaPlugins instead of the observer.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            // The error is stored before the volatile done is written. A drain that sees done true
            // therefore also sees the error.
            this.error = th;
            this.done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            schedule();
        }

        @Override
        public void dispose() {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.subscription.dispose();
            this.worker.dispose();
            // If not output-fused and no drain is running, the queue is cleared here. Otherwise the
            // running drain clears it at its next check, or the fused downstream owns it. When not
            // fused, the counter stays raised, so no later schedule starts a drain.
            if (!this.outputFused && getAndIncrement() == 0) {
                this.queue.clear();
            }
        }

        /**
         * Example: if three signals arrive while a drain is running, the counter goes from 1 to 4
         * and no new task is scheduled. The running drain picks up the missed work instead.
         */
        public void schedule() {
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }

        /**
         * Chooses between the drain that signals the fused downstream and the drain that empties
         * the queue.
         */
        @Override
        public void run() {
            if (this.outputFused) {
                runSync();
            } else {
                runAsync();
            }
        }

        /**
         * Calls onNext with null so the fused downstream knows to poll. It ends the stream once
         * done is seen, and sends the error first when delayError is false.
         */
        public void runSync() {
            int i = 1;
            while (!this.cancelled) {
                boolean z = this.done;
                Throwable th = this.error;
                // Without delayError, a stored error is sent before any signal to poll.
                if (!this.delayError && z && th != null) {
                    this.cancelled = true;
                    this.actual.onError(this.error);
                    this.worker.dispose();
                    return;
                }
                // For the fused downstream, null means items are ready to poll. No actual item is
                // passed.
                this.actual.onNext(null);
                if (z) {
                    this.cancelled = true;
                    Throwable th2 = this.error;
                    if (th2 != null) {
                        this.actual.onError(th2);
                    } else {
                        this.actual.onComplete();
                    }
                    this.worker.dispose();
                    return;
                }
                // Subtracts the work handled. A nonzero result means more signals came in, so the
                // loop runs again.
                i = addAndGet(-i);
                if (i == 0) {
                    return;
                }
            }
        }

        /**
         * Drains the queue into the observer on the worker. It returns when the counter falls to 0
         * or a terminal state is reached.
         */
        public void runAsync() {
            SimpleQueue<T> q = this.queue;
            EventListener<? super T> observer = this.actual;
            // Counts the schedule calls this drain pass has accounted for. It starts at 1 for the
            // call that started this drain.
            int missed = 1;
            while (!checkTerminated(this.done, q.isEmpty(), observer)) {
                while (true) {
                    // done is read before poll. If done was true and poll then finds nothing,
                    // there is no item that could still be added after the last check.
                    boolean isDone = this.done;
                    T value;
                    try {
                        value = q.poll();
                    } catch (Throwable th) {
                        // Fatal errors are rethrown. Any other poll failure disposes the upstream
                        // and worker, clears the queue and goes to the observer as onError.
                        Exceptions.throwIfFatal(th);
                        this.cancelled = true;
                        this.subscription.dispose();
                        q.clear();
                        observer.onError(th);
                        this.worker.dispose();
                        return;
                    }
                    boolean empty = value == null;
                    // Uses the done value read before the poll, so completion is reported only
                    // after the queue has been seen empty.
                    if (checkTerminated(isDone, empty, observer)) {
                        return;
                    }
                    // An empty queue means this pass is finished, unless more schedule calls came
                    // in during it.
                    if (empty) {
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        // more work was signalled meanwhile: re-check termination and drain again
                        break;
                    }
                    observer.onNext(value);
                }
            }
        }

        /**
         * Returns true when the drain must stop. Before returning true it has either sent the
         * terminal signal or found the subscriber cancelled, in which case it clears the queue.
         * With delayError, the error or completion waits until the queue is empty. Without it, an
         * error is sent at once and the queued items are dropped.
         */
        public boolean checkTerminated(boolean done, boolean empty, EventListener<? super T> observer) {
            if (this.cancelled) {
                this.queue.clear();
                return true;
            } else if (!done) {
                return false;
            } else {
                Throwable th = this.error;
                // With delayError, the terminal signal is held back until every queued item has
                // been delivered.
                if (this.delayError) {
                    if (!empty) {
                        return false;
                    }
                    this.cancelled = true;
                    if (th != null) {
                        observer.onError(th);
                    } else {
                        observer.onComplete();
                    }
                    this.worker.dispose();
                    return true;
                } else if (th != null) {
                    // Without delayError, an error skips the remaining items. The queue is cleared
                    // so they are released.
                    this.cancelled = true;
                    this.queue.clear();
                    observer.onError(th);
                    this.worker.dispose();
                    return true;
                } else if (!empty) {
                    return false;
                } else {
                    this.cancelled = true;
                    observer.onComplete();
                    this.worker.dispose();
                    return true;
                }
            }
        }

        @Override
        public T poll() throws Exception {
            return this.queue.poll();
        }

        /**
         * Only async fusion is offered. A mode without the async bit is refused with 0, and an
         * accepted request switches run to the signal-only drain.
         */
        @Override
        public int requestFusion(int mode) {
            if ((mode & 2) == 0) {
                return 0;
            }
            this.outputFused = true;
            return 2;
        }

        @Override
        public void clear() {
            this.queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return this.queue.isEmpty();
        }

        @Override
        public boolean isDisposed() {
            return this.cancelled;
        }
    }
}
