/*
 * Clamps an int into the inclusive range min to max, testing min first.
 */
package unnamed;

public class MathUtils {
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }
}
