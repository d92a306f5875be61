/*
 * Shows a post's first image as one rounded picture inside rlIvContent, sized from the width and
 * height carried in the image URL. initView adds the image view and keeps its layout params for
 * reuse. refreshImages picks a box size, wires tap and long-press handlers and loads the image at
 * exactly that size, and resetLikeView calls ImageLoader.clear on it. refreshImages needs at least
 * one entry in imageList, since it reads index 0.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import unnamed.DensityUtil2;
import unnamed.DensityUtils;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ImageUrlHelper;
import unnamed.UrlCodec;
import unnamed.ViewIds2;

public class PhotoSingleItemView extends PhotoCommonItemView {
    public RoundImageView imageView;
    public RelativeLayout.LayoutParams imageLayoutParams;

    public PhotoSingleItemView(Context context) {
        super(context);
    }

    public PhotoSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();

        imageView = new RoundImageView(getContext());
        imageView.setRectAdius(DensityUtils.dpToPx(getContext(), 10.0F));

        rlIvContent.addView(imageView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // These params are the same object the view holds. refreshImages edits them and sets them
        // back on the view.
        imageLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Adds bottom padding under the picture inside the container.
        rlIvContent.setPadding(0, 0, 0, DensityUtil2.dpToPx(10));
    }

    @Override
    public void resetLikeView() {
        super.resetLikeView();
        ImageLoader.clear(imageView);
    }

    @Override
    public void refreshImages() {
        // Size the image from the width/height given in its URL, 160 when missing
        String width = UrlCodec.getQueryParam(imageList.get(0).getSmallImage(), "width");
        String height = UrlCodec.getQueryParam(imageList.get(0).getSmallImage(), "height");
        // Present values must parse as floats or parseFloat throws. A missing value defaults to
        // 160, so a URL with neither gives a 1:1 ratio.
        float w = width == null ? 160 : Float.parseFloat(width);
        float h = height == null ? 160 : Float.parseFloat(height);
        // Very wide images take the wide box and very tall ones the tall box, judged against the
        // thresholds imageSpacing and imageGap. These thresholds and the box sizes are fields not
        // declared in this class.
        if (w / h > imageSpacing) {
            imageLayoutParams.height = scaledWidth;
            imageLayoutParams.width = itemWidth;
        } else if (h / w > imageGap) {
            imageLayoutParams.width = scaledHeight;
            imageLayoutParams.height = itemHeight;
        } else {
            // Between the thresholds, the longer side is set to itemHeight and the other side
            // scales by the ratio. For example, w = 200 and h = 100 give width itemHeight and
            // height itemHeight * 100 / 200, truncated to int.
            if (w >= h) {
                imageLayoutParams.width = itemHeight;
                imageLayoutParams.height = (int) (imageLayoutParams.width * h / w);
            } else {
                imageLayoutParams.height = itemHeight;
                imageLayoutParams.width = (int) (imageLayoutParams.height * w / h);
            }
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageLayoutParams);
        // Tag 0 is the single image's index, which is reported to itemClickListener on tap.
        imageView.setTag(ViewIds2.image_tag_glide, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from ClickGuard.onClick drops the tap before the listener is
                // called.
                if (ClickGuard.onClick(v))
                    return;
                if (itemClickListener != null) {
                    itemClickListener.onCommonItemChildClick(PhotoSingleItemView.this, (Integer) v.getTag(ViewIds2.image_tag_glide), v);
                }
            }
        });
        // Returns false after doneCallback runs, so the long press is not marked as consumed.
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (doneCallback != null) {
                    doneCallback.onDone();
                }
                return false;
            }
        });

        ImageLoadRequest request = ImageLoader.with(getContext()).load(ImageUrlHelper.getSingleUrl(imageList.get(0).getSmallImage()));
        request.setPlaceholderResId(DrawableRes.photo_default_bg);
        // Requests the image at the computed box size so the loaded bitmap matches the layout
        // chosen above.
        request.setOverrideSize(imageLayoutParams.width, imageLayoutParams.height);
        request.into(imageView);
    }
}
