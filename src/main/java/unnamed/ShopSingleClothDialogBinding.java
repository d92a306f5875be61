/*
 * Inflates shop_single_cloth_dialog with no parent and keeps its top view and twelve child views
 * in public final fields. Callers then reach each view directly, without more lookups. inflate
 * does all the lookups in one pass, and getRoot hands out the top view through HasRootView. Most
 * of the views here are shared with the activity and suit dialogs. This one adds the cloth's name,
 * title and preview images, a content container and a bought button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.DPButton;

/**
 * Binds the shop's single-cloth dialog (shop_single_cloth_dialog): the cloth's name, title and preview
 * pictures, price and sale, and the buy, bought and close buttons.
 */
public final class ShopSingleClothDialogBinding implements HasRootView {
    public final FrameLayout root;
    public final View layoutContent;
    /**
     * Looked up by id buy_btn, not buyBtn. Renaming the id in the layout means changing it in
     * inflate too.
     */
    public final RelativeLayout buyBtn;
    public final View btnClose;
    public final TextView tvName;
    public final ImageView ivTitle;
    public final ImageView ivPreview;
    public final TextView tvPrice;
    public final ImageView ivCurrency;
    public final ImageView ivSale;
    public final TextView tvSale;
    /**
     * DPButton is the app's own button widget. The view with id btnBought must be of that class,
     * or the cast in inflate's constructor call fails.
     */
    public final DPButton btnBought;
    public final TextView tvCurrentPrice;

    public ShopSingleClothDialogBinding(FrameLayout root, View layoutContent, RelativeLayout buyBtn, View btnClose, TextView tvName,
                                        ImageView ivTitle, ImageView ivPreview, TextView tvPrice, ImageView ivCurrency,
                                        ImageView ivSale, TextView tvSale, DPButton btnBought, TextView tvCurrentPrice) {
        this.root = root;
        this.layoutContent = layoutContent;
        this.buyBtn = buyBtn;
        this.btnClose = btnClose;
        this.tvName = tvName;
        this.ivTitle = ivTitle;
        this.ivPreview = ivPreview;
        this.tvPrice = tvPrice;
        this.ivCurrency = ivCurrency;
        this.ivSale = ivSale;
        this.tvSale = tvSale;
        this.btnBought = btnBought;
        this.tvCurrentPrice = tvCurrentPrice;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ShopSingleClothDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives the unattached top view. The constructor
        // call below casts it to FrameLayout.
        View v = inflater.inflate(R.layout.shop_single_cloth_dialog, null, false);
        // The arguments must follow the constructor's parameter order exactly. Several neighbours
        // share a type, so swapping two ImageView or TextView lookups would still compile and
        // quietly put views in the wrong fields.
        return new ShopSingleClothDialogBinding((FrameLayout) v, v.findViewById(R.id.layoutContent), v.findViewById(R.id.buy_btn),
                v.findViewById(R.id.btnClose), v.findViewById(R.id.tvName), v.findViewById(R.id.ivTitle),
                v.findViewById(R.id.ivPreview), v.findViewById(R.id.tvPrice), v.findViewById(R.id.ivCurrency),
                v.findViewById(R.id.ivSale), v.findViewById(R.id.tvSale), v.findViewById(R.id.btnBought),
                v.findViewById(R.id.tvCurrentPrice));
    }
}
