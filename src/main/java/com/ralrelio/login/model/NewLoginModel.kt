/*
 * Models a login response read from JSON. The status flags compare loginType with the companion
 * constants, and handleLoginFailed combines errorMessage and loginType to show a failure dialog
 * and, for the captcha types, route to SMS verification.
 */
package com.ralrelio.login.model

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.login.view.LoginFailedDialog
import org.json.JSONObject
import unnamed.JsonField

data class NewLoginModel(
    @JsonField("auth_key")
    val authKey: String,
    @JsonField("uid")
    val uid: String,
    @JsonField("create_datetime")
    val createDatetime: String,
    @JsonField("xdp_gender")
    val xdp_gender: Int,
    @JsonField("is_force_guide_expire")
    val isForceGuideExpire: Int,
    @JsonField("has_gender")
    val hasGender: Int,
    @JsonField("need_bind_phone")
    val needBindPhone: Int,
    @JsonField("is_new_user")
    val isNewUser: Int,
    @JsonField("old_account_info")
    val oldAccountInfo: OldAccountInfo?,
    @JsonField("init_data")
    val initData:JSONObject,
    @JsonField("login_type")
    val loginType: String?,
    @JsonField("error_message")
    val errorMessage: String?,
    @JsonField("cloth_list")
    val clothList: List<ClothModel>
) {
    /**
     * String values that the flags and handleLoginFailed compare loginType against.
     */
    companion object {
        /**
         * 普通登录
         * */
        const val LOGIN_TYPE_NORMAL = "normal"

        /**
         * 需要进行申诉流程
         * */
        const val LOGIN_TYPE_APPEAL = "appeal"

        /**
         * 需要输入验证码再次登录
         * */
        const val LOGIN_TYPE_FORCE_CAPTCHA = "force_captcha"

        /**
         * 需要输入验证码再次登录
         * */
        const val LOGIN_TYPE_SUCCESS_FORCE_CAPTCHA = "success_force_captcha"

        /**
         * 账号未注册
         * */
        const val LOGIN_TYPE_UNREGISTERED = "unregistered"
    }

    /**
     * Only the exact value "normal" counts, so null or success_force_captcha both give false.
     */
    val isLoginSuccess: Boolean get() = loginType == LOGIN_TYPE_NORMAL

    /**
     * Does not match success_force_captcha, although handleLoginFailed routes that value to SMS
     * verification too.
     */
    val isForceCaptcha:Boolean get() = loginType == LOGIN_TYPE_FORCE_CAPTCHA

    val isUnregister:Boolean get() = loginType == LOGIN_TYPE_UNREGISTERED

    fun handleLoginFailed(activity: Activity, phone: String, password: String) {
        // A null or empty message skips both the dialog and the SMS routing, whatever loginType
        // says.
        if (errorMessage.isNullOrEmpty()) return
        LoginFailedDialog(activity, errorMessage, phone).apply {
            // The routing is attached as the dialog's dismissListener rather than run here, so
            // when it happens depends on how the dialog invokes that listener.
            dismissListener = {
                when (loginType) {
                    // For example, loginType "force_captcha" or "success_force_captcha" opens the
                    // SMS page with the phone and password as extras, while any other value,
                    // including null, does nothing.
                    LOGIN_TYPE_SUCCESS_FORCE_CAPTCHA, LOGIN_TYPE_FORCE_CAPTCHA -> {
                        //需要发送短信验证码
                        ARouter.getInstance()
                            .build("/moduleLogin/SMSVerificationActivity")
                            .withString("PhoneNumber", phone)
                            .withString(
                                "Password",
                                password
                            )
                            .navigation()
                    }
                }
            }
            show()
        }
    }
}
