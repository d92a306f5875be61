/*
 * List item provider that binds gallery items to an image with a selection badge and keeps the set
 * of picked items. Taps on the cell and taps on its select area both go through toggleSelect.
 * toggleSelect applies the auditing rule, maxSelectCount and, for local files, selectChecker
 * before it changes selectedItems and notifies changeEvent and selectedItemsLiveData. Badges show
 * each item's 1-based pick order and are redrawn either by a full convert or by a payload-only
 * rebind.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage
import java.io.File
import java.net.URL
import java.util.Locale

class PhotoPickAdapter : BaseListItemProvider<GalleryItem>() {

    /**
     * Equality and hash are by value over model and view, so two separately built instances
     * holding the same pair compare equal.
     */
    class SelectItem {
        var model: GalleryItem? = null
        var view: View? = null
        override fun equals(other: Any?): Boolean {
            return this === other || other is SelectItem
                    && model == other.model
                    && view == other.view
        }

        override fun hashCode(): Int {
            return 31 * (model?.hashCode() ?: 0) + (view?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "UpdateSelectItem(model=$model, view=$view)"
        }
    }

    init {
        addChildClickViewIds(ViewIds.clSelect)
    }

    private companion object {
        const val UPDATE_ITEM_CHANGED = "UPDATE_ITEM_CHANGED"
    }

    var showSelect = false

    /**
     * Backed by an insertion-ordered set, so iteration follows pick order; indexOfSelected relies
     * on this to number the badges.
     */
    var selectedItems = mutableSetOf<GalleryItem>()

    val selectedItemsLiveData = MutableLiveData<Set<GalleryItem>>()

    /**
     * At 0 the select area is hidden in convert, and toggleSelect refuses every new pick because
     * any set size is >= 0.
     */
    var maxSelectCount = 0

    val changeEvent = MutableLiveData<Unit>()

    val updateEvent = SingleLiveEvent<SelectItem>()
    /**
     * Receives the item and its decoded pixel width and height; returning false vetoes the pick.
     * When null, every local file passes.
     */
    var selectChecker: ((GalleryItem, Int, Int) -> Boolean)? = null

    override val layoutId: Int
        get() = LayoutIds.item_photo_pick

    override fun onItemClick(helper: BaseViewHolder, view: View, data: GalleryItem, position: Int) {
        super.onItemClick(helper, view, data, position)
        toggleSelect(data)
    }

    override fun onItemChildClick(helper: BaseViewHolder, view: View, data: GalleryItem, position: Int) {
        if (view.id == ViewIds.clSelect) {
            toggleSelect(data)
        }
    }

    /**
     * Counts from 1 in pick order: after picking A, B and C, B yields 2. Returns -1 when the item
     * is not selected.
     */
    fun indexOfSelected(pickModel: GalleryItem): Int {
        var index = 0
        for (it in selectedItems) {
            index++
            if (it == pickModel) {
                return index
            }
        }
        return -1
    }

    fun updateSelectState(holder: BaseViewHolder, d: GalleryItem) {
        if (selectedItems.contains(d)) {
            holder.getView<View>(ViewIds.viewSelect).isSelected = true
            holder.getView<TextView>(ViewIds.tvSelectNum).apply {
                visibility = View.VISIBLE
                val index = indexOfSelected(d)
                text = index.toString()
            }
        } else {
            holder.getView<View>(ViewIds.viewSelect).isSelected = false
            holder.getView<TextView>(ViewIds.tvSelectNum).visibility = View.INVISIBLE
        }
    }

    /**
     * Hint and select views are reset on every bind because holders are reused. An auditing image
     * then shows its hint text and loses its select area.
     */
    override fun convert(helper: BaseViewHolder, item: GalleryItem) {
        item.displayImage(helper.getView(ViewIds.ivImage))
        helper.setVisible(ViewIds.clSelect, showSelect)
        updateSelectState(helper, item)
        helper.getView<View>(ViewIds.clSelect).visibility = View.VISIBLE
        helper.getView<ImageView>(ViewIds.ivHint).visibility = View.GONE
        helper.getView<TextView>(ViewIds.tvHint).text = ""
        if (item is GalleryImage && item.isAuditing) {
            helper.getView<ImageView>(ViewIds.ivHint).visibility = View.VISIBLE
            helper.getView<TextView>(ViewIds.tvHint).text = item.hintText
            helper.getView<View>(ViewIds.clSelect).visibility = View.GONE
        }
        if (maxSelectCount == 0) {
            helper.getView<View>(ViewIds.clSelect).visibility = View.GONE
        }
    }

    /**
     * Only string payloads equal to UPDATE_ITEM_CHANGED refresh the badge; any other payload is
     * ignored and the image is not rebound here.
     */
    @SuppressLint("MissingSuperCall")
    override fun convertWithPayloads(helper: BaseViewHolder, item: GalleryItem, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                if (it is String) {
                    if (TextUtils.equals(it, UPDATE_ITEM_CHANGED)) {
                        updateSelectState(helper, item)
                    }
                }
            }
        }
    }

    override val columnCount: Int
        get() = 1

    /**
     * An auditing image is refused with a toast. A new pick at the limit (for example
     * maxSelectCount 3 with 3 already picked) also shows a toast. An already picked item is always
     * removed.
     */
    fun toggleSelect(data: GalleryItem) {
        if (data is GalleryImage && data.isAuditing) {
            ToastHelper.show("图片还在审核中")
            return
        }
        if (!selectedItems.contains(data)) {
            if (selectedItems.size >= maxSelectCount) {
                ToastHelper.show("图片数量已达上限咯")
            } else {
                // URL throws on a path with no known protocol. Only file URLs are checked:
                // inJustDecodeBounds reads just the dimensions without allocating pixels, and
                // other protocols skip the checker.
                val url = URL(data.photoPath)
                if (url.protocol.lowercase(Locale.ROOT) == "file") {
                    val file = File(url.file)
                    val option = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(file.absolutePath, option)
                    val securityCheckResult =
                        selectChecker?.invoke(data, option.outWidth, option.outHeight) ?: true
                    if (!securityCheckResult) {
                        // Returning here skips the selectedItemsLiveData update below, unlike the
                        // limit case, which still posts.
                        return
                    }
                }
                selectedItems.add(data)
                changeEvent.value = Unit
            }
        } else {
            selectedItems.remove(data)
            changeEvent.value = Unit
        }
        // Posts the same mutable set instance rather than a copy, so observers see later changes
        // to it.
        selectedItemsLiveData.value = selectedItems
    }

    /**
     * Negative if more items are selected than maxSelectCount allows.
     */
    val remainingCount: Int
        get() = maxSelectCount - selectedItems.size

    fun clearSelection() {
        selectedItems.clear()
        selectedItemsLiveData.value = selectedItems
        changeEvent.value = Unit
    }
}
