/*
 * Adds a helper that reverses a list in place.
 */
package unnamed;

import kotlin.collections.CollectionsKt__ReversedViewsKt;

import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class ListExtensionsKt extends CollectionsKt__ReversedViewsKt
{
    /**
     * Reverses elements in the list in-place.
     */
    public static final <T> void reverseList(List<T> $this$reverse) {
        // A null list throws here. Collections.reverse then fails with
        // UnsupportedOperationException on an unmodifiable list of two or more elements.
        Intrinsics.checkParameterIsNotNull($this$reverse, "$this$reverse");
        Collections.reverse($this$reverse);
    }
}
