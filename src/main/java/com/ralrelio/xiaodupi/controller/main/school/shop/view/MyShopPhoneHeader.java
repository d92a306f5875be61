/*
 * Phone variant of the own-shop header: it supplies the phone layout, sizes the decoration block
 * after the base constructor has bound it, and in bindShopInfo switches between the has-shop and
 * no-shop widget sets. With a shop, the name comes from shopInfo and tapping the shop image layout
 * opens EditShopActivity; without one, a fixed title string is shown.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.school.shop.EditShopActivity;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.ClickGuard;
import unnamed.LayoutIds;
import unnamed.StringRes;
import unnamed.ViewDecorator;
import unnamed.ViewIds2;

public class MyShopPhoneHeader extends MyShopBaseHeader {
    @BindView(ViewIds2.rl_credit)
    public RelativeLayout rlCredit;
    @BindView(ViewIds2.shop_name)
    public XDPTextView tvShopName;
    @BindView(ViewIds2.shop_deco)
    public RelativeLayout shopDeco;

    public MyShopPhoneHeader(Context context) {
        this(context, null);
    }

    public MyShopPhoneHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * shopDeco is already bound here because the base constructor's ButterKnife.bind used this
     * class's binding.
     */
    public MyShopPhoneHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewDecorator.resize(shopDeco, 0.65f, -1.0f);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.view_my_shop_header_phone;
    }

    @Override
    public void bindShopInfo(ShopInfo shopInfo, boolean hasShop) {
        // The two groups are exact complements. True shows income, shop credit and rlCredit and
        // hides the create button, llOnShopCredit and the provision text; false does the reverse.
        rlIncome.setVisibility(hasShop ? VISIBLE : GONE);
        rlShopCredit.setVisibility(hasShop ? VISIBLE : GONE);
        rlCredit.setVisibility(hasShop ? VISIBLE : GONE);

        createShopBtn.setVisibility(hasShop ? GONE : VISIBLE);
        llOnShopCredit.setVisibility(hasShop ? GONE : VISIBLE);
        tvNewShopProvision.setVisibility(hasShop ? GONE : VISIBLE);

        // shopInfo is dereferenced only in this branch, so a null shopInfo is accepted when
        // hasShop is false.
        if (hasShop) {
            tvShopName.setText(shopInfo.name);
            shopOutlookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickGuard.onClick reports true, the tap is dropped.
                    if (ClickGuard.onClick(v)) {
                        return;
                    }
                    getContext().startActivity(new Intent(getContext(), EditShopActivity.class));
                }
            });
        } else {
            tvShopName.setText(StringRes.shop_my_shop);
        }
    }
}
