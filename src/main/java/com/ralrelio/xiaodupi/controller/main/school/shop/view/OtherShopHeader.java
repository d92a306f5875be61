/*
 * Header for another user's shop page. The constructor inflates the pad or phone layout, binds the
 * views, and then repositions the friend decoration image by a different rule on pad and phone.
 * setEmotionStore stores an EmojiInfo and shows the emotion store row only when the emoji has both
 * a URL and a name. A tap on that row, wired through @OnClick, opens BuyEmojiNewActivity with the
 * stored emoji's id, so setEmotionStore must run before the row can be tapped.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class OtherShopHeader extends RelativeLayout {


    @BindView(ViewIds2.avatar_view)
    public RoundedAvatarView avatarView;
    @BindView(ViewIds2.nick_name)
    public VipNameView nickName;
    @BindView(ViewIds2.shop_name)
    public XDPTextView shopNameText;
    @BindView(ViewIds2.tv_shop_level)
    public XDPTextView tvShopLevel;
    @BindView(ViewIds2.view_shop_grade)
    public GradeView viewShopGrade;
    @BindView(ViewIds2.shop_deco)
    public XDPTextView shopDescription;
    @BindView(5749)
    public RoundImageView emotionShopIV;
    @BindView(ViewIds2.tv_introduce)
    public TextView introduceTV;
    @BindView(ViewIds2.tv_name)
    public TextView nameTV;
    @BindView(ViewIds2.emotion_store_layout)
    public RelativeLayout emotionStoreLayout;
    @BindView(ViewIds2.iv_friend_decorate)
    public ImageView ivFriendDecorate;
    @BindView(ViewIds2.banner)
    public PercentRelativeLayout banner;
    @BindView(ViewIds2.vip_text)
    public XDPTextView vipText;
    /**
     * Set once in the constructor from DeviceUtils.isPad and used to choose the layout.
     */
    public boolean isPad;
    public Context context;
    /**
     * Last value passed to setEmotionStore, kept even when the row is hidden; clickEmotionStore
     * reads it.
     */
    public EmojiInfo emojiInfo;

    public OtherShopHeader(Context context) {
        this(context, null);
    }

    public OtherShopHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherShopHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        isPad = DeviceUtils.isPad(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(isPad ? LayoutIds.view_other_shop_header_table : LayoutIds.view_other_shop_header_phone, this, true);
        // Bind must run before adjustFriendDecorate, because that method reads the bound
        // ivFriendDecorate.
        ButterKnife.bind(this);
        adjustFriendDecorate();
    }

    public final void adjustFriendDecorate() {
        if (DeviceUtils.isPad(getContext())) {
            // 按好友装饰自身的宽度平移其位置
            ivFriendDecorate.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers this until after layout, when getWidth returns the measured
                    // width rather than 0. Example: a 230 px image moves 100 px to the right,
                    // since (int)(230 × 0.4348) = 100.
                    int fangDingWidth = ivFriendDecorate.getWidth();
                    // A zero-duration animator applies the translation at once.
                    ObjectAnimator.ofFloat(ivFriendDecorate, "translationX", 0, (int) (fangDingWidth * 0.4348)).setDuration(0).start();
                }
            });
        } else {
            // 使用iv_fangding作为标准，调整好友装饰的位置
            int[] fangDingSizes = ImageSizeUtils.getImageSize((ImageView) findViewById(ViewIds2.iv_fangding));
            // Requires iv_fangding in the phone layout and a RelativeLayout parent for
            // ivFriendDecorate. Example: a second size entry of 200 gives a top margin of
            // -(int)(200 × 0.09) = -18, which moves the image up by 18 px.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivFriendDecorate.getLayoutParams();
            lp.setMargins(0, -(int) (fangDingSizes[1] * 0.09f), 0, 0);
            ivFriendDecorate.setLayoutParams(lp);
        }
    }



    /**
     * Requires setEmotionStore to have stored an emoji first; that emoji's id is passed under the
     * "emotion_id" extra.
     */
    @OnClick(ViewIds2.emotion_store_layout)
    public void clickEmotionStore() {
        Intent intent = new Intent(getContext(), BuyEmojiNewActivity.class);
        intent.putExtra("emotion_id", emojiInfo.getId());
        context.startActivity(intent);
    }




    /**
     * emojiInfo must be non-null. It is stored before the check, so a later tap uses this value.
     */
    public void setEmotionStore(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
        // Both the URL and the name must be non-empty; otherwise the row is set to GONE and takes
        // no space.
        if (!TextUtils.isEmpty(emojiInfo.getUrl()) && !TextUtils.isEmpty(emojiInfo.getName())) {
            emotionStoreLayout.setVisibility(VISIBLE);
            // The title is the nickname followed by a fixed suffix.
            nameTV.setText(emojiInfo.getNickName() + "的表情商店");
            ImageLoadRequest request = ImageLoader.with(getContext()).load(emojiInfo.getUrl());
            request.placeholder(DrawableRes.default_image);
            request.into(emotionShopIV);
            // The name is repeated 20 times and the view is held to one line, so the text fills
            // that line. A name of 3 characters yields 60.
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                text.append(emojiInfo.getName());
            }
            introduceTV.setText(text.toString());
            introduceTV.setMaxLines(1);
        } else {
            emotionStoreLayout.setVisibility(GONE);
        }
    }
}
