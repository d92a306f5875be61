/*
 * Stores the view's position from its last layout and the wanted offsets in its own fields. Both
 * setters and onViewLayout funnel into applyOffsets, which moves the view by the difference
 * between the wanted and the current displacement.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view moved by an offset from where its layout put it: the offsets are applied again after each
 * layout (onViewLayout).
 */
public final class ViewOffsetHelper {
    private final View view;
    private int layoutTop;
    private int layoutLeft;
    private int offsetTop;
    private int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Must run after each layout of the view; until the first call, the layout position is taken
     * as 0, 0.
     */
    public void onViewLayout() {
        layoutTop = view.getTop();
        layoutLeft = view.getLeft();
        applyOffsets();
    }

    /**
     * Returns false when the offset is unchanged, so callers can skip further work.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (offsetTop == offset) {
            return false;
        }
        offsetTop = offset;
        applyOffsets();
        return true;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (offsetLeft == offset) {
            return false;
        }
        offsetLeft = offset;
        applyOffsets();
        return true;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }

    public int getLeftAndRightOffset() {
        return offsetLeft;
    }

    /**
     * Shifts by the wanted displacement minus the current one, so repeated calls never accumulate.
     * For example, with layoutTop 100, top now 110 and offsetTop 25, the view moves 15 and ends at
     * 125.
     */
    private void applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }
}
