/*
 * Binds each AccountItem into the delete-account confirmation row layout, showing its left text in
 * tvName and its right text in tvCount.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.setting.AccountItem;

public final class AccountDeleteConfirmAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {

    public AccountDeleteConfirmAdapter() {
        super(LayoutIds.xdp_recycle_item_delete_account_confirm, null);
    }

    @Override
    public void convert(BaseViewHolder holder, AccountItem item) {
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(item, "item");

        // setText returns the holder, so both text views are filled in one chained call.
        holder
                .setText(ViewIds.tvName, item.getTextLeft())
                .setText(ViewIds.tvCount, item.getTextRight());
    }
}
