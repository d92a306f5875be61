/*
 * Lays out a PhotoImagesModel row, item type 7, as image views built in code inside a GridLayout,
 * each loaded from its small image url. In the footprint timeline a tap goes to the footprint
 * listener with an index. Elsewhere it opens a PhotoBrowserDialog on the tapped picture, starting
 * from the tapped view's screen rect.
 */
package unnamed

import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Timeline cell for a post with two or more pictures: a grid of three columns, two for exactly
 * four pictures. In the footprint a tap opens the picture viewer at that picture.
 */
open class PhotoImageProvider(type: String = "photo") : TimelineAdapter<PhotoImagesModel>(type) {

    /**
     * This listener is used only in the footprint timeline. If it is unset there, taps do nothing.
     */
    private var footprintListener: FootprintListener? = null

    fun setFootprintListener(footprintListener: FootprintListener) {
        this.footprintListener = footprintListener
    }

    override fun getItemType() = 7

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_images

    override fun bindItem(helper: BaseViewHolder, item: PhotoImagesModel) {
        val grid = helper.getView<GridLayout>(R.id.gl_images)
        // Views from a recycled row are cleared first, so the grid does not keep another post's
        // pictures. For example, 4 pictures give a 2 by 2 grid, and 5 give rows of 3 and 2.
        grid.removeAllViews()
        grid.columnCount = if (item.images.size == 4) 2 else 3
        // Each cell is a 90 dp square with a 4 dp gap to its right and below it.
        val size = DensityUtil2.dp(90)
        item.images.forEachIndexed { index, image ->
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(0, 0, DensityUtil2.dp(4), DensityUtil2.dp(4))
                }
                setOnClickListener { openImage(it, item, index) }
            }
            grid.addView(imageView)
            ImageLoader.with(context).load(image.smallImage).into(imageView)
        }
    }

    private fun openImage(view: View, item: PhotoImagesModel, index: Int) {
        if (timelineType == "footprint") {
            // When the row has no date info, the listener gets an empty id.
            footprintListener?.openPictureViewer(item.dateInfo?.itemId.orEmpty(), index)
            return
        }
        val image = item.images[index]
        val photoBrowserItem = PhotoBrowserItem()
        val rect = android.graphics.Rect()
        // The rect is the tapped view's area on screen, where the browser opens from. Only the
        // tapped picture is passed to the browser, not the post's other pictures.
        view.getGlobalVisibleRect(rect)
        photoBrowserItem.visibleRect = rect
        photoBrowserItem.originUrl = image.image
        photoBrowserItem.thumbUrl = image.smallImage
        com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog(context, photoBrowserItem).show()
    }
}
