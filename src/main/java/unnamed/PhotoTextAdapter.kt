package unnamed

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoTextSelectView
import com.ralrelio.xiaodupi.model.photo.photoText.PhotoText

/**
 * The phrase cards of the publish page. The card being edited shows its delete button; a long
 * press starts dragging a card (to reorder it or drop it on the delete area).
 */
class PhotoTextAdapter : BaseQuickAdapter<PhotoText, BaseViewHolder>(R.layout.item_publish_photo_text) {
    private var editingPosition = -1
    private var onDragStart: ((View, RecyclerView.ViewHolder, Int) -> Unit)? = null
    private var onContentChanged: (() -> Unit)? = null

    init {
        addChildClickViewIds(R.id.tvPhotoText)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoText) {
        val view = holder.itemView as PhotoTextSelectView
        view.setText(item.text)
        view.setButtonState(holder.layoutPosition == editingPosition)
        view.setOnClickButtonListener {
            removeAt(holder.layoutPosition)
            editingPosition = -1
            onContentChanged?.invoke()
        }
        view.binding.tvPhotoText.setOnLongClickListener {
            onDragStart?.invoke(view, holder, holder.layoutPosition)
            true
        }
    }

    fun addPhotoText(text: PhotoText) = addData(text)

    fun clearEditing() {
        val old = editingPosition
        editingPosition = -1
        if (old in data.indices) notifyItemChanged(old)
    }

    fun setEditingPosition(position: Int) {
        editingPosition = position
    }

    fun getEditingPosition(): Int = editingPosition

    fun setOnDragStartListener(listener: (View, RecyclerView.ViewHolder, Int) -> Unit) {
        onDragStart = listener
    }

    fun setOnContentChangedListener(listener: () -> Unit) {
        onContentChanged = listener
    }

    /** The screen area that the cards cover (empty with no card). */
    fun getContentRect(): RectF {
        val rect = RectF()
        val list = recyclerViewOrNull ?: return rect
        for (i in 0 until list.childCount) {
            rect.union(globalRect(list.getChildAt(i)))
        }
        return rect
    }

    /** The screen area of the card being edited (empty with none). */
    fun getEditingRect(): RectF {
        val view = recyclerViewOrNull?.findViewHolderForLayoutPosition(editingPosition)?.itemView ?: return RectF()
        return globalRect(view)
    }

    private fun globalRect(view: View): RectF {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return RectF(rect)
    }
}
