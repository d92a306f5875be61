/*
 * Image listener for a decoration row: it hides the row image when loading starts and shows it
 * again on success only when the URL is non-empty.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageLoadCallback(val holder: BaseViewHolder) : DrawableLoadListener {
    override fun onLoadStart() {
        holder.setVisible(ViewIds2.iv_image, false)
    }

    override fun onLoadSuccess(drawable: Drawable?, url: String?) {
        holder.setVisible(ViewIds2.iv_image, !url.isNullOrEmpty())
    }

}
