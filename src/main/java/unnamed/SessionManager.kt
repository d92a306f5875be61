package unnamed

import android.content.Context
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.login.model.NewLoginModel
import org.greenrobot.eventbus.EventBus

/**
 * Keeps a successful login: the auth key that the splash screen checks, the user from the login's
 * init data, and the login-reply prefs that TabActivity reads; then posts LoginEvent, on which
 * SampleApplicationLike opens the tab screen.
 */
object SessionManager {

    @JvmStatic
    fun saveLogin(context: Context, data: NewLoginModel) {
        PrefsUtil.put(context, "auth_Key", data.authKey)
        UserUtils.updateUserPage(JsonParser.getInstance().fromJson(data.initData.toString(), UserPageModel::class.java))
        PrefsUtil.put(context, "LoginInitData", data.initData.toString())
        PrefsUtil.put(context, "isSelectedGender" + data.uid, data.hasGender == 1)
        PrefsUtil.put(context, "old_account_info", data.oldAccountInfo?.let { JsonParser.getInstance().toJson(it) } ?: "")
        // A new user's register award, which TabActivity shows once as the novice gift
        data.initData.optJSONObject("register_award_info")?.let { PrefsUtil.put(context, "register_award_info", it.toString()) }
        EventBus.getDefault().post(LoginEvent())
    }
}
