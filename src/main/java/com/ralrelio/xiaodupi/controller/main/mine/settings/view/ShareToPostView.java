/*
 * Custom RelativeLayout showing a share-to-post toggle. The constructor inflates its layout into
 * itself, binds the views, and starts with the button selected. Each click on either bound id
 * flips the button's selected state, which isShareSelected reports back. setStyle picks the button
 * background and the label colour.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class ShareToPostView extends RelativeLayout {

    @BindView(5035)
    public ImageView shareBtn;

    @BindView(7042)
    public XDPTextView shareTv;

    public ShareToPostView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_share_to_post, this, true);
        ButterKnife.bind(this);
        // Selected is the starting state, so isShareSelected returns true until the user clicks
        // once.
        this.shareBtn.setSelected(true);
    }

    @OnClick({6325, 5035})
    public void clickShareBtn() {
        this.shareBtn.setSelected(!this.shareBtn.isSelected());
    }

    public boolean isShareSelected() {
        return this.shareBtn.isSelected();
    }

    /**
     * Only "translucence" gives the translucent background with white text. "normal" and any other
     * string get the normal style. A null style throws NullPointerException from hashCode.
     */
    public void setStyle(String style) {
        char c;
        // The hash comparison only narrows the match and equals confirms it, so c ends as 0 for
        // "translucence", 1 for "normal" and 65535 for anything else.
        int iHashCode = style.hashCode();
        if (iHashCode == -1039745817) {
            if (style.equals("normal")) {
                c = 1;
            } else {
                c = 65535;
            }
        } else if (iHashCode == -668734947 && style.equals("translucence")) {
            c = 0;
        } else {
            c = 65535;
        }
        // Any c other than 0 takes the normal style, so "normal" (1) and unknown strings (65535)
        // look the same.
        if (c != 0) {
            this.shareBtn.setBackgroundResource(DrawableRes.selector_share_to_post_normal);
            this.shareTv.setTextColor(Color.parseColor("#739BD0"));
            return;
        }
        this.shareBtn.setBackgroundResource(DrawableRes.selector_share_to_post_translucence);
        this.shareTv.setTextColor(Color.parseColor("#FFFFFF"));
    }

    public ShareToPostView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShareToPostView(Context context) {
        this(context, null);
    }
}
