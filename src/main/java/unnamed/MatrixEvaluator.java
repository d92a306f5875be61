/*
 * Interpolates between two matrices value by value, for use by animators.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(this.startValues);
        endValue.getValues(this.endValues);
        for (int i = 0; i < 9; i++) {
            // Linear blend per value, written back into endValues; fraction 0.5 between 2 and 6
            // gives 4.
            this.endValues[i] = this.startValues[i] + ((this.endValues[i] - this.startValues[i]) * fraction);
        }
        this.tempMatrix.setValues(this.endValues);
        // The same instance is returned on every call, so a caller that keeps it sees it change on
        // the next evaluation.
        return this.tempMatrix;
    }
}
