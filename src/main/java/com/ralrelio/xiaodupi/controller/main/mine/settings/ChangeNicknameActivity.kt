/*
 * Shows the user's nickname along with the rules, card count and price for changing it, and sends
 * the user to the history, random-name or custom-name pages, to a card purchase, or to the VIP
 * page. onCreate sets up the view model, wires the buttons, subscribes to user info and init data,
 * then asks for the first load. Each init-data value goes through updateView, which caches it in
 * initData for the click handlers. Purchase callbacks and results from pages opened with request
 * code 100 both write back into the view model's LiveData, so the screen redraws through that same
 * observer.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity
import com.ralrelio.xiaodupi.model.setting.ChangeNicknameInitData
import org.json.JSONObject
import unnamed.BaseActivity2
import unnamed.ChangeNicknameBinding
import unnamed.ChangeNicknameViewModel
import unnamed.ClickGuard
import unnamed.ComponentBaseAppLike
import unnamed.ForbiddenManager
import unnamed.ModulePayService
import unnamed.PayCallback
import unnamed.ResDrawables
import unnamed.TipListAdapter
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * ARouter registers the activity under this path so other screens can open it by route.
 */
@Route(path = "/chs/ChangeNicknameActivity")
class ChangeNicknameActivity : BaseActivity2(), PayCallback {

    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE skips locking, so it is only correct
     * when read from a single thread.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) { ChangeNicknameBinding.inflate(layoutInflater) }

    // Shared with the app-wide view model store so other pages see the same data
    private val viewModel by ViewModelLazy(
        ChangeNicknameViewModel::class,
        { ComponentBaseAppLike.mAppViewModelStore },
        { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    )

    /**
     * Attached to rvTip in initView and refilled with tipTopList on every updateView.
     */
    private val adapter = TipListAdapter()

    /**
     * The last value drawn by updateView. It stays null until the first load arrives, and the
     * random and card buttons ignore clicks until then.
     */
    private var initData: ChangeNicknameInitData? = null

    override fun getBinding() = mBinding

    override fun isNeedLogin() = false

    // Order ids already counted, so a repeated callback does not add cards twice
    private val handledOrderIds = HashMap<String, Int>()

    @SuppressLint("SetTextI18n")
    fun observeData() {
        // Keeps the nickname label in step with user info, so a name changed on another page shows
        // up here.
        UserManager.instance.getUserInfoLiveData().let { liveData ->
            liveData.observe(this) {
                mBinding.tvNickname.text = it.nickName
            }
        }

        // Fires for the initial load, for the values posted by onSendCardResult and for those set
        // in onActivityResult.
        viewModel.initDataLiveData().observe(this) { data ->
            updateView(data)
        }
    }

    fun initView() {
        mBinding.btnBack.setOnClickListener {
            // A true result from ClickGuard.onClick drops the click; every listener here starts
            // with the same check.
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onClickBack()
        }

        mBinding.btnUsedName.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // Opened with request code 100 so the page's result comes back to onActivityResult.
            ARouter.getInstance()
                .build("/chs/ChangeNicknameHistory")
                .navigation(this, 100)
        }
        mBinding.btnRandomNickname.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            val data = initData ?: return@setOnClickListener
            // The random page opens only when the server allows it; otherwise the server's reason
            // is shown as a toast.
            if (data.canChange.canRandom) {
                ARouter.getInstance()
                    .build("/chs/ChangeNicknameRandomActivity")
                    .navigation(this, 100)
            } else {
                ToastHelper.show(data.canChange.randomMessage)
            }
        }
        mBinding.btnChangeNicknameCard.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            val data = initData ?: return@setOnClickListener
            // A true result from the forbidden check stops both the custom-name page and the
            // purchase.
            if (ForbiddenManager.checkForbidden("diy_nickname")) {
                return@setOnClickListener
            }
            // An owned card (canDiy) leads straight to the custom-name page. Without one, goods
            // info starts a payment reporting back to this activity. With neither, the server's
            // message is shown.
            if (data.canChange.canDiy) {
                ARouter.getInstance()
                    .build("/chs/ChangeNicknameDiyActivity")
                    .navigation(this, 100)
            } else if (data.goodsInfo != null) {
                (ARouter.getInstance()
                    .build("/moduleShare/PayService")
                    .navigation() as ModulePayService)
                    .pay(data.goodsInfo.generateDPPayModel())
                    .setCallback(this)
                    .setActivity(this)
            } else  {
                ToastHelper.show(data.canChange.diyMessage)
            }

        }
        mBinding.rvTip.layoutManager = LinearLayoutManager(this)
        mBinding.rvTip.adapter = adapter
        mBinding.clJumpToVip.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            VipActivity.start(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the observers and the load, so the view model is ready when they use it.
        viewModel.init(this)
        initView()
        observeData()
        // Called after observeData, so the first loaded value reaches updateView.
        viewModel.loadInitData()
    }

    private fun updateView(data: ChangeNicknameInitData) {
        // Cached for the click handlers, which read it instead of the LiveData.
        initData = data
        // These two checks make the random button and the disabled tip mutually exclusive;
        // INVISIBLE keeps their layout space.
        if (data.canChange.canRandom) {
            mBinding.btnRandomNickname.visibility = View.VISIBLE
        } else {
            mBinding.btnRandomNickname.visibility = View.INVISIBLE
        }
        if (!data.canChange.canRandom) {
            mBinding.tvDisableTips.visibility = View.VISIBLE
        } else {
            mBinding.tvDisableTips.visibility = View.INVISIBLE
        }
        mBinding.tvDisableTips.text = data.canChange.randomMessage
        mBinding.tvBottomTips.text = data.tipInfo.tipBottom
        adapter.setData(data.tipInfo.tipTopList)
        mBinding.tvChangeNicknameCount.apply {
            // For example, a userCardNum of 3 shows "剩余3". A value of zero or less hides the label
            // with GONE, so it takes no space.
            if (data.tipInfo.userCardNum > 0) {
                visibility = View.VISIBLE
                text = "剩余${data.tipInfo.userCardNum}"
            } else {
                visibility = View.GONE
            }
        }
        // The VIP link text depends on whether the current user is a VIP; no user counts as
        // non-VIP.
        UserManager.instance.getUserInfo().let { userInfo ->
            mBinding.tvJumpToVip.text = if (userInfo != null && userInfo.isVip()) {
                "了解年会员"
            } else {
                "去开通年会员"
            }
        }
        mBinding.apply {
            // Only these three status strings change the widgets; any other value leaves them as
            // the previous draw left them.
            when(data.tipInfo.btnStatus) {
                "check" -> {
                    // In "check" the change is pending, so the action button and prices are hidden
                    // and the checking label is shown.
                    btnChangeNicknameCard.visibility = View.INVISIBLE
                    tvPrice.visibility = View.INVISIBLE
                    tvOriginPrice.visibility = View.INVISIBLE
                    tvChecking.visibility = View.VISIBLE
                    viewUsing.visibility = View.VISIBLE
                }
                "fail" -> {
                    // In "fail" the bottom tips turn red and the button becomes a blue "修改"
                    // (modify) button.
                    tvBottomTips.setTextColor(Color.parseColor("#EE5454"))
                    btnChangeNicknameCard.setBackgroundResource(ResDrawables.btn_xiaozhishi_fufei_lan)
                    btnChangeNicknameCard.text = "修改"
                    btnChangeNicknameCard.visibility = View.VISIBLE
                    tvPrice.visibility = View.VISIBLE
                    tvOriginPrice.visibility = View.VISIBLE
                    tvChecking.visibility = View.INVISIBLE
                    viewUsing.visibility = View.VISIBLE
                }
                "normal" -> {
                    btnChangeNicknameCard.setBackgroundResource(ResDrawables.btn_xiaozhishi_fufei_huang)
                    tvPrice.visibility = View.INVISIBLE
                    tvOriginPrice.visibility = View.INVISIBLE
                    tvSale.visibility = View.INVISIBLE
                    ivSale.visibility = View.INVISIBLE
                    // When a card is owned, the button offers to use one and the price labels stay
                    // hidden.
                    if (data.canChange.canDiy) {
                        btnChangeNicknameCard.text = "使用一张"
                    } else {
                        // With equal prices the price goes on the button itself. Otherwise the
                        // struck-through original price, the current price and an optional
                        // discount badge are shown beside it.
                        if (data.goodsInfo.originPrice == data.goodsInfo.price) {
                            btnChangeNicknameCard.text = "¥${data.goodsInfo.buttonPrice}"
                        } else {
                            SpannableString(data.goodsInfo.buttonOriginPrice).let { spanStr ->
                                spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#FFE48F")),0, spanStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                spanStr.setSpan(StrikethroughSpan(),0, spanStr.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                tvOriginPrice.text = spanStr
                            }
                            tvPrice.text = data.goodsInfo.buttonPrice
                            // TextUtils.isEmpty is true for both null and zero-length text, and
                            // hides the badge and its icon together.
                            if (TextUtils.isEmpty(data.goodsInfo.discountText)) {
                                tvSale.visibility = View.INVISIBLE
                                ivSale.visibility = View.INVISIBLE
                            } else {
                                tvSale.text = data.goodsInfo.discountText
                                tvSale.visibility = View.VISIBLE
                                ivSale.visibility = View.VISIBLE
                            }
                            tvPrice.visibility = View.VISIBLE
                            tvOriginPrice.visibility = View.VISIBLE
                        }
                    }
                    btnChangeNicknameCard.visibility = View.VISIBLE
                    viewUsing.visibility = View.INVISIBLE
                    tvChecking.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onSendCardResult(action: String?, response: JSONObject?) {
        // With a null response both values are null and nothing happens. Otherwise optInt always
        // yields a number (0 if the key is absent), so the block runs.
        val cardNum = response?.optInt("send_card_num")
        val orderId = response?.optString("order_id")
        if (cardNum != null) {
            orderId?.let {
                // For example, a first callback for order "A" records it and continues; a repeat
                // for "A" returns before the card count changes.
                if (handledOrderIds.containsKey(orderId)) {
                    return
                } else {
                    handledOrderIds.put(orderId, 1)
                }
            }
            // Mutates the current value in place; the !! assumes init data was already loaded.
            // Setting canDiy makes the card button lead to the custom-name page.
            viewModel.initDataLiveData().value!!.tipInfo.apply {
                userCardNum += cardNum
            }
            viewModel.initDataLiveData().value!!.canChange.apply {
                canDiy = true
            }
            // Republishes the same object. postValue delivers on the main thread, so this works
            // even if the callback arrives on another thread.
            viewModel.initDataLiveData().postValue(viewModel.initDataLiveData().value)
        }
    }

    override fun onPayFailure(action: String?, response: String?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK is handled; cancelled returns leave the screen
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Request code 100 is shared by the history, random and diy pages, so any of them
            // returning RESULT_OK with this extra refreshes the screen, through the view model's
            // value, which a bought card then adds to.
            data?.getParcelableExtra<ChangeNicknameInitData>("extraInitData")?.let {
                // Setting the value directly on the main thread redraws the screen through the
                // observer in observeData.
                viewModel.initDataLiveData().value = it
            }
        }
    }

}
