/*
 * A status button for one emoji whose label, colors and background follow the emoji's status code.
 * setData stores the EmojiInfo and calls refreshStatus. refreshStatus asks the EmojiInfo to
 * recompute its status and then picks one of five looks. Only the buy status shows a price with a
 * cheese icon. A touch listener enlarges the button and plays a sound while it is pressed, and
 * restores the scale on release.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.ButtonIds;
import unnamed.DrawableRes;
import unnamed.EmojiStatusBinding;
import unnamed.SoundManager;

public final class EmojiStatusButton extends ConstraintLayout implements View.OnTouchListener {
    /**
     * View binding created in the constructor; every refresh writes into its views.
     */
    public EmojiStatusBinding binding;
    /**
     * Scale applied on ACTION_DOWN and reset to 1.0 on release.
     */
    public final float pressScale = 1.1f;
    public EmojiInfo emojiInfo;

    public EmojiStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        EmojiStatusBinding inflatedBinding = EmojiStatusBinding.inflate(LayoutInflater.from(context), this, true);
        binding = inflatedBinding;
        setOnTouchListener(this);
    }

    public EmojiStatusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiStatusButton(Context context) {
        this(context, null, 0);
    }

    /**
     * Uses INVISIBLE, not GONE, so the price text and icon keep their space.
     */
    public final void setCheeseVisible(boolean isCheeseVisible) {
        TextView xtvCheeseNum = binding.cheeseNumText;
        if (isCheeseVisible) {
            xtvCheeseNum.setVisibility(View.VISIBLE);
        } else {
            xtvCheeseNum.setVisibility(View.INVISIBLE);
        }
        View viewCheeseIcon = binding.cheeseIconView;
        if (isCheeseVisible) {
            viewCheeseIcon.setVisibility(View.VISIBLE);
        } else {
            viewCheeseIcon.setVisibility(View.INVISIBLE);
        }
    }

    // Status codes: 1001 can be added, 1002 must be bought, 1003 added, 1004 offline, 1005 hidden
    public final void refreshStatus() {
        // Status is refreshed on the EmojiInfo before it is read below.
        EmojiInfo emojiInfo = this.emojiInfo;
        if (emojiInfo != null) {
            emojiInfo.refreshEmojiStatus();
        }
        // The root is made visible on every refresh, so a button hidden by status 1005 reappears
        // once the status changes.
        binding.clRoot.setVisibility(View.VISIBLE);
        EmojiInfo emojiInfo2 = this.emojiInfo;
        Integer emojiStatus = emojiInfo2 != null ? emojiInfo2.getEmojiStatus() : null;
        // 1001, 1003 and 1004 each set text, color and background, then fall through to hide the
        // price and icon.
        if (emojiStatus != null && emojiStatus.intValue() == 1001) {
            binding.emojiView.setText("添加到表情");
            binding.emojiView.setTextColor(Color.WHITE);
            binding.emojiView.setBackgroundResource(DrawableRes.button_emoji_status_yellow);
        } else if (emojiStatus != null && emojiStatus.intValue() == 1003) {
            binding.emojiView.setText("已添加");
            binding.emojiView.setTextColor(Color.parseColor("#FFBC13"));
            binding.emojiView.setBackgroundResource(DrawableRes.btn_xiaozhishi_common_yellow_xiao_miaobian);
        } else if (emojiStatus != null && emojiStatus.intValue() == 1004) {
            binding.emojiView.setText("已下线");
            binding.emojiView.setTextColor(Color.parseColor("#ACA8C2"));
            binding.emojiView.setBackgroundResource(DrawableRes.btn_xiaozhishi_common_hui_xiao_miaobian);
        } else if (emojiStatus != null && emojiStatus.intValue() == 1002) {
            // Buy status: the main label is blanked and the price goes into cheeseNumText, so a
            // price of 30 gives 30购买; the return skips the hiding at the end.
            binding.emojiView.setText("");
            StringBuilder sb = new StringBuilder();
            EmojiInfo emojiInfo3 = this.emojiInfo;
            sb.append(emojiInfo3 != null ? emojiInfo3.getPrice() : null);
            sb.append("购买");
            binding.cheeseNumText.setText(sb.toString());
            binding.emojiView.setBackgroundResource(DrawableRes.button_emoji_status_yellow);
            setCheeseVisible(true);
            return;
        } else if (emojiStatus != null && emojiStatus.intValue() == 1005) {
            binding.clRoot.setVisibility(View.INVISIBLE);
            return;
        } else {
            return;
        }
        setCheeseVisible(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Integer action = event != null ? Integer.valueOf(event.getActionMasked()) : null;
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            // Release, cancel or an outside touch restores normal size; other actions such as MOVE
            // keep the current scale.
            if ((action != null && action.intValue() == MotionEvent.ACTION_UP) || ((action != null && action.intValue() == MotionEvent.ACTION_CANCEL) || (action != null && action.intValue() == MotionEvent.ACTION_OUTSIDE))) {
                setScaleX(1.0f);
                setScaleY(1.0f);
            }
        } else {
            setScaleX(this.pressScale);
            setScaleY(this.pressScale);
            SoundManager.getInstance().play(getContext(), ButtonIds.button);
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }


    public final void setData(EmojiInfo emojiInfo) {
        this.emojiInfo = emojiInfo;
        refreshStatus();
    }


}
