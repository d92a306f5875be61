/*
 * Wires ZLogDetailActivity's fields and click handlers to the views of its layout. Each required
 * view is looked up by id and cast where a field needs a typed view. Each clickable view gets a
 * DebouncingOnClickListener that checks ClickGuard.shouldIgnoreClick before calling the activity.
 * The clickable views are kept in fields so that unbind can detach their listeners; unbind also
 * nulls the activity's fields and may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.log;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class ZLogDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    public ZLogDetailActivity target;

    /**
     * Each clickable view is stored here only so that unbind can remove its listener.
     */
    public View tvLevelView;
    public View tvLevel1View;
    public View tvLevel2View;
    public View tvLevel3View;
    public View tvLevel4View;
    public View tvLevel5View;
    public View tvLevel6View;
    public View btnBackView;

    public ZLogDetailActivity_ViewBinding(ZLogDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // names the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds2.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.levelSelectView = Utils.findRequiredViewAsType(source, ViewIds2.levelSelectView, "field 'levelSelectView'", LinearLayout.class);
        View view;
        // tv_level is both a field and a click target, so it is found once and then cast for the
        // field.
        view = Utils.findRequiredView(source, ViewIds2.tv_level, "field 'tvLevel' and method 'onViewClicked'");
        target.tvLevel = Utils.castView(view, ViewIds2.tv_level, "field 'tvLevel'", TextView.class);
        tvLevelView = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before doClick, and
        // ClickGuard can still veto a click before the activity's handler runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                // The no-argument overload toggles the level menu.
                target.onViewClicked();
            }
        });
        target.etTag = Utils.findRequiredViewAsType(source, ViewIds2.et_tag, "field 'etTag'", EditText.class);
        target.indicatorView = Utils.findRequiredViewAsType(source, ViewIds2.view_indicatorView, "field 'indicatorView'", LogIndicatorView.class);
        // The six level options share one handler shape: each passes the clicked view, cast to
        // TextView, to onViewClicked(TextView), which reads its text as the chosen level.
        view = Utils.findRequiredView(source, ViewIds2.tv_level1, "method 'onViewClicked'");
        tvLevel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                // castParam throws if the clicked view is not a TextView, and names doClick and
                // onViewClicked in the message.
                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_level2, "method 'onViewClicked'");
        tvLevel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_level3, "method 'onViewClicked'");
        tvLevel3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_level4, "method 'onViewClicked'");
        tvLevel4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_level5, "method 'onViewClicked'");
        tvLevel5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.tv_level6, "method 'onViewClicked'");
        tvLevel6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, TextView.class));
            }
        });
        // The back button has no field; only its view is kept, so its listener can be removed.
        view = Utils.findRequiredView(source, ViewIds2.btn_back, "method 'clickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (ClickGuard.shouldIgnoreClick(p0))
                    return;

                target.clickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ZLogDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field views are nulled so the activity no longer holds them after unbind.
        target.recyclerView = null;
        target.levelSelectView = null;
        target.tvLevel = null;
        target.etTag = null;
        target.indicatorView = null;

        // Listeners are removed from every clickable view, including tv_level, before the
        // references are dropped.
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvLevel1View.setOnClickListener(null);
        tvLevel1View = null;
        tvLevel2View.setOnClickListener(null);
        tvLevel2View = null;
        tvLevel3View.setOnClickListener(null);
        tvLevel3View = null;
        tvLevel4View.setOnClickListener(null);
        tvLevel4View = null;
        tvLevel5View.setOnClickListener(null);
        tvLevel5View = null;
        tvLevel6View.setOnClickListener(null);
        tvLevel6View = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
