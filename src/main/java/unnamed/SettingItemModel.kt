package unnamed

import com.chad.library.adapter.base.BaseProviderMultiAdapter

typealias SettingItemBase = SettingItemModel.SettingItemBase

/**
 * The settings list: one provider per row kind, chosen by each row's value (1 a divider, 2 a
 * common row, 3 a switch, 4 the logout row). Taps on a common row or on logout reach the
 * adapter's item-child click listener.
 */
class SettingItemModel : BaseProviderMultiAdapter<SettingItemBase>() {

    interface SettingItemBase {
        fun getValue(): Int
    }

    init {
        addChildClickViewIds(R.id.clSettingItem)
    }

    val items: MutableList<SettingItemBase>
        get() = data

    fun setItems(items: List<SettingItemBase>) {
        setList(items)
    }

    override fun getItemType(data: List<SettingItemBase>, position: Int): Int = data[position].getValue()
}
