/*
 * Load-more footer for the friend list that shows the inherited LoadMoreView state as text. When a
 * friend limit is set, it adds that limit to the text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrelio.component.base.widget.LoadMoreView;

public class FriendListLoadMoreView extends LoadMoreView {
    public int friendLimit;

    public FriendListLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFirendLimit(int friendLimit) {
        this.friendLimit = friendLimit;
    }

    @Override
    public void setLoadingType(LoadingType type) {
        // Every call first shows the footer and hides the spinner, so only LOADING ends with the
        // progress bar visible.
        rootView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        if (type == LoadingType.LOADING) {
            loadMoreText.setText("芝士玩命加载中…");
            progressBar.setVisibility(View.VISIBLE);
        } else if (type == LoadingType.LOAD_MORE) {
            loadMoreText.setText("加载更多");
        } else if (type == LoadingType.NO_MORE) {
            // A limit of 0 or less shows only the end-of-list text. Example: a limit of 200 puts
            // the limit line first, then the end-of-list line after a newline.
            if (friendLimit <= 0) {
                loadMoreText.setText("已至末尾");
            } else {
                loadMoreText.setText("好友上限：" + friendLimit + "\n已至末尾");
            }
        } else if (type == LoadingType.NO_DATA) {
            loadMoreText.setText("暂无数据");
        } else if (type == LoadingType.NONE) {
            // NONE shows only the limit, even when the limit is 0.
            loadMoreText.setText("好友上限：" + friendLimit);
        }

        // Recorded after the text is set. A type that matches no branch is still stored, with the
        // footer visible and its text unchanged.
        loadingType = type;
    }
}
