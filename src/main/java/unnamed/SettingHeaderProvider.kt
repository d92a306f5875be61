package unnamed

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Binds a common settings row: its title, its subtitle and its red dot.
 */
class SettingHeaderProvider : BaseItemProvider<SettingItemBase>() {

    override val itemViewType = 2

    override val layoutId = R.layout.item_setting_common

    override fun convert(helper: BaseViewHolder, item: SettingItemBase) {
        if (item !is SettingCommonItem) return
        helper.setText(R.id.tvName, item.title)
            .setText(R.id.tvStatus, item.subtitle)
            .setVisible(R.id.viewRedDot, item.redDot > 0)
    }
}
