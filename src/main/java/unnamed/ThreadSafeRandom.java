package unnamed;

import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each thread gets its own Random, held in a ThreadLocal.
 */
public final class ThreadSafeRandom extends RandomWrapper {

  public final RandomStorage randomStorage = new RandomStorage();

  @Override
  public Random getRandom() {
    Random random = randomStorage.get();
    Intrinsics.checkNotNull(random, "implStorage.get()");
    return random;
  }

}
