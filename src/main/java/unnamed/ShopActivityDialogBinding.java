/*
 * Inflates the shop_activity_dialog layout with no parent and keeps its top view and ten child
 * views in public final fields, so callers read each view directly after one lookup pass. inflate
 * does all the lookups. getRoot hands out the top view to code that works through HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the shop's activity-goods dialog (shop_activity_dialog): the goods picture, its price, sale,
 * time limit and owned count, and the buy and close buttons.
 */
public final class ShopActivityDialogBinding implements HasRootView {
    /**
     * The layout's top view. inflate casts it to FrameLayout, so a layout whose root is another
     * class fails there with ClassCastException.
     */
    public final FrameLayout root;
    public final ImageView ivGoods;
    public final RelativeLayout btnBuy;
    public final View btnClose;
    public final ImageView ivCurrency;
    public final TextView tvPrice;
    public final TextView tvCurrentPrice;
    public final ImageView ivSale;
    public final TextView tvSale;
    public final TextView tvLimit;
    public final TextView tvOwn;

    public ShopActivityDialogBinding(FrameLayout root, ImageView ivGoods, RelativeLayout btnBuy, View btnClose, ImageView ivCurrency,
                                     TextView tvPrice, TextView tvCurrentPrice, ImageView ivSale, TextView tvSale, TextView tvLimit,
                                     TextView tvOwn) {
        this.root = root;
        this.ivGoods = ivGoods;
        this.btnBuy = btnBuy;
        this.btnClose = btnClose;
        this.ivCurrency = ivCurrency;
        this.tvPrice = tvPrice;
        this.tvCurrentPrice = tvCurrentPrice;
        this.ivSale = ivSale;
        this.tvSale = tvSale;
        this.tvLimit = tvLimit;
        this.tvOwn = tvOwn;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ShopActivityDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own top view, unattached and
        // without parent layout params. The caller must add it to a window or container itself.
        View v = inflater.inflate(R.layout.shop_activity_dialog, null, false);
        // findViewById returns null for an id the layout lacks, so that field ends up null instead
        // of failing here. Each result is cast to the constructor's parameter type, so an id
        // carried by a view of another class throws ClassCastException.
        return new ShopActivityDialogBinding((FrameLayout) v, v.findViewById(R.id.ivGoods), v.findViewById(R.id.btnBuy),
                v.findViewById(R.id.btnClose), v.findViewById(R.id.ivCurrency), v.findViewById(R.id.tvPrice),
                v.findViewById(R.id.tvCurrentPrice), v.findViewById(R.id.ivSale), v.findViewById(R.id.tvSale),
                v.findViewById(R.id.tvLimit), v.findViewById(R.id.tvOwn));
    }
}
