/*
 * An ItemTouchHelper callback for vertical drags of the phrase cards. Long press does not start a
 * drag, so the caller must start it. During a drag, onMove swaps cards in the adapter's data and
 * tracks the card's position in dragPosition. onChildDraw tests the card's on-screen rect against
 * the delete view and sets deleteReady. When the drag ends, clearView removes the card at
 * dragPosition if deleteReady is set, then resets the delete state and notifies the listener and
 * the drag-end callback.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralrelio.xiaodupi.controller.main.photo.publish.PhotoTextDragDeleteView
import java.util.Collections

/**
 * Drags the publish page's phrase cards: moving a card over another reorders them, and a card let
 * go over the delete area is removed.
 */
class DragHelper(
    private val adapter: PhotoTextAdapter,
    private val deleteView: PhotoTextDragDeleteView
) : ItemTouchHelper.Callback() {

    interface Listener {
        fun onDragStateChanged(isDragging: Boolean)

        /** isHidden: the delete area is hidden when the drag starts, and is to be shown. */
        fun onDeleteAreaStateChanged(isHidden: Boolean)

        fun clearView()
    }

    private var listener: Listener? = null
    private var onDragEnd: (() -> Unit)? = null
    /**
     * Set by the caller through setDragPosition and updated by each onMove. A value of -1 fails
     * the bounds check in clearView, so nothing is removed.
     */
    private var dragPosition = -1
    private var deleteReady = false

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnDragEndListener(listener: () -> Unit) {
        onDragEnd = listener
    }

    fun setDragPosition(position: Int) {
        dragPosition = position
    }

    fun setDeleteReady(ready: Boolean) {
        deleteReady = ready
        deleteView.setDeleteReady(ready)
    }

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Each call swaps the two positions. Dragging a card from 0 down past two cards gives two
        // calls, swapping 0 with 1 and then 1 with 2, which leaves the card at 2.
        Collections.swap(adapter.data, from, to)
        adapter.notifyItemMoved(from, to)
        dragPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener?.onDragStateChanged(true)
            listener?.onDeleteAreaStateChanged(true)
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // The delete area is only tested while the finger is down. During the settle animation
        // after release, deleteReady keeps its last value for clearView to use.
        if (isCurrentlyActive) {
            val rect = Rect()
            viewHolder.itemView.getGlobalVisibleRect(rect)
            rect.offset(0, dY.toInt() - viewHolder.itemView.translationY.toInt())
            setDeleteReady(deleteView.isOverDeleteArea(rect))
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The bounds check skips removal when dragPosition is -1 or beyond the current list.
        if (deleteReady && dragPosition in adapter.data.indices) {
            adapter.removeAt(dragPosition)
            deleteView.notifyDeleted()
        }
        // Reset after the removal check, so the next drag starts with the delete area not ready.
        setDeleteReady(false)
        listener?.onDeleteAreaStateChanged(false)
        listener?.onDragStateChanged(false)
        listener?.clearView()
        // Runs last, after the listener has been told that the drag ended.
        onDragEnd?.invoke()
    }
}
