/*
 * Binds the list, the error view and the total-days text of HistorySignInActivity into its fields
 * by id, and unbind clears them. A missing id or a view of the wrong type throws at once. No click
 * listeners are set here.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.NetworkErrorView;

import unnamed.ViewIds2;

public class HistorySignInActivity_ViewBinding implements Unbinder {
    public HistorySignInActivity target;

    public HistorySignInActivity_ViewBinding(HistorySignInActivity target, View source) {
        this.target = target;

        target.historySignListView = Utils.findRequiredViewAsType(source, ViewIds2.history_sign_in_view, "field 'historySignListView'", ListView.class);
        target.networkErrorImg = Utils.findRequiredViewAsType(source, ViewIds2.network_error_view, "field 'networkErrorImg'", NetworkErrorView.class);
        target.totalSignDays = Utils.findRequiredViewAsType(source, ViewIds2.total_sign_days, "field 'totalSignDays'", TextView.class);
    }

    @Override
    public void unbind() {
        HistorySignInActivity target = this.target;
        // A second unbind fails here; target is cleared first so the binding no longer reaches the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historySignListView = null;
        target.networkErrorImg = null;
        target.totalSignDays = null;
    }
}
