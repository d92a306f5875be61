/*
 * Interpolates linearly between two Numbers as floats for property animations. For example, start
 * 10, end 20 and fraction 0.25 give 12.5; fractions outside 0–1 extrapolate.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class NumberEvaluator implements TypeEvaluator<Number> {
    public NumberEvaluator() {
    }

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
