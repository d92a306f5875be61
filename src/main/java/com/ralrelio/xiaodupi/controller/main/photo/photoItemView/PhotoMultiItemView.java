/*
 * Shows up to six post images as a three-column grid of rounded square thumbnails inside
 * rlIvContent. initView adds the grid with six empty cells and a one-row height. refreshImages
 * fills the first imageList.size() cells, disables the rest and then resizes the grid to one or
 * two rows, and resetLikeView calls ImageLoader.clear on every cell. initView must run before
 * refreshImages, which does not check imageGrid for null.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ImageUrlHelper;
import unnamed.ViewIds2;

public class PhotoMultiItemView extends PhotoCommonItemView {
    public GridLayout imageGrid;
    public int imageSize;
    public int imageGap3;

    public PhotoMultiItemView(Context context) {
        super(context);
    }

    public PhotoMultiItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        imageGap3 = DensityUtil2.dpToPx(7);
        imageSize = DensityUtil2.dpToPx(90);
        imageGrid = new GridLayout(getContext());
        imageGrid.setColumnCount(3);

        rlIvContent.addView(imageGrid,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageSize));

        for (int i = 0; i < 6; i++) {
            RoundImageView imageView = new RoundImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setRectAdius(DensityUtil2.dpToPx(8));

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = layoutParams.width;

            // Columns 0 and 1 get a right margin so the three columns are separated, while column
            // 2 sits at the right edge without one. Every cell has a top margin of imageGap3.
            if (i % 3 == 0 || i % 3 == 1) {
                layoutParams.setMargins(0, imageGap3, imageGap3, 0);
            } else {
                layoutParams.setMargins(0, imageGap3, 0, 0);
            }

            imageGrid.addView(imageView,layoutParams);
        }
    }

    @Override
    public void resetLikeView() {
        super.resetLikeView();

        if (imageGrid != null) {
            for (int i = 0; i < imageGrid.getChildCount(); i++) {
                ImageLoader.clear((ImageView) imageGrid.getChildAt(i));
            }
        }
    }

    @Override
    public void refreshImages() {
        for (int i = 0; i < imageGrid.getChildCount(); i++) {
            RoundImageView iv = (RoundImageView) imageGrid.getChildAt(i);
            if (i < imageList.size()) {
                // Re-enables cells that an earlier bind with fewer images had disabled.
                iv.setEnabled(true);
                // The position goes into a tag and is read back in the listener because the lambda
                // cannot capture the changing loop variable i.
                iv.setTag(ViewIds2.image_tag_glide, i);
                iv.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onCommonItemChildClick(this, (Integer) view.getTag(ViewIds2.image_tag_glide), view);
                    }
                });

                // Returns false after doneCallback runs, so the long press is not marked as
                // consumed.
                iv.setOnLongClickListener(view -> {
                    if (doneCallback != null) {
                        doneCallback.onDone();
                    }

                    return false;
                });

                ImageLoadRequest request = ImageLoader.with(getContext()).load(ImageUrlHelper.getGridUrl(imageList.get(i).getSmallImage()));
                request.setPlaceholderResId(DrawableRes.photo_default_bg);
                request.setOverrideSize(imageSize, imageSize);
                request.into(iv);
            } else {
                // Unused cells lose their bitmap and are disabled, so listeners left from a
                // previous bind do not fire on them.
                iv.setImageBitmap(null);
                iv.setEnabled(false);
            }
        }

        // One row for up to three images, two rows otherwise
        ViewGroup.LayoutParams params = imageGrid.getLayoutParams();
        // Each row counts the cell plus two gaps. For example, with imageSize 180 and imageGap3
        // 14, five images give (180 + 28) * 2 = 416, while three give 208.
        params.height = (imageSize + (imageGap3 * 2)) * (imageList.size() >= 4 ? 2 : 1);
        imageGrid.setLayoutParams(params);
    }
}
