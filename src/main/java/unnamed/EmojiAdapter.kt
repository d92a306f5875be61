package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStatusButton
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

/**
 * A grid of sticker packs: each cell shows the pack's picture, name and sales, and a status button
 * that buys the pack or adds an owned one to the user's set (EmojiPurchaseHelper). A tap on the
 * picture is an item child click. spanCount is the grid's column count.
 */
open class EmojiAdapter(val spanCount: Int = 2) :
    BaseQuickAdapter<EmojiInfo, BaseViewHolder>(R.layout.item_emoji_store), LoadMoreModule {

    private var onBought: ((EmojiInfo) -> Unit)? = null
    private var onAdded: ((EmojiInfo) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.rivEmoji)
    }

    override fun convert(holder: BaseViewHolder, item: EmojiInfo) {
        val image = holder.getView<ImageView>(R.id.rivEmoji)
        ImageLoader.with(context).load(item.url).placeholder(ResDrawables.default_image).into(image)
        holder.getView<TextView>(R.id.tvName).text = item.name
        holder.getView<TextView>(R.id.tvSales).text = "已售${item.soldNum ?: "0"}"
        val button = holder.getView<EmojiStatusButton>(R.id.statusButton)
        button.setData(item)
        button.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            EmojiPurchaseHelper.INSTANCE.onEmojiTapped(context, item, { bought ->
                refreshItem(bought)
                onBought?.invoke(bought)
            }, { added ->
                refreshItem(added)
                onAdded?.invoke(added)
            })
        }
    }

    private fun refreshItem(item: EmojiInfo) {
        val index = data.indexOf(item)
        if (index >= 0) {
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    /** Called with a pack bought from its cell. */
    fun setOnBoughtListener(listener: (EmojiInfo) -> Unit) {
        onBought = listener
    }

    /** Called with an owned pack added to the user's set from its cell. */
    fun setOnSoldOutListener(listener: (EmojiInfo) -> Unit) {
        onAdded = listener
    }

    /** Shows the changed pack at its data position. */
    fun updateItem(position: Int, item: EmojiInfo) {
        setData(position, item)
    }
}
