/*
 * Shows an emoji shop card. The constructor inflates the layout into this view and then binds the
 * icon and two text views through ButterKnife, and setEmotionData fills those views from an
 * EmojiInfo. Inflation has to come before binding, because binding looks the views up in the
 * inflated tree.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class PhotoShareEmojiShopView extends RelativeLayout {

    @BindView(R2.id.iv_shop)
    public ImageView ivShop;
    @BindView(R2.id.tv_name)
    public TextView tvName;
    @BindView(R2.id.tv_introduce)
    public TextView tvIntroduce;

    /**
     * These hold copies of the values from the last EmojiInfo passed to setEmotionData, and stay
     * null until that call.
     */
    public String imageUrl;
    public String nickName;
    public String emojiName;

    public PhotoShareEmojiShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(LayoutIds.view_photo_emoji_shop, this, true);
        ButterKnife.bind(this);
    }

    public void setEmotionData(EmojiInfo info) {
        this.imageUrl = info.getUrl();
        this.nickName = info.getNickName();
        this.emojiName = info.getName();
        // The image loads asynchronously into ivShop, with the default image shown as placeholder
        // while loading.
        ImageLoadRequest request = ImageLoader.with(getContext()).load(imageUrl);
        request.placeholder(DrawableRes.default_image);
        request.into(ivShop);

        // String concatenation renders a null nick name as the text "null" followed by the fixed
        // shop suffix.
        String shopNamePre = nickName + "的表情商店";

        tvName.setText(shopNamePre);
        // The emoji name is repeated to fill the single-line introduction
        StringBuilder sb = new StringBuilder();
        // For a name "ab" the builder ends at 40 characters, and a null name appends "null" twenty
        // times.
        for (int i = 0; i < 20; i++) {
            sb.append(emojiName);
        }
        tvIntroduce.setMaxLines(1);
        tvIntroduce.setText(sb.toString());
    }
}
