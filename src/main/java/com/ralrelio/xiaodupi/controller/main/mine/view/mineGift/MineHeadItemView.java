/*
 * Shows one cell of the six-cell gift header: a count, a name and a gift image. The text colors
 * come from the MyGiftItem styled attributes on the XML tag. Based on the gift's isGray flag,
 * setData shows either an animated gift with its count or a grayscale still image with the count
 * blanked.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.Gift;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;

import unnamed.BitmapUtils;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.Layouts;
import unnamed.ResDrawables;
import unnamed.Styleables;

public class MineHeadItemView extends RelativeLayout {
    @BindView(5416)
    public XDPTextView giftNumber;
    @BindView(5415)
    public XDPTextView giftName;
    @BindView(5273)
    public DPGiftView dpGiftView;

    public MineHeadItemView(Context context) {
        this(context, null);
    }

    public MineHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineHeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflating and binding must come before the color setup, because giftNumber and giftName stay
     * null until ButterKnife binds them.
     */
    public final void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(Layouts.view_mine_head_item, MineHeadItemView.this, true);
        ButterKnife.bind(MineHeadItemView.this, view);
        // Views built in code with the one-argument constructor pass null attrs and keep the
        // layout's own text colors.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.MyGiftItem);
            // These opaque ARGB values apply when the tag does not set the attribute.
            giftNumber.setTextColor(typedArray.getColor(Styleables.MyGiftItem_gift_number_color, 0xFFFC7E50));
            giftName.setTextColor(typedArray.getColor(Styleables.MyGiftItem_gift_name_color, 0xFF98A0DF));
            // The TypedArray must be recycled once its values have been read.
            typedArray.recycle();
        }
    }

    public void setData(Gift gift) {
        if (!gift.isGray) {
            // String concatenation turns the number into text, so a count of 0 shows "0" here.
            giftNumber.setText("" + gift.userNumber);
            dpGiftView.loadGift(gift.smallImage, gift.zipUrl, ResDrawables.img_xiaozhishi_zhanwei_liwu);
        } else {
            // Blanking the text keeps a count from an earlier setData off a gray cell.
            giftNumber.setText("");
            ImageRequest load = ImageLoader.with(getContext()).load(gift.smallImage).asBitmap();
            load.setListener(new ImageLoadListener() {
                @Override
                public void onLoadFailed() {

                }

                @Override
                public void onLoadSuccess(Bitmap bitmap, String s) {
                    dpGiftView.setBitmap(BitmapUtils.toGrayscale(bitmap));
                }
            });
            load.start();
        }
        giftName.setText(gift.name);
    }
}
