package unnamed

import android.graphics.Rect
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The row of picked photos on the publish page; a tap on a photo is a child click of its image.
 */
class PhotoSelectAdapter : BaseQuickAdapter<GalleryItem, BaseViewHolder>(R.layout.item_publish_photo_select) {
    init {
        addChildClickViewIds(R.id.ivPhoto)
    }

    override fun convert(holder: BaseViewHolder, item: GalleryItem) {
        item.displayImage(holder.getView<ImageView>(R.id.ivPhoto))
    }

    /** Whether the screen point (x, y) falls on one of the shown photos. */
    fun isTouchOnPhoto(x: Float, y: Float): Boolean {
        val list = recyclerViewOrNull ?: return false
        val rect = Rect()
        for (i in 0 until list.childCount) {
            list.getChildAt(i).getGlobalVisibleRect(rect)
            if (rect.contains(x.toInt(), y.toInt())) return true
        }
        return false
    }
}
