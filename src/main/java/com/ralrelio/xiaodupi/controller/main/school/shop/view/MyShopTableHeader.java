/*
 * Variant of the own-shop header that inflates the table layout and otherwise mirrors the phone
 * variant. Without a shop it hides the whole shop image layout rather than a credit row. It does
 * no extra sizing after the base constructor.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.EditShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.ViewIds2;

public class MyShopTableHeader extends MyShopBaseHeader {
    @BindView(ViewIds2.shop_name)
    public XDPTextView tvShopName;

    public MyShopTableHeader(Context context) {
        this(context, null);
    }

    public MyShopTableHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyShopTableHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_my_shop_header_table;
    }

    @Override
    public void bindShopInfo(ShopInfo shopInfo, boolean hasShop) {
        // The visibility groups are complements: true shows income, shop credit and the shop image
        // layout, while false shows the create button, llOnShopCredit and the provision text.
        rlIncome.setVisibility(hasShop ? VISIBLE : GONE);
        rlShopCredit.setVisibility(hasShop ? VISIBLE : GONE);
        shopOutlookLayout.setVisibility(hasShop ? VISIBLE : GONE);

        createShopBtn.setVisibility(hasShop ? GONE : VISIBLE);
        llOnShopCredit.setVisibility(hasShop ? GONE : VISIBLE);
        tvNewShopProvision.setVisibility(hasShop ? GONE : VISIBLE);

        // The click listener is attached only in this branch; in the no-shop case, the layout that
        // holds it is hidden.
        if (hasShop) {
            tvShopName.setText(shopInfo.name);
            shopOutlookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result from ClickGuard.onClick drops the tap before the activity
                    // starts.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    MyShopTableHeader.this.getContext().startActivity(new Intent(MyShopTableHeader.this.getContext(), EditShopActivity.class));
                }
            });
        } else {
            tvShopName.setText(StringRes.shop_my_shop);
        }
    }
}
