package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.R;

/**
 * The closing entry of a likes or tips row: how many did it, such as "等12人点赞了".
 */
public final class CountItemProvider extends BaseItemProvider<ItemModel.Item> {
    public static final int ITEM_TYPE = 3;

    /** The count and what they did. It always sorts last. */
    public static final class CountItem implements ItemModel.Item {
        public final int count;
        public final String action;

        public CountItem(int count, String action) {
            this.count = count;
            this.action = action;
        }

        @Override
        public int getItemType() {
            return ITEM_TYPE;
        }

        @Override
        public int compareTo(ItemModel.Item item) {
            return 1;
        }
    }

    @Override
    public int getItemViewType() {
        return ITEM_TYPE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_photo_item_agree_tip_text;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemModel.Item item) {
        CountItem countItem = (CountItem) item;
        ((TextView) holder.getView(R.id.tvName)).setText("等" + countItem.count + "人" + countItem.action);
    }
}
