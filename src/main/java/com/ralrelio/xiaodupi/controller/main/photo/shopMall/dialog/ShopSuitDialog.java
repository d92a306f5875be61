/*
 * Full-screen dialog that shows one clothing suit from a GoodsModel: title and preview images,
 * name, how many clothes it holds, a horizontal list of those items, and either its price with a
 * buy button or an already-bought state. setGoodsModel must be called before the dialog is first
 * shown, because onCreate reads goodsModel without a null check. Tapping the backdrop or the
 * dismiss button closes the dialog. Tapping buy first hands the model and its position to
 * OnSuitBuyListener, then closes it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrelio.xiaodupi.model.shopMall.GoodsModel;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.ClickGuard;
import unnamed.ClothAdapter;
import unnamed.ImageLoader;
import unnamed.ShopSuitDialogBinding;
import unnamed.StyleRes;

public final class ShopSuitDialog extends BaseBindingDialog<ShopSuitDialogBinding> {
    /**
     * Created in onCreate and filled once with the suit's clothes list; it is null before the
     * dialog is first shown.
     */
    public ClothAdapter mAdapter;
    public OnSuitBuyListener listener;

    public void setListener(OnSuitBuyListener listener) {
        this.listener = listener;
    }

    public GoodsModel goodsModel;
    /**
     * An index given together with the model and handed back unchanged to onBuy, so the caller can
     * tell which entry was bought.
     */
    public int position;
    public void setGoodsModel(GoodsModel model, int position) {
        goodsModel = model;
        this.position = position;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public int getPosition() {
        return position;
    }

    public OnSuitBuyListener getListener() {
        return listener;
    }

    public ShopSuitDialog(Context context) {
        super(context, StyleRes.DialogTheme);
    }

    @Override
    public Function1<LayoutInflater, ShopSuitDialogBinding> getBindingInflater() {
        return ShopSuitDialogInflater.instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // MATCH_PARENT on both sides makes the binding root fill the whole window, so the root
        // click handler below acts as a tap-outside dismiss.
        Window window = getWindow();
        if (null != window){
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        // A tap on the root dismisses the dialog unless ClickGuard.onClick reports true for that
        // view.
        getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) return;
                dismiss();
            }
        });
        // clicks here are consumed without dismissing the dialog
        getBinding().blankView.setOnClickListener(ShopSuitDialogNoOpClickListener.instance);
        // The title image is loaded only when a URL is present; otherwise titleImage keeps what
        // the layout gives it.
        if (!TextUtils.isEmpty(goodsModel.getTitleImage())) {
            ImageLoader.with(getContext()).load(goodsModel.getTitleImage()).into(getBinding().titleImage);
        }

        getBinding().buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) return;
                // The dialog is dismissed even when no listener is set, so a buy tap always closes
                // it.
                if (getListener() != null) {
                    getListener().onBuy(getGoodsModel(), getPosition());
                }
                dismiss();
            }
        });

        // The count comes from the clothes list size, so a list of 4 entries gives 本套装包含4件服饰;
        // getClothList() must not return null here.
        getBinding().tipTv.setText("本套装包含" + goodsModel.getClothList().size() + "件服饰");
        getBinding().dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.onClick(view)) return;
                dismiss();
            }
        });
        getBinding().nameTv.setText(goodsModel.getName());
        ImageLoader.with(getContext()).load(goodsModel.getPreviewImage()).into(getBinding().previewImage);
        mAdapter = new ClothAdapter();
        getBinding().clothRv.setAdapter(mAdapter);
        // Items scroll horizontally; ShopSuitDialogItemDecoration adds 7dp after each item and
        // 25dp before the first.
        getBinding().clothRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        getBinding().clothRv.addItemDecoration(new ShopSuitDialogItemDecoration());
        mAdapter.setItems(goodsModel.getClothList());
        mAdapter.notifyDataSetChanged();
        // A bought suit hides the buy button, price, currency and sale views and shows a disabled
        // btnBought instead, so the dialog can only be closed.
        if ( goodsModel.isBought()) {//已买过
            getBinding().buyBtn.setVisibility(View.GONE);
            getBinding().priceTv.setVisibility(View.GONE);
            getBinding().currencyIv.setVisibility(View.GONE);
            getBinding().ivSale.setVisibility(View.GONE);
            getBinding().btnBought.setVisibility(View.VISIBLE);
            getBinding().btnBought.setEnabled(false);
        } else {//没买过
            getBinding().currencyIv.setBackgroundResource(goodsModel.getCurrencyImage());
            // The sale badge follows the discount text: empty or null hides ivSale and clears
            // tvSale, otherwise both show.
            getBinding().ivSale.setVisibility(TextUtils.isEmpty(goodsModel.getDiscountText()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(goodsModel.getDiscountText())) {
                getBinding().tvSale.setText("");
            } else {
                getBinding().tvSale.setText(goodsModel.getDiscountText());
            }
            // With an original price above zero, priceTv shows that price struck through and
            // colored and tvCurrentPrice shows the real price; e.g. originPrice 100 and price 80
            // give "100 " crossed out and "80". Otherwise only priceTv is set, to the price.
            if (goodsModel.getOriginPrice() > 0) {
                String priceStr = goodsModel.getOriginPrice() + " ";
                SpannableString priceSpannable = new SpannableString(priceStr);
                // Both spans cover the whole string, trailing space included, so the strike line
                // runs one space past the digits.
                priceSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE48F")), 0, priceSpannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                priceSpannable.setSpan(new StrikethroughSpan(), 0, priceSpannable.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                getBinding().priceTv.setText(priceSpannable);
                getBinding().tvCurrentPrice.setText(goodsModel.getPrice() + "");
            } else {
                getBinding().priceTv.setText(goodsModel.getPrice() + "");
            }
        }
    }

    /**
     * Called from the buy button with the suit and position given to setGoodsModel, just before
     * the dialog dismisses.
     */
    public interface OnSuitBuyListener {
        void onBuy(GoodsModel model, int position);
    }
}
