/*
 * Verifies the user's identity before account deletion: it sends a captcha to the stored phone
 * number, checks the typed captcha with the server, and then either asks for the account password
 * or plays a success animation and navigates on. The verified captcha goes into the
 * activity-scoped DeleteAccountViewModel so later screens can read it. captchaLength and
 * lastCaptcha are shared by the text listeners and the network callbacks, and mHandler holds the
 * delayed navigation, which onDestroyView cancels.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.mine.viewmodel.DeleteAccountViewModel
import unnamed.DeleteAccountVerifyBinding
import com.ralrelio.xiaodupi.model.setting.SendCaptchaModel
import unnamed.ClickGuard
import unnamed.KeyboardUtil
import unnamed.PhotoApi
import unnamed.RequestExtensionsKt
import unnamed.HttpClient
import unnamed.UrlCodec
import unnamed.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import unnamed.LifecycleSubscriber
import java.util.concurrent.TimeUnit

class DeleteAccountVerifyFragment : BaseBindingFragment() {

    /**
     * Inflated once, on first access, with no locking, so it must be touched only from the main
     * thread.
     */
    val mBinding: DeleteAccountVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        DeleteAccountVerifyBinding.inflate(layoutInflater)
    }

    override fun getBinding() = mBinding

    companion object

    /**
     * Scoped to the hosting activity, so other fragments in the same activity see the same
     * instance and the captcha stored here.
     */
    private val mViewModel: DeleteAccountViewModel by activityViewModels()


    /**
     * Starts at 6 and is replaced only when a send response reports a different length; the input
     * filter and both auto-verify checks read it.
     */
    private var captchaLength: Int = 6
    /**
     * Holds a captcha that passed verification on the no-password path, so the text watcher does
     * not send the same value again; any differing text clears it.
     */
    private var lastCaptcha = ""
    private val mHandler = Handler()

    override fun onDestroyView() {
        // Drops the pending animation-end callback so navigation is not attempted after the view
        // is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Runs onFinished once the frame animation should have ended, timed by summing the frame
     * durations rather than by an end listener.
     */
    private fun playSuccessAnimation(onFinished: () -> Unit) {
        mBinding.animCheck.visibility = View.VISIBLE
        mBinding.animCheck.setBackgroundResource(R.drawable.animation_login_success)
        val frameAnimation = mBinding.animCheck.background as AnimationDrawable

        frameAnimation.isOneShot = true
        // 获取总时长
        val nFrames: Int = frameAnimation.numberOfFrames
        var totalDuration = 0L
        // For example, 12 frames of 50 ms each give a 600 ms delay before onFinished.
        for (i in 0 until nFrames) {
            totalDuration += frameAnimation.getDuration(i)
        }
        mHandler.postDelayed({
            onFinished.invoke()
        }, totalDuration)
        frameAnimation.start()
    }

    private fun verifyCaptcha(phone: String, captcha: String) {
        RequestExtensionsKt.request(
            HttpClient.instance.create(PhotoApi::class.java).verifyCaptcha(phone,captcha),
            object : BaseResponseObserver<Any>(lifecycle, true) {
                override fun onSuccess(data: Any) {
                    // Stored before the password branch, so the view model has the captcha
                    // whichever path follows.
                    mViewModel.updateCaptcha( captcha)
                    KeyboardUtil.hideSoftKeyboard(mBinding.etCaptcha)
                    // 如果已设置过密码
                    if (UserManager.instance.hasPassword()) {
                        mBinding.clCaptcha.visibility = View.GONE
                        mBinding.clPassword.visibility = View.VISIBLE

                    } else {
                        playSuccessAnimation {
                            // Set before navigating so that, if this view is shown again with the
                            // same text, the watcher does not verify it a second time.
                            lastCaptcha = captcha

                            findNavController().navigate(R.id.action_verify_success)
                            mBinding.animCheck.visibility = View.INVISIBLE

                        }
                    }
                }
            }
        )
    }

    private fun verifyPassword(password: String) {
        RequestExtensionsKt.request(HttpClient.instance.create(PhotoApi::class.java)
            .verifyPassword(UrlCodec.md5(password)),object :BaseResponseObserver<Any>(lifecycle, true){
            override fun onSuccess(data: Any) {
                KeyboardUtil.hideSoftKeyboard(mBinding.etCaptcha)
                findNavController().navigate(R.id.action_verify_success)
            }

        })
    }

    /**
     * The interval emits 0, 1, 2 and so on, mapped to 59, 58, down to -1; takeWhile stops at -1,
     * so the button shows 59s through 0s over about a minute and then completes.
     */
    private fun startCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { 60 - (it + 1) }
            .takeWhile { it >= 0 }
            .filter { it >= 0 }
            .subscribe(object : LifecycleSubscriber<Long?>(lifecycle) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The send button stays disabled for the whole countdown, which blocks
                    // repeated captcha requests.
                    mBinding.dpbSendCaptcha.isEnabled = false
                }

                override fun onNext(value: Long) {
                    mBinding.dpbSendCaptcha.text = "${value}s"
                }

                override fun onComplete() {
                    super.onComplete()
                    mBinding.dpbSendCaptcha.isEnabled = true
                    // Restores the original label once the countdown completes.
                    mBinding.dpbSendCaptcha.text = "发送验证码"
                }
            })
    }

    private fun setupViews() {
        val phone = UserManager.instance.getPhoneNumber()
        mBinding.tvPhone.text = phone

        // Default limit matching captchaLength until a send response says otherwise.
        mBinding.etCaptcha.filters = arrayOf(InputFilter.LengthFilter(6))

        mBinding.dpbSendCaptcha.setOnClickListener {
            // Ignores the click when ClickGuard.onClick returns true.
            if (ClickGuard.onClick(it)) return@setOnClickListener

            RequestExtensionsKt.request(HttpClient.instance.create(PhotoApi::class.java).sendCaptcha(phone), object :BaseResponseObserver<SendCaptchaModel>(lifecycle, true) {
                override fun onSuccess(data: SendCaptchaModel) {
                    // A captcha returned in the response is shown in tvCode; a null or empty one
                    // leaves the text as it is.
                    data.captcha?.let {
                        if (it.isNotEmpty()) {
                            mBinding.tvCode.text = it
                        }
                    }
                    data.captchaLen?.let {
                        // A reported length of 6 keeps the current limit; any other value resizes
                        // both captchaLength and the input filter.
                        if (it != 6) {
                            captchaLength = it
                            mBinding.etCaptcha.filters = arrayOf(InputFilter.LengthFilter(captchaLength))
                        }
                    }

                    KeyboardUtil.hideSoftKeyboard(mBinding.etCaptcha)
                    startCountdown()
                }

            })
        }
        mBinding.etCaptcha.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    val length = mBinding.etCaptcha.length()
                    // Shorter input is ignored, but the action is still consumed by returning
                    // true; unlike the watcher, this path does not compare with lastCaptcha.
                    if (length >= captchaLength) {
                        verifyCaptcha(phone, mBinding.etCaptcha.text.toString())
                    }
                    true
                }
                else -> false
            }
        }
        mBinding.etCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Verifies automatically as soon as the text reaches exactly captchaLength, unless
                // it equals the captcha already accepted.
                if (mBinding.etCaptcha.length() == captchaLength && mBinding.etCaptcha.text.toString() != lastCaptcha) {
                    verifyCaptcha(phone, mBinding.etCaptcha.text.toString())
                }
                // Any edit away from the accepted value clears it, so typing the same code again
                // later verifies again.
                if (mBinding.etCaptcha.text.toString() != lastCaptcha) {
                    lastCaptcha = ""
                }
            }

        })

        mBinding.etPassword.transformationMethod = (PasswordTransformationMethod.getInstance())
        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = mBinding.etPassword.length()
                if (length > 0) {
                    mBinding.btnClear.visibility = View.VISIBLE
                } else {
                    mBinding.btnClear.visibility = View.INVISIBLE
                }
                // The show toggle follows the clear button, both hidden while the field is empty.
                mBinding.btnShow.visibility = mBinding.btnClear.visibility
            }

        })

        mBinding.btnClear.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.etPassword.setText("")
        }

        mBinding.btnShow.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            mBinding.btnShow.isSelected = !mBinding.btnShow.isSelected
            // Changing the transformation method moves the cursor, so the selection is saved here
            // and restored afterwards.
            val start = mBinding.etPassword.selectionStart
            val end = mBinding.etPassword.selectionEnd
            mBinding.etPassword.transformationMethod =
                if (mBinding.btnShow.isSelected) (HideReturnsTransformationMethod.getInstance()) else (PasswordTransformationMethod.getInstance())
            mBinding.etPassword.setSelection(start, end)
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            // Sends whatever is typed, including an empty string, because no length is checked
            // here.
            verifyPassword(mBinding.etPassword.text.toString())
        }
    }

}
