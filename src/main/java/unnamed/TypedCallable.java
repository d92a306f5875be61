/*
 * Declares Callable.call again without a throws clause, so code calling through this type handles
 * no checked exception.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface TypedCallable<T> extends Callable<T> {
    @Override
    T call();
}
