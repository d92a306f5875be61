package unnamed

/**
 * A settings row with an on/off switch.
 */
class SettingSwitchItem(val title: String, var isChecked: Boolean, val switchType: SwitchType) : SettingItemBase {

    enum class SwitchType { SwitchSound, SwitchSim }

    override fun getValue(): Int = 3
}
