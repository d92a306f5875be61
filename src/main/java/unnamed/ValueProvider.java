package unnamed;

import kotlin.Function;

/**
 * SynchronizedLazy may call invoke more than once, from several threads.
 */
public interface ValueProvider<R>  extends Function<R>
{
    /**
     * Invokes the function.
     */
    R invoke();
}
