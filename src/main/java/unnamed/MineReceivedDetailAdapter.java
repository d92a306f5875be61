/*
 * Shows one row per list of GiftInfo, filling up to three MineGiftHeaderItem slots in order; the
 * adapter also implements LoadMoreModule for paged loading.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftHeaderItem;
import com.ralrelio.xiaodupi.model.mine.GiftInfo;

import java.util.List;

public final class MineReceivedDetailAdapter extends BaseQuickAdapter<List<GiftInfo>, BaseViewHolder> implements LoadMoreModule {

    public MineReceivedDetailAdapter() {
        super(LayoutIds.item_mine_received_detail);
    }

    @Override
    public void convert(BaseViewHolder holder, List<GiftInfo> item) {
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(item, "item");

        MineGiftHeaderItem giftItem1 = (MineGiftHeaderItem) holder.getView(ViewIds.giftItem1);
        MineGiftHeaderItem giftItem2 = (MineGiftHeaderItem) holder.getView(ViewIds.giftItem2);
        MineGiftHeaderItem giftItem3 = (MineGiftHeaderItem) holder.getView(ViewIds.giftItem3);
        // Each slot is set in both branches because recycled holders keep the previous row's
        // state. Slots past the list size become INVISIBLE, which keeps their space, so a list of
        // two fills slots 1 and 2 and blanks slot 3.
        if (item.size() > 0) {
            giftItem1.setData(item.get(0));
            giftItem1.setVisibility(View.VISIBLE);
        }else {
            giftItem1.setVisibility(View.INVISIBLE);
        }
        if (item.size() > 1) {
            giftItem2.setData(item.get(1));
            giftItem2.setVisibility(View.VISIBLE);
        }else {
            giftItem2.setVisibility(View.INVISIBLE);
        }
        // Gifts after the third in a list are not shown.
        if (item.size() > 2) {
            giftItem3.setData(item.get(2));
            giftItem3.setVisibility(View.VISIBLE);
        }else {
            giftItem3.setVisibility(View.INVISIBLE);
        }
    }
}
