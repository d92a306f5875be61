/*
 * Footer for the new-friend list that shows loading progress and end-of-list text, including the
 * friend limit. The constructor caches the spacer and its layout params from the rootView the
 * superclass set, so setBalckViewHeight can resize the spacer without a new lookup. setFirendLimit
 * must run before setLoadingType, because the limit goes into the text only when a type is
 * applied.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.view.View;

import androidx.legacy.widget.Space;

import com.ralrelio.component.base.widget.LoadMoreView;

import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class NewFriendListLoadMoreView extends LoadMoreView {
    public Space blackView;
    public RelativeLayout.LayoutParams blackViewParams;
    public int friendLimit;

    public NewFriendListLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Space space = (Space) this.rootView.findViewById(ViewIds2.black_view);
        this.blackView = space;
        this.blackViewParams = (RelativeLayout.LayoutParams) space.getLayoutParams();
    }

    public void setBalckViewHeight(int height) {
        // Changing the cached params and setting them back makes the spacer lay out again at the
        // new height.
        RelativeLayout.LayoutParams layoutParams = this.blackViewParams;
        layoutParams.height = height;
        this.blackView.setLayoutParams(layoutParams);
    }

    @Override
    public int getViewId() {
        return LayoutIds.view_friend_load_more;
    }

    @Override
    public void setLoadingType(LoadMoreView.LoadingType type) {
        // Each call starts with the root visible and the progress bar hidden; only LOADING turns
        // the bar back on.
        this.rootView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        if (type == LoadMoreView.LoadingType.LOADING) {
            this.loadMoreText.setText("芝士玩命加载中…");
            this.progressBar.setVisibility(View.VISIBLE);
        } else if (type == LoadMoreView.LoadingType.LOAD_MORE) {
            this.loadMoreText.setText("加载更多");
        } else if (type == LoadMoreView.LoadingType.NO_MORE) {
            // A limit of 0 or below gives the plain end text; a limit of 200 puts 200 on the first
            // line and an end note on the second.
            if (this.friendLimit <= 0) {
                this.loadMoreText.setText("看到底啦( ..›ᴗ‹..)");
            } else {
                this.loadMoreText.setText("好友上限：" + this.friendLimit + "\n已至末尾");
            }
        } else if (type == LoadMoreView.LoadingType.NO_DATA) {
            this.loadMoreText.setText("暂无数据");
        } else if (type == LoadMoreView.LoadingType.NONE) {
            this.loadMoreText.setText("好友上限：" + this.friendLimit);
        }
        this.loadingType = type;
    }

    public void setFirendLimit(int limit) {
        this.friendLimit = limit;
    }
}
