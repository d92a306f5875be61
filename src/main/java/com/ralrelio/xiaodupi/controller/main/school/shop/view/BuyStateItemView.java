/*
 * Inflates a row layout into this RelativeLayout and binds its state button, name text and dotted
 * image, then fills them per order in bindOrder. Every constructor path runs initView, so the
 * bound fields exist before any bind call.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.shop.Order;

import unnamed.LayoutIds;

public class BuyStateItemView extends RelativeLayout {
    @BindView(R.id.state_btn)
    public StateButton stateBtn;
    @BindView(R.id.item_name)
    public TextView nameText;
    @BindView(R.id.dotted_img)
    public ImageView dottedImg;

    /**
     * Last value passed to bindOrder, stored even when the row is shown as empty.
     */
    public Order order;

    public BuyStateItemView(Context context) {
        this(context, null);
    }

    public BuyStateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyStateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_buy_state_item, this);
        ButterKnife.bind(this);
    }

    public void bindOrder(Order order, boolean isImgInvisible, boolean isEmpty) {
        this.order = order;
        dottedImg.setVisibility(isImgInvisible ? INVISIBLE : VISIBLE);
        // When isEmpty is true, the order is stored but never read, so it may be null. The button
        // is hidden with INVISIBLE, which keeps its space, and fixed placeholder text is shown.
        if (isEmpty) {
            stateBtn.setVisibility(INVISIBLE);
            nameText.setText("暂无信息");
        } else {
            // The button gets its data before it is made visible. The order and its productInfo
            // must be non-null on this path.
            stateBtn.setData(this.order);
            nameText.setText(this.order.productInfo.name);
            stateBtn.setVisibility(VISIBLE);
        }
    }
}
