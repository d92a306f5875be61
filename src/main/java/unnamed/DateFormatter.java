package unnamed;

/**
 * Splits a count of seconds for the countdown views.
 */
public class DateFormatter {
    /** @return {hours, minutes, seconds} */
    public static int[] splitSeconds(int seconds) {
        return new int[]{seconds / 3600, seconds % 3600 / 60, seconds % 60};
    }
}
