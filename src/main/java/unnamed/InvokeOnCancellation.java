/*
 * A job node that passes the cancellation Throwable to onCancellation, at most once.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.JobCancellingNode;

public final class InvokeOnCancellation extends JobCancellingNode<Job>
{
	/**
	 * Flips _invoked from 0 to 1 atomically. Only the first invoke wins the flip, so repeated or
	 * concurrent calls run the callback once.
	 */
	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellation.class, "_invoked");
	public final Function1<Throwable, Unit> onCancellation;
	public volatile int _invoked;

	public InvokeOnCancellation(final Job cancellableJob, final Function1<? super Throwable, Unit> onCancellation) {
		super(cancellableJob);
		this.onCancellation = (Function1<Throwable, Unit>)onCancellation;
		this._invoked = 0;
	}

	/**
	 * The generic Function1 entry casts, delegates, then returns Unit.
	 */
	@Override
	public Object invoke(final Object o)
	{
		this.invoke((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invoke(final Throwable value)
	{
		if (InvokeOnCancellation.INVOKED_UPDATER.compareAndSet(this, 0, 1))
		{
			this.onCancellation.invoke(value);
		}
	}
}
