/*
 * Abstract header for the user's own shop screen. The constructor inflates the layout a subclass
 * names through getLayoutId into this view, then binds the shared widgets with ButterKnife. It
 * then sizes the shop image, the custom cover and the edit badge relative to screen width.
 * Subclasses supply the layout and fill the widgets in bindShopInfo, which switches between the
 * has-shop and no-shop states.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import unnamed.DeviceUtils;
import unnamed.ViewIds2;

public abstract class MyShopBaseHeader extends RelativeLayout {


    @BindView(ViewIds2.rl_income)
    public RelativeLayout rlIncome;
    @BindView(ViewIds2.ll_on_shop_credit)
    public LinearLayout llOnShopCredit;
    @BindView(ViewIds2.view_shop_credit_grade)
    public GradeView viewShopCreditGrade;
    @BindView(ViewIds2.rl_shop_credit)
    public RelativeLayout rlShopCredit;
    @BindView(ViewIds2.view_my_credit_grade)
    public GradeView viewMyCreditGrade;
    @BindView(ViewIds2.create_shop_btn)
    public ScaleButton createShopBtn;
    @BindView(ViewIds2.tv_new_shop_provision)
    public XDPTextView tvNewShopProvision;
    @BindView(ViewIds2.come_in_text)
    public TextView comeInText;
    @BindView(ViewIds2.tv_create_shop_gold)
    public TextView tvCreateShopGold;
    @BindView(ViewIds2.iv_store_cover_custom)
    public ImageView storeCoverCustomIV;
    @BindView(ViewIds2.shop_outlook_img)
    public RoundedImageView shopOutlookImg;
    @BindView(ViewIds2.tv_shop_credit_level)
    public TextView tvShopCreditLevel;
    @BindView(ViewIds2.tv_my_credit_level)
    public TextView tvMyCreditLevel;
    @BindView(ViewIds2.edit_shop_view)
    public View editShopView;
    @BindView(ViewIds2.shop_outlook_layout)
    public RelativeLayout shopOutlookLayout;

    /**
     * Order matters: inflation must come before bind, and bind must come before the sizing, since
     * the sizing reads bound fields. ButterKnife.bind picks the binding class of the runtime
     * subclass, so subclass fields are also set by the time it returns.
     */
    public MyShopBaseHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);

        // Worked example for a 1080 px wide screen: size = 216, edit badge height = (int)(216 ×
        // 0.425) = 91, and top margin = (int)(91 × -0.7) = -63, which shifts the badge up by 63
        // px.
        double width = DeviceUtils.getScreenWidth() * 0.2;
        int size = (int) width;
        // These new params carry no RelativeLayout rules or margins, so only the width and height
        // set here apply to the two images.
        shopOutlookImg.setLayoutParams(new LayoutParams(size, size));
        storeCoverCustomIV.setLayoutParams(new LayoutParams(size, size));
        // The cast requires editShopView to sit directly in a RelativeLayout in the inflated
        // layout; its existing rules are kept and only its size and top margin change.
        LayoutParams editShopLayoutParams = (LayoutParams) editShopView.getLayoutParams();
        editShopLayoutParams.width = size;
        editShopLayoutParams.height = (int) ((editShopLayoutParams.width) * 0.425f);
        editShopLayoutParams.topMargin = (int) (editShopLayoutParams.height * -0.7);
        editShopView.setLayoutParams(editShopLayoutParams);
    }

    /**
     * Called from the base constructor before the subclass constructor body runs, so an override
     * must return a value that needs no subclass instance state.
     */
    public abstract int getLayoutId();

    /**
     * Both subclasses read shopInfo only when hasShop is true.
     */
    public abstract void bindShopInfo(ShopInfo shopInfo, boolean hasShop);

}
