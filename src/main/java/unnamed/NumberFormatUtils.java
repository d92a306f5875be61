package unnamed;

import java.text.DecimalFormat;

/**
 * Counts for display: below 10,000 as they are, else in units of 万 with one decimal (12,345 →
 * "1.2万").
 */
public class NumberFormatUtils {
    public static String format(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return new DecimalFormat("0.#").format(number / 10000.0) + "万";
    }
}
