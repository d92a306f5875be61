package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.setting.UserHistoryNickname

/** The nicknames the user had, each with its mark and a use button (an item child click). */
class NicknameHistoryAdapter : BaseQuickAdapter<UserHistoryNickname, BaseViewHolder>(R.layout.item_nickname_history), LoadMoreModule {
    init {
        addChildClickViewIds(R.id.btnUse)
    }

    override fun convert(holder: BaseViewHolder, item: UserHistoryNickname) {
        holder.setText(R.id.tvNickname, item.nickname)
        holder.setText(R.id.tvMark, item.markText)
        holder.setText(R.id.btnUse, if (item.using) "使用中" else "使用")
    }
}
