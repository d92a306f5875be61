/*
 * Inflates shop_suit_dialog with no parent and keeps its top view and fourteen child views in
 * public final fields, reached directly after one lookup pass in inflate. Some ids are snake_case
 * (buy_btn, tip_tv, name_tv, price_tv, currency_iv) and the others camelCase, while every field is
 * camelCase, so a field's name does not always give its id. getRoot hands out the top view through
 * HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.DPButton;

/**
 * Binds the shop's suit dialog (shop_suit_dialog): the suit's title, name, preview and clothes, its
 * price and sale, and the buy, bought and close buttons.
 */
public final class ShopSuitDialogBinding implements HasRootView {
    public final FrameLayout root;
    public final View blankView;
    public final ImageView titleImage;
    /**
     * Typed as plain View, so any view class may carry id buy_btn here. The single-cloth dialog
     * instead casts the same id to RelativeLayout.
     */
    public final View buyBtn;
    public final TextView tipTv;
    public final View dismissBtn;
    public final TextView nameTv;
    public final ImageView previewImage;
    /**
     * Only looked up here: no adapter or layout manager is attached to it in this class.
     */
    public final RecyclerView clothRv;
    public final TextView priceTv;
    public final ImageView currencyIv;
    public final ImageView ivSale;
    public final DPButton btnBought;
    public final TextView tvSale;
    public final TextView tvCurrentPrice;

    public ShopSuitDialogBinding(FrameLayout root, View blankView, ImageView titleImage, View buyBtn, TextView tipTv, View dismissBtn,
                                 TextView nameTv, ImageView previewImage, RecyclerView clothRv, TextView priceTv,
                                 ImageView currencyIv, ImageView ivSale, DPButton btnBought, TextView tvSale,
                                 TextView tvCurrentPrice) {
        this.root = root;
        this.blankView = blankView;
        this.titleImage = titleImage;
        this.buyBtn = buyBtn;
        this.tipTv = tipTv;
        this.dismissBtn = dismissBtn;
        this.nameTv = nameTv;
        this.previewImage = previewImage;
        this.clothRv = clothRv;
        this.priceTv = priceTv;
        this.currencyIv = currencyIv;
        this.ivSale = ivSale;
        this.btnBought = btnBought;
        this.tvSale = tvSale;
        this.tvCurrentPrice = tvCurrentPrice;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ShopSuitDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the unattached top view, which is cast to
        // FrameLayout in the call below.
        View v = inflater.inflate(R.layout.shop_suit_dialog, null, false);
        // The arguments follow the constructor's order. priceTv, tipTv, nameTv, tvSale and
        // tvCurrentPrice are all TextViews, so a swapped lookup compiles and puts views in the
        // wrong fields without any error.
        return new ShopSuitDialogBinding((FrameLayout) v, v.findViewById(R.id.blankView), v.findViewById(R.id.titleImage),
                v.findViewById(R.id.buy_btn), v.findViewById(R.id.tip_tv), v.findViewById(R.id.dismissBtn),
                v.findViewById(R.id.name_tv), v.findViewById(R.id.previewImage), v.findViewById(R.id.clothRv),
                v.findViewById(R.id.price_tv), v.findViewById(R.id.currency_iv), v.findViewById(R.id.ivSale),
                v.findViewById(R.id.btnBought), v.findViewById(R.id.tvSale), v.findViewById(R.id.tvCurrentPrice));
    }
}
