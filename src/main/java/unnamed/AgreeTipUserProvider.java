/*
 * Binds list items whose view type is 1 by casting the item to AgreeTipUser and showing its user's
 * nickname followed by a full-width comma in tvName.
 */
package unnamed;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.newPhoto.AgreeTipUser;

/**
 * A user of item type 1 in the likes and tips rows: the nickname alone.
 */
public final class AgreeTipUserProvider extends BaseItemProvider<ItemModel.Item> {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_photo_item_agree_tip_text;
    }

    @Override
    public void convert(BaseViewHolder holder, ItemModel.Item item) {
        // The cast throws ClassCastException for any other item class, so only AgreeTipUser items
        // may report type 1.
        AgreeTipUser user = (AgreeTipUser) item;
        ((TextView) holder.getView(R.id.tvName)).setText(user.userInfo.nickName + "，");
    }
}
