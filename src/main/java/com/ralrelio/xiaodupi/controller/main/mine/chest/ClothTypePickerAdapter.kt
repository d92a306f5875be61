/*
 * Renders wardrobe kind tabs and keeps one of them highlighted. selectedPosition records the
 * chosen tab; convert gives that row full background alpha and the highlight text color, and dims
 * every other row to 0.5 alpha with the other color. A click restyles views directly without
 * rebinding, using a weak reference to the last highlighted item view so that view can be dimmed.
 * Each row's badge follows its kind's hasNew flag through a holder callback filtered by kind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.userPage.WardrobeKindsModel
import java.lang.ref.WeakReference
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.LayoutIds
import unnamed.ViewIds2

class ClothTypePickerAdapter(dataList: MutableList<WardrobeKindsModel>) :
    BaseQuickAdapter<WardrobeKindsModel, ClothTypePickerAdapter.ClothTypePickerViewHolder>(
        LayoutIds.cloth_type_item,
        dataList
    ) {

    /**
     * Weak, so the adapter does not keep a detached view alive. convert clears it when that view
     * is rebound to an unselected position, so a click will not dim a view that now shows another
     * tab.
     */
    var lastItemView: WeakReference<View>? = null

    /**
     * Starts at 0, so the first tab is highlighted until a click changes it.
     */
    private var selectedPosition = 0

    override fun convert(holder: ClothTypePickerViewHolder, item: WardrobeKindsModel) {
        holder.kind = item.kind
        holder.setText(ViewIds2.tv_cloth_kind, item.kindName)
        holder.setVisible(ViewIds2.iv_badge_img, item.hasNew)
        item.onHasNewChange(holder.kindCallback)
        // The selected position is highlighted; any other position is dimmed.
        if (holder.adapterPosition == selectedPosition) {
            holder.getView<ImageView>(ViewIds2.cloth_type_bg).setAlpha(1.0f)
            holder.setTextColor(ViewIds2.tv_cloth_kind, Color.parseColor("#800000"))
            lastItemView = WeakReference(holder.itemView)
        } else {
            holder.getView<ImageView>(ViewIds2.cloth_type_bg).alpha = 0.5f
            holder.setTextColor(ViewIds2.tv_cloth_kind, Color.parseColor("#706893"))
            if (lastItemView?.get() === holder.itemView) {
                lastItemView = null
            }
        }
    }

    // Highlights the given item and dims the previously highlighted one.
    override fun setOnItemClick(view: View, position: Int) {
        super.setOnItemClick(view, position)
        val bg = view.findViewById<View>(ViewIds2.cloth_type_bg) as ImageView
        val tvCloth = view.findViewById<TextView>(ViewIds2.tv_cloth_kind)
        bg.setAlpha(1.0f)
        tvCloth.setTextColor(Color.parseColor("#800000"))
        // The previous view is dimmed to 0.5 alpha and the other text color only if it is still
        // reachable and is not this view.
        if (lastItemView?.get() != null && lastItemView?.get() !== view) {
            val lastSelectedView = lastItemView?.get()!!
            val bgBef = lastSelectedView.findViewById<View>(ViewIds2.cloth_type_bg) as ImageView
            val tvClothBef = lastSelectedView.findViewById<TextView>(ViewIds2.tv_cloth_kind)
            bgBef.alpha = 0.5f
            tvClothBef.setTextColor(Color.parseColor("#706893"))
        }
        // Example: with tab 0 selected, a click on tab 2 highlights view 2, dims view 0, and sets
        // selectedPosition to 2 so later rebinds keep tab 2 highlighted.
        lastItemView = WeakReference(view)
        selectedPosition = position
    }

    inner class ClothTypePickerViewHolder(view: View) : BaseViewHolder(view) {
        var kind: String = ""

        /**
         * Lazy, so one lambda per holder is reused on every bind. It changes the badge only when
         * the reported kind equals the kind this holder currently shows.
         */
        val kindCallback: (String, Boolean) -> Unit by lazy {
            { kind: String, hasNew: Boolean ->
                if (kind == this.kind) {
                    setVisible(ViewIds2.iv_badge_img, hasNew)
                }
            }
        }
    }
}
