/*
 * Confirms the signed-in user's phone before a password change. The user asks for a captcha for
 * that phone, which starts a 60-second resend countdown. The code is submitted to an unbind
 * endpoint when the user taps confirm, or on its own once it reaches the length the server
 * reported. On success, the activity opens the update-password route with the phone and code,
 * sometimes after a success animation. The captcha response, the text watcher and the countdown
 * coordinate through captchaLength and disposable.
 */
package com.ralrelio.login.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.login.R
import com.ralrelio.login.databinding.ActivitySecurityVerificationBinding
import com.ralrelio.login.model.SendCaptchaModel
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import unnamed.ClickGuard
import unnamed.BaseActivity2
import unnamed.HttpClient
import unnamed.RequestExtensionsKt
import unnamed.LoginApiService
import unnamed.UserUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/login/SecurityVerification")
class SecurityVerificationActivity : BaseActivity2() {
    /**
     * Holds the countdown subscription, set in onSubscribe and disposed in onDestroy, so timer
     * ticks stop touching views once the activity is gone.
     */
    private var disposable: Disposable? = null
    /**
     * Inflated once on first access without locking; every shown access runs on the main thread.
     */
    override val mBinding: com.ralrelio.login.databinding.ActivitySecurityVerificationBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ActivitySecurityVerificationBinding.inflate(layoutInflater)
    }

    //验证码位数
    private var captchaLength = 0
    //修改密码页面路由
    private var updatePasswordPath = "/moduleLogin/updatePasswordActivity"
    /**
     * Scene value sent with the captcha request for the change-password flow.
     */
    private var changePasswordScene = "change_password"
    override fun hasToolbar(): Boolean = false

    private fun fetchCaptcha() {
        val phoneNumber = UserUtils.getPhone()
        RequestExtensionsKt.request(
            HttpClient.instance.create(LoginApiService::class.java).sendCaptcha(phoneNumber,changePasswordScene),
            this@SecurityVerificationActivity, object : BaseResponseObserver<SendCaptchaModel>() {
                override fun onSuccess(data: SendCaptchaModel) {
                    // A captcha returned by the server is displayed; when it is null or empty, the
                    // existing text is kept.
                    if (!data.captcha.isNullOrEmpty()) {
                        mBinding.tvVerifyCode.text = data.captcha
                    }
                    // This stores the expected code length, which turns on auto-submit in the text
                    // watcher (it stays off while this is 0).
                    captchaLength =  data.captchaLen
                    mBinding.tvSendTip.text = "已发送验证码至"
                    startCountdown()
                    // After 200 ms, the code field gets focus and the soft keyboard is shown so
                    // the user can type immediately.
                    Handler().postDelayed({
                        mBinding.etVerificationCode.requestFocus()
                        val inputMethodManager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.showSoftInput(mBinding.etVerificationCode, 0)
                    }, 200)
                }

            })
    }
    private fun bindListeners() {
        mBinding.btnBack.setOnClickListener {
            // ClickGuard returning true means this click is swallowed, which blocks rapid repeat
            // taps.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            finish()
        }
        mBinding.etPhoneNumber.setText(UserUtils.getPhone())
        // The field is locked, so the phone submitted later is always the same number the captcha
        // was sent to.
        mBinding.etPhoneNumber.isEnabled = false

        mBinding.btnSendMessage.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            fetchCaptcha()
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            submitUnbindPhone()
        }

        mBinding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Auto-submit fires when the code length matches the server length, e.g.
                // captchaLen 6 submits on the sixth digit. The listener removes itself first, so
                // it fires only once, and later attempts must go through the confirm button.
                if(captchaLength > 0 && mBinding.etVerificationCode.text.length == captchaLength){
                    mBinding.etVerificationCode.removeTextChangedListener(this)
                    submitUnbindPhone()
                }
            }
        })
    }


    //60秒倒计时的剩余秒数
    private object CountdownMapper : Function<Long, Long> {
        /**
         * interval plus take(60) emits 0 through 59, mapped to 59 down to 0. For example, the
         * first tick 0 shows 59 and the last tick 59 shows 0.
         */
        override fun apply(it: Long): Long {
            return 60 - (it + 1)
        }
    }

    /**
     * Drops negative values; with the range above, every value passes.
     */
    private object NonNegativeFilter : Predicate<Long> {
        override fun test(it: Long): Boolean {
            return it >= 0
        }
    }

    private fun startCountdown() {
        // Zero initial delay makes the first tick immediate. Running on the main thread lets the
        // observer update views directly. take(60) completes after the 60th value, about 59 s
        // later.
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(60)
            .map(CountdownMapper)
            .filter(NonNegativeFilter)
            .subscribe(object : Observer<Long>{
                override fun onComplete() {
                    resetCountdown()
                }
                private fun resetCountdown() {
                    mBinding.tvCountDown.setTextColor(
                        Color.parseColor("#A0A1B6")
                    )
                    mBinding.tvCountDown.text = "发送验证码"
                    mBinding.btnSendMessage.isEnabled = true
                    mBinding.btnSendMessage.isSelected = false
                }
                private fun updateCountdown(it: Long) {
                    mBinding.tvCountDown.text = "${it}秒 重新发送"
                }

                // The send button is disabled for the whole countdown, so a new captcha cannot be
                // requested until onComplete or onError re-enables it.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                    mBinding.tvCountDown.setTextColor(
                        Color.parseColor("#41426D")
                    )
                    mBinding.btnSendMessage.isEnabled = false
                    mBinding.btnSendMessage.isSelected = true
                }

                override fun onNext(t: Long) {
                    updateCountdown(t)
                }

                override fun onError(e: Throwable) {
                    resetCountdown()
                }
            })
    }

    private fun submitUnbindPhone() {
        val phone = mBinding.etPhoneNumber.text?.toString() ?: ""
        val number = mBinding.etVerificationCode.text?.toString() ?: ""
        var paramsMap = hashMapOf<String, String>()
        paramsMap["phone"] = phone
        paramsMap["number"] = number
        // The first callback continues to the next step with the same phone and code. The second
        // reveals the confirm button so the user can retry by hand.
        sendRequest(
            "chsLogin/unbindUserPhone", paramsMap, JSONObject::class.java, true, true, {
                routeToNextStep(phone, number)
            }, {
                showConfirmButton()
            })
    }

    private fun showConfirmButton() {
        mBinding.btnConfirm.visibility = View.VISIBLE
    }

    /**
     * Sums all frame durations to time the callback. For example, 10 frames of 50 ms post
     * onAnimationEnd after 500 ms. The one-shot flag stops the animation from looping past that
     * moment.
     */
    private fun playSuccessAnimation(onAnimationEnd: () -> Unit) {
        mBinding.animCheck.visibility = View.VISIBLE
        mBinding.animCheck.setBackgroundResource(R.drawable.animation_login_success)
        val animationContainer =
            mBinding.animCheck.background as AnimationDrawable
        animationContainer.isOneShot = true
        var totalDuration = 0
        for (i in 0.until(animationContainer.numberOfFrames)) {
            totalDuration += animationContainer.getDuration(i)
        }
        Handler().postDelayed(onAnimationEnd, totalDuration.toLong())
        animationContainer.start()
    }

    /**
     * With the confirm button visible, navigation happens at once. Otherwise the success animation
     * plays first, and navigation runs when it ends.
     */
    private fun routeToNextStep(phone: String, number: String) {
        if (mBinding.btnConfirm.visibility == View.VISIBLE) {
            ARouter.getInstance().build(updatePasswordPath)
                .withString("PhoneNumber",phone)
                .withString("VerifyCode",number)
                .navigation()
            // Finishing removes this screen from the back stack after the password page opens.
            finish()
        } else {
            playSuccessAnimation {
                ARouter.getInstance().build(updatePasswordPath)
                    .withString("PhoneNumber",phone)
                    .withString("VerifyCode",number)
                    .navigation()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
    }

    override fun onDestroy() {
        // Stops the countdown before teardown so no further view updates run.
        disposable?.dispose()
        super.onDestroy()
    }
}
