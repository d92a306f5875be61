/*
 * A ConstraintLayout header that only inflates view_shop_title_header into itself; it holds no
 * state and binds no views.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.LayoutIds;

public class ShopTitleHeaderView extends ConstraintLayout {

    public ShopTitleHeaderView(Context context) {
        this(context, null);
    }

    public ShopTitleHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopTitleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated children directly to this header during
        // construction.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_shop_title_header, this);
    }
}
