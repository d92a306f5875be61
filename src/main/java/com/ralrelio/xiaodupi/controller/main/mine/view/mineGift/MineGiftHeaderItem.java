/*
 * Shows one gift cell: the gift's name, plus either an animated gift with the owned count or a
 * grayscale still image. setData chooses the branch from the user's count, stores the gift and
 * always sets the name last. stopAnimation cancels whatever the gift view is playing, and
 * MineGiftHeader calls it for every cell.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.mine.GiftInfo;

import unnamed.BitmapUtils;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageRequestManager;
import unnamed.ResDrawables;
import unnamed.ViewGiftHeaderItemBinding;

public final class MineGiftHeaderItem extends ConstraintLayout {
    public MineGiftHeaderItem(Context context) {
        this(context, null);
    }

    public MineGiftHeaderItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGiftHeaderItemBinding it = ViewGiftHeaderItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = it;
    }

    public final void stopAnimation() {
        this.binding.giftView.cancelGift();
    }

    public final void setData(GiftInfo gift) {
        this.gift = gift;
        // A count of 1 or more shows the number and loads the animated gift from the image and zip
        // URLs with a placeholder. A count of zero or less takes the grayscale branch.
        if (this.gift.getUserNumber() > 0) {
            this.binding.tvCount.setVisibility(View.VISIBLE);
            this.binding.tvCount.setText(String.valueOf(this.gift.getUserNumber()));
            this.binding.giftView.loadGift(this.gift.getImage(), this.gift.getZipUrl(), ResDrawables.img_xiaozhishi_zhanwei_liwu);
        } else {
            // gifts the user does not own are shown grayed out without a count
            // INVISIBLE, so the count keeps its space and the layout does not shift between
            // owned and unowned cells.
            this.binding.tvCount.setVisibility(View.INVISIBLE);
            ImageRequestManager requestManager = ImageLoader.with(getContext());
            ImageRequest load = requestManager.load(this.gift.getImage()).asBitmap();
            // The grayscale bitmap reaches giftView only after the load finishes; a failed load
            // changes nothing.
            load.setListener(new ImageLoadListener() {
                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onLoadSuccess(Bitmap bitmap, String imageUrl) {
                    MineGiftHeaderItem.this.binding.giftView.setBitmap(BitmapUtils.toGrayscale(bitmap));
                }
            });
            load.start();
        }
        this.binding.tvName.setText(this.gift.getName());
    }

    public final ViewGiftHeaderItemBinding binding;
    /**
     * The most recent gift passed to setData; null until the first call.
     */
    public GiftInfo gift;
}
