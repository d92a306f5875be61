/*
 * Feed item view for an avatar-update entry. It appends its own layout to the list from the parent
 * class. On bind, it lets the parent fill the shared fields first and then passes the post's
 * update user to AvatarUpdateView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.AvatarUpdateView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.LayoutIds;

@Deprecated
public class PhotoAvatarUpdateItemView extends PhotoBaseItemView implements View.OnLongClickListener {
    @BindView(7183)
    public AvatarUpdateView avatarUpdateView;

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        // The id is appended after those returned by the parent class, so the parent layouts stay
        // ahead of it in the list.
        List<Integer> layoutIdList = super.getSubViewLayoutIdArray();
        layoutIdList.add(LayoutIds.list_item_avatar_update);
        return layoutIdList;
    }

    public PhotoAvatarUpdateItemView(Context context) {
        super(context);
    }

    public PhotoAvatarUpdateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(PhotoItemX model, int position, CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener, String tag) {
        super.bindItem(model, position, spanClickListener, spanLongClickListener, tag);
        // Runs after super.bindItem; model.getContent() and avatarUpdateView must be non-null at
        // this point.
        this.avatarUpdateView.setData(model.getContent().getUpdateUser());
    }
}
