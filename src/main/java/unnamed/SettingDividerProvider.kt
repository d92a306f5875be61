/*
 * Draws rows whose getValue is 1, which the adapter uses as their view type; convert binds
 * nothing, as the row carries no data.
 */
package unnamed

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The gap between groups of settings rows.
 */
class SettingDividerProvider : BaseItemProvider<SettingItemBase>() {

    override val itemViewType = 1

    override val layoutId = R.layout.item_setting_divider

    override fun convert(helper: BaseViewHolder, item: SettingItemBase) {
    }
}
