/*
 * Shows a grid of shop emoji packs with a header, paged loading, pull-to-refresh and a keyword
 * search. Shop pages go both into the adapter and into a cached list. Search results go only into
 * the adapter, so clearing the search puts the cached shop list back without a new request. Each
 * mode has its own paging helper, and `loadEmojis` picks the mode from `searchKeyword`. Add and
 * buy events from other screens, and adapter callbacks, update the shown row in place and keep the
 * cached shop list in step.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog.EmojiNoBuyDialog
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.AddEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.BuyEmotionEvent
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmojiShopListModel
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo
import unnamed.EmojiShopBinding
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.CustomLoadMoreView
import unnamed.DensityUtil2
import unnamed.EmojiApi
import unnamed.EmojiShopAdapter
import unnamed.HttpClient
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.KeyboardUtil
import unnamed.LayoutIds
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.PageHelper
import unnamed.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import unnamed.applyIoToMain
import unnamed.request

@Route(path = "/chs/EmojiShopNew")
class EmojiShopNewActivity : BaseActivity2(), TextView.OnEditorActionListener, TextWatcher {

    /**
     * The lazy skips locking, so the binding is built on first access through `mBinding` from a
     * single thread.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        EmojiShopBinding.inflate(layoutInflater)
    }

    override val mBinding: EmojiShopBinding by bindingDelegate

    private lateinit var mAdapter: EmojiShopAdapter
    private lateinit var header: View

    /**
     * Every shop item loaded so far, across pages. It is cleared only when a first shop page
     * arrives, and it is what `resetSearchResults` shows again.
     */
    private val emojiList = mutableListOf<EmojiInfo>()

    /**
     * Null or empty means shop mode, anything else means search mode. It is set when a search is
     * submitted and set to null by `resetSearchResults`.
     */
    private var searchKeyword: String? = null

    /**
     * Shop and search keep separate paging, so a search never moves the shop's page position.
     */
    private val shopPaging = PageHelper(pageSize = 10)
    private val searchPaging = PageHelper(pageSize = 10)

    /**
     * Stays null until the first shop page arrives, and `openMine` ignores taps until then.
     */
    private var hasStore: Boolean? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    private fun setupListeners() {
        // The screen is full-screen, so a top margin equal to the status bar height keeps the
        // content below the status bar.
        val lp = mBinding.spaceTop.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = ImmersionBar.getStatusBarHeight(this)
        mBinding.spaceTop.layoutParams = lp

        mBinding.sbBack.setOnClickListener {
            // When `ClickGuard` returns true the tap is dropped; the same check guards each button
            // below.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            goBack()
        }

        mBinding.sbMine.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            openMine()
        }

        mBinding.sbClear.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            clearSearch()
        }

        mBinding.viewEtBg.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener

            showSearchKeyboard()
        }

        mBinding.etSearch.setOnEditorActionListener(this)

        mBinding.etSearch.addTextChangedListener(this)

        // Pull-to-refresh reloads page one of whichever mode is active.
        mBinding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadEmojis(true)
            }
        })

        setupRecyclerView()

        // The shown row is updated first, then the cached shop list, so both views agree after the
        // search is cleared.
        LiveEventBus.get(AddEmotionEvent::class.java).observe(this, Observer {
            updateEmojiState(it.emoji)
            replaceEmojiInList(it.emoji)
        })

        LiveEventBus.get(BuyEmotionEvent::class.java).observe(this, Observer {
            // A purchase also sets `isBuy` on the row, where an add sets only `isUserEmotion`.
            updateEmojiState(it.emoji, true)
            replaceEmojiInList(it.emoji)
        })
    }

    private fun openMine() {
        val has = hasStore ?: return

        // When `hasStore` is true, `MineEmojiActivity` opens with its shop and share options
        // turned off; otherwise `MinePurchasedEmojiActivity` opens with no extras.
        val intent = if (has == true) {
            Intent(this, MineEmojiActivity::class.java)
        } else {
            Intent(this, MinePurchasedEmojiActivity::class.java)
        }
        if (hasStore == true) {
            intent.putExtra("show_shop", false)
            intent.putExtra("show_share", false)
        }
        startActivity(intent)
    }

    private fun setupRecyclerView() {
        mAdapter = EmojiShopAdapter(3)
        mBinding.rvEmoji.layoutManager = GridLayoutManager(
            this, if (!ScreenUtils.isTablet()) 2 else 3
        )
        mBinding.rvEmoji.adapter = mAdapter

        header = LayoutInflater.from(this)
            .inflate(LayoutIds.view_emoji_shop_new_header, mBinding.rvEmoji, false)
        // The header takes adapter position 0, so adapter positions are one ahead of data indexes.
        mAdapter.addHeaderView(header)

        //上拉加载更多
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        // Loading more continues whichever mode `searchKeyword` selects.
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadEmojis(false)
            }
        })

        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickGuard.onItemClick(adapter, view, position)) return

                val item = mAdapter.data[position]
                (item as? EmojiInfo)?.let { info ->
                    if (info.isSelf) {
                        showNoBuyDialog(info)
                        return
                    }
                    openBuyEmoji(info)
                }
            }
        })

        // Add and buy actions inside the adapter only refresh the cached shop copy here.
        mAdapter.setOnEmojiAddListener {
            replaceEmojiInList(it)
        }
        mAdapter.setOnEmojiBuyListener {
            replaceEmojiInList(it)
        }

        mBinding.rvEmoji.addItemDecoration(SpacingItemDecoration())
    }

    private fun loadEmojis(refresh: Boolean) {
        // Example: "" and null both load the shop, while "cat" searches with "cat".
        if (searchKeyword.isNullOrEmpty()) {
            loadShopEmojis(refresh)
        } else {
            searchEmojis(searchKeyword, refresh)
        }
    }

    private fun loadShopEmojis(refresh: Boolean) {
        if (refresh) {
            shopPaging.reset()
        }

        // After `reset()` these params ask for the first page; otherwise they ask for the helper's
        // next page.
        val params = shopPaging.getParams()

        HttpClient.instance.create(EmojiApi::class.java).getEmojiShopList(params)
            .request(object : BaseResponseObserver<EmojiShopListModel>() {
                override fun onSuccess(data: EmojiShopListModel) {
                    if (refresh) {
                        mBinding.refreshLayout.finishRefresh()
                    }

                    // An empty first page shows the empty view, while an empty later page only
                    // ends paging.
                    if (shopPaging.isFirstPage() && data.result.isEmpty()) {
                        mAdapter.setEmptyView(CommonEmptyView(this@EmojiShopNewActivity))
                    }

                    // A first page replaces the cache and later pages append to it, so the cache
                    // holds every loaded page in order.
                    if (shopPaging.isFirstPage()) {
                        emojiList.clear()
                    }
                    emojiList.addAll(data.result)
                    // The adapter, the new items and the total page count go to the helper, which
                    // applies them to the list and its load-more state.
                    shopPaging.onLoaded(mAdapter, data.result, data.pages)

                    // Refreshed on every shop page; only a value of 1 counts as true.
                    hasStore = data.hasStore == 1
                }
            })
    }

    private fun searchEmojis(keyword: String?, refresh: Boolean) {
        if (refresh) {
            searchPaging.reset()
        }

        val params = searchPaging.getParams()
        // Without a keyword the request is sent with paging params only.
        if (!keyword.isNullOrEmpty()) {
            params["emotion_name"] = keyword
        }

        HttpClient.instance.create(EmojiApi::class.java).searchEmojiShopList(params)
            .applyIoToMain()
            .subscribe(object : BaseResponseObserver<EmojiShopListModel>() {
                override fun onSuccess(data: EmojiShopListModel) {
                    if (refresh) {
                        mBinding.refreshLayout.finishRefresh()
                    }

                    // Results for a keyword that is no longer active are dropped.
                    if (searchKeyword != keyword) return

                    if (searchPaging.isFirstPage() && data.result.isEmpty()) {
                        mAdapter.setEmptyView(CommonEmptyView(this@EmojiShopNewActivity))
                    }

                    // Search items are never added to `emojiList`, so the cached shop list stays
                    // untouched by searches.
                    searchPaging.onLoaded(mAdapter, data.result, data.pages)
                }
            })
    }

    private fun clearSearch() {
        // Only a non-empty box needs the shop list put back; `setText("")` then clears the text in
        // every case.
        if (mBinding.etSearch.text.toString().isNotEmpty()) {
            mBinding.sbClear.visibility = View.INVISIBLE

            resetSearchResults()
        }
        mBinding.etSearch.setText("")
    }

    private fun showSearchKeyboard() {
        mBinding.etSearch.requestFocus()
        KeyboardUtil.showKeyboard(mBinding.etSearch)
    }

    private fun resetSearchResults() {
        // Setting the keyword to null switches `loadEmojis` back to shop mode.
        searchPaging.reset()
        searchKeyword = null

        // The cached shop list goes back into the adapter as it was before the search, with no new
        // request.
        mAdapter.setList(emojiList)

        // The load-more footer is put back to match the shop's paging, so the footer's end state
        // from the search does not carry over.
        if (shopPaging.isLastPage()) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    private fun openBuyEmoji(info: EmojiInfo) {
        val intent = Intent(this, BuyEmojiNewActivity::class.java)
            .apply {
                putExtra("emotion_id", info.id)
                putExtra("show_shop", false)
                putExtra("show_share", false)
            }

        startActivityForResult(intent, 396)
    }

    private fun updateEmojiState(emojiInfo: EmojiInfo, buy: Boolean = false) {
        // Matches by id in the list now shown, which may be shop or search results; if the emoji
        // is not shown, nothing changes.
        val info = mAdapter.data.firstOrNull {
            (it as EmojiInfo).id == emojiInfo.id
        } as EmojiInfo? ?: return

        if (buy) {
            info.isBuy = true
        }
        info.isUserEmotion = true

        val index = mAdapter.data.indexOf(info)
        // The data index is shifted by the header count. Example: with one header, data index 2 is
        // adapter position 3.
        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
    }

    // While a search is shown, keeps the cached shop list in step with the changed emoji
    private fun replaceEmojiInList(emojiInfo: EmojiInfo) {
        if (searchKeyword.isNullOrEmpty()) return

        val info = emojiList.firstOrNull {
            // A match is replaced with the new object, not copied field by field, so later
            // restores show the changed flags.
            it.id == emojiInfo.id
        } ?: return

        val index = emojiList.indexOf(info)
        emojiList[index] = emojiInfo
    }

    private fun showNoBuyDialog(info: EmojiInfo) {
        val dialog = EmojiNoBuyDialog(this).apply {
            show()
            setEmojiInfo(info)
            setListener(object : EmojiNoBuyDialog.EmojiNoBuyListener {
                override fun onSuccess() {
                    // Setting the same item at its own index makes the adapter bind that row again
                    // after the dialog succeeds.
                    val index = mAdapter.data.indexOf(info)
                    mAdapter.setData(index, info)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupListeners()

        // The first load passes false, so no paging reset happens and no refresh animation has to
        // be finished.
        loadShopEmojis(false)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Both the keyboard's search action and the Enter key submit. The event is consumed even
        // when the box is empty.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Empty text does not start a search; clearing the box resets through `onTextChanged`
            // instead.
            if (!TextUtils.isEmpty(v!!.text)) {
                searchKeyword = v.text.toString()
                // `refresh` is true, so the search paging restarts at page one for each new
                // keyword.
                searchEmojis(searchKeyword, true)

                KeyboardUtil.hideKeyboard(this)
            }
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear button is visible only while there is text.
        if (s.isNullOrEmpty()) {
            mBinding.sbClear.visibility = View.INVISIBLE
        } else {
            mBinding.sbClear.visibility = View.VISIBLE
        }

        // Emptying the box in any way, including deleting by hand, brings back the cached shop
        // list.
        if (s.isNullOrEmpty()) {
            resetSearchResults()
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    private class SpacingItemDecoration() : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 is the header, which gets no offsets.
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) return

            // Items in the first column get a 10dp left inset, items in the last column a 10dp
            // right inset, and every item gets 16dp on top.
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 2
            // Taking 1 off skips the header. Example with 2 spans: position 1 is column 0,
            // position 2 is column 1, and position 3 is column 0 again.
            val column = (position - 1) % spanCount
            if (column == 0) {
                outRect.left = DensityUtil2.dp2px(10)
            }
            if (column == spanCount - 1) {
                outRect.right = DensityUtil2.dp2px(10)
            }
            outRect.top = DensityUtil2.dp2px(16)
        }
    }
}
