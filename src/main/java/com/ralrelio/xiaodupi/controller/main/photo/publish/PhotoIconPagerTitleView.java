/*
 * The title view only swaps between two drawables: one on selection, the other on deselection and
 * at start. Swipe progress is ignored, so the icon changes only when the navigator reports the
 * page selected or deselected.
 */
package com.ralrelio.xiaodupi.controller.main.photo.publish;

import android.content.Context;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import unnamed.DensityUtil2;
import unnamed.DrawableRes;

/**
 * The title of the phrase library's favourites tab: a star icon instead of text, full while its page shows.
 */
public final class PhotoIconPagerTitleView extends ImageView implements IPagerTitleView {
    public PhotoIconPagerTitleView(Context context) {
        super(context);
        // 15 dp on each side widens the tap area; CENTER_INSIDE shrinks a large drawable to fit
        // but never enlarges a small one.
        int padding = DensityUtil2.dpToPx(15);
        setPadding(padding, 0, padding, 0);
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(DrawableRes.btn_xiaozhishi_fatie_yishoucang);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setImageResource(DrawableRes.btn_xiaozhishi_fatie_shoucang);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setImageResource(DrawableRes.btn_xiaozhishi_fatie_yishoucang);
    }

    /**
     * Left empty, as is onEnter: nothing fades during a swipe.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
