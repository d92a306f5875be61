/*
 * Shows a list of ShopInfo entries, each in a CollectShopSingleItem view built in code rather than
 * from a layout. onCreateDefViewHolder creates that view with the stored context, and convert
 * casts the holder's itemView back to that type to pass it the item.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.school.shop.view.CollectShopSingleItem;
import com.ralrelio.xiaodupi.model.shop.ShopInfo;

import java.util.List;

public class CollectShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder>
{
    public Context context;

    public CollectShopAdapter(List<ShopInfo> shopInfos, Context context)
    {
        // Layout id 0 is passed because onCreateDefViewHolder below supplies the item view itself.
        super(0, shopInfos);
        this.context = context;
    }

    @Override
    public void convert(final BaseViewHolder helper, ShopInfo item)
    {
        // The cast holds only while holders come from onCreateDefViewHolder; a holder wrapping any
        // other view would throw ClassCastException.
        CollectShopSingleItem shopSingleItem = (CollectShopSingleItem) helper.itemView;
        shopSingleItem.setData(item);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
    {
        return new BaseViewHolder(new CollectShopSingleItem(context));
    }

}
