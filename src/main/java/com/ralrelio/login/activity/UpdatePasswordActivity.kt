/*
 * Lets the user set or change a password after a phone check, using the phone number and verify
 * code handed in through the intent. onCreate stores those two values, sets up two password fields
 * (each with a show/hide toggle and a clear button), and focuses the first field after a delay.
 * The confirm button hides the keyboard and calls submitPassword. submitPassword checks the input,
 * sends the digested password with the stored phone and code, and on success saves the account,
 * posts an event and closes the screen.
 */
package com.ralrelio.login.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.login.databinding.ActivityUpdatePasswordBinding
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.DialogHelper
import org.greenrobot.eventbus.EventBus
import unnamed.PasswordUpdateEvent
import unnamed.ToastHelper
import unnamed.UrlCodec
import unnamed.AccountUtils
import unnamed.UserUtils

/**
 * Registers this screen under a router path, so other modules can open it by path string without
 * referencing the class.
 */
@Route(path = "/moduleLogin/updatePasswordActivity")
class UpdatePasswordActivity : BaseActivity2() {

    /**
     * 获取viewBinding
     */
    override val mBinding: ActivityUpdatePasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated on first access with no locking, so it must only be read from the main thread.
        ActivityUpdatePasswordBinding.inflate(layoutInflater)
    }

    override fun hasToolbar(): Boolean {
        // The layout supplies its own title (tvTitle) and back button (btnBack), so no toolbar is
        // requested.
        return false
    }
    /**
     * phoneNumber and verifyCode stay empty if the matching extras are missing, and are then sent
     * empty by submitPassword.
     */
    private var phoneNumber = ""
    private var verifyCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // ADJUST_PAN shifts the window to keep the focused field visible instead of resizing the
        // layout when the keyboard opens.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        // TextUtils.isEmpty is true for both null and "", so the !! on the next read is only
        // reached when the extra is present and non-empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("PhoneNumber"))) {
            this.phoneNumber = intent.getStringExtra("PhoneNumber")!!
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("VerifyCode"))) {
            this.verifyCode = intent.getStringExtra("VerifyCode")!!
        }
        // The title keeps its layout default unless the user already has a password, in which case
        // it reads "修改密码".
        var isHasPass = UserUtils.hasPassword()
        if (isHasPass) {
            mBinding.tvTitle.text = "修改密码"
        }

        mBinding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // When ClickGuard.onClick returns true the click is dropped; every listener here
                // starts with this check.
                if (ClickGuard.onClick(v)) return
                finish()
            }
        })
        mBinding.btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                val inputMethod =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is closed using the window token of llContent before submitPassword
                // runs.
                inputMethod.hideSoftInputFromWindow(mBinding.llContent.windowToken, 0)
                submitPassword()
            }
        })

        mBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Length is read from the field itself. The first typed character makes clear,
                // show and the show tap area visible, and deleting the last hides them. INVISIBLE
                // keeps their layout space, so the field does not shift.
                val length = mBinding.etPassword.text.length
                mBinding.btnClear.visibility = if (length > 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                mBinding.btnShow.visibility = mBinding.btnClear.visibility
                mBinding.vShowClick.visibility = mBinding.btnClear.visibility
            }

        })

        mBinding.etPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val length = mBinding.etPasswordConfirm.text.length
                mBinding.btnClearConfirm.visibility = if (length > 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                mBinding.btnShowConfirm.visibility = mBinding.btnClearConfirm.visibility
                mBinding.vShowClickConfirm.visibility = mBinding.btnClearConfirm.visibility
            }

        })

        // 第一个密码框
        mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        // 显示密码
        mBinding.vShowClick.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                // btnShow.isSelected holds the show state. It is flipped first and then picks
                // plain or masked display. The selection is saved and restored so swapping the
                // transformation does not move the cursor.
                mBinding.btnShow.isSelected = !mBinding.btnShow.isSelected
                val startSelect: Int = mBinding.etPassword.selectionStart
                val endSelect: Int = mBinding.etPassword.selectionEnd
                val transformation = if (mBinding.btnShow.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                mBinding.etPassword.transformationMethod = transformation
                mBinding.etPassword.setSelection(startSelect, endSelect)
            }
        })
        // 清空密码
        mBinding.btnClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                // Setting empty text fires afterTextChanged, which hides the clear and show
                // controls again.
                mBinding.etPassword.setText("")
            }
        })

        // 第二个密码框
        mBinding.etPasswordConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
        // 显示密码
        mBinding.vShowClickConfirm.setOnClickListener(object : View.OnClickListener {
            // Same logic as the first field, but with its own selected state, so the two fields
            // are shown or hidden independently.
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                mBinding.btnShowConfirm.isSelected = !mBinding.btnShowConfirm.isSelected
                val startSelect: Int = mBinding.etPasswordConfirm.selectionStart
                val endSelect: Int = mBinding.etPasswordConfirm.selectionEnd
                val transformation = if (mBinding.btnShowConfirm.isSelected) {
                    HideReturnsTransformationMethod.getInstance()
                } else {
                    PasswordTransformationMethod.getInstance()
                }
                mBinding.etPasswordConfirm.transformationMethod = transformation
                mBinding.etPasswordConfirm.setSelection(startSelect, endSelect)
            }
        })
        // 清空密码
        mBinding.btnClearConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickGuard.onClick(v)) return
                mBinding.etPasswordConfirm.setText("")
            }
        })

        // The 500 ms delay lets the window attach before the first field takes focus and the
        // keyboard is asked to show.
        Handler().postDelayed({
            mBinding.etPassword.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                mBinding.etPassword,
                0
            )
        }, 500)
    }

    /**
     * Length is checked before matching. "abc1234" (7 chars) fails on length even if the confirm
     * matches. "abc12345" with confirm "abc1234" passes length but fails the match.
     */
    fun submitPassword() {
        val etStr = mBinding.etPassword.text.toString()
        if (etStr.length < 8) {
            ToastHelper.show("密码长度不能少于8位")
            return
        }
        val etConfirmStr = mBinding.etPasswordConfirm.text.toString()
        if (!TextUtils.equals(etStr, etConfirmStr)){
            ToastHelper.show("两次输入密码不一样")
            return
        }
        // Only the UrlCodec.md5 digest is sent, and the same digest is stored locally on success.
        val md5Password = UrlCodec.md5(etStr)
        // The parameters are filled in an init block of an anonymous HashMap subclass: password
        // digest, phone, and the verify code under "number".
        requestData("chsLogin/phoneChangePassword", object : HashMap<String, Any>() {
            init {
                put("password", md5Password)
                put("phone", phoneNumber)
                put("number", verifyCode)
            }
        },
            null,
            true,
            true,
            object : DialogHelper.ResponseCallback {
                override fun onSuccess(mkey: Any?) {
                    ToastHelper.show("密码设置成功")
                    // Requires userInfoLiveData to hold a user; a null value throws here before
                    // the account is saved.
                    val userInfo = UserUtils.userInfoLiveData.value!!
                    AccountUtils.addAccount(userInfo, true)
                    AccountUtils.savePassword(userInfo.uid, md5Password)
                    // The event is posted before finish, so subscribers learn of the change while
                    // this screen closes.
                    EventBus.getDefault().post(PasswordUpdateEvent())
                    finish()
                }
            },
            DialogHelper.ErrorCallback { })
    }

}
