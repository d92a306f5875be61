/*
 * Tracks an expanded flag and a component id hint for a widget, and saves both to a Bundle for
 * later restore. Restoring an expanded state notifies a CoordinatorLayout parent so that its
 * dependent views update.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandedStateHelper {
    public int expandedComponentIdHint;
    public boolean expanded = false;
    public final View view;

    public int getExpandedComponentIdHint() {
        return this.expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Only a CoordinatorLayout parent is notified; any other parent, or none, is left alone.
     */
    public final void updateParentLayout() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }
    }

    public ExpandedStateHelper(ExpandableWidget expandableWidget) {
        this.expandedComponentIdHint = 0;
        // The widget passed in must be a View subclass, or this cast throws ClassCastException.
        this.view = (View) expandableWidget;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return bundle;
    }

    public void restoreState(Bundle bundle) {
        // Missing keys fall back to collapsed and hint 0, which matches the state of a new helper.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            updateParentLayout();
        }
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
