package unnamed;

import java.util.concurrent.Callable;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public final class SchedulerPlugins {

    /**
     * @see #createScheduler(Callable)
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> callableSchedulerHook;

    /**
     * @see #applySchedulerHook(Scheduler)
     */
    public static volatile Function<Scheduler, Scheduler> schedulerHook;

    /**
     * Applies a scheduler hooked by the plugin hook function.
     *
     * @param actual the scheduler object
     * @return the scheduler converted or the same
     */
    public static Scheduler applySchedulerHook(Scheduler actual) {
        if (actual == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reads the volatile hook once, so the null check and the call use the same function even
        // if it is swapped concurrently.
        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return actual;
        }
        return applyHook(f, actual);
    }

    /**
     * @param actual the scheduler Callable
     * @return the scheduler from the hook function, or from the Callable if no hook is set
     * @throws NullPointerException if actual == null
     */
    public static Scheduler createScheduler(Callable<Scheduler> actual) {
        if (actual == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = callableSchedulerHook;
        if (f == null) {
            // With no hook set, the Callable is called directly.
            return callSchedulerSupplier(actual);
        }
        return applyCallableHook(f, actual);
    }

    /**
     * Calls the given Callable and returns its scheduler; a null result counts as a failure.
     *
     * @param supplier the callable to call
     * @return the scheduler returned
     */
    public static Scheduler callSchedulerSupplier(Callable<Scheduler> supplier) {
        try {
            // A null from the supplier is thrown inside the try and passed through
            // Exceptions.rethrow like any other failure.
            Scheduler s = supplier.call();
            if (s == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return s;
        } catch (Throwable ex) {
            // Java needs a return or throw after this call. throw null raises NullPointerException
            // if it is ever reached.
            Exceptions.propagate(ex);
            throw null;
        }
    }

    /**
     * Calls the associated hook function.
     *
     * @param <T>   the hook's input value type
     * @param <R>   the hook's result type
     * @param f     the hook function
     * @param value the value to transform
     * @return the transformed value
     */
    public static <T, R> R applyHook(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            Exceptions.propagate(ex);
            throw null;
        }
    }

    public static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> value) {
        // A hook that returns null is rejected just as a supplier returning null is.
        Scheduler a = applyHook(f, value);
        if (a == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return a;
    }
}
