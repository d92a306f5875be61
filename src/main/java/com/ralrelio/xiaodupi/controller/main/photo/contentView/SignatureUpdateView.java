/*
 * Hosts a SignatureView from its own layout and forwards each UpdateUser to it unchanged. All
 * display of the signature is left to that view.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.mine.view.SignatureView;
import com.ralrelio.xiaodupi.model.photo.newPhoto.UpdateUser;

import unnamed.LayoutIds;

public class SignatureUpdateView extends RelativeLayout {
    @BindView(6555)
    public SignatureView signatureView;

    public SignatureUpdateView(Context context) {
        this(context, null);
    }

    public SignatureUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_signature_update, this, true);
        // Must follow inflate, since signatureView lives in the inflated layout. Calling setData
        // before binding would find the field null.
        ButterKnife.bind(this);
    }

    public void setData(UpdateUser updateUser) {
        signatureView.setData(updateUser);
    }

}
