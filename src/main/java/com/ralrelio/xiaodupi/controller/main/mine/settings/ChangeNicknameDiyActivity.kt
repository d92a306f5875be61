/*
 * Lets the user type a custom nickname, submit it through SetNicknameViewModel and return the
 * outcome to the caller. initViews wires the back and confirm buttons, an input filter that caps
 * the field at 10 length units, a watcher that enables confirm only while the field has text, and
 * a delayed keyboard pop-up. observeResult waits for the change result, hands it back as an
 * activity result and closes the screen. onCreate attaches the view model first, then sets up the
 * views, then registers the observer.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.main.mine.settings.viewmodel.SetNicknameViewModel
import com.ralrelio.xiaodupi.databinding.ActivityChangeNicknameDiyBinding
import unnamed.BaseActivity2
import unnamed.ClickGuard
import unnamed.ToastHelper
import unnamed.urlLength

@Route(path = "/chs/ChangeNicknameDiyActivity")
class ChangeNicknameDiyActivity : BaseActivity2() {


    /**
     * Built lazily with no locking, so it must only be first touched on the main thread.
     */
    override val mBinding: ActivityChangeNicknameDiyBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangeNicknameDiyBinding.inflate(
            layoutInflater
        )
    }


    private val mViewModel: SetNicknameViewModel by viewModels()

    override fun isImmersive(): Boolean {
        return false
    }

    companion object

    private fun observeResult() {
        // Every emitted value ends the screen with RESULT_OK. A null value still does so, just
        // without the "extraInitData" extra.
        mViewModel.getChangeNicknameResult().observe(this) {
            val intent = Intent()
            it?.let { d ->
                intent.putExtra("extraInitData", d)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun initViews() {

        mBinding.btnBack.setOnClickListener {
            // A true result from ClickGuard.onClick drops this click.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            // Back never calls setResult, so the caller gets the default cancelled result.
            onBackPressed()
        }

        mBinding.btnConfirm.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            val nickName = mBinding.etNickname.text.toString()
            // The nickname is trimmed before the check, so "  " is refused with a toast while "
            // Tom " is sent as "Tom".
            val trimNickName = nickName.trim()
            if (trimNickName.isEmpty()) {
                ToastHelper.show("昵称不可为空格哦")
                return@setOnClickListener
            }
            mViewModel.changeNickname(
                trimNickName
            )
        }

        // Rejects any input that would push the nickname past 10 length units
        mBinding.etNickname.filters = arrayOf(InputFilter { source, _, _, dest, dstart, dend ->
            val maxNum = 10
            val sourceLen = source.urlLength()
            val targetLen = dest.urlLength() - dest.subSequence(dstart, dend).urlLength()
            val allLen = targetLen + sourceLen
            // Rejects the whole insertion rather than truncating it. With 8 units already present,
            // pasting 3 units inserts nothing, while typing 2 units still fits. The length is
            // measured against the current text without the span being replaced.
            if (allLen > maxNum || source == null) {
                ""
            } else {
                source
            }
        })

        // Confirm starts disabled, and the watcher below is the only code that enables it again.
        mBinding.btnConfirm.isEnabled = false
        mBinding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This counts raw characters, so a whitespace-only entry still enables confirm.
                // The trim check in the confirm handler then catches it.
                val len = s?.length ?: 0
                if (len > 0) {
                    mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_change_nickname_confirm)
                    mBinding.btnConfirm.isEnabled = true
                } else {
                    mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_change_nickname_confirm_unable)
                    mBinding.btnConfirm.isEnabled = false
                }
            }

        })

        // Runs 500 ms later on the thread that created the Handler. It focuses the field and asks
        // the input method to show the keyboard for it.
        Handler().postDelayed({
            with(mBinding.etNickname) {
                requestFocus()
                // Inside with(), getSystemService resolves to the activity's method, because the
                // EditText receiver does not declare one.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(mBinding.etNickname, 0)
            }
        }, 500)
    }
    //lifecycle--------------------------------------------------------> start

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attach runs before any click handler or observer that uses mViewModel is registered.
        mViewModel.attach(this)
        initViews()
        observeResult()
    }

    //lifecycle--------------------------------------------------------> end
}
