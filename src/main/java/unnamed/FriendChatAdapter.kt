/*
 * Binds each DPConversation to a FriendChatItemView in a RecyclerView list and exposes thin
 * wrappers over BaseQuickAdapter's header, footer, empty-view and item operations.
 */
package unnamed

import android.view.View
import androidx.core.view.children
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.im.model.DPConversation
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView

class FriendChatAdapter(val chatFragment: ChatFragment) :
    BaseQuickAdapter<DPConversation, BaseViewHolder>(
        R.layout.app_recycle_item_friend_chat
    ) {

    override fun convert(holder: BaseViewHolder, item: DPConversation) {
        val view = holder.itemView as FriendChatItemView
        view.bindConversation(item, holder.adapterPosition)
        view.tag = item
        // Set only while the field is null, so the fragment keeps the first view ever bound and
        // later binds never replace it.
        if (chatFragment.friendItemView == null)
            chatFragment.friendItemView = view
    }

    // The list's names for the adapter's header, footer, empty view and items.
    fun getHeaderCount(): Int = headerLayoutCount

    fun getItems(): MutableList<DPConversation> = data

    /**
     * Returns the header layout's child views, or an empty list when there is no header layout, so
     * callers need no null check.
     */
    fun getHeaderViews(): List<View> = if (hasHeaderLayout()) headerLayout!!.children.toList() else emptyList()

    fun setHeaderEnabled(enabled: Boolean) {
        headerWithEmptyEnable = enabled
    }

    fun addEmptyView(view: View) = setEmptyView(view)

    fun removeItem(item: DPConversation) = remove(item)

    fun hasFooter(): Boolean = hasFooterLayout()
}
