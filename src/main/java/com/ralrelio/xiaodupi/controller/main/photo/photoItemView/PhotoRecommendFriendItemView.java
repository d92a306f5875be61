/*
 * Feed item that shows a recommended friend on top of the text item. It adds the recommend-friend
 * layout to the parent's sub-layout list. Once the parent has bound the text item parts, it hands
 * the item content's share info to the bound PhotoRecommendFriendView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

@Deprecated
public class PhotoRecommendFriendItemView extends PhotoTextItemView implements View.OnLongClickListener {
    /**
     * Bound from view_recommend_friend_photo by the matching ViewBinding. It is null before
     * binding and after unbind.
     */
    @BindView(ViewIds2.view_recommend_friend_photo)
    public PhotoRecommendFriendView recommendFriendView;

    public PhotoRecommendFriendItemView(Context context) {
        super(context);
    }

    public PhotoRecommendFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(PhotoItemX photoItem, int position, CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener, String content) {
        super.bindItem(photoItem, position, spanClickListener, spanLongClickListener, content);
        // getContent() must not be null here. The share info is passed on as returned, with no
        // check.
        recommendFriendView.setData(photoItem.getContent().getShareInfo());
    }

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        // Adds to the parent's list in place, so that list must be mutable. The friend layout goes
        // last.
        List<Integer> list = super.getSubViewLayoutIdArray();
        list.add(LayoutIds.list_item_recommend_friend_item);
        return list;
    }
}
