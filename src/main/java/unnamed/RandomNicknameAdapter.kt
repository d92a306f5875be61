package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.setting.RandNickname

/** The random nicknames offered, one selected; a tap on a row is an item child click. */
class RandomNicknameAdapter : BaseQuickAdapter<RandNickname, BaseViewHolder>(R.layout.item_random_nickname) {
    private var selected: RandNickname? = null

    init {
        addChildClickViewIds(R.id.tvNickname)
    }

    fun selectNickname(nickname: RandNickname) {
        selected = nickname
        notifyDataSetChanged()
    }

    fun getSelectedNickname(): RandNickname? = selected

    /** The list, as the page calls it (getData is BaseQuickAdapter's property in Kotlin). */
    @JvmName("nicknames")
    fun getData(): MutableList<RandNickname> = data

    override fun convert(holder: BaseViewHolder, item: RandNickname) {
        holder.setText(R.id.tvNickname, item.nickname)
        holder.getView<android.view.View>(R.id.tvNickname).isSelected = item == selected
    }
}
