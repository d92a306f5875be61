/*
 * Shows up to four post images as a two-by-two grid of rounded square thumbnails inside the
 * rlIvContent container of PhotoCommonItemView. initView builds the grid and its four cells once.
 * refreshImages then fills the cells in order from imageList, wiring tap and long-press handlers
 * and starting each thumbnail load, and resetLikeView calls ImageLoader.clear on every cell.
 * initView must have run before refreshImages, which reads imageGrid without a null check.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.ClickGuard;
import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ImageUrlHelper;
import unnamed.ViewIds2;

public class PhotoMultiFourItemView extends PhotoCommonItemView {
    public GridLayout imageGrid;
    public int imageSize;
    public int imageGap2;

    public PhotoMultiFourItemView(Context context) {
        super(context);
    }

    public PhotoMultiFourItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        // Cell side and gap in pixels. For example, if dpToPx returns 180 and 14, the grid below
        // is (180 + 2 * 14) * 2 = 416 px tall.
        imageSize = DensityUtil2.dpToPx(90);
        imageGap2 = DensityUtil2.dpToPx(7);
        imageGrid = new GridLayout(getContext());
        imageGrid.setColumnCount(2);

        rlIvContent.addView(imageGrid,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (imageSize + (imageGap2 * 2)) * 2));

        for (int i = 0; i < 4; i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setRectAdius(DensityUtil2.dpToPx(8));

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = layoutParams.width;

            // Even indices form the left column and get a right margin to separate them from the
            // right column. Every cell gets a top margin of imageGap2.
            if (i % 2 == 0) {
                layoutParams.setMargins(0, imageGap2, imageGap2, 0);
            } else {
                layoutParams.setMargins(0, imageGap2, 0, 0);
            }

            imageGrid.addView(imageView,layoutParams);
        }
    }

    @Override
    public void resetLikeView() {
        super.resetLikeView();
        if (imageGrid != null) {
            // Loops over the actual child count, and is skipped when initView has not yet created
            // the grid.
            for (int i = 0; i < imageGrid.getChildCount(); i++) {
                ImageLoader.clear((ImageView) imageGrid.getChildAt(i));
            }
        }
    }

    @Override
    public void refreshImages() {
        for (int i = 0; i < imageGrid.getChildCount(); i++) {
            RoundImageView iv = (RoundImageView) imageGrid.getChildAt(i);
            // Cells are filled from index 0, and the loop breaks at the first index past the list,
            // so cells beyond imageList.size() are left as they were.
            if (i < imageList.size()) {
                // The index is stored as a view tag and read back in the listener because the
                // anonymous class cannot capture the changing loop variable i.
                iv.setTag(ViewIds2.image_tag_glide, i);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true result from ClickGuard.onClick suppresses the tap. Otherwise the
                        // listener reports this item, the cell index and the tapped view.
                        if (ClickGuard.onClick(v))
                            return;
                        if (itemClickListener != null) {
                            itemClickListener.onCommonItemChildClick(PhotoMultiFourItemView.this, (Integer) v.getTag(ViewIds2.image_tag_glide), v);
                        }
                    }
                });

                iv.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Notifies doneCallback, if set, and returns false so the long press is
                        // not marked as consumed.
                        if (doneCallback != null) {
                            doneCallback.onDone();
                        }
                        return false;
                    }
                });

                // Loads the grid variant of the small image URL at imageSize square to match the
                // cell, showing photo_default_bg until the image arrives.
                ImageLoadRequest request = ImageLoader.with(getContext()).load(ImageUrlHelper.getGridUrl(imageList.get(i).getSmallImage()));
                request.setPlaceholderResId(DrawableRes.photo_default_bg);
                request.setOverrideSize(imageSize, imageSize);
                request.into(iv);
            } else {
                break;
            }
        }
    }
}
