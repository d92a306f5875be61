package unnamed

/**
 * The logout row at the end of the settings list.
 */
class SettingLogout : SettingItemBase {
    override fun getValue(): Int = 4
}
