/*
 * Binds PhotoHandleActivity's views and click handlers to a root view and later releases them. The
 * constructor finds twelve views by id and stores them on the activity. Utils fails when one is
 * missing or of the wrong type. It also attaches click listeners to nine views, each forwarding to
 * a click method on the activity. Four of those nine (the dress, watermark, filter and left
 * buttons) have no activity field and are held only in this binding. unbind nulls the fields and
 * detaches every listener, and can run only once.
 */
package com.ralrelio.xiaodupi.controller.main.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoHandleActivity_ViewBinding implements Unbinder {
    public PhotoHandleActivity target;
    /**
     * Each clickable view is kept so unbind can remove its listener, including the four that have
     * no field on the activity.
     */
    public View viewRlContent;
    public View viewRlTop;
    public View viewRlBottom;
    public View viewSvOutContent;
    public View viewFinishBtn;
    public View viewDressBtn;
    public View viewWatermark;
    public View viewFilterBtn;
    public View viewLeftBtn;

    /**
     * Lookups run in order; a missing id throws from Utils there, leaving the fields bound before
     * it set.
     */
    public PhotoHandleActivity_ViewBinding(final PhotoHandleActivity photoHandleActivity, View view) {
        this.target = photoHandleActivity;
        photoHandleActivity.photoRecyclerView = Utils.findRequiredViewAsType(view, ViewIds2.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
        photoHandleActivity.rlSticker = Utils.findRequiredViewAsType(view, ViewIds2.rl_sticker, "field 'rlSticker'", RelativeLayout.class);
        photoHandleActivity.stickerRecyclerView = Utils.findRequiredViewAsType(view, ViewIds2.sticker_recycler_view, "field 'stickerRecyclerView'", RecyclerView.class);
        photoHandleActivity.ivContent = Utils.findRequiredViewAsType(view, ViewIds2.iv_content, "field 'ivContent'", ImageView.class);
        // The content, top and bottom containers are both stored and clickable, each tap going to
        // its own click method on the activity.
        View findRequiredView = Utils.findRequiredView(view, ViewIds2.rl_content, "field 'rlContent' and method 'clickRlContent'");
        photoHandleActivity.rlContent = Utils.castView(findRequiredView, ViewIds2.rl_content, "field 'rlContent'", RelativeLayout.class);
        this.viewRlContent = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // Every handler in this binding first drops clicks that ClickGuard.isFastClick
                // flags, beyond the debounce of DebouncingOnClickListener, then calls its activity
                // method.
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickRlContent();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, ViewIds2.rl_top, "field 'rlTop' and method 'clickRlTop'");
        photoHandleActivity.rlTop = Utils.castView(findRequiredView2, ViewIds2.rl_top, "field 'rlTop'", RelativeLayout.class);
        this.viewRlTop = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickRlTop();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, ViewIds2.rl_bottom, "field 'rlBottom' and method 'clickRlBottom'");
        photoHandleActivity.rlBottom = Utils.castView(findRequiredView3, ViewIds2.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        this.viewRlBottom = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickRlBottom();
            }
        });
        // The outer ScrollView takes clicks too; setting a click listener on a View also makes it
        // clickable.
        View findRequiredView4 = Utils.findRequiredView(view, ViewIds2.sv_out_content, "field 'svOutContent' and method 'clickSvOutContent'");
        photoHandleActivity.svOutContent = Utils.castView(findRequiredView4, ViewIds2.sv_out_content, "field 'svOutContent'", ScrollView.class);
        this.viewSvOutContent = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickSvOutContent();
            }
        });
        // The filter panel and its list are plain lookups with no handler.
        photoHandleActivity.rlFilter = Utils.findRequiredViewAsType(view, ViewIds2.rl_filter, "field 'rlFilter'", RelativeLayout.class);
        photoHandleActivity.filterRecyclerView = Utils.findRequiredViewAsType(view, ViewIds2.filter_recycler_view, "field 'filterRecyclerView'", RecyclerView.class);
        // castView throws unless the view with this id is a ScaleButton.
        View findRequiredView5 = Utils.findRequiredView(view, ViewIds2.btn_finish, "field 'finishBtn' and method 'clickFinishBtn'");
        photoHandleActivity.finishBtn = Utils.castView(findRequiredView5, ViewIds2.btn_finish, "field 'finishBtn'", ScaleButton.class);
        this.viewFinishBtn = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickFinishBtn();
            }
        });
        // watermarkCheck is an ImageView looked up apart from the watermark view that takes the
        // clicks.
        photoHandleActivity.watermarkCheck = Utils.findRequiredViewAsType(view, ViewIds2.watermark_check, "field 'watermarkCheck'", ImageView.class);
        // From here on, views are looked up only for their clicks, so the lookup message names the
        // method alone and no activity field is set.
        View findRequiredView6 = Utils.findRequiredView(view, ViewIds2.btn_dress, "method 'clickDressBtn'");
        this.viewDressBtn = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickDressBtn();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, ViewIds2.watermark, "method 'clickWatermark'");
        this.viewWatermark = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickWatermark();
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, ViewIds2.btn_filter, "method 'clickFilterBtn'");
        this.viewFilterBtn = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickFilterBtn();
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, ViewIds2.left_btn, "method 'clickLeftBtn'");
        this.viewLeftBtn = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (ClickGuard.isFastClick(view2)) {
                    return;
                }
                photoHandleActivity.clickLeftBtn();
            }
        });
    }

    /**
     * Target is cleared first, so a second call throws. All twelve activity fields are nulled,
     * then the nine listeners, which capture the activity, are removed and the held views are
     * dropped.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        PhotoHandleActivity photoHandleActivity = this.target;
        if (photoHandleActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        photoHandleActivity.photoRecyclerView = null;
        photoHandleActivity.rlSticker = null;
        photoHandleActivity.stickerRecyclerView = null;
        photoHandleActivity.ivContent = null;
        photoHandleActivity.rlContent = null;
        photoHandleActivity.rlTop = null;
        photoHandleActivity.rlBottom = null;
        photoHandleActivity.svOutContent = null;
        photoHandleActivity.rlFilter = null;
        photoHandleActivity.filterRecyclerView = null;
        photoHandleActivity.finishBtn = null;
        photoHandleActivity.watermarkCheck = null;
        // Listeners are removed through the saved views, since four of them have no activity field
        // and the rest were just nulled.
        this.viewRlContent.setOnClickListener(null);
        this.viewRlContent = null;
        this.viewRlTop.setOnClickListener(null);
        this.viewRlTop = null;
        this.viewRlBottom.setOnClickListener(null);
        this.viewRlBottom = null;
        this.viewSvOutContent.setOnClickListener(null);
        this.viewSvOutContent = null;
        this.viewFinishBtn.setOnClickListener(null);
        this.viewFinishBtn = null;
        this.viewDressBtn.setOnClickListener(null);
        this.viewDressBtn = null;
        this.viewWatermark.setOnClickListener(null);
        this.viewWatermark = null;
        this.viewFilterBtn.setOnClickListener(null);
        this.viewFilterBtn = null;
        this.viewLeftBtn.setOnClickListener(null);
        this.viewLeftBtn = null;
    }
}
