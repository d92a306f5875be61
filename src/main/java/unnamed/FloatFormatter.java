/*
 * Formats a float from its shortest decimal text, dropping trailing zeros and exponent notation.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * Shows a float without trailing zeros: 1.5 gives "1.5", 2.0 gives "2".
 */
public final class FloatFormatter {
    private FloatFormatter() {
    }

    public static String format(float value) {
        // BigDecimal cannot hold NaN or infinities, so these keep Float's own text.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
