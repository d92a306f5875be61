/*
 * Shows one square tile in a picker of shop cover looks. The constructor inflates the layout,
 * sizes the tile and binds its child views, and bindData then fills the tile for its position.
 * Position 0 is the custom slot: it shows either an add button or the user's own image, with a
 * pink rounded backing and a DIY marker. Other positions show a preset image over a list-item
 * background, and a check mark appears on the tile whose index equals the selected index.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;

import java.io.File;

import unnamed.ColorRes;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.IconType;
import unnamed.LayoutIds;

public class OutlookView extends RelativeLayout {

    @BindView(5476)
    public ImageView image;

    @BindView(5097)
    public ImageView choosedImg;

    @BindView(5757)
    public ImageView storeCoverDiyImg;

    @BindView(5712)
    public RoundedImageView outLookBacIV;

    @BindView(6313)
    public RelativeLayout outLookBacRL;

    public OutlookView(Context context) {
        this(context, null);
    }

    public OutlookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutlookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.view_outlook, this);
        // three square items share 90% of the screen width, minus the spacing
        int width = (int) ((DeviceUtils.getScreenWidth(getContext()) * 0.9 - DensityUtils.dpToPx(getContext(), 28f)) / 3.0);
        // Using one value for both sides keeps the tile square; on a 1080 px screen where 28 dp is
        // 84 px, (972 − 84) / 3 gives 296 px per side.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        // Binding must come after inflation, because the @BindView fields are looked up among the
        // children just added.
        ButterKnife.bind(this);
    }

    public void bindData(String url, int index, int selectIndex) {
        // Only position 0 may carry the literal "add". url.equals is evaluated only when index is
        // 0, so a null url throws there, while at other positions it passes straight to the
        // loader.
        if (!(index == 0 && url.equals("add"))) {
            // At position 0, a path that exists on disk is turned into a file URL for the loader;
            // any other value is loaded as given.
            if (index == 0 && new File(url).exists()) {
                url = IconType.FILE.toUrl(url);
            }
            ImageLoader.with(getContext()).load(url).into(image);
        } else {
            image.setImageResource(DrawableRes.shop_img_add_btn);
        }
        if (index == 0) {
            storeCoverDiyImg.setVisibility(VISIBLE);
            outLookBacIV.setImageResource(ColorRes.create_shop_cover_back_pink);
            outLookBacIV.setBackgroundResource(0);
            // The radius passes 4% of the screen width in pixels through dpToPx; for example, a
            // 1080 px screen gives 43.2 as the dp input.
            outLookBacIV.setCornerRadius(DensityUtils.dpToPx(getContext(), (float) (DeviceUtils.getScreenWidth(getContext()) * 0.04)));
        } else {
            storeCoverDiyImg.setVisibility(GONE);
            // A recycled tile of the custom slot drops its pink image, so the preset's background shows.
            outLookBacIV.setImageDrawable(null);
            outLookBacIV.setBackgroundResource(DrawableRes.bg_shop_outlook_list_item);
        }
        if (index == selectIndex) {
            choosedImg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so the tile does not shift
            // when the selection moves.
            choosedImg.setVisibility(View.INVISIBLE);
        }
    }
}
