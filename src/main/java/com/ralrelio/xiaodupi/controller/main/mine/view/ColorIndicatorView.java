/*
 * A RelativeLayout that inflates its own layout into itself, binds four child views with
 * ButterKnife, and lets callers show or hide a marker group through setStatus. The shorter
 * constructors pass null attributes and a zero style down to the three-argument one, so inflation
 * and binding happen exactly once whichever constructor is used.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class ColorIndicatorView extends RelativeLayout {
    @BindView(5501)
    public ImageView indicatorImg;
    @BindView(5239)
    public ImageView currentImg;
    @BindView(5270)
    public ImageView doodleThree;
    @BindView(5240)
    public RelativeLayout currentLayout;

    public ColorIndicatorView(Context context) {
        this(context, null);
    }

    public ColorIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true the inflated children become children of this view, which
        // is why ButterKnife.bind(this) can find them on the next line.
        inflater.inflate(LayoutIds.view_color_indicator, ColorIndicatorView.this, true);
        ButterKnife.bind(this);
    }

    public void setStatus(boolean status) {
        // True shows both views; false makes them INVISIBLE rather than GONE, so they keep their
        // space and the surrounding layout does not shift. indicatorImg and currentImg are not
        // affected by the status.
        doodleThree.setVisibility(status ? VISIBLE : INVISIBLE);
        currentLayout.setVisibility(status ? VISIBLE : INVISIBLE);
    }
}
