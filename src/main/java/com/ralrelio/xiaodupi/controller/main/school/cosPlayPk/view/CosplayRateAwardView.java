/*
 * Panel showing a reward progress counter, an HP counter and a countdown to the next HP point, all
 * read from a RateAward model that it also mutates. It stays invisible until the first bindAward.
 * Each timer tick lowers timeDiff by one. When a countdown ends while HP is below maxHp, HP rises
 * by one and the panel is rebound, which restarts the countdown. The lucky bag forwards a click
 * only once progress has reached its cost.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.RateAward;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.TimeFormatter;

public class CosplayRateAwardView extends RelativeLayout implements TimerTextView.OnTimeReduceListener {
    @BindView(5918)
    public ImageView luckBag;

    @BindView(4871)
    public XDPTextView awardTimes;

    @BindView(5460)
    public XDPTextView hpTimes;

    @BindView(5455)
    public TimerTextView hpCountDown;

    public RateAward rateAward;

    public interface OnLuckBagClickListener {
        void clickLuckBag();
    }

    public OnLuckBagClickListener luckBagClickListener;

    public CosplayRateAwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ButterKnife.bind(this, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_cosplay_rate_award, this, true));
        // Hidden until bindAward supplies data. showAward and the timer callbacks read rateAward,
        // so it must be bound first.
        setVisibility(INVISIBLE);
        hpCountDown.setShowHour(false);
    }

    public void bindAward(RateAward rateAward) {
        this.rateAward = rateAward;
        setVisibility(VISIBLE);
        // The bag is red when rate has reached costRate, which is also when showAward forwards
        // clicks, and blue otherwise. Example: rate 3 and costRate 3 give red.
        if (rateAward.rate >= rateAward.costRate)
            luckBag.setImageResource(DrawableRes.school_cosplay_lucky_bag_red);
        else
            luckBag.setImageResource(DrawableRes.school_cosplay_lucky_bag_blue);
        awardTimes.setText(rateAward.rate + "/" + rateAward.costRate);
        hpTimes.setText(rateAward.nowHp + "/" + rateAward.maxHp);
        updateCountDown();
        hpCountDown.setOnTimeReduceListener(this);
    }

    public void setOnClickLuckBagListener(OnLuckBagClickListener listener) {
        this.luckBagClickListener = listener;
    }

    @OnClick(5918)
    public void showAward() {
        if (rateAward.rate >= rateAward.costRate && luckBagClickListener != null) {
            luckBagClickListener.clickLuckBag();
        }
    }

    @Override
    public void onTimeReduce() {
        // Lowers timeDiff by one per tick and keeps it from going below 0.
        if (rateAward.timeDiff > 0) {
            rateAward.timeDiff--;
        } else {
            rateAward.timeDiff = 0;
        }
    }

    @Override
    public void onTimeOver() {
        // While HP is below maxHp, one point is restored and bindAward refreshes both counters and
        // the bag color before restarting the countdown.
        rateAward.timeDiff--;
        if (rateAward.nowHp < rateAward.maxHp) {
            rateAward.nowHp++;
            bindAward(rateAward);
        } else {
            updateCountDown();
        }
    }

    public final void updateCountDown() {
        if (rateAward.timeDiff > 0) {
            // A running timer is stopped first so that start() begins again with the new times.
            if (hpCountDown.isRunning()) {
                hpCountDown.stop();
            }
            // The countdown shows the remainder within a 300-unit cycle and falls back to
            // oneHpSecond when timeDiff is an exact multiple. Example: timeDiff 650 gives 50, and
            // timeDiff 600 gives 0, so oneHpSecond is used.
            int times = ((int) rateAward.timeDiff) % 300;
            if (times <= 0) {
                times = (int) rateAward.oneHpSecond;
            }
            hpCountDown.setTimes(TimeFormatter.secondsToTimes(times));
            hpCountDown.setPrefixStr("");
            hpCountDown.start();
        } else {
            // With nothing left to count, the timer is cancelled and a fixed zero time is shown.
            hpCountDown.setText("00:00");
            hpCountDown.setPrefixStr("");
            hpCountDown.cancel();
        }
    }
}
