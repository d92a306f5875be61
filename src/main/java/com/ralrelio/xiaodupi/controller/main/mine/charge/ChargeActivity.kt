/*
 * Shows the list of charge items, opens a payment sheet when one is tapped, and reacts to payments
 * that finish. onCreate sets up the status bar, registers for EventBus posts, builds the list, and
 * then fetches the items. That fetch also stores the payment method list, which is later handed to
 * the payment service. onOrderCreated records each new order id in pendingOrders. Success
 * callbacks and PaymentOrderEvent posts are ignored unless their id is in that map, and
 * onPaySuccess removes the id so later reports for it are dropped. On success the tapped item's
 * info text is cleared, and any awards in the order payload are shown in a dialog.
 */
package com.ralrelio.xiaodupi.controller.main.mine.charge

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.event.PaymentOrderEvent
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.model.AwardList
import com.ralrelio.xiaodupi.model.charge.ChargeListModel
import com.ralrelio.xiaodupi.model.charge.ChargeModel
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog
import org.json.JSONObject
import unnamed.ActivityChargeBinding
import unnamed.ApiService
import unnamed.BaseActivity2
import unnamed.ChargeAdapter
import unnamed.ClickGuard
import unnamed.ColorIds
import unnamed.HttpClient
import unnamed.PayService
import unnamed.JsonParser
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PayResultCallback
import unnamed.OrderCreatedListener
import com.gyf.immersionbar.ImmersionBar
import unnamed.UserUtils
import unnamed.dp
import unnamed.request

@Route(path = "/chs/Charge")
class ChargeActivity : BaseActivity2(),  PayResultCallback, OrderCreatedListener {

    /**
     * Created on first access with no locking, so it must only be read from the main thread.
     */
    override val mBinding: ActivityChargeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChargeBinding.inflate(layoutInflater)
    }
    override fun isSwipeBackEnabled(): Boolean = true

    lateinit var mAdapter: ChargeAdapter

    private var chargeModel: ChargeModel? = null
    /**
     * Set together with chargeModel on each tap. onPaySuccess adds the adapter's header count to
     * it to find the row to redraw, so it counts data items only.
     */
    private var selectedPosition: Int? = null

    /**
     * Maps each order id created from this screen to the marker "1". Only whether a key is present
     * is ever checked.
     */
    var pendingOrders: HashMap<String, String> = hashMapOf()

    /**
     * Payment methods from the last list response. They are serialized to JSON and passed to the
     * payment sheet on each tap.
     */
    var selectedIds: ArrayList<String> = arrayListOf()

    var lastOrderId: String = ""

    /**
     * Sends the request with an empty parameter map and replaces the whole list on success,
     * redrawing every row. It runs on create and again after each matching PaymentOrderEvent.
     */
    fun loadChargeList() {
        HttpClient.instance.create(ApiService::class.java).getChargeList(mutableMapOf<String, String>())
            .request(object : BaseResponseObserver<ChargeListModel>() {
                override fun onSuccess(goodsListModel: ChargeListModel) {
                    mAdapter.setList(goodsListModel.shopList)
                    mAdapter.notifyDataSetChanged()
                    // A null paymentList keeps the methods from the previous response.
                    goodsListModel.paymentList?.run {
                        selectedIds = this
                    }
                }
            })
    }


    fun initView() {
        mBinding.btnBack.setOnClickListener { view ->
            // A guarded click is swallowed
            if (ClickGuard.onClick(view)) {
                return@setOnClickListener
            }
            finish()
        }

        setTopViews(
            arrayListOf<Any>(
                mBinding.btnBack,
                mBinding.clDiamond,
                mBinding.rvChargeList
            )
        )
        // The count is read from UserUtils rather than from the emitted model, so any change to
        // the user page refreshes it.
        UserUtils.userPageLiveData.observe(this, Observer<UserPageModel?> {
            mBinding.tvDiamond.text = UserUtils.getDiamondCount().toString()
        })

        mAdapter = ChargeAdapter()
        mBinding.rvChargeList.adapter = mAdapter
        // A span count of 1 lays the items out in a single column.
        mBinding.rvChargeList.layoutManager = GridLayoutManager(this, 1)
        mBinding.rvChargeList.addItemDecoration(SpacingItemDecoration())

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (ClickGuard.onItemClick(adapter, view, position)) {
                return@setOnItemChildClickListener
            }
            // The item and its position are kept for onPaySuccess, which runs after the payment
            // sheet reports back.
            chargeModel = mAdapter.getItem(position)
            selectedPosition = position
                 
            (ARouter.getInstance()
                .build("/moduleShare/PayService")
                .navigation() as PayService)
                .setPayModel(chargeModel?.generateDPPayModel())
                .setPaymentListJson(JsonParser.instance.toJson(selectedIds))
				.setPayResultListener(this)
                .setOrderCreatedListener(this)
                .showIn(this)
        }
    }


    /**
     * Example: onOrderCreated("A") gives {A: 1}. A success for A removes the key, clears the text,
     * and redraws the row at the header count plus selectedPosition. A second success for A then
     * returns at the first check.
     */
    override fun onPaySuccess(orderId: String?, orderInfos: JSONObject?) {
        if (!pendingOrders.containsKey(orderId)) {
            return
        }
        pendingOrders.remove(orderId)
        chargeModel?.infoText = ""
        mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + selectedPosition!!)

        // The dialog is shown only when the payload parses to an AwardList with at least one
        // award.
        JsonParser.instance.fromJson(orderInfos.toString(), AwardList::class.java)
            ?.takeUnless { it.awardList.isEmpty() }
            ?.let {
                CommonAwardDialog(this@ChargeActivity).apply {
                    setAwards(it.awardList)
                    show(supportFragmentManager, "CommonAwardDialog")
                }
            }
    }

    /**
     * Nothing is done here, so a failed order id stays in pendingOrders.
     */
    override fun onPayFailure(orderId: String?, message: String?) {

    }

    override fun onOrderCreated(orderId: String) {
        pendingOrders[orderId] = "1"
        lastOrderId = orderId
    }

    /**
     * initView must run before loadChargeList, because the list callback uses mAdapter, which is
     * set in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarColor(ColorIds.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        EventBus.getDefault().register(this)
        initView()
        loadChargeList()
    }


    /**
     * Delivered on the main thread. It reloads the list, fetches the order's details, and passes
     * them to onPaySuccess, which applies the same id check and removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(paymentOrderEvent: PaymentOrderEvent?) {
        if (!pendingOrders.containsKey(paymentOrderEvent?.orderId)) {
            return
        }
        loadChargeList()
        HttpClient.instance.create(ApiService::class.java).getPaymentOrder(paymentOrderEvent!!.orderId)
            .request(object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(response: JSONObject) {
                    onPaySuccess(paymentOrderEvent!!.orderId, response)
                }
            })
    }

    /**
     * Adds 12dp on the left and right and 3dp above every item, with no bottom offset.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = 12.dp
            outRect.right = 12.dp
            outRect.top = 3.dp
        }
    }
}
