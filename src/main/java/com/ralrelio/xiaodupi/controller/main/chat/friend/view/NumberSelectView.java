/*
 * Presents a counter kept within 1..999, with decrease and increase buttons. The constructor
 * inflates the layout into this view, binds the fields through ButterKnife and renders the
 * starting value. Each click adjusts sum within the bounds and re-renders through setSum, which
 * also disables the button sitting at a limit. Callers read the value with getSum.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.ViewIds2;

public class NumberSelectView extends RelativeLayout {

    @BindView(7055)
    public XDPTextView tvSum;

    public int sum = 1;

    @OnClick({4991, 5007})
    public void onClick(View view) {
        // When ClickGuard.onClick returns true, the click is dropped and sum stays as it was.
        if (ClickGuard.onClick(view)) {
            return;
        }
        if (view.getId() == ViewIds2.btn_decrease) {
            if (sum > 1) {
                sum -= 1;
            }
        } else if (view.getId() == ViewIds2.btn_increase) {
            if (sum < 999) {
                sum += 1;
            }
        }
        // Runs even when sum is already at a bound, so the label and the enabled states of both
        // buttons always match sum.
        setSum(sum);
    }

    public NumberSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSelectView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_scrip_time_select, this, true);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because setSum writes to the bound text view and buttons.
        setSum(sum);
    }

    private void setSum(int s) {
        tvSum.setText(String.valueOf(s));
        btnDecrease.setEnabled(s > 1);
        btnIncrease.setEnabled(s < 999);
    }

    public int getSum() {
        return sum;
    }

    @BindView(4991)
    public ScaleButton btnDecrease;
    @BindView(5007)
    public ScaleButton btnIncrease;
}
