/*
 * Binds shop goods cells in two layouts chosen by the category string: "activity" uses the
 * activities layout with a buy button, and any other category uses the dress goods layout.
 * setCategory and setColumnCount are read on every bind, so they should be set before data is
 * shown; changing them later affects only rows bound afterwards. convert loads the preview image
 * and currency icon, then hands off to bindActivityGoods or bindClothGoods, which fill in prices,
 * discount badges and owned state. Buy taps are reported through BuyClickListener with the item's
 * current data index.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.shopMall.GoodsModel;
import com.ralrelio.xiaodupi.view.widget.StrokeTextView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import unnamed.BaseGoodsAdapter;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtil2;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutIds;
import unnamed.ViewIds2;
import unnamed.ViewInflater;

public final class GoodListAdapter extends BaseGoodsAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule {
    public BuyClickListener buyClickListener;
    /**
     * Empty by default, which getItemViewType maps to type 2 and convert routes to bindClothGoods.
     */
    public String category = "";
    /**
     * A value of 2 gives the larger cloth cell and any other value gives the smaller cell height;
     * exactly 3 also shrinks the cloth preview image.
     */
    public int columnCount = 2;

    static {
        new Companion(null);
    }

    public final class GoodItemViewHolder extends BaseViewHolder {
        public GoodItemViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }
    }

    public interface BuyClickListener {
        void onBuyClick(int position);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GoodsModel goodsModel) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(goodsModel, "item");
        // Visibility is set either way, so a reused holder does not keep the previous item's new
        // marker.
        baseViewHolder.setVisible(ViewIds2.ivNew, goodsModel.isNew());
        ImageView imageView = (ImageView) baseViewHolder.getView(ViewIds2.ivGoods);
        // An empty preview clears the drawable so that a recycled cell does not show the previous
        // item's picture.
        if (TextUtils.isEmpty(goodsModel.getPreviewImage())) {
            imageView.setImageDrawable(null);
        } else if (Intrinsics.areEqual(this.category, "cloth")) {
            int width = DensityUtil2.dpToPx(160);
            int height = DensityUtil2.dpToPx(160);
            if (this.columnCount == 3) {
                width = DensityUtil2.dpToPx(95);
                height = DensityUtil2.dpToPx(80);
            }
            ImageLoadRequest request = ImageLoader.with(getContext()).load(goodsModel.getPreviewImage());
            request.setOverrideSize(width, height);
            request.into(imageView);
        } else {
            ImageLoader.with(getContext()).load(goodsModel.getPreviewImage()).into(imageView);
        }
        ((ImageView) baseViewHolder.getView(ViewIds2.ivCurrency)).setBackgroundResource(goodsModel.getCurrencyImage());
        // The hash test only narrows the string before equals. The cloth comparison's result is
        // not used, so every category except "activity" falls through to bindClothGoods.
        String category = this.category;
        int hashCode = category.hashCode();
        if (hashCode != -1655966961) {
            if (hashCode == 94756378) {
                category.equals("cloth");
            }
        } else if (category.equals("activity")) {
            // Returning here keeps an activity row from also being bound as a cloth row.
            bindActivityGoods(baseViewHolder, goodsModel);
            return;
        }
        bindClothGoods(baseViewHolder, goodsModel);
    }

    /**
     * May be null, in which case buy taps are ignored.
     */
    public final void setBuyClickListener(BuyClickListener listener) {
        this.buyClickListener = listener;
    }

    public final BuyClickListener getBuyClickListener() {
        return this.buyClickListener;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Type 0 (activity) gets the activities layout, and types 1 and 2 both get the dress goods
        // layout, so categories that are neither cloth nor activity share the cloth cell.
        if (viewType == 0) {
            baseViewHolder = new GoodItemViewHolder(ViewInflater.inflate(parent, LayoutIds.item_shop_activities_goods));
        } else if (viewType != 1) {
            return new GoodItemViewHolder(ViewInflater.inflate(parent, LayoutIds.item_shop_dress_goods));
        } else {
            baseViewHolder = new GoodItemViewHolder(ViewInflater.inflate(parent, LayoutIds.item_shop_dress_goods));
        }
        return baseViewHolder;
    }

    public final void bindClothGoods(BaseViewHolder baseViewHolder, GoodsModel goodsModel) {
        int saleVisibility;
        View view = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // For example, columnCount 2 gives a 196 dp row, while 3 (or any other value) gives a 145
        // dp row.
        layoutParams.height = DensityUtil2.dpToPx(this.columnCount == 2 ? 196 : 145);
        View view2 = baseViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
        view2.setLayoutParams(layoutParams);
        TextView priceView = (TextView) baseViewHolder.getView(ViewIds2.tvPrice);
        TextView currentPriceView = (TextView) baseViewHolder.getView(ViewIds2.tvCurrentPrice);
        ImageView saleImage = (ImageView) baseViewHolder.getView(ViewIds2.ivSale);
        TextView saleView = (TextView) baseViewHolder.getView(ViewIds2.tvSale);
        // An owned item hides the currency icon and shows a fixed owned label in the price field.
        // It also clears the current price and the discount so that no stale values remain.
        if (goodsModel.isBought()) {
            ((ImageView) baseViewHolder.getView(ViewIds2.ivCurrency)).setVisibility(View.GONE);
            ((TextView) baseViewHolder.getView(ViewIds2.tvPrice)).setText("已拥有");
            currentPriceView.setText("");
            saleImage.setVisibility(View.GONE);
            saleView.setText("");
        } else {
            ((ImageView) baseViewHolder.getView(ViewIds2.ivCurrency)).setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(goodsModel.getDiscountText())) {
                saleView.setText("");
                saleVisibility = View.GONE;
            } else {
                saleView.setText(goodsModel.getDiscountText());
                saleVisibility = View.VISIBLE;
            }
            saleImage.setVisibility(saleVisibility);
            // With an origin price, tvPrice shows it struck through and tinted, and tvCurrentPrice
            // shows the actual price; for origin 100 and price 80 the row reads "100 " crossed
            // out, then "80". A zero origin price puts the price alone in tvPrice.
            if (goodsModel.getOriginPrice() != 0) {
                // The trailing space is part of the spanned text, so the strike and colour cover
                // the digits plus one space.
                SpannableString spannableString = new SpannableString(goodsModel.getOriginPrice() + " ");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6D6491")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(spannableString);
                currentPriceView.setText(String.valueOf(goodsModel.getPrice()));
            } else {
                priceView.setText(String.valueOf(goodsModel.getPrice()));
                currentPriceView.setText("");
            }
        }
        // The title image mark is hidden when no title image URL is given and loaded otherwise.
        ImageView markView = (ImageView) baseViewHolder.getView(ViewIds2.ivMark);
        if (TextUtils.isEmpty(goodsModel.getTitleImage())) {
            markView.setVisibility(View.GONE);
        } else {
            markView.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(goodsModel.getTitleImage()).into(markView);
        }
    }

    public final void setCategory(String category) {
        Intrinsics.checkParameterIsNotNull(category, "<set-?>");
        this.category = category;
    }

    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public int getItemViewType(int position) {
        // positions past the data list use the load-more view type
        if (position >= getData().size()) {
            return BaseQuickAdapter.LOAD_MORE_VIEW;
        }
        // Type mapping: "activity" is 0, "cloth" is 1, and everything else, including the empty
        // default, is 2.
        String category = this.category;
        int hashCode = category.hashCode();
        if (hashCode != -1655966961) {
            if (hashCode == 94756378 && category.equals("cloth")) {
                return 1;
            }
        } else if (category.equals("activity")) {
            return 0;
        }
        return 2;
    }

    public final void bindActivityGoods(BaseViewHolder baseViewHolder, GoodsModel goodsModel) {
        int saleVisibility;
        ImageView saleImage = (ImageView) baseViewHolder.getView(ViewIds2.ivSale);
        TextView saleView = (TextView) baseViewHolder.getView(ViewIds2.tvSale);
        ScaleButton scaleButton = (ScaleButton) baseViewHolder.getView(ViewIds2.btnBuy);
        TextView priceView = (TextView) baseViewHolder.getView(ViewIds2.tvPrice);
        TextView currentPriceView = (StrokeTextView) baseViewHolder.getView(ViewIds2.tvCurrentPrice);
        TextView ownView = (TextView) baseViewHolder.getView(ViewIds2.tvOwn);
        // Both price fields are cleared first because the bought branch never writes them, and a
        // zero origin price never writes the current price.
        currentPriceView.setText("");
        priceView.setText("");
        // Owned items show the owned text and hide the buy button, sale badge, currency icon and
        // limit text.
        if (goodsModel.isBought()) {
            ownView.setVisibility(View.VISIBLE);
            scaleButton.setVisibility(View.GONE);
            saleImage.setVisibility(View.GONE);
            saleView.setText("");
            ((ImageView) baseViewHolder.getView(ViewIds2.ivCurrency)).setVisibility(View.GONE);
            ((TextView) baseViewHolder.getView(ViewIds2.tvLimit)).setVisibility(View.GONE);
        } else {
            ownView.setVisibility(View.GONE);
            scaleButton.setVisibility(View.VISIBLE);
            ((ImageView) baseViewHolder.getView(ViewIds2.ivCurrency)).setVisibility(View.VISIBLE);
            ((TextView) baseViewHolder.getView(ViewIds2.tvLimit)).setVisibility(View.VISIBLE);
            scaleButton.setBackgroundResource(DrawableRes.btn_xiaozhishi_common_yellow_zhong);
            if (TextUtils.isEmpty(goodsModel.getDiscountText())) {
                saleView.setText("");
                saleVisibility = View.GONE;
            } else {
                saleView.setText(goodsModel.getDiscountText());
                saleVisibility = View.VISIBLE;
            }
            saleImage.setVisibility(saleVisibility);
            // White is restored here because the field may keep another color from reuse.
            priceView.setTextColor(Color.WHITE);
            if (goodsModel.getOriginPrice() != 0) {
                SpannableString spannableString = new SpannableString(goodsModel.getOriginPrice() + " ");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE48F")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                priceView.setText(spannableString);
                currentPriceView.setText(String.valueOf(goodsModel.getPrice()));
            } else {
                priceView.setText(String.valueOf(goodsModel.getPrice()));
            }
        }
        // Runs for bought and unbought items alike; the limit text is hidden for bought items, but
        // its text and colour are still updated.
        TextView limitView = (TextView) baseViewHolder.getView(ViewIds2.tvLimit);
        limitView.setText(goodsModel.getLeftTime());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // non-empty countdown colour must be a valid colour string. An empty value falls back to
        // the default.
        limitView.setTextColor(Color.parseColor(!TextUtils.isEmpty(goodsModel.getCountDownColor()) ? goodsModel.getCountDownColor() : "#6B9BC0"));
        // Each bind replaces the old listener with a new one, so a recycled button always refers
        // to the item bound last.
        scaleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (ClickGuard.onClick(view)) {
                    return;
                }
                BuyClickListener listener = GoodListAdapter.this.getBuyClickListener();
                if (listener != null) {
                    // The index is looked up from the model at tap time, so it reflects the item's
                    // current place in the data list rather than its position at bind time.
                    listener.onBuyClick(GoodListAdapter.this.getItemPosition(goodsModel));
                }
            }
        });
    }

    public GoodListAdapter() {
        super(null);
        // A tap on a goods picture reaches the fragment's item-child listener, which opens its dialog.
        addChildClickViewIds(ViewIds2.ivGoods);
    }
}
