/*
 * Shows a full-screen popup for one activity shop item and reports a purchase tap back to the
 * caller. onCreate fills the bound views from the GoodsModel stored by setGoods. A tap on the buy
 * button passes that model and its position to BuyListener, then dismisses the dialog. setGoods
 * must run before the dialog is first created, because onCreate reads goodsModel without a null
 * check. Once the item is bought, the purchase and price views are hidden and only the owned label
 * is left.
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

import com.ralrelio.xiaodupi.model.shopMall.GoodsModel;

import kotlin.jvm.functions.Function1;
import unnamed.BaseBindingDialog;
import unnamed.ClickGuard;
import unnamed.ImageLoader;
import unnamed.ShopActivityDialogBinding;
import unnamed.StyleRes;

public final class ShopActivityDialog extends BaseBindingDialog<ShopActivityDialogBinding> {
    /**
     * Optional receiver of buy taps; while it is null, the buy button only dismisses the dialog.
     */
    public BuyListener listener;
    /**
     * Item shown by the dialog. Every field read in onCreate comes from it, so it must be non-null
     * by then.
     */
    public GoodsModel goodsModel;
    /**
     * Passed back unchanged in onBuyActivityGoods and not read anywhere else, so it can be any
     * value the caller uses to find the item again.
     */
    public int position;

    public interface BuyListener {
        void onBuyActivityGoods(GoodsModel goodsModel, int position);
    }

    /**
     * No goods are set here, so setGoods is still needed before the dialog is shown.
     */
    public ShopActivityDialog(Context context) {
        super(context, StyleRes.DialogTheme);
    }

    public final void setListener(BuyListener buyListener) {
        this.listener = buyListener;
    }

    /**
     * Only stores the values. The views are filled once in onCreate, so calling this after the
     * dialog was created does not refresh them.
     */
    public final void setGoods(GoodsModel goodsModel, int position) {
        this.goodsModel = goodsModel;
        this.position = position;
    }

    @Override
    public Function1<LayoutInflater, ShopActivityDialogBinding> getViewBindingInflater() {
        // Hands back one shared function object that turns a LayoutInflater into a
        // ShopActivityDialogBinding, so instances don't each build their own.
        return ShopActivityDialogInflater.INSTANCE;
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
            // -1 is MATCH_PARENT, so the window fills the screen and the root view catches taps
            // around the card, which its listener below turns into a dismiss.
            attributes.width = -1;
            attributes.height = -1;
            window.setAttributes(attributes);
        }
        getMBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ClickGuard.onClick reports true, the click is dropped and the dialog stays
                // open.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ShopActivityDialog.this.dismiss();
            }
        });
        // Giving the image its own listener means its taps are consumed there and never fall
        // through to the dismissing root.
        getMBinding().ivGoods.setOnClickListener(ShopActivityDialogClickHandler.INSTANCE);
        getMBinding().btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                if (ShopActivityDialog.this.getListener() != null) {
                    // Runs before dismiss and receives the model and position stored by setGoods.
                    ShopActivityDialog.this.getListener().onBuyActivityGoods(ShopActivityDialog.this.getGoodsModel(), ShopActivityDialog.this.getPosition());
                }
                // Dismisses whether or not a listener was set.
                ShopActivityDialog.this.dismiss();
            }
        });
        getMBinding().btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                ShopActivityDialog.this.dismiss();
            }
        });
        String previewImage;
        // Uses the detail image when present; when it is null or empty, the preview image is
        // loaded instead.
        if (TextUtils.isEmpty(goodsModel.getDetailImage())) {
            previewImage = goodsModel.getPreviewImage();
        } else {
            previewImage = goodsModel.getDetailImage();
        }
        ImageLoader.with(getContext()).load(previewImage).into(getMBinding().ivGoods);
        ImageView ivCurrency = getMBinding().ivCurrency;
        // The currency icon is a drawable resource id taken directly from the model.
        ivCurrency.setBackgroundResource(goodsModel.getCurrencyImage());
        TextView priceView;
        // With an original price above zero, tvPrice shows that price struck through and coloured,
        // and the selling price moves to tvCurrentPrice; originPrice 100 with price 80 gives a
        // crossed-out "100 " and then "80". At zero or below, tvPrice holds the selling price and
        // tvCurrentPrice is left as the layout set it.
        if (goodsModel.getOriginPrice() > 0) {
            StringBuilder sb = new StringBuilder();
            String originPrice = sb.append(goodsModel.getOriginPrice()).append(' ').toString();
            SpannableString spannableString = new SpannableString(originPrice);
            int parseColor = Color.parseColor("#FFE48F");
            // Both spans cover the whole string, trailing space included.
            spannableString.setSpan(new ForegroundColorSpan(parseColor), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tvPrice = getMBinding().tvPrice;
            tvPrice.setText(spannableString);
            priceView = getMBinding().tvCurrentPrice;
        } else {
            priceView = getMBinding().tvPrice;
        }
        priceView.setText(String.valueOf(goodsModel.getPrice()));
        ImageView ivSale = getMBinding().ivSale;
        int visibility;
        // An empty discount text clears tvSale and hides the sale badge.
        if (TextUtils.isEmpty(goodsModel.getDiscountText())) {
            TextView tvSale = getMBinding().tvSale;
            tvSale.setText("");
            visibility = View.GONE;
        } else {
            TextView tvSale = getMBinding().tvSale;
            tvSale.setText(goodsModel.getDiscountText());
            visibility = View.VISIBLE;
        }
        ivSale.setVisibility(visibility);
        TextView tvLimit = getMBinding().tvLimit;
        tvLimit.setText(goodsModel.getLeftTime());
        // Without a countdown colour the layout's text colour stays; a string Color.parseColor
        // can't read throws IllegalArgumentException here.
        if (!TextUtils.isEmpty(goodsModel.getCountDownColor())) {
            getMBinding().tvLimit.setTextColor(Color.parseColor(goodsModel.getCountDownColor()));
        }
        // Runs after all texts and the sale-badge visibility are set, so for a bought item it
        // overrides them and leaves the owned label as the only visible status.
        if (goodsModel.isBought()) {
            RelativeLayout btnBuy = getMBinding().btnBuy;
            btnBuy.setVisibility(View.GONE);
            ImageView currencyView = getMBinding().ivCurrency;
            currencyView.setVisibility(View.GONE);
            ImageView saleView = getMBinding().ivSale;
            saleView.setVisibility(View.GONE);
            TextView tvSale = getMBinding().tvSale;
            tvSale.setVisibility(View.GONE);
            TextView limitView = getMBinding().tvLimit;
            limitView.setVisibility(View.GONE);
            TextView tvPrice = getMBinding().tvPrice;
            tvPrice.setVisibility(View.GONE);
            TextView saleTextView = getMBinding().tvSale;
            saleTextView.setVisibility(View.GONE);
            ImageView saleImageView = getMBinding().ivSale;
            saleImageView.setVisibility(View.GONE);
            TextView tvCurrentPrice = getMBinding().tvCurrentPrice;
            tvCurrentPrice.setVisibility(View.GONE);
            TextView tvOwn = getMBinding().tvOwn;
            tvOwn.setVisibility(View.VISIBLE);
        }
    }
}
