/*
 * Feed item for a nickname change. It adds the nickname-update layout to the parent's sub-layout
 * list. After the parent binds the common item parts, it passes the updated user from the item
 * content to the bound NicknameUpdateView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.NicknameUpdateView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

@Deprecated
public class PhotoNicknameUpdateItemView extends PhotoBaseItemView implements View.OnLongClickListener {
    /**
     * Filled from view_nick_name_update by the matching ViewBinding. It is null before binding and
     * after unbind.
     */
    @BindView(ViewIds2.view_nick_name_update)
    public NicknameUpdateView nicknameUpdateView;

    public PhotoNicknameUpdateItemView(Context context) {
        super(context);
    }

    public PhotoNicknameUpdateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(PhotoItemX photoItem, int position, CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener, String content) {
        super.bindItem(photoItem, position, spanClickListener, spanLongClickListener, content);
        // Needs photoItem.getContent() to be non-null. The view receives whatever getUpdateUser
        // returns, including null.
        nicknameUpdateView.setData(photoItem.getContent().getUpdateUser());
    }

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        // Appends to the list the parent returns, so that list must be mutable. The nickname
        // layout comes after all of the parent's layouts.
        List<Integer> list = super.getSubViewLayoutIdArray();
        list.add(LayoutIds.list_item_nickname_update);
        return list;
    }
}
