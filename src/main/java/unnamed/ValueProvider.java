package unnamed;

/**
 * SynchronizedLazy may call invoke more than once, from several threads.
 */
public interface ValueProvider<R>  extends p52<R>
{
    /**
     * Invokes the function.
     */
    R invoke();
}
