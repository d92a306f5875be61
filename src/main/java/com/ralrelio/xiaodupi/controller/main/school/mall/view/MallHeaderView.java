/*
 * Hosts the mall header layout and loads a top background image from a URL into imgTop.
 * Construction needs an Activity as context, because the three-argument constructor casts it; the
 * activity is held only through a weak reference.
 */
package com.ralrelio.xiaodupi.controller.main.school.mall.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class MallHeaderView extends RelativeLayout {
    public WeakReference<Activity> activityRef;
    @BindView(5495)
    public ImageView imgTop;

    public MallHeaderView(Context context) {
        this(context, null);
    }

    public MallHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MallHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Any context that is not an Activity fails this cast with a ClassCastException.
        this.activityRef = new WeakReference<>((Activity) context);
        initView();
    }

    public final void initView() {
        ((LayoutInflater) this.activityRef.get().getSystemService("layout_inflater")).inflate(LayoutIds.view_mall_header, this, true);
        // The one-argument bind uses this view as both target and source, finding imgTop among the
        // children just inflated.
        ButterKnife.bind(this);
    }

    public void setTopBackground(String url) {
        // The image loader is given getContext() rather than the weak activity reference.
        ImageLoader.with(getContext()).load(url).into(this.imgTop);
    }
}
