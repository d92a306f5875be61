/*
 * Shows one gift as a DPGiftView with a count label. setData picks one of two loading paths by the
 * gift's userNumber, and the three animation methods forward to the gift view's play, pause and
 * cancel calls. The constructor chain inflates the layout into this view and binds both children
 * before any method can use them.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.BitmapUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class MineGiftItemView extends RelativeLayout {
    @BindView(5413)
    public TextView GiftCountText;
    @BindView(5273)
    public DPGiftView dpGiftView;

    public MineGiftItemView(Context context) {
        this(context, null);
    }

    public MineGiftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGiftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.mine_gift_item_view, MineGiftItemView.this, true);

        ButterKnife.bind(this);
    }

    /**
     * Together with pauseAnimation and stopAnimation, this delegates directly to dpGiftView;
     * MineGiftView calls all three on its five items at once.
     */
    public void startAnimation() {
        dpGiftView.playGift();
    }

    public void pauseAnimation() {
        dpGiftView.pauseGift();
    }

    public void stopAnimation() {
        dpGiftView.cancelGift();
    }

    /**
     * For userNumber above zero, say 3, the gift view loads data.image plus data.zipUrl with
     * default_image as placeholder and the label shows "3". For zero or a negative value only the
     * still image is fetched and the label is made INVISIBLE, keeping its space. A null data
     * throws when userNumber is read.
     */
    public void setData(Gift data) {
        if (data.userNumber > 0) {
            dpGiftView.loadGift(data.image, data.zipUrl, DrawableRes.default_image);
            GiftCountText.setText(String.valueOf(data.userNumber));
            GiftCountText.setVisibility(VISIBLE);
        } else {
            BitmapRequestBuilder requestBuilder = ImageLoader.with(getContext())
                    .load(data.image)
                    .asBitmap();
            // The bitmap arrives later through this listener; onLoadStart does nothing, and
            // onLoadComplete wraps the bitmap in a drawable before handing it to dpGiftView.
            requestBuilder.setListener(new BitmapLoader() {
                @Override
                public void onLoadStart() {

                }

                @Override
                public void onLoadComplete(Bitmap bitmap, String url) {
                    dpGiftView.setBitmap(BitmapUtils.bitmapToDrawable(bitmap));
                }
            });
            // The request starts only here, after the listener is attached, so the completion
            // callback has a receiver.
            requestBuilder.start();
            GiftCountText.setVisibility(INVISIBLE);
        }
    }
}
