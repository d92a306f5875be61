/*
 * A job node that forwards the Throwable it is invoked with to a stored handler function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;

import kotlin.Unit;

public final class InvokeOnCancellation2 extends JobNode<Job> {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancellation2(Job job, Function1<? super Throwable, Unit> handler) {
        super(job);
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts its argument to Throwable and returns Unit, so a
        // non-Throwable argument throws ClassCastException.
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void invoke(Throwable th) {
        this.handler.invoke(th);
    }
}
