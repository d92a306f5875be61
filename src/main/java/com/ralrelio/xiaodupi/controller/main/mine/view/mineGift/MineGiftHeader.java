/*
 * Fills a header of seven gift cells and a flower badge from a gift list and a flower record.
 * showGifts gives each gift, in list order, to the cell at the same index. It shows the second row
 * only for more than three gifts, starts an asynchronous bitmap load for the flower image and
 * writes the flower count. Because the listener sets the image later, the count text appears
 * before the picture. stopItemAnimations halts the gift animation in every cell.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrelio.xiaodupi.model.mine.FlowerInfo;
import com.ralrelio.xiaodupi.model.mine.GiftInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BitmapUtils;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ResDrawables;
import unnamed.ViewMineGiftHeaderBinding;

public final class MineGiftHeader extends ConstraintLayout {
    public MineGiftHeader(Context context) {
        this(context, null);
    }

    public MineGiftHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewMineGiftHeaderBinding it = ViewMineGiftHeaderBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = it;
        itemViews.add(binding.item1);
        itemViews.add(binding.item2);
        itemViews.add(binding.item3);
        itemViews.add(binding.item4);
        itemViews.add(binding.item5);
        itemViews.add(binding.item6);
        itemViews.add(binding.item7);
    }

    /**
     * Both arguments must be non-null, since giftList is iterated and flowerInfo is read at once.
     * Cells past the end of the list are not touched here.
     */
    public final void showGifts(List<GiftInfo> giftList, FlowerInfo flowerInfo) {
        Iterator<GiftInfo> iterator = giftList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            // The index keeps counting past seven, so a list of ten fills cells 0 to 6 and skips
            // the last three gifts.
            Object item = iterator.next();
            // only seven item views exist
            if (index < 7) {
                GiftInfo gift = (GiftInfo) item;

                this.itemViews.get(index).setData(gift);
            }
            index = index + 1;
        }
        ViewGroup clLine2 = this.binding.clLine2;
        // GONE (8) for three or fewer gifts and VISIBLE (0) otherwise: three gifts hide the row,
        // four show it.
        clLine2.setVisibility((giftList.size() > 3) ^ true ? 8 : 0);
        ImageRequest request = ImageLoader.with(getContext()).load(flowerInfo.getImage()).asBitmap();
        // The listener keeps this flowerInfo, so the gray check uses the count from this call even
        // when the image arrives later.
        request.setListener(new FlowerImageLoadListener(flowerInfo));
        request.placeholder(ResDrawables.default_image);
        request.start();
        TextView textView = this.binding.tvFlowerNum;
        textView.setText(String.valueOf(flowerInfo.getNum()));
    }

    /**
     * Only reveals the empty text; it neither clears the cells nor hides the flower badge.
     */
    public final void showEmpty() {
        View view = this.binding.tvEmpty;
        // showGifts never hides this view again.
        view.setVisibility(View.VISIBLE);
    }

    public final void stopItemAnimations() {
        Iterator<MineGiftHeaderItem> it = this.itemViews.iterator();
        while (it.hasNext()) {
            it.next().stopAnimation();
        }
    }

    public final ViewMineGiftHeaderBinding binding;
    /**
     * Filled in the constructor in order item1 to item7; showGifts relies on that order to map a
     * list index to a cell.
     */
    public final ArrayList<MineGiftHeaderItem> itemViews = new ArrayList<>();

    /**
     * Inner class, so it can reach the header's binding once the image is ready.
     */
    public final class FlowerImageLoadListener implements ImageLoadListener {
        private final FlowerInfo flowerInfo;

        FlowerImageLoadListener(FlowerInfo flowerInfo) {
            this.flowerInfo = flowerInfo;
        }

        @Override
        public void onLoadFailed() {
        }

        @Override
        public void onLoadSuccess(Bitmap bitmap, String s) {
            if (bitmap != null) {
                // a flower count of zero shows the image grayed out
                if (this.flowerInfo.getNum() <= 0) {
                    bitmap = BitmapUtils.toGrayscale(bitmap);
                }
                MineGiftHeader.this.binding.ivFlower.setImageBitmap(bitmap);
            }
        }
    }
}
