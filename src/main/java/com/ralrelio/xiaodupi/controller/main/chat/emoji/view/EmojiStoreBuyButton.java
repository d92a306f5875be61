/*
 * A store buy button that inflates its own layout, with an icon and a price label bound by
 * ButterKnife in the constructor; setPrice sets its label text.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.LayoutIds;

public class EmojiStoreBuyButton extends RelativeLayout {

    @BindView(6364)
    public RelativeLayout rootView;
    @BindView(5682)
    public ImageView ivGoldBuy;
    @BindView(7005)
    public XDPTextView priceTv;

    public EmojiStoreBuyButton(Context context) {
        this(context, null);
    }

    public EmojiStoreBuyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiStoreBuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.button_buy_emoji_store, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Appends 购买 to the given text: "30" becomes 30购买, and null becomes null购买 through string
     * concatenation.
     */
    public void setPrice(String price) {
        priceTv.setText(price + "购买");
    }

}
