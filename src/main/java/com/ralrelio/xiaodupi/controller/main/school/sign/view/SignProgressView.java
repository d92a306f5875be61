/*
 * Draws one gift as a 48dp picture over a day-count text and routes taps to an AwardListener. bind
 * stores the gift, its position and the user's signed days, dims a received gift and, when the
 * gift is unclaimed but its days are reached, reports the position through onProgressSelected. The
 * listener must be set before bind for that report to happen, and a tap does nothing until both a
 * gift and a listener are set. The day-count text is set apart, through setTimeText.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrelio.xiaodupi.model.sign.LevelSignAward;

import unnamed.ImageLoader;

/**
 * One gift of the month's sign-in track: its picture and its day count. A tap claims the gift
 * once enough days are signed (onAwardClick), shows what it holds once claimed, or tells how many
 * days it needs (onDaysClick). A gift ready to claim is reported with onProgressSelected.
 */
public class SignProgressView extends LinearLayout implements View.OnClickListener {

    public interface AwardListener {
        void onAwardClick(int channelId, boolean received, SignProgressView progressView, int position);

        void onDaysClick(String days, LevelSignAward awardModel);

        void onProgressSelected(int position);
    }

    public LevelSignAward award;
    public int position;
    public int currentDays;
    public AwardListener awardListener;
    public final ImageView awardImage;
    public final TextView timeText;

    public SignProgressView(Context context) {
        this(context, null);
    }

    public SignProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        awardImage = new ImageView(context);
        awardImage.setBackgroundColor(Color.parseColor("#FFB74D"));
        addView(awardImage, new LayoutParams(size, size));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setTextSize(12);
        addView(timeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setAwardListener(AwardListener awardListener) {
        this.awardListener = awardListener;
    }

    public void bind(LevelSignAward award, int position, int currentDays) {
        this.award = award;
        this.position = position;
        this.currentDays = currentDays;
        // An empty URL leaves whatever picture the view already had.
        if (award.showAwardPic != null && !award.showAwardPic.isEmpty()) {
            ImageLoader.with(getContext()).load(award.showAwardPic).into(awardImage);
        }
        // isReceived 1 marks a claimed gift, drawn at half opacity.
        awardImage.setAlpha(award.isReceived == 1 ? 0.5f : 1f);
        if (award.isReceived != 1 && currentDays >= award.checkTimes && awardListener != null) {
            awardListener.onProgressSelected(position);
        }
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (award == null || awardListener == null) {
            return;
        }
        // Example: checkTimes 7 and currentDays 5 on an unclaimed gift go to onDaysClick("7",
        // award); with currentDays 7, or on a claimed gift, onAwardClick is called with received
        // false or true.
        if (award.isReceived == 1 || currentDays >= award.checkTimes) {
            awardListener.onAwardClick(award.channelId, award.isReceived == 1, this, position);
        } else {
            awardListener.onDaysClick(String.valueOf(award.checkTimes), award);
        }
    }
}
