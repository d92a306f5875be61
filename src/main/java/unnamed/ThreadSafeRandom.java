/*
 * A Kotlin Random backed by a per-thread java.util.Random taken from RandomStorage, so each
 * calling thread draws from its own generator instead of a shared one.
 */
package unnamed;

import kotlin.random.AbstractPlatformRandom;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadSafeRandom extends AbstractPlatformRandom {

  public final RandomStorage randomStorage = new RandomStorage();

  @Override
  public Random getImpl() {
    Random random = randomStorage.get();
    Intrinsics.checkNotNull(random, "implStorage.get()");
    return random;
  }

}
