package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTipView

/**
 * Timeline cell with the avatars of the users who liked or tipped a post. In the footprint a tap
 * on the row opens the picture viewer at the post.
 */
open class PhotoTipProvider(type: String = "photo") : TimelineAdapter<PhotoTipModel>(type) {

    private var footprintListener: FootprintListener? = null

    init {
        addChildClickViewIds(R.id.view_tip)
    }

    fun setFootprintListener(footprintListener: FootprintListener) {
        this.footprintListener = footprintListener
    }

    override fun getItemType() = 5

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_tip

    override fun bindItem(helper: BaseViewHolder, item: PhotoTipModel) {
        helper.getView<PhotoTipView>(R.id.view_tip).setData(item.photoItem)
    }

    override fun onItemChildClick(helper: BaseViewHolder, view: android.view.View, data: PhotoTipModel, position: Int) {
        if (timelineType == "footprint") {
            footprintListener?.openPictureViewer(data.dateInfo?.itemId.orEmpty(), 0)
        }
    }
}
