/*
 * Phone-and-password sign-in screen. Text watchers on both input fields keep the confirm button
 * shown only while both hold text, and a toggle switches the password between masked and plain.
 * Pressing confirm requires the protocol toggle to be selected, then sends the phone number and
 * encoded password through LoginApi. The reply leads to one of three outcomes: session and account
 * are stored, a dialog offers SMS registration for the number, or the login model handles the
 * failure. ApiException messages from the request are shown inline in tvError.
 */
package com.ralrelio.login.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.login.R
import com.ralrelio.login.databinding.ActivityPasswordLoginBinding
import com.ralrelio.login.model.NewLoginModel
import com.ralrelio.login.view.AgreementDialog
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.HttpClient
import unnamed.JsonParser
import unnamed.KeyboardUtil
import unnamed.LoginApi
import unnamed.SessionManager
import unnamed.PrefsUtil
import unnamed.ApiException
import unnamed.ToastHelper
import unnamed.UrlCodec
import unnamed.AccountUtils
import unnamed.applyIoToMain
import unnamed.request
import unnamed.showLoading

class PasswordLoginActivity : BaseActivity2() {
    /**
     * The binding is inflated on first access and provides every view this screen touches.
     */
    override val mBinding: ActivityPasswordLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPasswordLoginBinding.inflate(layoutInflater)
    }
    override fun hasToolbar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The length is read from the field rather than from s. Clear and show share one
                // visibility, so both appear as soon as one character is typed and hide again at
                // zero.
                val num = mBinding.etPassword.text.length
                mBinding.btnClear.visibility = if (num > 0) View.VISIBLE else View.INVISIBLE
                mBinding.btnShow.visibility = mBinding.btnClear.visibility
                updateConfirmButton()
            }
        })

        mBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })

        // The password starts masked, which matches btnShow starting unselected.
        mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()

        mBinding.btnShow.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.btnShow.isSelected = !mBinding.btnShow.isSelected
            // The selection is saved and restored because replacing the transformation method can
            // move the cursor. Restoring it keeps the caret where the user left it.
            val start = mBinding.etPassword.selectionStart
            val end = mBinding.etPassword.selectionEnd
            if (mBinding.btnShow.isSelected) {
                mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            mBinding.etPassword.setSelection(start, end)
        }

        mBinding.btnRegister.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            startActivity(Intent(this, SMSVerificationActivity::class.java))
            // This screen finishes after starting SMS verification, so going back from that screen
            // does not return here.
            finish()
        }

        mBinding.btnClear.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Setting empty text fires afterTextChanged, which hides clear, show and confirm in
            // one pass.
            mBinding.etPassword.setText("")
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            login()
        }
        mBinding.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            finish()
        }

        val agreementText = SpannableString("登录注册表示您已同意 用户协议 和 隐私政策")
        // The offsets are character indices into the agreement string. Index 10 is the first
        // space, so 11 to 15 colours the four characters of 用户协议 and 18 to 22 colours 隐私政策. The
        // end index is exclusive in both spans.
        agreementText.setSpan(ForegroundColorSpan(Color.parseColor("#FE9C00")), 11, 15, 0)
        agreementText.setSpan(ForegroundColorSpan(Color.parseColor("#FE9C00")), 18, 22, 0)
        mBinding.tvAgreement.text = agreementText
        mBinding.tvAgreement.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showAgreementDialog(1)
        }
        // The protocol toggle starts from the stored PreferenceHasTickAgreement flag, defaulting
        // to unticked.
        val hasTick = PrefsUtil.get("PreferenceHasTickAgreement", false)
        mBinding.btnProtocol.isSelected = hasTick
        mBinding.btnProtocol.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.btnProtocol.isSelected = !mBinding.btnProtocol.isSelected
        }
        // Focus and the keyboard are requested 500 ms after onCreate. A showSoftInput call made
        // before the view is attached and focused can have no effect.
        Handler().postDelayed({
            mBinding.etPhoneNumber.requestFocus()
            val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.etPhoneNumber, 0)
        }, 500)
    }

    private fun login() {
        // Login is blocked with a toast until the protocol toggle is selected, whatever the fields
        // contain.
        if (!mBinding.btnProtocol.isSelected) {
            ToastHelper.show(resources.getString(R.string.disagree_privacy_protocol_tip))
            return
        }
        KeyboardUtil.hide(mBinding.etPassword)
        val phoneNumber = mBinding.etPhoneNumber.text.toString()
        // From here on, password holds the UrlCodec.encode result. That encoded value is sent,
        // saved with the account and passed to handleLoginFailed.
        val password = UrlCodec.encode(mBinding.etPassword.text.toString())
        HttpClient.service.create(LoginApi::class.java).login(phoneNumber, password)
            .applyIoToMain().showLoading(this, true).subscribe(
                object :
                    BaseResponseObserver<NewLoginModel>(lifecycle, false) {
                    override fun onSuccess(data: NewLoginModel) {
                        // isLoginSuccess is checked first, so a reply that also sets isUnregister
                        // still counts as a success.
                        if (data.isLoginSuccess) {
                            val imm: InputMethodManager =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(mBinding.rootLayout.windowToken, 0)
                            SessionManager.saveLogin(applicationContext, data)
                            // initData is turned back into a string and parsed as UserPageModel to
                            // obtain the UserInfo for AccountUtils.
                            val userInfo: UserInfo = JsonParser.getInstance().fromJson(
                                data.initData.toString(),
                                UserPageModel::class.java
                            ).userInfo
                            AccountUtils.addAccount(userInfo, true)
                            AccountUtils.savePassword(userInfo.getUid(), password)
                        } else if (data.isUnregister) {
                            // TextUtils.isEmpty treats null as empty, so errorMessage is non-null
                            // when the else branch applies it with !!.
                            val desc = if (TextUtils.isEmpty(data.errorMessage)) {
                                "该手机号还未注册，需要验证码进行注册"
                            } else {
                                data.errorMessage!!
                            }
                            val dialog = CommonDialog.Builder(this@PasswordLoginActivity)
                                .setStyle(0)
                                .setContent(2, desc, "")
                                .configConfirmButton {
                                    it.text = "下一步"
                                }
                                .setConfirmClick {
                                    // The route carries the typed phone number under
                                    // "PhoneNumber". Unlike btnRegister, this path leaves the
                                    // current screen open.
                                    ARouter.getInstance()
                                        .build("/moduleLogin/SMSVerificationActivity")
                                        .withString("PhoneNumber", phoneNumber).navigation()
                                    it.dismiss()
                                }.build()
                            dialog.show()
                        } else {
                            data.handleLoginFailed(this@PasswordLoginActivity, phoneNumber, password)
                        }
                    }

                    override fun onFailed(error: Throwable) {
                        // Only an ApiException with a non-empty message changes the UI; other
                        // errors produce nothing here. Nothing in this class hides tvError again
                        // once it has been shown.
                        if (error is ApiException) {
                            if (!error.message.isNullOrEmpty()) {
                                mBinding.tvError.visibility = View.VISIBLE
                                mBinding.tvError.text = error.message
                            }
                        }
                    }
                })
    }

    /**
     * index is passed to setMode unchanged; the agreement text calls this with 1.
     */
    private fun showAgreementDialog(index: Int) {
        val dialog = AgreementDialog(this@PasswordLoginActivity)
        dialog.setMode(index)
        dialog.setAgreeCallback(Runnable {
            // Agreeing writes preferenceLoginAgreeAgreement and leaves btnProtocol's selection as
            // it was.
            PrefsUtil.put("preferenceLoginAgreeAgreement", true)
        })
        dialog.setRefuseCallback(Runnable { })
        dialog.show()
    }

    /**
     * Confirm becomes INVISIBLE, so it keeps its layout space, unless both fields are non-empty.
     * The phone number's format is not checked here.
     */
    private fun updateConfirmButton() {
        val phone = mBinding.etPhoneNumber.text?.toString()
        val password = mBinding.etPassword.text?.toString()
        val btnConfirm = mBinding.btnConfirm
        if (phone.isNullOrEmpty() || password.isNullOrEmpty()) {
            btnConfirm.visibility = View.INVISIBLE
        } else {
            btnConfirm.visibility = View.VISIBLE
        }
    }

    companion object
}
