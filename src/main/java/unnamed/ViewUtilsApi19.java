/*
 * Each override passes its arguments unchanged to the same-named View method, with no version
 * check or fallback, so results match the platform's behavior on the running device.
 */
package unnamed;

import androidx.transition.ViewUtilsBase;

import android.graphics.Matrix;
import android.view.View;

/**
 * Implementation of ViewUtilsBase that forwards to the platform transition methods of {@link View}.
 */
public class ViewUtilsApi19 extends ViewUtilsBase {

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    /**
     * The platform method modifies the supplied matrix in place, so callers read the result from
     * the same Matrix object they passed in.
     */
    @Override
    public void transformMatrixToLocal(View view, Matrix localMatrix) {
        view.transformMatrixToLocal(localMatrix);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Like transformMatrixToLocal, this mutates the given matrix instead of returning a new
        // one.
        view.transformMatrixToGlobal(matrix);
    }

}
