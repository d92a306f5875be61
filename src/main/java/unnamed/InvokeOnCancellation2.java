package unnamed;

import kotlin.Unit;

public final class InvokeOnCancellation2 extends af2<BaseJob> {
    public final UnaryFunction<Throwable, Unit> handler;

    public InvokeOnCancellation2(BaseJob job, UnaryFunction<? super Throwable, Unit> handler) {
        super(job);
        // The unchecked cast works because the handler is only ever passed a Throwable.
        this.handler = (UnaryFunction<Throwable, Unit>) handler;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        handle((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public void handle(Throwable th) {
        this.handler.invoke(th);
    }
}
