/*
 * Draws a post's poll row by handing the row's photoItem to the PhotoVoteView in its layout, with
 * the time label shown above it.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView

/**
 * Timeline cell for the poll of a post.
 */
class PhotoVoteProvider(type: String = "photo") : TimelineAdapter<PhotoVoteModel>(type) {

    /**
     * The timeline draws rows of item type 9 with this cell.
     */
    override fun getItemType() = 9

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_vote

    override fun bindItem(helper: BaseViewHolder, item: PhotoVoteModel) {
        helper.getView<PhotoVoteView>(R.id.view_vote).setData(item.photoItem)
    }
}
