/*
 * Draws the row of view type 4, the value SettingLogout returns from getValue; its layout is shown
 * as is, with nothing bound.
 */
package unnamed

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The logout row.
 */
class SettingFooterProvider : BaseItemProvider<SettingItemBase>() {

    override val itemViewType = 4

    override val layoutId = R.layout.item_setting_logout

    override fun convert(helper: BaseViewHolder, item: SettingItemBase) {
    }
}
