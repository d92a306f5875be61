package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequenceBuilderIterator;

import java.util.Iterator;

/**
 * A helper function for creating Iterators using a coroutine/generator.
 */
public class SequenceBuilder {
  /**
   * @param block A coroutine that hands every value the Iterator will return to the given
   * ValueEmitter.
   */
  public static final <T> Iterator<T> buildIterator(
      Function2<? super ValueEmitter<? super T>, ? super Continuation<? super Unit>, ?> block
  ) {
    // Fails at once on a null block rather than later inside the coroutine.
    Intrinsics.checkParameterIsNotNull(block, "block");

    SequenceBuilderIterator iterator = new SequenceBuilderIterator<>();
    // The same iterator serves as the block's emitter and as its continuation.
    iterator.setNextStep(IntrinsicsKt.createCoroutineUnintercepted(block, iterator, iterator));
    return iterator;
  }
}
