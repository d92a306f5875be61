/*
 * Connects PictureViewerActivity's view fields to views found by id in the source view, and wires
 * six click handlers to the activity's methods. Each handler runs inside a
 * DebouncingOnClickListener and also returns early when ClickGuard.isFastClick reports the click
 * as too fast. The clicked views are kept in fields so unbind can remove their listeners. unbind
 * nulls the activity's fields and throws if called twice.
 */
package com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PictureViewerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public PictureViewerActivity target;

    /**
     * The clickable views are kept only so unbind can detach their listeners.
     */
    public View viewRightBtn;

    public View viewTip;

    public View viewTipCount;

    public View viewLeftBtn;

    public View viewLiked;

    public View viewCmt;

    public PictureViewerActivity_ViewBinding(final PictureViewerActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, so the layout must contain every view listed
        // here.
        target.btnSave = Utils.findRequiredViewAsType(source, ViewIds2.btnSave, "field 'btnSave'", ScaleButton.class);
        target.root = Utils.findRequiredView(source, ViewIds2.root, "field 'root'");
        target.viewPager = Utils.findRequiredViewAsType(source, ViewIds2.viewPager, "field 'viewPager'", PhotoBrowserViewPager.class);
        target.rlTop = Utils.findRequiredViewAsType(source, ViewIds2.rlTop, "field 'rlTop'", RelativeLayout.class);
        // Found once, then cast into the activity field and given a click listener, so both refer
        // to the same view.
        View view = Utils.findRequiredView(source, ViewIds2.rightBtn, "field 'rightBtn' and method 'onRightBtnClick'");
        target.rightBtn = Utils.castView(view, ViewIds2.rightBtn, "field 'rightBtn'", ScaleButton.class);
        viewRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Drops the click when ClickGuard reports it as fast, in addition to the
                // debouncing base listener.
                if (ClickGuard.isFastClick(view)) return;
                target.onRightBtnClick();
            }
        });
        target.tvPosition = Utils.findRequiredViewAsType(source, ViewIds2.tvPosition, "field 'tvPosition'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, ViewIds2.tvDate, "field 'tvDate'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, ViewIds2.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tvContent, "field 'tvContent'", TextView.class);
        target.llControlPanel = Utils.findRequiredViewAsType(source, ViewIds2.llControlPanel, "field 'llControlPanel'", LinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, ViewIds2.ivLike, "field 'ivLike'", ImageView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, ViewIds2.tvLikeCount, "field 'tvLikeCount'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, ViewIds2.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        // The local view variable is reused for each clickable view; each one is saved to its own
        // field before it is reassigned.
        view = Utils.findRequiredView(source, ViewIds2.ivTip, "field 'ivTip' and method 'onIvTipClick'");
        target.ivTip = Utils.castView(view, ViewIds2.ivTip, "field 'ivTip'", ImageView.class);
        viewTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isFastClick(view)) return;
                target.onIvTipClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.rlTipCount, "field 'rlTipCount' and method 'onRlTipCountClick'");
        target.rlTipCount = Utils.castView(view, ViewIds2.rlTipCount, "field 'rlTipCount'", RelativeLayout.class);
        viewTipCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isFastClick(view)) return;
                target.onRlTipCountClick();
            }
        });
        target.tvTipCount = Utils.findRequiredViewAsType(source, ViewIds2.tvTipCount, "field 'tvTipCount'", TextView.class);
        target.miIndicator = Utils.findRequiredViewAsType(source, ViewIds2.miIndicator, "field 'miIndicator'", MagicIndicator.class);
        // left_btn, rl_like and rl_comment are only click targets; no activity field receives
        // them.
        view = Utils.findRequiredView(source, ViewIds2.left_btn, "method 'onLeftBtnClick'");
        viewLeftBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isFastClick(view)) return;
                target.onLeftBtnClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.rl_like, "method 'onRlLikeClick'");
        viewLiked = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isFastClick(view)) return;
                target.onRlLikeClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds2.rl_comment, "method 'onRlCommentClick'");
        viewCmt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                if (ClickGuard.isFastClick(view)) return;
                target.onRlCommentClick();
            }
        });
    }

    @Override
    public void unbind() {
        PictureViewerActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field that the constructor assigned.
        target.btnSave = null;
        target.root = null;
        target.viewPager = null;
        target.rlTop = null;
        target.rightBtn = null;
        target.tvPosition = null;
        target.tvDate = null;
        target.rlBottom = null;
        target.tvContent = null;
        target.llControlPanel = null;
        target.ivLike = null;
        target.tvLikeCount = null;
        target.tvCommentCount = null;
        target.ivTip = null;
        target.rlTipCount = null;
        target.tvTipCount = null;
        target.miIndicator = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        viewRightBtn.setOnClickListener(null);
        viewRightBtn = null;
        viewTip.setOnClickListener(null);
        viewTip = null;
        viewTipCount.setOnClickListener(null);
        viewTipCount = null;
        viewLeftBtn.setOnClickListener(null);
        viewLeftBtn = null;
        viewLiked.setOnClickListener(null);
        viewLiked = null;
        viewCmt.setOnClickListener(null);
        viewCmt = null;
    }
}
