/*
 * Wires the log list activity's RecyclerView field and back button, and undoes both on unbind. The
 * back button runs clickBack only when the debouncing listener fires and ClickGuard does not block
 * the view. btnBackView is kept so that unbind can remove that listener.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ZLogListActivity_ViewBinding implements Unbinder {
    public ZLogListActivity target;

    public View btnBackView;

    public ZLogListActivity_ViewBinding(final ZLogListActivity target, View source) {
        this.target = target;

        target.rvLog = Utils.findRequiredViewAsType(source, ViewIds2.rv_log, "field 'rvLog'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (ClickGuard.shouldBlockClick(clickedView)) {
                    return;
                }
                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ZLogListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLog = null;

        // The anonymous listener captures the activity, so it is cleared here to drop that
        // reference.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
