/*
 * Shows a list of title strings in item_account_security rows and reacts to taps, starting with
 * the single DELETE_ACCOUNT row.
 */
package unnamed;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The rows of the account security screen, each a title that opens its page; "注销账号" opens the
 * account deletion.
 */
public final class AccountSecurityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String DELETE_ACCOUNT = "注销账号";

    public AccountSecurityAdapter() {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the adapter may add or
        // remove rows.
        super(R.layout.item_account_security, new ArrayList<>(Arrays.asList(DELETE_ACCOUNT)));
        setOnItemClickListener((adapter, view, position) -> {
            // When ClickGuard.onClick returns true the tap is dropped.
            if (ClickGuard.onClick(view)) {
                return;
            }
            // Rows are matched by their title text; any other title does nothing.
            if (DELETE_ACCOUNT.equals(getItem(position))) {
                ARouter.getInstance().build("/chs/DeleteAccount").navigation();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tvTitle, item);
    }
}
