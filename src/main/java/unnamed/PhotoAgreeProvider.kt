/*
 * Binds the friend-recommendation row, item type 12, the same type PhotoFriendShareModel reports.
 * It passes the model's share info to the PhotoRecommendFriendView in the layout. The timeline
 * type defaults to photo, and the row shows the time label.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView

/**
 * Timeline cell for a friend that a post recommends.
 */
class PhotoAgreeProvider(type: String = "photo") : TimelineAdapter<PhotoFriendShareModel>(type) {

    override fun getItemType() = 12

    override fun showTimeLabel() = true

    override val layoutId: Int get() = R.layout.xdp_recycle_item_photo_friend_share

    override fun bindItem(helper: BaseViewHolder, item: PhotoFriendShareModel) {
        helper.getView<PhotoRecommendFriendView>(R.id.view_friend_share).setData(item.shareInfo)
    }
}
