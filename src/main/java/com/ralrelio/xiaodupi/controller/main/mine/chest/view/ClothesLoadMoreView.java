/*
 * A load-more footer that turns each LoadingType into footer text and visibility. It shows the
 * progress bar only while loading and hides the whole footer for NONE.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelio.component.base.widget.LoadMoreView;

public class ClothesLoadMoreView extends LoadMoreView {
    public ClothesLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLoadingType(LoadingType loadingType) {
        // Each call first makes the root visible and the progress bar hidden, so each branch sets
        // only what differs. NO_MORE leaves a visible but blank footer. A type not listed keeps
        // the previous text. The new type is stored in every case.
        rootView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (loadingType == LoadingType.LOADING) {
            loadMoreText.setText("加载中...");
            progressBar.setVisibility(View.VISIBLE);
        } else if (loadingType == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (loadingType == LoadingType.NO_MORE) {
            loadMoreText.setText("");
        } else if (loadingType == LoadingType.NO_DATA) {
            loadMoreText.setText("暂无数据");
        } else if (loadingType == LoadingType.NONE) {
            rootView.setVisibility(View.GONE);
            loadMoreText.setText("");
        }
        this.loadingType = loadingType;
    }
}
