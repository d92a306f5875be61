package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.base.UserInfo

/**
 * The saved accounts of the login screen: avatar and name per row, a mark on the selected uid;
 * a tap on a row is an item child click.
 */
class AccountAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.item_login_account) {
    var selectedUid: String? = null

    init {
        addChildClickViewIds(R.id.clAccountItem)
    }

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        ImageLoader.with(context).load(item.avatarUrl).setPlaceholder(R.drawable.default_image)
            .into(holder.getView<ImageView>(R.id.ivAvatar))
        holder.setText(R.id.tvName, item.nickName)
        holder.setVisible(R.id.ivSelected, item.uid == selectedUid)
    }
}
