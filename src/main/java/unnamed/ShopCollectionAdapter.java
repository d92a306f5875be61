/*
 * Adapter that shows each ShopInfo in a CollectionShopItem view built in code from the stored
 * context, telling each row whether it is the last one.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectionShopItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> {
    public Context context;

    public ShopCollectionAdapter(List<ShopInfo> shopInfos, Context ctx) {
        // Layout ID 0 is passed because onCreateDefViewHolder builds the row view itself instead
        // of inflating one.
        super(0, shopInfos);
        context = ctx;
    }

    @Override
    public void convert(BaseViewHolder helper, final ShopInfo shopInfo) {
        // With five items, only the holder at position 4 gets lastItem true.
        boolean lastItem = helper.getPosition() == getItemCount() - 1;
        final CollectionShopItem collectionShopItem = (CollectionShopItem) helper.itemView;
        collectionShopItem.bindShop(shopInfo, lastItem);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(new CollectionShopItem(context));
    }

}
