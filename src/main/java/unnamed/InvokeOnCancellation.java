package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.CancelHandler;

public final class InvokeOnCancellation extends CancelHandler<CancellableJob>
{
	/**
	 * The compare-and-set from 0 to 1 lets the callback run at most once, even when invoke races
	 * across threads.
	 */
	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancellation.class, "_invoked");
	public final BindingInflater<Throwable, Unit> onCancellation;
	/**
	 * The name must match the updater's string and stay a volatile int, or creating the updater
	 * fails when the class loads.
	 */
	public volatile int _invoked;

	public InvokeOnCancellation(final CancellableJob cancellableJob, final BindingInflater<? super Throwable, Unit> onCancellation) {
		super(cancellableJob);
		this.onCancellation = (BindingInflater<Throwable, Unit>)onCancellation;
		this._invoked = 0;
	}

	@Override
	public Object invoke(final Object o)
	{
		// Any argument that is not a Throwable fails at this cast; null passes through.
		this.invokeOnce((Throwable) o);
		return Unit.INSTANCE;
	}

	@Override
	public void invokeOnce(final Throwable value)
	{
		if (InvokeOnCancellation.INVOKED_UPDATER.compareAndSet(this, 0, 1))
		{
			this.onCancellation.invoke(value);
		}
	}
}
