package unnamed

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The first tile of the user's sticker page (EmotionJumpShopModel, item type 3): a tap opens the sticker shop.
 */
class EmotionItemProvider(private val viewModel: EmotionModel) : BaseListItemProvider<GalleryItem>() {

    override val layoutId: Int
        get() = R.layout.item_select_emotion_shop

    override val columnCount: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, item: GalleryItem) {
    }

    override fun onItemClick(helper: BaseViewHolder, view: View, data: GalleryItem, position: Int) {
        if (ClickGuard.onClick(view)) {
            return
        }
        ARouter.getInstance().build("/chs/EmojiShopNew").navigation(view.context)
    }
}
