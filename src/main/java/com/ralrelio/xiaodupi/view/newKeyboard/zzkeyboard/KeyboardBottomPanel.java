/*
 * Builds the strip under the emoticon keyboard from its own layout: a tab indicator, a delete area
 * and a more-emoticons button. Each constructor ends in initView, which inflates the layout into
 * this panel and binds the three fields, so they are usable right after construction. Tapping the
 * more-emoticons area opens the emoji shop screen, and callers reach the indicator and the delete
 * area through getters to attach their own behaviour.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.EmojiShopNewActivity;

import unnamed.LayoutIds;

public class KeyboardBottomPanel extends RelativeLayout {
    @BindView(6720)
    public TabLayout tlIndicator;
    @BindView(6268)
    public RelativeLayout rlDelete;
    @BindView(6308)
    public RelativeLayout rlMoreEmotion;

    public KeyboardBottomPanel(Context context) {
        this(context, null);
    }

    public KeyboardBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_keyboard_bottom_panel, this, true);
        ButterKnife.bind(this);
    }

    public void setMoreEmotionVisible(boolean visible) {
        // Hiding uses GONE, so the button frees its space in the layout.
        rlMoreEmotion.setVisibility(visible ? VISIBLE : GONE);
    }

    @OnClick(6308)
    public void clickMoreEmotion() {
        Intent intent = new Intent(getContext(), EmojiShopNewActivity.class);
        getContext().startActivity(intent);
    }

    public RelativeLayout getRlDelete() {
        return rlDelete;
    }

    public TabLayout getTlIndicator() {
        return tlIndicator;
    }
}
