/*
 * Drives a two-step phone binding screen. When a phone is already bound, the verify button first
 * runs a security check: a code is sent to the stored number, and typing a code of the length the
 * server reported calls the unbind API. Success clears the stored numbers and switches to entering
 * a new number, which is bound the same way. Shared flags tie the send button, the countdown timer
 * and the phone-number watcher together, so editing the number pauses the visible countdown and
 * re-entering the sent-to number resumes it. A successful bind saves the number, posts change
 * events and closes the screen.
 */
package com.ralrelio.login.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.login.R
import com.ralrelio.login.databinding.ActivityBindPhoneBinding
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.PhoneBoundEvent
import unnamed.PrefsUtil
import unnamed.RequestManager
import unnamed.ToastHelper
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent
import unnamed.UserUtils
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap
import java.util.concurrent.TimeUnit

@Route(path = "/login/BindPhone")
class BindPhoneActivity : BaseActivity2() {

    /**
     * Inflated on first access; NONE skips locking, so concurrent first access from several
     * threads is not guarded.
     */
    override val mBinding: ActivityBindPhoneBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBindPhoneBinding.inflate(layoutInflater)
    }

    /**
     * Code length from the last successful send; while it is 0 the code watcher never submits.
     */
    private var captchaLength = 0

    /**
     * Handle of the running countdown, set in onSubscribe; a new countdown disposes the old one
     * first.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Number the last code was requested for; the phone watcher compares against it, and it is
     * cleared once a code is submitted.
     */
    private var sentPhone: String? = null

    /**
     * True while the countdown drives the button label; changing the number to another length
     * clears it without stopping the timer.
     */
    private var countingDown = false

    /**
     * Full, unmasked number used for the security check and the unbind request.
     */
    private var currentPhone = ""

    /**
     * Masked number for display; empty means no phone is bound, and it is cleared after a
     * successful unbind so later sends and submissions take the bind path.
     */
    private var boundPhone = ""

    /**
     * Blocks repeat sends from the moment a request goes out until it fails or the countdown is
     * reset.
     */
    private var canSendCaptcha = true

    /**
     * False once resetCountdown disposes a timer, which stops a paused countdown from being
     * resumed by the phone watcher.
     */
    private var countdownVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        boundPhone = UserUtils.getMaskedPhone()
        initViews()
    }

    private fun hasBoundPhone(): Boolean {
        return !TextUtils.isEmpty(boundPhone)
    }

    private fun initViews() {
        setAdaptViews(listOf(mBinding.tvTitle, mBinding.btnBack))
        mBinding.btnBack.setOnClickListener {
            // A true result from ClickGuard drops the click; the same check guards each button
            // here.
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            goBack()
        }

        if (hasBoundPhone()) {
            mBinding.tvPhoneNumber.text = boundPhone
            mBinding.tvPhoneNumber.setTextColor(Color.parseColor("#362A66"))
            mBinding.tvTip.visibility = View.VISIBLE
            mBinding.btnVerify.textView.text = "更换登录手机"
            // The field will later show the masked number, so the full one is kept separately for
            // requests.
            currentPhone = UserUtils.getPhone()
        } else {
            mBinding.tvPhoneNumber.text = "未绑定手机号"
            mBinding.tvPhoneNumber.setTextColor(Color.parseColor("#9B95B3"))
            mBinding.tvTip.visibility = View.GONE
            mBinding.btnVerify.textView.text = "绑定手机号"
        }
        mBinding.btnVerify.isSelected = hasBoundPhone()

        addTextWatchers()

        mBinding.btnVerify.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // Swaps the start panel for the code-entry panel; the bound state picks between the
            // security check and entering a new number.
            mBinding.clStart.visibility = View.GONE
            mBinding.clBindPhone.visibility = View.VISIBLE
            if (hasBoundPhone()) {
                showSecurityVerifyStep()
            } else {
                showBindPhoneStep()
            }
        }

        mBinding.btnSendMessage.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // Taps during a pending request or a running countdown do nothing.
            if (canSendCaptcha) {
                sendCaptcha()
            }
        }
        Handler().postDelayed(Runnable {
            mBinding.etPhoneNumber.requestFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mBinding.etPhoneNumber, 0)
        }, 500)
    }

    private fun showSecurityVerifyStep() {
        mBinding.tvTitle.text = "安全验证"
        mBinding.tvSendTip.text = "  请点击“获取验证码”进行安全验证，\n以进行下一步操作"
        // The disabled field shows the masked number; the request itself uses currentPhone.
        mBinding.etPhoneNumber.setText(boundPhone)
        mBinding.etPhoneNumber.isEnabled = false
        mBinding.etPhoneNumber.setBackgroundResource(R.drawable.shape_login_edit_disable_bg)
    }

    private fun showBindPhoneStep() {
        // Clearing both numbers makes hasBoundPhone false, so the next send uses the verify-phone
        // API and a full code triggers bindPhone instead of unbindPhone.
        currentPhone = ""
        boundPhone = ""
        // Disposing here leaves the handle non-null, so resetCountdown still hides the countdown
        // and nulls it.
        timerDisposable?.dispose()
        resetCountdown()

        mBinding.tvTitle.text = "手机号码"
        mBinding.tvSendTip.text = "  请输入你的新手机号码，\n点击‘获取验证码’完成验证"
        mBinding.etPhoneNumber.isEnabled = true
        mBinding.etPhoneNumber.setText("")
        mBinding.etPhoneNumber.setBackgroundResource(R.drawable.shape_login_edit_bg)
        // Clearing the code also fires its watcher, which cannot submit at length 0.
        mBinding.etVerificationCode.setText("")
    }

    private fun sendCaptcha() {
        val phoneText = mBinding.etPhoneNumber.text?.toString() ?: ""
        // Set before the request so a second tap cannot send again; only the error path or a
        // countdown reset re-enables it.
        canSendCaptcha = false
        val params = HashMap<String, String>()
        val api: String
        params["phone"] = phoneText
        // In the security step the field holds the masked number, so the stored full number
        // replaces it.
        if (hasBoundPhone()) {
            api = "chsLogin/sendCaptcha"
            params["phone"] = currentPhone
        } else {
            api = "chsLogin/sendCaptchaVerifyPhone"
        }
        // Remembered so the phone watcher can resume the countdown if the user types this number
        // again.
        sentPhone = params["phone"]
        requestData(api, params, null, true, true,
            RequestManager.SuccessListener { jsonObject ->
                val data = jsonObject as JSONObject
                // A missing captcha_len yields 0, which disables automatic submission.
                captchaLength = data.optInt("captcha_len")
                // Shown only when the response includes the code itself.
                if (!TextUtils.isEmpty(data.optString("captcha"))) {
                    mBinding.tvVerifyCode.text = data.optString("captcha")
                }
                val leftTime = data.optInt("left_time")
                mBinding.tvSendTip.visibility = View.VISIBLE
                mBinding.tvSendTip.text = "已发送验证码至"
                startCountdown(leftTime)

            },
            RequestManager.ErrorListener {
                // No countdown starts on failure, so sending is allowed again at once.
                canSendCaptcha = true
            })
    }

    /**
     * With geneTimer false the timer keeps ticking and only the label and flags are reset, so the
     * countdown can be resumed; with true a running timer is also hidden and disposed.
     */
    private fun resetCountdown(geneTimer: Boolean = true) {
        if (timerDisposable != null && geneTimer) {
            countdownVisible = false
            timerDisposable?.let {
                it.dispose()
                timerDisposable = null
            }
        }
        mBinding.tvCountDown.setTextColor(Color.parseColor("#A0A1B6"))
        mBinding.tvCountDown.text = "发送验证码"
        canSendCaptcha = true
        mBinding.btnSendMessage.isSelected = false
        countingDown = false
    }

    private fun startCountdown(leftSeconds: Int) {
        timerDisposable?.let {
            it.dispose()
            timerDisposable = null
        }
        // A left_time of 0 or absent falls back to 60; for example left_time 3 gives labels 2, 1,
        // 0, then completion resets the button.
        val countdown = if (leftSeconds > 0) leftSeconds else 60
        // The first tick fires at once. With 60, ticks 0..59 map to 59..0, and later negative
        // values are dropped. The interval completes after that many ticks.
        Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(countdown.toLong())
            .map { countdown - (it + 1) }
            .filter {
                it >= 0
            }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Runs before the first tick, so the handle and flags are set before any
                    // onNext.
                    countdownVisible = true
                    countingDown = true
                    timerDisposable = d
                    mBinding.tvCountDown.setTextColor(Color.parseColor("#41426D"))
                    mBinding.btnSendMessage.isSelected = true
                }

                override fun onNext(t: Long) {
                    // After a resume the phone watcher only restores the flags, so the first tick
                    // restores the selected look.
                    if (!mBinding.btnSendMessage.isSelected && countingDown) {
                        mBinding.tvCountDown.setTextColor(Color.parseColor("#41426D"))
                        mBinding.btnSendMessage.isSelected = true
                    }
                    // While paused the timer runs on but the label keeps its reset text.
                    if (countdownVisible && countingDown) {
                        mBinding.tvCountDown.text = "${t}秒 重新发送"
                    }
                }

                override fun onError(e: Throwable) {
                    // Either end restores the send button; since the handle is still set,
                    // resetCountdown also hides and disposes it.
                    resetCountdown()
                }

                override fun onComplete() {
                    resetCountdown()
                }
            })
    }

    private fun addTextWatchers() {
        mBinding.etVerificationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Submits as soon as the code reaches the reported length; each edit that reaches
                // it again submits again.
                if (captchaLength > 0 && mBinding.etVerificationCode.text.length == captchaLength) {
                    // Clearing it keeps a later match in the phone field from resuming this
                    // countdown.
                    sentPhone = null
                    if (hasBoundPhone()) {
                        unbindPhone()
                    } else {
                        val phone = mBinding.etPhoneNumber.text.toString()
                        bindPhone(phone, mBinding.etVerificationCode.text.toString())
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any length other than 11 pauses the countdown display and re-enables sending,
                // without stopping the timer.
                if (mBinding.etPhoneNumber.text.length != 11) {
                    resetCountdown(false)
                } else {
                    // Re-entering the number the code was sent to resumes the running countdown
                    if (mBinding.etPhoneNumber.text.toString() == sentPhone
                        && countdownVisible && !countingDown
                    ) {
                        // The still-running timer picks these up on its next tick and redraws the
                        // label.
                        countingDown = true
                        canSendCaptcha = false
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun unbindPhone() {
        val params: MutableMap<String, String> = HashMap()
        params["phone"] = currentPhone
        params["number"] = mBinding.etVerificationCode.text.toString()
        requestData(
            "chsLogin/unbindUserPhone",
            params,
            JSONObject::class.java,
            true,
            true,
            RequestManager.SuccessListener {
                // Success switches to entering a new number, after which hasBoundPhone is false.
                showBindPhoneStep()
            }
        )
    }

    private fun bindPhone(phoneText: String, number: String) {
        if (TextUtils.isEmpty(phoneText)) {
            return;
        }
        val params: MutableMap<String, String> = HashMap()
        params["phone"] = phoneText
        params["number"] = number
        requestData(
            "chsLogin/bindUserPhone",
            params,
            JSONObject::class.java,
            true,
            true,
            RequestManager.SuccessListener {
                // Stores the number under a key suffixed with the user id, then updates UserUtils
                // and posts two EventBus events before closing.
                PrefsUtil.put(
                    this.application.applicationContext,
                    "phoneNum${UserUtils.userId2}",
                    phoneText
                )
                UserUtils.setPhone(phoneText)
                EventBus.getDefault().post(UserInfoChangeEvent())
                EventBus.getDefault().post(PhoneBoundEvent())
                ToastHelper.show("绑定成功")
                finish()
            }
        )
    }

    override fun onDestroy() {
        // Stops the timer so no tick updates the views after destruction.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    companion object {

    }
}
