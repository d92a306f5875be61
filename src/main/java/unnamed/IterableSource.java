package unnamed;

import java.util.Iterator;

/**
 * Supplies iterators over T. It does not extend Iterable, so it cannot be used directly in a
 * for-each loop.
 */
public interface IterableSource<T> {
    /** @return an iterator over the T elements */
    Iterator<T> iterator();
}
