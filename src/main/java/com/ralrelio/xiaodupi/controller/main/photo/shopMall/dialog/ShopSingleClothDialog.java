/*
 * Shows a full-screen purchase popup for a single clothing item and reports a buy tap back to the
 * caller. onCreate fills the name, images, price and sale views from the GoodsModel stored by
 * setGoods. A tap on the buy button passes that model and its position to BuyListener, then
 * dismisses the dialog. setGoods must run before the dialog is first created, since onCreate reads
 * goodsModel without a null check. A bought item gets a disabled bought button in place of the
 * price and buy controls.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.DPButton;
import com.ralrelio.xiaodupi.model.shopMall.GoodsModel;

import kotlin.jvm.functions.Function1;
import unnamed.BaseBindingDialog;
import unnamed.ClickGuard;
import unnamed.ImageLoader;
import unnamed.ImageRequestManager;
import unnamed.ResDrawables;
import unnamed.ShopSingleClothDialogBinding;
import unnamed.StyleRes;

public final class ShopSingleClothDialog extends BaseBindingDialog<ShopSingleClothDialogBinding> {
    /**
     * Optional; while it is null, the buy button only closes the dialog.
     */
    public BuyListener listener;
    public GoodsModel goodsModel;
    /**
     * Passed back unchanged in onBuySingleCloth and not read anywhere else.
     */
    public int position;

    public interface BuyListener {
        void onBuySingleCloth(GoodsModel goodsModel, int position);
    }

    public ShopSingleClothDialog(Context context) {
        super(context, StyleRes.DialogTheme);
    }

    public final void setListener(BuyListener buyListener) {
        this.listener = buyListener;
    }

    /**
     * Only stores the values. The views are filled once in onCreate, so later calls do not refresh
     * them.
     */
    public final void setGoods(GoodsModel goodsModel, int position) {
        this.goodsModel = goodsModel;
        this.position = position;
    }

    @Override
    public Function1<LayoutInflater, ShopSingleClothDialogBinding> getViewBindingInflater() {
        // Returns one shared function object that creates the ShopSingleClothDialogBinding from a
        // LayoutInflater.
        return ShopSingleClothDialogInflater.INSTANCE;
    }

    public final GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public final int getPosition() {
        return position;
    }

    public final BuyListener getListener() {
        return listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Taps outside the window and the back button both close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT, so the window fills the screen and taps around the content reach
            // the root listener, which dismisses.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }
        getMBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ShopSingleClothDialog.this.dismiss();
            }
        });
        // The content layout consumes its own taps, so only taps outside it reach the root and
        // close the dialog.
        getMBinding().layoutContent.setOnClickListener(ShopSingleClothDialogClickHandler.INSTANCE);
        getMBinding().buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ClickGuard.onClick reports true, the tap is dropped and the dialog stays
                // open.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                if (ShopSingleClothDialog.this.getListener() != null) {
                    // Runs before dismiss and receives the model and position from setGoods.
                    ShopSingleClothDialog.this.getListener().onBuySingleCloth(ShopSingleClothDialog.this.getGoodsModel(), ShopSingleClothDialog.this.getPosition());
                }
                // Dismisses even when no listener is set.
                ShopSingleClothDialog.this.dismiss();
            }
        });
        getMBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ShopSingleClothDialog.this.dismiss();
            }
        });
        TextView tvName = getMBinding().tvName;
        tvName.setText(goodsModel.getName());
        // The title image is loaded only when its URL is non-empty; otherwise ivTitle keeps what
        // the layout gives it.
        if (!TextUtils.isEmpty(goodsModel.getTitleImage())) {
            ImageRequestManager titleRequests = ImageLoader.with(getContext());
            titleRequests.load(goodsModel.getTitleImage()).into(getMBinding().ivTitle);
        }
        ImageRequestManager previewRequests = ImageLoader.with(getContext());
        // The preview image is loaded without an emptiness check, unlike the title image.
        previewRequests.load(goodsModel.getPreviewImage()).into(getMBinding().ivPreview);
        boolean bought = goodsModel.isBought();
        // Starts as GONE, so the sale badge shows only for an unbought item that has discount
        // text.
        int visibility = View.GONE;
        // Bought items lose the price, currency, sale and buy views and show btnBought disabled
        // instead, so this dialog offers no second purchase.
        if (bought) {
            TextView tvPrice = getMBinding().tvPrice;
            tvPrice.setVisibility(View.GONE);
            getMBinding().tvPrice.setTextColor(Color.parseColor("#FFC81A"));
            ImageView ivCurrency = getMBinding().ivCurrency;
            ivCurrency.setVisibility(View.GONE);
            getMBinding().buyBtn.setBackgroundResource(ResDrawables.view_yellow_border);
            ImageView currencyView = getMBinding().ivCurrency;
            currencyView.setVisibility(View.GONE);
            ImageView ivSale = getMBinding().ivSale;
            ivSale.setVisibility(View.GONE);
            TextView tvSale = getMBinding().tvSale;
            tvSale.setVisibility(View.GONE);
            RelativeLayout buyBtn = getMBinding().buyBtn;
            buyBtn.setVisibility(View.GONE);
            RelativeLayout boughtLayout = getMBinding().btnBought;
            boughtLayout.setVisibility(View.VISIBLE);
            DPButton btnBought = getMBinding().btnBought;
            btnBought.setEnabled(false);
        } else {
            ImageView ivSale = getMBinding().ivSale;
            // Empty discount text clears tvSale but leaves its own visibility untouched; only the
            // badge image is hidden.
            if (TextUtils.isEmpty(goodsModel.getDiscountText())) {
                TextView tvSale = getMBinding().tvSale;
                tvSale.setText("");
            } else {
                TextView tvSale = getMBinding().tvSale;
                tvSale.setText(goodsModel.getDiscountText());
                visibility = View.VISIBLE;
            }
            ivSale.setVisibility(visibility);
            TextView priceView;
            // With an original price above zero, tvPrice shows it struck through and coloured, and
            // the selling price goes to tvCurrentPrice; originPrice 100 with price 80 gives a
            // crossed-out "100 " and then "80". Otherwise tvPrice shows the selling price and
            // tvCurrentPrice is not touched.
            if (goodsModel.getOriginPrice() > 0) {
                StringBuilder sb = new StringBuilder();
                String originPrice = sb.append(goodsModel.getOriginPrice()).append(' ').toString();
                SpannableString spannableString = new SpannableString(originPrice);
                int parseColor = Color.parseColor("#FFE48F");
                spannableString.setSpan(new ForegroundColorSpan(parseColor), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Both spans cover the full string, including its trailing space.
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView tvPrice = getMBinding().tvPrice;
                tvPrice.setText(spannableString);
                priceView = getMBinding().tvCurrentPrice;
            } else {
                priceView = getMBinding().tvPrice;
            }
            priceView.setText(String.valueOf(goodsModel.getPrice()));
            ImageView ivCurrency = getMBinding().ivCurrency;
            // The currency icon is set only on this unbought path; the bought branch hides it
            // instead.
            ivCurrency.setBackgroundResource(goodsModel.getCurrencyImage());
        }
    }
}
