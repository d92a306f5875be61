/*
 * A round marker built from an inner and an outer ring image. The constructors inflate the layout,
 * bind both rings and then apply optional XML sizes, while setChecked swaps the inner ring's
 * background between checked and unchecked drawables. Binding has to precede applyAttributes
 * because that method writes to the rings' layout params.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DrawableRes;
import unnamed.LayoutIds;
import unnamed.StyleableRes;

public class PickItemView extends RelativeLayout {
    @BindView(5505)
    public ImageView innerRound;
    @BindView(6052)
    public ImageView outerRound;

    public PickItemView(Context context) {
        this(context, null);
    }

    public PickItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_pick_item, PickItemView.this, true);
        ButterKnife.bind(PickItemView.this);

        applyAttributes(attrs);
    }

    /**
     * Each size attribute, when present, becomes both width and height of its ring, so the rings
     * stay square; an outerWidth of 30dp gives a square whose sides are 30dp converted to pixels.
     * With neither attribute set, the layout's own sizes remain.
     */
    public final void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.PickItemView);

        // The hasValue check keeps an absent attribute from overwriting the layout size with the
        // fallback 0.
        if (a.hasValue(StyleableRes.PickItemView_innerWidth)) {
            int innerWidth = a.getDimensionPixelSize(StyleableRes.PickItemView_innerWidth, 0);
            LayoutParams innerParams = (LayoutParams) innerRound.getLayoutParams();
            innerParams.width = innerWidth;
            innerParams.height = innerWidth;
            innerRound.setLayoutParams(innerParams);
        }

        if (a.hasValue(StyleableRes.PickItemView_outerWidth)) {
            int outRadius = a.getDimensionPixelSize(StyleableRes.PickItemView_outerWidth, 0);
            LayoutParams outerParams = (LayoutParams) outerRound.getLayoutParams();
            outerParams.width = outRadius;
            outerParams.height = outRadius;
            outerRound.setLayoutParams(outerParams);
        }

        // Recycling must follow the last read, because the TypedArray cannot be used after it is
        // returned.
        a.recycle();
    }

    /**
     * Only the inner ring's drawable changes; the outer ring looks the same in both states.
     */
    public void setChecked(boolean checked) {
        innerRound.setBackgroundResource(checked ?
                DrawableRes.view_pick_round_in_checked : DrawableRes.view_pick_round_in_unchecked);
    }
}
