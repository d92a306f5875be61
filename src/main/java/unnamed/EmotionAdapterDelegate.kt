package unnamed

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo

/**
 * A sticker tile of the keyboard's sticker page (EmojiInfo, item type 2). A tap hands the sticker, with the tag of
 * the screen that opened the page, to the screen's EmotionModel, which passes it on to that screen.
 */
class EmotionAdapterDelegate(private val viewModel: EmotionModel, private val tag: String) :
    BaseListItemProvider<GalleryItem>() {

    override val layoutId: Int
        get() = R.layout.item_select_emotion

    override val columnCount: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: GalleryItem) {
        ImageLoader.with(context).load((item as EmojiInfo).url).into(helper.getView<ImageView>(R.id.ivEmotion))
    }

    override fun onItemClick(helper: BaseViewHolder, view: View, data: GalleryItem, position: Int) {
        if (ClickGuard.onClick(view)) {
            return
        }
        viewModel.emojiEvent.value = EmotionModel.EmojiEvent(data as EmojiInfo, tag)
    }
}
