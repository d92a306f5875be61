/*
 * Draws a score as a horizontal bar. The constructor inflates the layout and applies optional XML
 * attributes for the icon, the bar background and the fill image. updateGrade sizes and offsets
 * the fill image and places an optional number label. That work is posted to rootView, so it runs
 * later on the UI thread and not inside the caller's call.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;

import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageSizeUtils;
import unnamed.LayoutIds;
import unnamed.StyleableRes;

public class GradeView extends RelativeLayout {
    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.progress_img)
    public ImageView progressImg;
    @BindView(R.id.good_img)
    public ImageView goodImg;
    @BindView(R.id.progress_layout)
    public RelativeLayout progressLayout;
    @BindView(R.id.grade_text)
    public TextView gradeText;
    @BindView(R.id.whole_layout)
    public RelativeLayout wholeLayout;

    /**
     * Read from XML with a default of true. It stays false when the view is built without
     * attributes, and then updateGrade never shows the label.
     */
    public boolean hasText;

    public GradeView(Context context) {
        this(context, null);
    }

    public GradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_grade, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.GradeView);
            hasText = typedArray.getBoolean(StyleableRes.GradeView_gradeViewHasText, true);
            // Each attribute falls back to a fixed drawable when absent. The TypedArray is
            // recycled once all four values are read.
            goodImg.setImageResource(typedArray.getResourceId(StyleableRes.GradeView_signImg, DrawableRes.uniform_image_xingxing_android));
            progressLayout.setBackgroundResource(typedArray.getResourceId(StyleableRes.GradeView_progressBgImg, DrawableRes.shape_shop_grade_background));
            progressImg.setBackgroundResource(typedArray.getResourceId(StyleableRes.GradeView_progressImg, DrawableRes.syj_image_jingyantiaohuang1_ios));
            typedArray.recycle();
        }
    }

    public final void updateGrade(final int grade) {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // grade is a percentage, so 80 gives p = 0.8. Values above 100 push the end of the
                // fill past the bar.
                float p = ((float) grade) / 100;
                int[] size = {progressLayout.getWidth(), progressLayout.getHeight()};
                int imgHeight = size[1] - DensityUtils.dp2px(getContext(), 2);
                // The fill is 2 dp shorter than the bar, at least 15 times its own height wide,
                // and never narrower than the bar.
                int imgWidth = Math.max(15 * imgHeight, size[0]);
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) progressImg.getLayoutParams();
                layoutParams.width = imgWidth;
                layoutParams.height = imgHeight;
                // The negative left margin puts the fill's right edge at width*p. For a 200-pixel
                // bar at p 0.8, the image is 200 wide with a margin of -40, so it ends at 160.
                layoutParams.setMargins(-imgWidth + (int) (size[0] * p), 0, 0, 0);
                progressImg.setLayoutParams(layoutParams);
                if (grade > 0&&hasText) {
                    gradeText.setText(grade + "");
                    gradeText.setVisibility(VISIBLE);
                    int[] textSize = ImageSizeUtils.measureView(gradeText);
                    RelativeLayout.LayoutParams tlayoutParams = (LayoutParams) gradeText.getLayoutParams();
                    // Takes the smaller of two margins: the label centred on the fill end, or the
                    // label flush right less 1 dp, both shifted by standard_8dp. With a 200-pixel
                    // bar, 20-pixel text, a 16-pixel dimension and a 2-pixel dp, p 0.8 gives
                    // min(168, 194) = 168 and p 1.0 gives min(208, 194) = 194.
                    tlayoutParams.setMargins(Math.min((int) (size[0] * p) - textSize[0] / 2 + (int) getContext().getResources().getDimension(DimenRes.standard_8dp) + DensityUtils.dp2px(getContext(), 1), size[0] - textSize[0] - DensityUtils.dp2px(getContext(), 1) + (int) (getContext().getResources().getDimension(DimenRes.standard_8dp))), 0, 0, 0);
                    gradeText.setLayoutParams(tlayoutParams);

                } else {
                    gradeText.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Passes the value unchanged to updateGrade, on the same 0 to 100 scale.
     */
    public void setGoodAndBadComment(int goodComment) {
        updateGrade(goodComment);
    }
}
