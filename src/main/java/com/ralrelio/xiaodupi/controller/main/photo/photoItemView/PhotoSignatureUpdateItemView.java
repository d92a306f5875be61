/*
 * Feed item for a signature change. It adds the signature-update layout to the parent's sub-layout
 * list. After the parent binds the common item parts, it passes the updated user from the item
 * content to the bound SignatureUpdateView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.photo.contentView.SignatureUpdateView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

import java.util.List;

import unnamed.CommentTextHelper;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

@Deprecated
public class PhotoSignatureUpdateItemView extends PhotoBaseItemView implements View.OnLongClickListener {
    /**
     * Filled from view_signature_update by the matching ViewBinding. It is null before binding and
     * after unbind.
     */
    @BindView(ViewIds2.view_signature_update)
    public SignatureUpdateView signatureUpdateView;

    public PhotoSignatureUpdateItemView(Context context) {
        super(context);
    }

    public PhotoSignatureUpdateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindItem(PhotoItemX photoItem, int position, CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener, String content) {
        super.bindItem(photoItem, position, spanClickListener, spanLongClickListener, content);
        // Needs photoItem.getContent() to be non-null. The view gets whatever getUpdateUser
        // returns, including null.
        signatureUpdateView.setData(photoItem.getContent().getUpdateUser());
    }

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        // Appends to the list the parent returns, so it must be mutable. The signature layout
        // comes after every parent layout.
        List<Integer> list = super.getSubViewLayoutIdArray();
        list.add(LayoutIds.list_item_signature_update);
        return list;
    }
}
