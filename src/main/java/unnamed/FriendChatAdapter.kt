package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.im.model.DPConversation
import com.ralrelio.xiaodupi.controller.main.chat.ChatFragment
import com.ralrelio.xiaodupi.controller.main.chat.view.FriendChatItemView

class FriendChatAdapter(val chatFragment: ChatFragment) :
    BaseItemAdapter<DPConversation, BaseViewHolder>(
        R.layout.app_recycle_item_friend_chat
    ) {

    override fun convert(holder: BaseViewHolder, item: DPConversation) {
        val view = holder.itemView as FriendChatItemView
        view.bindConversation(item, holder.adapterPosition)
        view.tag = item
        // Only the first bound view is kept. Views are recycled, so its tag shows which
        // conversation it currently holds.
        if (chatFragment.friendItemView == null)
            chatFragment.friendItemView = view
    }
}
