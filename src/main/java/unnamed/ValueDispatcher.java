/*
 * Adds to the ShapePath a straight line ending at x summedValue, y 0.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;

public class ValueDispatcher {
    public void dispatchValue(float summedValue, float view, ShapePath xyConsumer) {
        xyConsumer.lineTo(summedValue, 0.0f);
    }
}
