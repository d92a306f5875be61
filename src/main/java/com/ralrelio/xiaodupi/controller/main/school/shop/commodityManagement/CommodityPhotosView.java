/*
 * A square photo cell for editing a commodity's pictures. It inflates its own layout into itself,
 * sizes the photo container from the screen width, and binds its child views through ButterKnife.
 * Callers then pass each photo to updatePhoto. With a URL, it loads the photo at the cell size
 * with rounded corners and padding. With no URL, it clears and hides the image. It also shows the
 * cover mark for index 0 and the delete icon when asked.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.commodityManagement;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.DeviceUtils;

public class CommodityPhotosView extends RelativeLayout {

    @BindView(6238)
    public RoundedImageView photoRoundImg;

    @BindView(5627)
    public ImageView markCoverImg;

    @BindView(5628)
    public ImageView deleteImg;

    @BindView(6258)
    public RelativeLayout coverBackgroundRv;

    @BindView(6315)
    public RelativeLayout rl_photos;
    /**
     * Cell edge in pixels, set once in initView; updatePhoto reuses it for the load size, corner
     * radius and padding.
     */
    public int itemSize;

    /**
     * Every constructor chains here, so initView runs once per instance whichever constructor the
     * inflater or code uses.
     */
    public CommodityPhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CommodityPhotosView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityPhotosView(Context context) {
        this(context, null);
    }


    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.view_item_commodity_edit, this);
        rl_photos = view.findViewById(ViewIds2.rl_photos);
        // each photo cell takes a third of 80% of the screen width
        itemSize = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.8 / 3);
        // With a 1080-pixel-wide screen, itemSize is 1080 × 0.8 / 3 = 288 after truncation to int,
        // so the container is set to 288 × 288.
        LayoutParams params = new LayoutParams(itemSize,itemSize);
        rl_photos.setLayoutParams(params);
        // Binding comes last, so photoRoundImg, markCoverImg and the other annotated fields stay
        // null until here; updatePhoto must not run before initView.
        ButterKnife.bind(this, view);
    }

    /**
     * Only index 0 sets the cover mark visible; other indexes leave it as earlier calls or the
     * layout left it. A false hasDelete leaves the delete icon untouched in both branches.
     */
    public void updatePhoto(String photoUrl,int index,boolean hasDelete){
        if (index == 0){
            markCoverImg.setVisibility(VISIBLE);
        }
        // TextUtils.isEmpty treats null the same as an empty string, so either one takes the
        // clearing branch.
        if (!TextUtils.isEmpty(photoUrl)){
            ImageLoadRequest request = ImageLoader.with(getContext()).load(photoUrl);
            request.setOverrideSize(itemSize,itemSize);
            request.into(photoRoundImg);
            // For itemSize 288, the corner radius is 28 and each padding side is 14, because both
            // divisions are integer.
            photoRoundImg.setCornerRadius(itemSize/10);
            photoRoundImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoRoundImg.setPadding(itemSize/20,itemSize/20,itemSize/20,itemSize/20);
            photoRoundImg.setVisibility(VISIBLE);
            if (hasDelete){
                deleteImg.setVisibility(VISIBLE);
            }
        }else {
            photoRoundImg.setImageBitmap(null);
            photoRoundImg.setVisibility(GONE);
            if (hasDelete){
                deleteImg.setVisibility(GONE);
            }
        }
    }
}
