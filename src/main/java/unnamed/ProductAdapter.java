/*
 * Builds each tile in code as a ShopCommonItem. fullWidth and padding apply when a tile is
 * created, and itemRatio and the product apply on bind. setData and the setters call no notify
 * method, so the caller must refresh the list before a change shows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopCommonItem;
import com.ralrelio.xiaodupi.model.shop.ProductInfo;

import java.util.List;

/**
 * The product tiles of a shop (ShopCommonItem each). A tap buys the product, or, on an editable
 * list (my shop), opens it for editing.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every method has a default, so a listener overrides only what it needs. onBuyGoods forwards
     * to onBuyClick, so overriding either one receives purchase taps.
     */
    public interface BuyGoodsListener {
        default void onBuyGoods(View view, ProductInfo product) {
            onBuyClick(view, product);
        }

        default void onBuyClick(View view, ProductInfo product) {
        }

        default void onGoodsClick(View view, ProductInfo product) {
        }
    }

    private final Context context;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    private List<ProductInfo> data;
    private BuyGoodsListener buyGoodsListener;
    private boolean editable;
    private boolean fullWidth;
    /**
     * Passed to ShopCommonItem.setSize on every bind. The four ratio setters below all set this
     * one value.
     */
    private float itemRatio = 0.22f;
    /**
     * Left, top, right and bottom, in pixels, applied once when a tile is created. Tiles that
     * already exist keep their old padding.
     */
    private int[] padding = new int[4];

    public ProductAdapter(Context context, List<ProductInfo> data) {
        this(context, data, null);
    }

    public ProductAdapter(Context context, List<ProductInfo> data, BuyGoodsListener listener) {
        this.context = context;
        this.data = data;
        this.buyGoodsListener = listener;
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
    }

    public void setBuyGoodsListener(BuyGoodsListener listener) {
        this.buyGoodsListener = listener;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setBuyable(boolean buyable) {
    }

    public void setBuyDisabled(boolean buyDisabled) {
    }

    public void setSelectable(boolean selectable) {
    }

    public void setHeaderEnabled(boolean enabled) {
    }

    public void setShowHeader(boolean show) {
    }

    public void setShowFooter(boolean show) {
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setItemRatio(float ratio) {
        itemRatio = ratio;
    }

    public void setItemWidthRatio(float ratio) {
        itemRatio = ratio;
    }

    public void setImageRatio(float ratio) {
        itemRatio = ratio;
    }

    public void setItemSize(float ratio) {
        itemRatio = ratio;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopCommonItem item = new ShopCommonItem(context);
        // A tile spans the list's width when fullWidth is set and wraps its content otherwise. Its
        // height always wraps.
        item.setLayoutParams(new RecyclerView.LayoutParams(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setPadding(padding[0], padding[1], padding[2], padding[3]);
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract. Every position uses
        // the same view type.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopCommonItem item = (ShopCommonItem) holder.itemView;
        final ProductInfo product = data.get(position);
        item.setSize(itemRatio);
        item.setData(product);
        // A new listener on each bind captures this position's product, so a recycled tile never
        // acts on its previous product.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and editable are read at tap time, so setting them after binding
                // still takes effect. With no listener, a tap does nothing.
                if (buyGoodsListener == null) {
                    return;
                }
                if (editable) {
                    buyGoodsListener.onGoodsClick(item, product);
                } else {
                    buyGoodsListener.onBuyGoods(item, product);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
