/*
 * Inflates a header with six gift cells and two tappable areas, binds them through ButterKnife,
 * and sends taps on either area to one listener. The constructor binds the views before filling
 * giftViews, so the list holds the bound cells in order one to six and callers can fill them by
 * index. Both areas lead to showBox, which calls the listener only if one has been set.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view.mineGift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.Layouts;

public class MineGiftHeadView extends RelativeLayout {
    @BindView(6035)
    public MineHeadItemView oneGiftView;
    @BindView(7084)
    public MineHeadItemView twoGiftView;
    @BindView(6696)
    public MineHeadItemView threeGiftView;
    @BindView(5376)
    public MineHeadItemView fourGiftView;
    @BindView(5359)
    public MineHeadItemView fiveGiftView;
    @BindView(6559)
    public MineHeadItemView sixGiftView;
    @BindView(6034)
    public RelativeLayout oneGiftLayout;
    @BindView(7083)
    public RelativeLayout twoGiftLayout;
    /**
     * Index 0 is oneGiftView and index 5 is sixGiftView; filled once in initViews.
     */
    public ArrayList<MineHeadItemView> giftViews = new ArrayList<>();
    /**
     * Set by the owner; while it is null, taps on the areas do nothing.
     */
    public BoxClickListener boxClickListener;

    public MineGiftHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(Layouts.view_mine_gift_head, MineGiftHeadView.this, true);
        ButterKnife.bind(MineGiftHeadView.this, view);
        giftViews.add(oneGiftView);
        giftViews.add(twoGiftView);
        giftViews.add(threeGiftView);
        giftViews.add(fourGiftView);
        giftViews.add(fiveGiftView);
        giftViews.add(sixGiftView);
    }

    @OnClick({6034, 7083})
    public void showBox() {
        if (boxClickListener != null) {
            boxClickListener.onBoxClick();
        }
    }

    public interface BoxClickListener {
        void onBoxClick();
    }
}
