package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage

/**
 * The picture warehouse's grid items (an item provider of its GridAdapter) and the pictures picked
 * for deletion while editing: a picture's select mark toggles it, and the listener hears each change.
 * Only an enabled manager (the user's own warehouse) picks.
 */
class SelectionManager : BaseListItemProvider<GalleryItem>(), OnItemChildClickListener {

    interface Listener {
        fun onSelectionChanged()
    }

    var enabled = false
    var listener: Listener? = null
    val items = ArrayList<GalleryItem>()

    var isEditing = false

    private val picked get() = items.filter { it is GalleryImage && it.isSelected }.map { it as GalleryImage }

    val selectedCount get() = picked.size

    /** The ids of the picked pictures. */
    val selected: List<Int> get() = picked.map { it.imageId }

    override val layoutId: Int
        get() = LayoutIds.item_photo_pick

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.getView<View>(ViewIds.clSelect).setOnClickListener {
            val adapter = getAdapter() ?: return@setOnClickListener
            onItemChildClick(adapter, it, viewHolder.bindingAdapterPosition - adapter.headerLayoutCount)
        }
    }

    override fun convert(helper: BaseViewHolder, item: GalleryItem) {
        item.displayImage(helper.getView(ViewIds.ivImage))
        val image = item as? GalleryImage
        helper.setVisible(ViewIds.clSelect, enabled && isEditing && image?.isAuditing == false)
        helper.getView<View>(ViewIds.viewSelect).isSelected = image?.isSelected == true
        helper.getView<TextView>(ViewIds.tvSelectNum).visibility = View.INVISIBLE
        helper.setGone(ViewIds.ivHint, image?.isAuditing != true)
        helper.setText(ViewIds.tvHint, if (image?.isAuditing == true) image.hintText else "")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val image = items.getOrNull(position) as? GalleryImage ?: return
        if (!enabled || !isEditing || image.isAuditing) {
            return
        }
        image.isSelected = !image.isSelected
        adapter.notifyItemChanged(position + adapter.headerLayoutCount)
        listener?.onSelectionChanged()
    }

    fun clearSelection() {
        items.forEach { (it as? GalleryImage)?.isSelected = false }
        listener?.onSelectionChanged()
    }

    /** Sets every picture to the state in which the page leaves edit mode: none picked. */
    fun selectAll() {
        items.forEach { (it as? GalleryImage)?.isSelected = false }
        listener?.onSelectionChanged()
    }

    /** Takes the picked pictures out of the items (they were deleted). */
    fun clear() {
        items.removeAll(picked)
        listener?.onSelectionChanged()
    }
}
