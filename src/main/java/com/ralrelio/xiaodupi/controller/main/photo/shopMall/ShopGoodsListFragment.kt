/*
 * Shows one category of shop goods as a paged grid, with an optional horizontal row of sub-type
 * tabs, and runs purchases from item dialogs. The hosting activity passes in the goods type,
 * activity and sub-types through a Builder, and it must implement ShopFragmentListener. Each tab's
 * loaded pages are cached in pageInfoMap, so switching back to a tab shows its cached list instead
 * of fetching again. Item taps open a suit, single-cloth or activity dialog, and every buy
 * callback ends in buyGoods.
 */
package com.ralrelio.xiaodupi.controller.main.photo.shopMall

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.component.base.model.base.pages.Pages
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.adapter.DressTabAdapter
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.adapter.GoodListAdapter
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog.BuySuccessDialog
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog.ShopActivityDialog
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog.ShopSingleClothDialog
import com.ralrelio.xiaodupi.controller.main.photo.shopMall.dialog.ShopSuitDialog
import com.ralrelio.xiaodupi.databinding.FragmentShopGoodsListBinding
import com.ralrelio.xiaodupi.model.AwardModel
import com.ralrelio.xiaodupi.model.shopMall.BuyGoodsModel
import com.ralrelio.xiaodupi.model.shopMall.GoodsModel
import com.ralrelio.xiaodupi.model.shopMall.ShopMallGoodListModel
import com.ralrelio.xiaodupi.model.shopMall.ShopSubTypeModel
import unnamed.ApiService
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.CustomLoadMoreView
import unnamed.HttpClient
import unnamed.IntegratedInputAlertUtil
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.ShopTabClickCache
import unnamed.TimeFormatter
import unnamed.UserUtils
import unnamed.WardrobeClothCache
import unnamed.dpToPx
import unnamed.request

/**
 * Takes all its setup from the Builder at construction, so no arguments Bundle is read.
 */
