/*
 * Implements a quantity stepper that keeps count between 1 and maxCountLimit. The selected state
 * of the minus and add icons doubles as their enabled flag, and each tap checks it before changing
 * count. Every successful step updates the text and passes the new count to the optional
 * CountChangeListener. setMaxCountLimit resets the count to 1 and recomputes both icon states.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.ToastHelper;
import unnamed.LayoutIds;

public class GiftAddMinusView extends ConstraintLayout {
    public int count;
    /**
     * Defaults to 99. A value of zero or less makes clickAdd show the "used up" toast and never
     * increment.
     */
    public int maxCountLimit = 99;
    @BindView(6905) public TextView tvCount;
    @BindView(5589) public ImageView ivAdd;
    @BindView(5706) public ImageView ivMinus;
    public CountChangeListener callBack;

    public interface CountChangeListener {
        void onCountChange(int count);
    }

    public GiftAddMinusView(Context context) {
        this(context, null);
    }

    public GiftAddMinusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftAddMinusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(LayoutIds.view_gift_add_minus, this, true);
        ButterKnife.bind(this);

        // The stepper starts at 1 with minus disabled. The add icon's state is not set here, so
        // only resetCount or setMaxCountLimit enables it.
        count = 1;
        ivMinus.setSelected(false);
        notifyCallBack();
    }

    @OnClick({7199})
    public void clickMinus() {
        // Minus is disabled while count is 1, so count never drops below 1 through this path.
        if (!ivMinus.isSelected()) {
            return;
        }
        tvCount.setText(String.valueOf(--count));
        // For example, going from 2 to 1 disables minus again. The add icon is re-enabled below,
        // since the count is now under the limit.
        if (count == 1) {
            //到头了
            ivMinus.setSelected(false);
        }
        ivAdd.setSelected(true);
        notifyCallBack();
    }

    @OnClick({7195})
    public void clickAdd() {
        // The checks run in order: limit exhausted, count already at the limit, then the add
        // icon's state. For example, with a limit of 3 and a count of 3, the toast reports 3
        // remaining and the count stays.
        if (maxCountLimit <= 0) {
            ToastHelper.INSTANCE.show("今日限购 已用完～");
            return;
        }
        if (maxCountLimit == count) {
            ToastHelper.INSTANCE.show("今日限购 剩余" + maxCountLimit + "个");
            return;
        }
        if (!ivAdd.isSelected()) {
            return;
        }
        tvCount.setText(String.valueOf(++count));
        // Reaching the limit, for example 2 to 3 with a limit of 3, disables add.
        if (count == maxCountLimit) {
            //到头了
            ivAdd.setSelected(false);
        }
        ivMinus.setSelected(true);
        notifyCallBack();
    }

    public final void notifyCallBack() {
        if (callBack != null) {
            callBack.onCountChange(count);
        }
    }

    public void resetCount() {
        count = 1;
        tvCount.setText(String.valueOf(1));
        ivMinus.setSelected(false);
        // With a limit of 1, add starts disabled. With the default of 99, it starts enabled.
        ivAdd.setSelected(count < maxCountLimit);
    }

    public int getMaxCountLimit() {
        return maxCountLimit;
    }

    public void setCallBack(CountChangeListener callBack) {
        this.callBack = callBack;
        // Reports the current count right away, so a newly set listener starts in sync.
        notifyCallBack();
    }

    /**
     * Changes only the number and its text. Icon states are left as they are, and the listener is
     * not called.
     */
    public void setCount(int count) {
        this.count = count;
        tvCount.setText(String.valueOf(count));
    }

    public void setMaxCountLimit(int maxCountLimit) {
        this.maxCountLimit = maxCountLimit;
        // Resets the count to 1 without calling the listener.
        resetCount();
    }
}
