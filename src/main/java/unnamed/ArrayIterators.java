package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterators {

  /**
   * Returns an iterator that iterates over the array.
   */
  public static final <T> Iterator<T> iteratorOf(T[] array) {
    // A null array fails here, before any iterator is built.
    Intrinsics.checkNotNullParameter(array, "array");
    return new ArrayIterator<T>(array);
  }
}
