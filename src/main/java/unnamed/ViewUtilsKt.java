/*
 * Static helpers for Android views: get a view's rectangle on screen, show or hide it, and edit a
 * ConstraintLayout through a ConstraintSet.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ViewUtilsKt {
    /**
     * The rectangle uses the on-screen location plus the measured size, which is zero before
     * measurement. A view at (10,20) measuring 100x50 gives the rectangle (10,20,110,70).
     */
    public static final RectF getScreenRect(View view) {
        int[] ary = new int[2];
        view.getLocationOnScreen(ary);
        int x = ary[0];
        int y = ary[1];
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        RectF rect = new RectF((float) x, (float) y, (float) (x + w), (float) (y + h));
        return rect;
    }

    public static final View setVisible(View view, boolean isVisible) {
        // A hidden view still keeps its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public static final void changeConstraint(ConstraintLayout view, Function1<? super ConstraintSet, Unit> action) {
        // The action edits a copy of the current constraints, and nothing changes on the layout
        // until applyTo writes the copy back.
        ConstraintSet constraint = new ConstraintSet();
        constraint.clone(view);
        action.invoke(constraint);
        constraint.applyTo(view);
    }
}
