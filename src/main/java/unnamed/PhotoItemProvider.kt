/*
 * Binds a single timeline photo whose thumbnail is sized from the width and height query
 * parameters of its URL. A tap opens a photo browser dialog, or, for footprint photo entries,
 * hands off to the footprint listener. The display bounds are lazy and chained: maxWidth comes
 * from the screen width, maxHeight and wideMaxHeight scale maxWidth, and highMaxWidth scales
 * maxHeight, all by the fixed ratios in the companion.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog

class PhotoItemProvider(type: String = "photo") : TimelineAdapter<PhotoImageModel>(type) {

    init {
        addChildClickViewIds(IdRes.ivImage)
    }

    override fun onItemChildClick(
        helper: BaseViewHolder,
        view: View,
        data: PhotoImageModel,
        position: Int
    ) {
        /**
         *  点击足迹图片中日常照片，不能弹出图片放大，做统一跳转
         */
        val itemId = data.dateInfo?.itemId.orEmpty()
        // This path is taken only on a footprint timeline with a listener whose lookup of the item
        // id finds a photo entry; otherwise the dialog below opens.
        if (timelineType == "footprint" && footprintListener?.findFootPrint(itemId)?.type == "photo") {
            footprintListener?.openPictureViewer(itemId, 0)
            return
        }

        val photoBrowserItem = PhotoBrowserItem()
        // The size is passed only when both width and height parse as numbers; otherwise the item
        // keeps its defaults.
        val widthStr = UrlCodec.getQueryParam(data.getOriginUrl(), "width")

        val width = widthStr?.toFloatOrNull()
        val heightStr = UrlCodec.getQueryParam(data.getOriginUrl(), "height")
        val height = heightStr?.toFloatOrNull()
        if (width != null && height != null) {

            photoBrowserItem.width = width.toInt()
            photoBrowserItem.height = height.toInt()
        }
        val rect = Rect()
        // Records the screen position of the tapped image, in global coordinates, for the dialog.
        view.getGlobalVisibleRect(rect)
        photoBrowserItem.visibleRect = rect
        photoBrowserItem.originUrl = data.getOriginUrl()
        photoBrowserItem.thumbUrl = data.getThumbUrl()
        val photoBrowserDialog =
            PhotoBrowserDialog(this@PhotoItemProvider.context, photoBrowserItem)
        photoBrowserDialog.show()
    }

    private var footprintListener: FootprintListener? = null

    fun setFootprintListener(footprintListener: FootprintListener) {
        this.footprintListener = footprintListener
    }

    override fun bindItem(helper: BaseViewHolder, item: PhotoImageModel) {
        val tempUrl = item.getThumbUrl()
        // Missing or unparsable values fall back to 1, which makes the image a square of maxHeight
        // by maxHeight.
        val width = UrlCodec.getQueryParam(tempUrl, "width")?.toFloatOrNull() ?: 1f
        val height = UrlCodec.getQueryParam(tempUrl, "height")?.toFloatOrNull() ?: 1f

        val imageHeight: Float
        val imageWidth: Float

        when {
            // Example with maxWidth 600: maxHeight is about 397.2, and a 1000 by 500 thumbnail
            // misses both extreme checks and takes the width >= height branch, giving about 397.2
            // by 198.6. Ratios beyond the limits get the fixed wide or tall boxes instead.
            width / height > SCALE_WIDE_LIMIT -> {
                imageWidth = maxWidth
                imageHeight = wideMaxHeight
            }
            height / width > SCALE_HIGH_LIMIT -> {
                imageWidth = highMaxWidth
                imageHeight = maxHeight
            }
            width >= height -> {
                imageWidth = maxHeight
                imageHeight = maxHeight * height / width
            }
            else -> {
                imageWidth = maxHeight * width / height
                imageHeight = maxHeight
            }
        }


        val view = helper.getView<ImageView>(IdRes.ivImage)
        // Layout params are reassigned only when the current size differs, so rebinding at the
        // same size requests no new layout.
        if (view.width != imageWidth.toInt() || view.height != imageHeight.toInt()) {
            val layoutParams = view.layoutParams
            layoutParams.width = imageWidth.toInt()
            layoutParams.height = imageHeight.toInt()
            view.layoutParams = layoutParams
        }

        ImageLoader.with(context)
            .url(tempUrl)
            .apply {
                setPlaceholderResId(ResDrawables.photo_default_bg)
                // Loads the image at exactly the box size computed above.
                setOverrideSize(imageWidth.toInt(), imageHeight.toInt())
            }
            .into(helper.getView(IdRes.ivImage))
    }

    private val maxWidth: Float by lazy {
        // Widths under 700 lose 105dp; wider tablets first take a fraction of the width and then
        // lose 140dp; all others lose 100dp.
        val screenWidth = if (ScreenUtils.getScreenWidth(context) < 700) {
            ScreenUtils.getScreenWidth(context)
        } else {
            if (ScreenUtils.isTablet(context)) {
                (ScreenUtils.getScreenWidth(context) * if (ScreenUtils.isTablet(context)) 0.942f else 1.0f).toInt()
            } else {
                ScreenUtils.getScreenWidth(context)
            }
        }
        val result =
            if (ScreenUtils.getScreenWidth(context) < 700) screenWidth - DensityUtils.dpToPx(
                context,
                105f
            ) else if (ScreenUtils.isTablet(context)) {
                screenWidth - DensityUtils.dpToPx(context, 140f)
            } else {
                screenWidth - DensityUtils.dpToPx(context, 100f)
            }

        result.toFloat()
    }

    private val maxHeight: Float by lazy {
        // Reads maxWidth through the companion helper, so the first access here also initializes
        // maxWidth.
        widthOf(this) / SCALE_STANDARD_WIDTH * SCALE_STANDARD_HEIGHT
    }

    private val wideMaxHeight: Float by lazy {
        widthOf(this) / SCALE_STANDARD_WIDTH * SCALE_WIDE_HEIGHT
    }

    private val highMaxWidth: Float by lazy {
        heightOf(this) / SCALE_STANDARD_HEIGHT * SCALE_HIGH_WIDTH
    }

    override fun getItemType() = 6

    override fun showTimeLabel() = true

    override val layoutId: Int get() = LayoutRes.xdp_recycle_item_photo_one_picture

    companion object {
        private const val SCALE_STANDARD_WIDTH = 852

        private const val SCALE_STANDARD_HEIGHT = 564

        private const val SCALE_WIDE_HEIGHT = 276

        private const val SCALE_HIGH_WIDTH = 207

        // about 852 / 276
        private const val SCALE_WIDE_LIMIT = 3.087

        // about 564 / 207
        private const val SCALE_HIGH_LIMIT = 2.725

        private fun widthOf(q: PhotoItemProvider) = q.maxWidth

        private fun heightOf(q: PhotoItemProvider) = q.maxHeight
    }
}
