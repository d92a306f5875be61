package com.ralrelio.xiaodupi.model.photo

import android.content.Context
import android.view.View
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoMultiFourItemView
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoMultiItemView
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoSingleItemView
import com.ralrelio.xiaodupi.controller.main.photo.photoItemView.PhotoTextItemView
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX

/**
 * Picks the row view that fits a post: text alone, or by its pictures one, four in a square, or a
 * grid (which also carries a post's poll, board, share or sticker). A given view of the right kind
 * is reused.
 */
object PhotoItemType {
    @JvmStatic
    fun getItemView(item: PhotoItemX, convertView: View?, context: Context): View {
        val content = item.content
        val textOnly = content.image.isEmpty() && content.vote == null && content.messageBoard == null &&
            content.shareInfo == null && content.emotion == null && content.redPacket == null
        return when {
            textOnly -> convertView as? PhotoTextItemView ?: PhotoTextItemView(context)
            content.image.size == 1 -> convertView as? PhotoSingleItemView ?: PhotoSingleItemView(context)
            content.image.size == 4 -> convertView as? PhotoMultiFourItemView ?: PhotoMultiFourItemView(context)
            else -> convertView as? PhotoMultiItemView ?: PhotoMultiItemView(context)
        }
    }
}