class ShopGoodsListFragment(private val mBuilder: ShopGoodsListFragment.Builder) : BaseBindingFragment(),
    DressTabAdapter.TabSelectListener,
    ShopSingleClothDialog.BuyListener,
    ShopActivityDialog.BuyListener,
    ShopSuitDialog.OnSuitBuyListener,
    GoodListAdapter.BuyClickListener {
    val mBinding by lazy(LazyThreadSafetyMode.NONE) { FragmentShopGoodsListBinding.inflate(layoutInflater) }

    override fun getBinding(): FragmentShopGoodsListBinding = mBinding
    private var goodsType = ""
    private val pageInfoMap = hashMapOf<String, PageInfo>()
    private lateinit var mAdapter: GoodListAdapter
    private lateinit var currentPageInfo: PageInfo
    private var canLoadMore = false
    private var currentTabType = ""
    private lateinit var dressTabAdapter: DressTabAdapter
    private var subTypes = mutableListOf<ShopSubTypeModel>()
    private lateinit var activity: Activity
    private var listener: ShopFragmentListener? = null
    private var spanCount: Int = 0

    /**
     * The cast throws ClassCastException if the builder's activity does not implement
     * ShopFragmentListener. The "activity" goods type gets a one-column list and every other type
     * gets a two-column grid.
     */
    init {
        goodsType = mBuilder.goodsType
        activity = mBuilder.activity
        subTypes = mBuilder.subTypes
        listener = mBuilder.activity as ShopFragmentListener
        spanCount = when (goodsType) {
            "activity" -> 1
            else -> 2
        }
    }

    /**
     * Fill goodsType and activity before calling build(), because the init block reads the
     * lateinit activity and fails if it is unset.
     */
    class Builder {
        var goodsType = ""
        lateinit var activity: Activity
        var subTypes = mutableListOf<ShopSubTypeModel>()

        fun build() = ShopGoodsListFragment(this)
    }

    /**
     * For "cloth", the tab named 套装 uses 2 columns and every other tab uses 3. A new
     * GridLayoutManager is set on each switch so the column count takes effect. A cached tab
     * restores its list and load-more state. An uncached tab fetches its first page.
     */
    override fun onTabSelected(position: Int, tab: ShopSubTypeModel) {
        if (goodsType == "cloth") {
            spanCount = when (tab.name) {
                "套装" -> 2
                else -> 3
            }
        }
        mBinding.rvGoodList.layoutManager = GridLayoutManager(context, spanCount)
        mAdapter.columnCount = spanCount
        currentTabType = tab.type
        if (pageInfoMap.containsKey(currentTabType)) {
            currentPageInfo = pageInfoMap[currentTabType]!!
            mAdapter.setList(currentPageInfo.goodsList)
            if (currentPageInfo.pages.isFinish) {
                // A finished list of fewer than 10 items calls loadMoreEnd(true), which hides the
                // end footer. A longer finished list shows it.
                if (currentPageInfo.goodsList.size < 10) {
                    mAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            mAdapter.notifyDataSetChanged()
        } else {
            // Stops load-more from firing while the first page of the new tab is still loading.
            canLoadMore = false
            loadGoods(true, "0")
        }
    }

    override fun onBuyClick(position: Int) {
        showActivityDialog(position)
    }

    override fun onBuy(goods: GoodsModel, position: Int) {
        buyGoods(goods, position)
    }

    override fun onBuySingleCloth(goods: GoodsModel, position: Int) {
        buyGoods(goods, position)
    }

    override fun onBuyActivityGoods(goods: GoodsModel, position: Int) {
        buyGoods(goods, position)
    }

    /**
     * Holds the paging cursor from the server (Pages) and every item loaded so far for one tab.
     */
    class PageInfo {
        var pages = Pages()
        val goodsList = arrayListOf<GoodsModel>()
    }

    /**
     * Gives the first tab an 18dp left margin and gives each tab a 25dp right gap.
     */
    class TabSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 18.dpToPx
            }
            outRect.right = 25.dpToPx
        }
    }

    /**
     * Passing searchId "0" with refresh true starts a fresh PageInfo. Otherwise it passes the
     * cursor from the previous Pages and appends the new items. The !! on pages throws if the
     * response has no Pages.
     */
    fun loadGoods(refresh: Boolean, searchId: String) {
        request(
            HttpClient.instance.getService(
                ApiService::class.java
            )
                .getGoodsList(goodsType, currentTabType, searchId),
            object : BaseResponseObserver<ShopMallGoodListModel>(lifecycle) {
                override fun onSuccess(goodsListModel: ShopMallGoodListModel) {
                    if (refresh) {

                        currentPageInfo = PageInfo().also {
                            it.pages = goodsListModel.pages!!
                            it.goodsList.addAll(goodsListModel.goodsList)
                        }
                        // Saves this tab's fetch time in seconds. When sub-types exist, the
                        // listener is told only if the builder's redCount values add up to zero.
                        // For example, counts 0, 2 and 0 give a total of 2, so no notice is sent.
                        if (subTypes.size > 0) {
                            val now = (TimeFormatter.currentTimeMillis() / 1000)
                            ShopTabClickCache.saveTime(goodsType, currentTabType, now)
                            val totalNotClick = subTypes.sumBy { it.redCount }
                            if (totalNotClick == 0) {
                                listener?.onGoodsListRefresh(goodsType)
                            }
                        } else {
                            listener?.onGoodsListRefresh(goodsType)
                        }
                    } else {
                        currentPageInfo.pages = goodsListModel.pages!!
                        currentPageInfo.goodsList.addAll(goodsListModel.goodsList)
                    }
                    mAdapter.setList(currentPageInfo.goodsList)
                    mAdapter.notifyDataSetChanged()
                    // Example: a first page of 8 items that is already finished takes the else
                    // branch and hides the end footer. A page that is not finished turns
                    // canLoadMore on so scrolling can request the next cursor.
                    if (currentPageInfo.pages.isFinish) {
                        if (currentPageInfo.goodsList.size >= 10) {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd(true)
                            mAdapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        canLoadMore = true
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }

                    // With no sub-types the tab type is empty, so nothing is cached and only
                    // currentPageInfo holds the list.
                    if (!TextUtils.isEmpty(currentTabType)) {
                        pageInfoMap[currentTabType] = currentPageInfo
                    }
                }
            }
        )

    }

    private fun showBuySuccessDialog(awards: MutableList<AwardModel>) {
        BuySuccessDialog().run {
            this.awards = awards
            showDialog(this@ShopGoodsListFragment.childFragmentManager, "BuySuccessDialog")
        }
    }

    /**
     * If checkBalance returns false, the purchase stops before any request is sent. On success,
     * the price is subtracted locally, the item is marked bought so the grid redraws, the awards
     * go into the wardrobe cache, and the success dialog lists them.
     */
    fun buyGoods(goods: GoodsModel, position: Int) {
        IntegratedInputAlertUtil.checkBalance(goods.priceType, goods.currentPrice, true, requireContext()).let {
            if (!it) return
        }
        request(
            HttpClient.instance.getService(ApiService::class.java).buyGoods(goods.buyParams),
            object : BaseResponseObserver<BuyGoodsModel>(lifecycle) {
                override fun onSuccess(buyGoodsModel: BuyGoodsModel) {
                    UserUtils.addCurrencyByPriceType(buyGoodsModel.priceType, -buyGoodsModel.price)
                    goods.isBought = true
                    mAdapter.notifyDataSetChanged()

                    WardrobeClothCache.instance.addAwards(buyGoodsModel.goodListModel)
                    this@ShopGoodsListFragment.showBuySuccessDialog(buyGoodsModel.getAllDetailGoodsList())
                }
            }
        )
    }

    /**
     * Opens the activity-goods dialog for the tapped item. A buy from that dialog calls back to
     * onBuyActivityGoods.
     */
    private fun showActivityDialog(position: Int) {
        ShopActivityDialog(activity).let {
            it.setGoods(mAdapter.getItem(position), position)
            it.show()
            it.setListener(this)
        }
    }

    /**
     * Items with a non-empty clothList open the suit dialog. All other items open the single-cloth
     * dialog.
     */
    private fun showClothDialog(position: Int) {
        val model = mAdapter.getItem(position)
        if (model.clothList != null && model.clothList!!.size > 0) {
            val dialog = ShopSuitDialog(activity)
            dialog.setGoodsModel(model, position)
            dialog.show()
            dialog.listener = this
        } else {
            ShopSingleClothDialog(activity).let {
                it.setGoods(mAdapter.getItem(position), position)
                it.show()
                it.setListener(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before loadGoods runs, and setupTabList must set currentTabType
        // before the first request so that request is for the first sub-type.
        setupGoodsList()
        if (subTypes.isNotEmpty()) {
            setupTabList()
        }
        loadGoods(true, "0")
    }

    fun setupGoodsList() {
        mAdapter = GoodListAdapter().also {
            it.setBuyClickListener(this)
            it.category = goodsType
        }
        mBinding.rvGoodList.adapter = mAdapter
        mBinding.rvGoodList.layoutManager = GridLayoutManager(context, spanCount)
        mAdapter.columnCount = spanCount

        // Sets spacing by grid cell. With spanCount 3, position 3 is a left edge because (3+1)%3
        // is 1, and position 5 is a right edge because 5%3 is 2. With 7 items, the last index is
        // 6, in row 6/3 = 2, so positions 6 and up count as the bottom row.
        mBinding.rvGoodList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private fun isLeftEdge(position: Int): Boolean {
                return (position + 1) % spanCount == 1
            }

            private fun isRightEdge(position: Int): Boolean {
                return position % spanCount == spanCount - 1
            }

            private fun isTopRow(position: Int): Boolean {
                return position / spanCount == 0
            }

            private fun isBottomRow(position: Int): Boolean {
                return position / spanCount == (mAdapter.data.size - 1) / spanCount
            }

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                outRect.top = 16.dpToPx
                if (isTopRow(position)) {
                    outRect.top = 20.dpToPx
                }
                if (isBottomRow(position)) {
                    outRect.bottom = 20.dpToPx
                }
                // Grids that are not "activity" get a 4dp gap between columns and 8dp at the outer
                // edges.
                if (goodsType != "activity") {
                    outRect.right = 4.dpToPx
                    outRect.left = 4.dpToPx
                    if (isLeftEdge(position)) {
                        outRect.left = 8.dpToPx
                    }
                    if (isRightEdge(position)) {
                        outRect.right = 8.dpToPx
                    }
                    // Positions past the data size belong to the load-more footer, which gets 20dp
                    // side insets.
                    if (position >= mAdapter.data.size) {//加载更多
                        if (!isLeftEdge(position)) {
                            outRect.top = 180.dpToPx
                            outRect.bottom = 0
                        }
                        outRect.left = 20.dpToPx
                        outRect.right = 20.dpToPx
                    }
                    // This overrides every top value set above. In these grids only the top row
                    // keeps a top offset: 5dp for "cloth" and 10dp for other types.
                    outRect.top = 0
                    if (isTopRow(position)) {
                        outRect.top = when (goodsType) {
                            "cloth" -> 5.dpToPx
                            else -> 10.dpToPx
                        }
                    }
                } else {
                    // The one-column activity list has no side insets. It keeps the 16dp top gap,
                    // or 20dp for the first row, and a 20dp bottom gap on the last row.
                    outRect.left = 0
                    outRect.right = 0
                }
            }
        })

        // Sets up the lateinit currentPageInfo before any load-more callback can read its cursor.
        currentPageInfo = PageInfo()
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Ignores repeated taps that come too quickly, so one item cannot open several
                // dialogs.
                if (ClickGuard.isFastClick(baseAdapter, view, position)) {
                    return
                }
                if (goodsType != "activity") {//装扮
                    showClothDialog(position)
                } else {//活动
                    showActivityDialog(position)
                }
            }
        })

        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Continues from the cursor of the last page that loaded, and only after a page
                // reported that more pages remain.
                if (canLoadMore) {
                    loadGoods(false, currentPageInfo.pages.searchId)
                }
            }
        })
        mAdapter.loadMoreModule.isEnableLoadMore = true
    }

    /**
     * Selects the first sub-type and adds every sub-type to the shared
     * ShopTabClickCache.clothSubTypes. This assumes subTypes is non-empty, which onViewCreated
     * checks first.
     */
    fun setupTabList() {
        currentTabType = subTypes[0].type
        mBinding.rvTabList.visibility = View.VISIBLE
        dressTabAdapter = DressTabAdapter()
        mBinding.rvTabList.adapter = dressTabAdapter
        mBinding.rvTabList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvTabList.addItemDecoration(TabSpacingDecoration())
        dressTabAdapter.setList(subTypes)
        dressTabAdapter.notifyDataSetChanged()
        dressTabAdapter.setListener(this)

        subTypes.forEach {
            ShopTabClickCache.clothSubTypes.add(it.type)
        }

        // After 400ms the tab row scrolls 40dp right over 200ms, and 210ms later it scrolls 30dp
        // back, a net shift of 10dp.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mBinding.rvTabList.smoothScrollBy(40.dpToPx, 0, null, 200)
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        mBinding.rvTabList.smoothScrollBy(-30.dpToPx, 0)
                    }
                }, 210)
            }
        }, 400)
    }

    /**
     * The hosting activity implements this and receives the goods type after a refresh when no tab
     * has a pending red count.
     */
    interface ShopFragmentListener {
        fun onGoodsListRefresh(type: String)
    }
}
