/*
 * Binds wardrobe entries, either suits or single clothes, into cells of the chest list. convert
 * reads the icon, id, name, rarity and old flag according to the entry's wear type. It then sizes
 * the image to a ratio taken from the icon URL, loads the image, and sets the dressed, new,
 * producing and rarity markers. Each holder records the id it currently shows and registers its
 * callbacks with the entry. The callbacks change views only when the reported id equals that
 * recorded id, so a recycled holder now showing another entry ignores notifications meant for the
 * old one.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.SuitModel
import com.ralrelio.component.base.model.userPage.Wearable
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.DrawableIds
import unnamed.ImageLoader
import unnamed.LayoutIds
import unnamed.UrlCodec
import unnamed.ViewIds2

class ClothListAdapter(dataList: MutableList<Wearable>) :
    BaseQuickAdapter<Wearable, ClothListAdapter.ClothViewHolder>(
        LayoutIds.list_item_mine_cloth,
        dataList
    ), LoadMoreModule {

    override fun convert(holder: ClothViewHolder, item: Wearable) {
        val cloth_icon: String
        val cloth_id: String
        val cloth_name: String
        val is_old: Boolean
        val rarity: Int
        // A wear type of "suit" casts to SuitModel, and any other type casts to ClothModel. A suit
        // is never marked old.
        if (item.wearType() == "suit") {
            val model = item as SuitModel
            cloth_icon = model.icon
            cloth_id = model.suitId
            cloth_name = model.name
            rarity = model.rarity
            is_old = false
        } else {
            val model = item as ClothModel
            cloth_icon = model.icon
            cloth_id = model.clothId
            cloth_name = model.name
            // Only the value 1 counts as old; any other value is false.
            is_old = model.isOldWardrobe == 1
            rarity = model.rarity
        }

        val imageView = holder.getView<ImageView>(ViewIds2.cloth_item_img).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The ratio is applied before the image loads, so the cell already has its final shape
            // while the placeholder shows.
            params.dimensionRatio = UrlCodec.dimensionRatio(cloth_icon)
            layoutParams = params
        }

        // Must be set before the callbacks are registered below, since their id check compares
        // against this field.
        holder.clothId = cloth_id
        ImageLoader.with(context)
            .load(cloth_icon)
            .apply {
                setPlaceholder(DrawableIds.default_image)
                into(imageView)
            }

        holder.setText(ViewIds2.tv_clothes_name, cloth_name)

        holder.setBackgroundResource(ViewIds2.cloth_item_bg, if (item.isDressed()) DrawableIds.mine_chest_item_bg_check else DrawableIds.img_xiaozhishi_yigui_kuang)

        holder.setVisible(ViewIds2.iv_new, item.isNew())
        item.onIsNewChange(holder.newStateCallback)

        holder.setVisible(ViewIds2.iv_producing, is_old)
        item.onDressStateChange(holder.dressStateCallback)

        holder.setVisible(ViewIds2.iv_check_hook, item.isDressed())

        // The badge is first made visible for any positive rarity, and only 20, 30 and 40 pick a
        // badge image. Example: rarity 25 passes the visibility check but reaches else and is
        // hidden, as is 0.
        holder.setVisible(ViewIds2.iv_rarity, rarity > 0)
        when (rarity) {
            20 -> holder.setBackgroundResource(ViewIds2.iv_rarity, DrawableIds.img_xiaozhishi_shangcheng_biao_s)
            30 -> holder.setBackgroundResource(ViewIds2.iv_rarity, DrawableIds.img_xiaozhishi_shangcheng_biao_s_plus)
            40 -> holder.setBackgroundResource(ViewIds2.iv_rarity, DrawableIds.img_xiaozhishi_shangcheng_biao_ss)
            else -> holder.setGone(ViewIds2.iv_rarity, true)
        }
    }

    inner class ClothViewHolder(view: View) : BaseViewHolder(view) {
        var clothId: String = ""

        /**
         * Lazy, so each holder builds one lambda and passes the same instance on every bind.
         * Inside it, the parameter clothId shadows the field, and this.clothId reads the holder's
         * current id.
         */
        val dressStateCallback: (String, Boolean) -> Unit by lazy {
            { clothId: String, isDressed: Boolean ->
                if (clothId == this.clothId) {
                    setBackgroundResource(ViewIds2.cloth_item_bg, if (isDressed) DrawableIds.mine_chest_item_bg_check else DrawableIds.img_xiaozhishi_yigui_kuang)
                    setVisible(ViewIds2.iv_check_hook, isDressed)
                }
            }
        }

        /**
         * Follows the same id check as the dressed callback, but only toggles the new marker.
         */
        val newStateCallback: (String, Boolean) -> Unit by lazy {
            { clothId: String, isNew: Boolean ->
                if (clothId == this.clothId) {
                    setVisible(ViewIds2.iv_new, isNew)
                }
            }
        }
    }
}
