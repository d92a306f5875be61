package unnamed;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

/**
 * The likes and tips rows of a post: users and a closing count, each drawn by the provider of its
 * item type.
 */
public final class AgreeTipAdapter extends BaseProviderMultiAdapter<ItemModel.Item> {

    public AgreeTipAdapter() {
        super(null);
    }

    @Override
    protected int getItemType(List<? extends ItemModel.Item> data, int position) {
        return data.get(position).getItemType();
    }
}
