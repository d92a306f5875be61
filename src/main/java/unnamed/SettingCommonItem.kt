package unnamed

/**
 * A settings row with a title, a subtitle on the right and an optional red dot; type says what a
 * tap on it does.
 */
class SettingCommonItem(val title: String, subtitle: String, val type: Type) : SettingItemBase {

    enum class Type {
        SettingBirthDay, SettingGender, SettingUid, SettingPhone, SettingChangePassword,
        SettingAccountSecurity, SettingLoginDeviceManage, SettingRealNameAuthentication,
        SettingProblem, SettingTeenagerMode, SettingClear, SettingCheckUpdate, SettingRecommend,
        SettingAppraise
    }

    private var subtitleText = subtitle

    /**
     * The red dot's count; the dot shows when it is above zero.
     */
    private var redDotCount = 0

    val subtitle: String
        get() = subtitleText

    val redDot: Int
        get() = redDotCount

    fun setSubtitle(subtitle: String) {
        subtitleText = subtitle
    }

    fun setRedDot(redDot: Int) {
        redDotCount = redDot
    }

    override fun getValue(): Int = 2
}
