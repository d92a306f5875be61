/*
 * Binds settings rows of view type 3 as a label with a switch and skips items that are not
 * SettingSwitchItem. convert sets the title and status text, syncs the switch, and installs a
 * listener. That listener writes the new state back to the item, refreshes the status and passes
 * the state and switch type to the callback. refreshSwitchState picks its wording from the shared
 * currentItem field, so currentItem is set to the row's item before each call.
 */
package unnamed

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SwitchItemProvider(private val checkedChangeListener: (Boolean, SettingSwitchItem.SwitchType) -> Unit) :
    BaseItemProvider<SettingItemBase>() {

    override val itemViewType = 3

    override val layoutId = LayoutIds.item_setting_switch

    override fun convert(helper: BaseViewHolder, item: SettingItemBase) {
        if (item !is SettingSwitchItem) return

        helper.setText(ViewIds2.tvName, item.title)
        // Must come before refreshSwitchState, which reads the switch type from currentItem.
        this.currentItem = item
        refreshSwitchState(helper, item.isChecked)

        val button = helper.getView<SwitchCompat>(ViewIds2.switchButton).apply {
            // Set before the new listener is attached, so this assignment does not invoke the
            // callback for this item.
            isChecked = item.isChecked
            setOnCheckedChangeListener { _, isChecked ->
                item.isChecked = isChecked
                this@SwitchItemProvider.currentItem = item
                refreshSwitchState(helper, isChecked)
                checkedChangeListener.invoke(isChecked, item.switchType)
            }
        }
        this.currentItem = item
    }

    private fun refreshSwitchState(holder: BaseViewHolder, isChecked: Boolean) {
        holder
            .setText(ViewIds2.tvStatus, if (isChecked) "已打开" else "已关闭")
            .setTextColor(
                ViewIds2.tvStatus,
                Color.parseColor(if (isChecked) "#70CE93" else "#D4D2DF")
            )
        this.currentItem?.let {
            // The cast relies on convert having accepted only SettingSwitchItem; SwitchSim rows
            // replace the generic on and off wording with their own pair, keeping the same colors.
            if ((it as SettingSwitchItem).switchType == SettingSwitchItem.SwitchType.SwitchSim) {
                holder
                    .setText(ViewIds2.tvStatus, if (isChecked) "仿真" else "线上")
                    .setTextColor(
                        ViewIds2.tvStatus,
                        Color.parseColor(if (isChecked) "#70CE93" else "#D4D2DF")
                    )
            }
        }
    }

    private var currentItem: SettingItemBase? = null
}
