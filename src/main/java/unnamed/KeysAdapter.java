/*
 * Each row is bound in convert. The icon goes through ImageLoader, a null name shows as empty, and
 * a null count shows as "x0".
 */
package unnamed;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.model.prizeDraw.Keys;

/**
 * The keys grid of KeysActivity: each key's icon, name and count, paged by the load-more module.
 */
public final class KeysAdapter extends BaseQuickAdapter<Keys, BaseViewHolder> implements LoadMoreModule {

    public KeysAdapter() {
        // The row layout is inflated for every item.
        super(R.layout.item_keys);
    }

    @Override
    protected void convert(BaseViewHolder holder, Keys item) {
        ImageLoader.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.ivKeyIcon));
        holder.setText(R.id.tvKeyName, item.getName() == null ? "" : item.getName());
        // A count of 3 shows "x3"; a null count shows "x0".
        holder.setText(R.id.tvKeyNum, "x" + (item.getNum() == null ? 0 : item.getNum()));
    }
}
