/*
 * The fragment shares DeleteAccountViewModel with its host activity to read the captcha from the
 * earlier verification step. When its view is created, it builds a list whose footer holds a
 * message line and the confirm button. It then requests the account summary, which fills both the
 * message and the rows. A confirm tap sends the delete request and, on success, shows a toast and
 * posts the event.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.component.base.model.event.DeleteAccountEvent
import com.ralrelio.component.base.widget.button.DPButton
import com.ralrelio.xiaodupi.controller.main.mine.viewmodel.DeleteAccountViewModel
import com.ralrelio.xiaodupi.model.setting.DeleteAccountWaitModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AccountDeleteConfirmAdapter
import unnamed.ClickGuard
import unnamed.FragmentDeleteAccountConfirmBinding
import unnamed.JsonParser
import unnamed.RequestManager
import unnamed.ToastHelper

/**
 * The last page of the account deletion (action_verify_success): what the account holds, as
 * chsLogin/deleteAccountInfo lists it, and the button that deletes it (chsLogin/deleteAccount with
 * the verified code); then DeleteAccountEvent logs out locally.
 */
class DeleteAccountConfirmFragment : BaseBindingFragment() {

    val mBinding: FragmentDeleteAccountConfirmBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentDeleteAccountConfirmBinding.inflate(layoutInflater)
    }

    private val mViewModel: DeleteAccountViewModel by activityViewModels()

    private val adapter = AccountDeleteConfirmAdapter()

    override fun getBinding() = mBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.rvItems.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvItems.adapter = adapter
        // Inflated against rvItems without attaching, so it gets RecyclerView layout params while
        // the adapter holds it as a footer.
        val footer = layoutInflater.inflate(unnamed.R.layout.view_delete_account_confirm_footer, mBinding.rvItems, false)
        val tvMessage = footer.findViewById<TextView>(unnamed.R.id.tvMessage)
        footer.findViewById<DPButton>(unnamed.R.id.btnConfirm).setOnClickListener {
            // When ClickGuard.onClick returns true the tap is dropped and no request goes out.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            startRequest("chsLogin/deleteAccount", hashMapOf("captcha" to mViewModel.captcha), JSONObject::class.java,
                true, true, RequestManager.SuccessListener {
                    ToastHelper.show("账号已注销")
                    EventBus.getDefault().post(DeleteAccountEvent())
                })
        }
        // Index -1 appends the footer after any existing footers, so it stays below the rows that
        // setList adds later.
        adapter.addFooterView(footer, -1, LinearLayout.VERTICAL)
        startRequest("chsLogin/deleteAccountInfo", HashMap<String, Any>(), JSONObject::class.java,
            true, true, RequestManager.SuccessListener { data ->
                val model = JsonParser.getInstance().fromJson(data.toString(), DeleteAccountWaitModel::class.java)
                // A null message or account list falls back to empty, so the footer and button
                // still show with no rows above them.
                tvMessage.text = model.message ?: ""
                adapter.setList(model.accountList ?: emptyList())
            })
    }
}
