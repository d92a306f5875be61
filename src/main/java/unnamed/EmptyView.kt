package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The row of a selectable gallery that holds the "add from the phone" tile (AddPhotoItem); a tap on it is the
 * list's item-child click.
 */
class EmptyView : BaseListItemProvider<GalleryItem>() {

    init {
        addChildClickViewIds(R.id.tvAddPhoto)
    }

    override val layoutId: Int
        get() = R.layout.item_gallery_add_photo

    override val columnCount: Int
        get() = AddPhotoItem.ITEM_TYPE

    override fun convert(helper: BaseViewHolder, item: GalleryItem) {
    }
}
