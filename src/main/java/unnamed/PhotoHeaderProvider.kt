package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoLinkShareView

/**
 * Timeline cell for a link that a post shares.
 */
class PhotoHeaderProvider(type: String = "photo") : TimelineAdapter<PhotoShareModel>(type) {

    override fun getItemType() = 11

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_link_share

    override fun bindItem(helper: BaseViewHolder, item: PhotoShareModel) {
        // The link view has only the three-argument constructor, so it is made here, once a row.
        val container = helper.getView<android.widget.FrameLayout>(R.id.fl_link_share)
        val linkView = container.getChildAt(0) as? PhotoLinkShareView
            ?: PhotoLinkShareView(context, null, 0).also { container.addView(it) }
        linkView.visibility = if (item.shareInfo.linkInfo != null) android.view.View.VISIBLE else android.view.View.GONE
        item.shareInfo.linkInfo?.let { linkView.setData(it) }
    }
}
