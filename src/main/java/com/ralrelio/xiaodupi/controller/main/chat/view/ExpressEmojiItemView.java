/*
 * Emoji grid item that inflates its own layout, binds an image and a name label, and shows one
 * ExpressEmoji through setData. Construction inflates and binds, so setData can be called on any
 * instance.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.xiaodupi.model.photo.ExpressEmoji;

import unnamed.LayoutIds;

public class ExpressEmojiItemView extends RelativeLayout {

    @BindView(5346)
    public RoundedImageView emojiRoundImg;
    @BindView(6926)
    public MagicTextView emojiName;

    public ExpressEmojiItemView(Context context) {
        this(context, null);
    }

    public ExpressEmojiItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressEmojiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {

        // With a non-null parent, inflate attaches the layout to this view and returns this view,
        // so bind searches this view's own children.
        View view = LayoutInflater.from(context).inflate(LayoutIds.view_express_emoji_item, this);

        ButterKnife.bind(this, view);

    }

    /**
     * emoji must be non-null, and its image value is used as a drawable resource id, not as a URL.
     */
    public void setData(ExpressEmoji emoji) {

        emojiRoundImg.setImageResource(emoji.getEmojiImage());
        emojiName.setText(emoji.getEmojiName());
    }
}
