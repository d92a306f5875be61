package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoCommentView

/**
 * Timeline cell at the foot of a post with its first comments.
 */
class PhotoFooterProvider(type: String = "photo") : TimelineAdapter<PhotoCommentModel>(type) {

    override fun getItemType() = 3

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_comment

    override fun bindItem(helper: BaseViewHolder, item: PhotoCommentModel) {
        helper.getView<PhotoCommentView>(R.id.view_comment).setData(item.comments)
    }
}
