/*
 * Binds item type 10, the same number PhotoBoardModel reports, by passing the model's board to the
 * PhotoBoardView in its layout. The row shows the time label, and the timeline type defaults to
 * photo.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView

/**
 * Timeline cell for the message board attached to a post.
 */
class PhotoBoardProvider(type: String = "photo") : TimelineAdapter<PhotoBoardModel>(type) {

    override fun getItemType() = 10

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_board

    override fun bindItem(helper: BaseViewHolder, item: PhotoBoardModel) {
        helper.getView<PhotoBoardView>(R.id.view_board).setData(item.board)
    }
}
