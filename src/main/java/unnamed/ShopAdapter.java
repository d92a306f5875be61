/*
 * Shows shop entries in a RecyclerView, one full-width ShopItemView per ShopInfo.
 * onCreateViewHolder builds each row in code, not from a layout. onBindViewHolder gives the row
 * the shop at its position and the one buy listener that all rows share.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.xiaodupi.controller.main.school.shop.view.ShopItemView;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

/**
 * The shops found by a search, one ShopItemView each with its products.
 */
public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied. If the caller changes the list it must notify the adapter, or
     * the item count and the bound rows drift apart.
     */
    private final List<ShopInfo> shops;
    private final Context context;
    private final ProductAdapter.BuyGoodsListener listener;

    public ShopAdapter(List<ShopInfo> shops, Context context, ProductAdapter.BuyGoodsListener listener) {
        this.shops = shops;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShopItemView view = new ShopItemView(context);
        // The row sits directly in a RecyclerView, so it needs RecyclerView.LayoutParams. It fills
        // the list's width, and its height follows its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShopItemView) holder.itemView).bindData(shops.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }
}
