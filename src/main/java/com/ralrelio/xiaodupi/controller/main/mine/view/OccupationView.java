/*
 * Inflates its layout into itself, binds one image, and on tablets resizes that image to a 46 dp
 * square. Binding happens inside initViews right after inflation, so the size change can read the
 * image's layout params.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;

public class OccupationView extends RelativeLayout {
    @BindView(5485)
    public ImageView imageView;

    public OccupationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.view_occupation, OccupationView.this, true);

        // Binding against the inflated view resolves imageView, which the tablet branch below
        // needs.
        ButterKnife.bind(OccupationView.this, view);

        // Both sides become dipToPx(46); the existing params object is changed in place during
        // construction, before the view's first layout pass.
        if (DeviceUtils.isPad(context)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
            params.width = DensityUtils.dipToPx(context, 46.0F);
            params.height = DensityUtils.dipToPx(context, 46.0F);
        }
    }
}
