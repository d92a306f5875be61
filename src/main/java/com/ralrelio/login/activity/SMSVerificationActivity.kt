/*
 * The activity fills the phone field from the intent and asks the server for a code when the send
 * button is tapped. It then counts down once a second on that button until it may be tapped again.
 * Confirm checks the phone and the code and posts them to loginByCaptcha. Success saves the
 * session and adds the account from user_info, while a failure goes to the model's
 * handleLoginFailed. timerDisposable is shared by the send button, the countdown and onDestroy.
 */
package com.ralrelio.login.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.login.R
import com.ralrelio.login.model.NewLoginModel
import com.ralrelio.login.model.SendCaptchaModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AccountUtils
import unnamed.ApiService
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.HttpClient
import unnamed.JsonParser
import unnamed.LoginApi
import unnamed.LoginApiService
import unnamed.SessionManager
import unnamed.ToastHelper
import java.util.concurrent.TimeUnit

/**
 * Registers or logs in by an SMS code: the phone (given as "PhoneNumber" by the password login
 * and the login failure dialog), a code sent by chsLogin/sendCaptcha, then chsLogin/loginByCaptcha;
 * a new number is registered by the server. The login is kept as the other logins keep it.
 */
@Route(path = "/moduleLogin/SMSVerificationActivity")
class SMSVerificationActivity : BaseActivity2() {

    private lateinit var etPhoneNumber: EditText
    private lateinit var etVerificationCode: EditText
    private lateinit var btnSendMessage: TextView
    /**
     * Non-null only while a countdown runs; the send button ignores taps during that time.
     */
    private var timerDisposable: Disposable? = null

    override fun useViewBinding(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_sms_verification)
        super.onCreate(savedInstanceState)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        etVerificationCode = findViewById(R.id.etVerificationCode)
        btnSendMessage = findViewById(R.id.btnSendMessage)
        // A missing extra leaves the field empty.
        etPhoneNumber.setText(intent.getStringExtra("PhoneNumber") ?: "")
        findViewById<TextView>(R.id.btnBack).setOnClickListener { finish() }
        btnSendMessage.setOnClickListener {
            // A send happens only when ClickGuard.onClick returns false and no countdown is
            // running.
            if (!ClickGuard.onClick(it) && timerDisposable == null) sendCaptcha()
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            if (!ClickGuard.onClick(it)) login()
        }
    }

    private fun phone(): String = etPhoneNumber.text.toString().trim()

    private fun sendCaptcha() {
        // Only a trimmed phone of 11 characters is accepted; anything else shows a toast and sends
        // nothing.
        if (phone().length != 11) {
            ToastHelper.show("请输入正确的手机号")
            return
        }
        HttpClient.instance.create(LoginApiService::class.java).sendCaptcha(phone(), "login")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<SendCaptchaModel>(lifecycle, true) {
                override fun onSuccess(data: SendCaptchaModel) {
                    ToastHelper.show("验证码已发送")
                    // The server's leftTime sets the countdown; 0 or less falls back to 60
                    // seconds.
                    startCountdown(if (data.leftTime > 0) data.leftTime.toLong() else 60L)
                }
            })
    }

    private fun startCountdown(seconds: Long) {
        // take(seconds + 1) emits 0 through seconds, so 60 shows "60s" down to "0s" before
        // completion resets the label and clears timerDisposable.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(seconds + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ btnSendMessage.text = "${seconds - it}s" }, {}, {
                btnSendMessage.text = "重新获取"
                timerDisposable = null
            })
    }

    private fun login() {
        val phone = phone()
        val code = etVerificationCode.text.toString().trim()
        if (phone.length != 11) {
            ToastHelper.show("请输入正确的手机号")
            return
        }
        if (code.isEmpty()) {
            ToastHelper.show("请输入验证码")
            return
        }
        // The code is sent under the key "number", together with "phone".
        HttpClient.instance.create(LoginApi::class.java)
            .loginByCaptcha(ApiService.params("phone", phone, "number", code))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseResponseObserver<NewLoginModel>(lifecycle, true) {
                override fun onSuccess(data: NewLoginModel) {
                    if (data.isLoginSuccess) {
                        SessionManager.saveLogin(applicationContext, data)
                        // Without user_info the session is still saved, but no account is added.
                        val userInfo = data.initData.optJSONObject("user_info")
                        if (userInfo != null) {
                            AccountUtils.addAccount(JsonParser.getInstance().fromJson(userInfo.toString(), UserInfo::class.java), true)
                        }
                    } else {
                        data.handleLoginFailed(this@SMSVerificationActivity, phone, "")
                    }
                }
            })
    }

    override fun onDestroy() {
        // Disposing stops a running countdown, so it no longer updates the label after the
        // activity is gone.
        timerDisposable?.dispose()
        super.onDestroy()
    }
}
