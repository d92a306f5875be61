package unnamed;

import java.util.Random;

/**
 * Random numbers for the app's animations (the seeds of ExplosionField's burst).
 */
public final class RandomUtils {
    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /** A number from 0 up to, not including, bound. */
    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
