/*
 * Shows a footer row whose text and spinner reflect a list's load state. The constructor inflates
 * the layout from getViewId into this view and caches three of its children. setLoadingType then
 * picks a fixed label for each LoadingType and shows the spinner only while loading. It hides the
 * whole row for NONE, or when visible is false. The other setters restyle the cached children and
 * assume the constructor found them.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.DensityUtils;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class LoadMoreView extends LinearLayout {

    /**
     * Holds what inflate returns when attaching to this, which is this view itself, so setting its
     * visibility hides or shows the whole row.
     */
    public View rootView;

    public TextView loadMoreText;

    public ProgressBar progressBar;
    //当前加载状态
    public LoadingType loadingType;

    public RelativeLayout contentView;

    /**
     * Read only at the start of each setLoadingType call, not when it changes; false keeps the row
     * GONE whatever the type.
     */
    public boolean visible = true;

    public enum LoadingType {
        NONE,
        LOADING,
        LOAD_MORE,
        NO_MORE,
        NO_DATA,
        NO_VOTE,
    }

    public LoadingType getLoadingType() {
        return loadingType;
    }

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getViewId runs during construction, so a subclass override answers before the subclass's own
     * fields are set. If the layout lacks one of the three ids, findViewById leaves that field
     * null and the later setters throw.
     */
    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(getViewId(), this, true);
        ButterKnife.bind(this);
        loadMoreText = rootView.findViewById(ViewIds.load_more_text);
        progressBar = rootView.findViewById(ViewIds.progress_bar);
        contentView = rootView.findViewById(ViewIds.content_view);
    }


    /**
     * The cast requires contentView to sit in a RelativeLayout; the width is written as given, so
     * a pixel count and a LayoutParams constant both work.
     */
    public void setRootViewWidth(int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.width = width;
        contentView.setLayoutParams(layoutParams);
    }

    /**
     * 加载布局
     *
     * @return 布局
     */
    public int getViewId() {
        return LayoutIds.view_load_more;
    }


    /**
     * 设置显示类型
     *
     * @param loadingType
     */
    public void setLoadingType(LoadingType loadingType) {
        // Visibility is set before the type branch so that NONE can override it to GONE. A null
        // type matches no branch, keeps the old text, hides the spinner and is stored as null.
        if (visible)
            rootView.setVisibility(VISIBLE);
        else rootView.setVisibility(GONE);

        // Hiding the spinner first means only LOADING turns it back on, so a change from LOADING
        // to NO_MORE leaves it GONE.
        progressBar.setVisibility(GONE);
        if (loadingType == LoadingType.LOADING) {
            loadMoreText.setText("\u829d\u58eb\u73a9\u547d\u52a0\u8f7d\u4e2d\u2026");
            progressBar.setVisibility(VISIBLE);
        } else if (loadingType == LoadingType.LOAD_MORE)
            loadMoreText.setText("\u52a0\u8f7d\u66f4\u591a");
        else if (loadingType == LoadingType.NO_MORE)
            loadMoreText.setText("\u770b\u5230\u5e95\u5566( ..\u203a\u1d17\u2039..)");
        else if (loadingType == LoadingType.NO_DATA)
            loadMoreText.setText("\u65e2\u7136\u6765\u4e86\uff0c\u5199\u4e2a\u8bc4\u8bba\u5427\uff5e");
        else if (loadingType == LoadingType.NO_VOTE)
            loadMoreText.setText("\u4e8c\u9009\u4e00\uff0c\u6295\u4e2a\u7968\u54af\uff5e");
        else if (loadingType == LoadingType.NONE) {
            rootView.setVisibility(GONE);
            loadMoreText.setText("");
        }
        this.loadingType = loadingType;
    }

    /**
     * Gives the same display as setLoadingType but leaves the loadingType field untouched, so
     * getLoadingType still reports the earlier type.
     */
    public void setLoadingTypeWithOutValuation(LoadingType loadingType) {
        if (visible)
            rootView.setVisibility(VISIBLE);
        else rootView.setVisibility(GONE);

        progressBar.setVisibility(GONE);
        if (loadingType == LoadingType.LOADING) {
            loadMoreText.setText("\u829d\u58eb\u73a9\u547d\u52a0\u8f7d\u4e2d\u2026");
            progressBar.setVisibility(VISIBLE);
        } else if (loadingType == LoadingType.LOAD_MORE)
            loadMoreText.setText("\u52a0\u8f7d\u66f4\u591a");
        else if (loadingType == LoadingType.NO_MORE)
            loadMoreText.setText("\u770b\u5230\u5e95\u5566( ..\u203a\u1d17\u2039..)");
        else if (loadingType == LoadingType.NO_DATA)
            loadMoreText.setText("\u65e2\u7136\u6765\u4e86\uff0c\u5199\u4e2a\u8bc4\u8bba\u5427\uff5e");
        else if (loadingType == LoadingType.NO_VOTE)
            loadMoreText.setText("\u4e8c\u9009\u4e00\uff0c\u6295\u4e2a\u7968\u54af\uff5e");
        else if (loadingType == LoadingType.NONE) {
            rootView.setVisibility(GONE);
            loadMoreText.setText("");
        }
    }


    /**
     * TextView.setTextSize(int) reads the number as scaled pixels. The spinner becomes a square
     * whose side is DensityUtils.toPixels of the same number, and the cast requires the spinner's
     * parent to be a LinearLayout.
     */
    public void setLoadTextSize(int textSize) {
        loadMoreText.setTextSize(textSize);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = DensityUtils.toPixels(getContext(), textSize);
        layoutParams.height = DensityUtils.toPixels(getContext(), textSize);
        progressBar.setLayoutParams(layoutParams);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse; alpha is
     * reset to opaque so an alpha set elsewhere does not dim the new color.
     */
    public void setLoadTextColor(String color) {
        loadMoreText.setTextColor(Color.parseColor(color));
        loadMoreText.setAlpha(1);
    }

    public void setBackGround(int resId) {
        contentView.setBackgroundResource(resId);
    }
}
