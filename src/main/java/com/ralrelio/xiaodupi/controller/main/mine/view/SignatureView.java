/*
 * Shows a user's signature text from an inflated layout and opens the signing screen on a tap when
 * canSign allows it. Both setData overloads fill the text and fall back to a fixed placeholder
 * when the signature is empty.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.mine.chest.MineSignActivity;
import com.ralrelio.xiaodupi.model.photo.newPhoto.UpdateUser;

import unnamed.BackPressGuard;
import unnamed.LayoutIds;

public class SignatureView extends RelativeLayout {

    @BindView(7049)
    public XDPTextView signatureTv;
    @BindView(5773)
    public ImageView voiceSignIv;

    /**
     * Gate for opening the sign screen. setData(UserInfo) resets it to false.
     */
    public boolean canSign;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated into this view before binding, so the views to bind exist.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.signature_view, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Optional because the tapped container may be absent from the layout; in that case the
     * binding skips its listener. The fast-click check drops repeated taps.
     */
    @Optional
    @OnClick(6337)
    public void clickRlSign() {
        if (BackPressGuard.isFastClick()) return;
        if (canSign) {
            Intent intent = new Intent(getContext(), MineSignActivity.class);
            getContext().startActivity(intent);
        }
    }

    @OnClick(5773)
    public void clickVoiceSign() {
    }

    /**
     * A null user leaves both the text and canSign unchanged.
     */
    public void setData(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        canSign = false;
        if (!TextUtils.isEmpty(userInfo.sign)) {
            signatureTv.setText(userInfo.sign);
        } else {
            signatureTv.setText("TA还没有签名呢_(:з」∠)_");
        }
    }

    /**
     * Unlike the other overload, user must not be null here, and canSign is left as it is.
     */
    public void setData(UpdateUser user) {
        if (!TextUtils.isEmpty(user.getContent())) {
            signatureTv.setText(user.getContent());
        } else {
            signatureTv.setText("TA还没有签名呢_(:з」∠)_");
        }
    }

}
