/*
 * Shows the gifts the user has received in a RecyclerView. An adapter places two header views (a
 * gift summary header and a title header) above the paged rows, and a background layer slides
 * upward as the list scrolls. onCreate must run initViews before observeViewModels, because the
 * observers use the lateinit mHeaderView and titleHeaderView. GiftViewModel supplies the header
 * data, the received list and the load-more states. GiftListViewModel fills a dialog that opens
 * when the summary header is tapped. Tapping a row opens a chat, and its send button starts a gift
 * flow aimed at that row's user.
 */
package com.ralrelio.xiaodupi.controller.main.mine

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralrelio.xiaodupi.controller.main.mine.view.ReceivedGiftListDialog
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.MineGiftHeader
import unnamed.ActivityMineReceivedGiftBinding
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.LoadState
import unnamed.ChatRouter
import unnamed.ClickGuard
import unnamed.ColorRes
import unnamed.CustomLoadMoreView
import unnamed.DensityUtil2
import com.chad.library.adapter.base.listener.OnItemClickListener
import unnamed.LayoutIds
import unnamed.GiftViewModel
import unnamed.GiftListViewModel
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import unnamed.PrefsUtil
import unnamed.ReceivedGiftAdapter
import com.gyf.immersionbar.ImmersionBar
import unnamed.UserUtils
import unnamed.ViewIds2

@Route(path = "/chs/MineReceivedGiftActivity")
class MineReceivedGiftActivity : BaseActivity2() {

    /**
     * Built on first access without synchronization, and getBinding returns this same instance
     * each time.
     */
    override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMineReceivedGiftBinding.inflate(layoutInflater)
    }

    override fun getBinding(): ActivityMineReceivedGiftBinding {
        return mBinding
    }

    private val mViewModel by viewModels<GiftViewModel>()
    private val mReceivedHomepageViewModel by viewModels<GiftListViewModel>()

    /**
     * Created with the activity, but its header views, listeners and load-more setup are only
     * attached in initViews.
     */
    private val adapter = ReceivedGiftAdapter()
    private lateinit var mHeaderView: MineGiftHeader
    private lateinit var titleHeaderView: View

    /**
     * Running sum of vertical scroll deltas that drives the background's translation.
     */
    private var scrollOffset = 0

    /**
     * Unlike sendGiftToUser, no uid is set here; the dialog is told to let the user choose a
     * receiver.
     */
    private fun openSendGiftDialog() {
        val dialog = ChatSentGiftDialog()
        dialog.setChooseReceiver(true)
        ChatGiftSentActivity.start(this, dialog)
    }

    fun observeViewModels() {
        mViewModel.homepageGiftInfo.observe(this) {
            mHeaderView.showGifts(it.giftInfoList, it.flowerInfo)
        }
        mViewModel.receivedGifts.observe(this) {
            // An empty result puts the summary header into its empty state, and the title header
            // is removed from layout.
            if (it.isEmpty()) {
                mHeaderView.showEmpty()
            }
            // Setting isGone to false makes the title header visible, so it stays hidden until the
            // first non-empty list arrives.
            titleHeaderView.isGone = it.isEmpty()
            adapter.setList(it)
            // Posting defers these calls until after the RecyclerView's queued work, which follows
            // the rebinding triggered by setList.
            mBinding.rvGift.post {
                adapter.stopGiftAnimations()
                mHeaderView.stopItemAnimations()
            }
        }
        mViewModel.loadMoreState.observe(this) {
            // Any other LoadState value leaves the load-more footer unchanged.
            when (it) {
                LoadState.LoadMoreComplete -> {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                LoadState.LoadMoreEnd -> {
                    adapter.loadMoreModule.loadMoreEnd()
                }
                LoadState.LoadMoreFail -> {
                    adapter.loadMoreModule.loadMoreFail()
                }
                else -> {}
            }
        }
        mReceivedHomepageViewModel.initList.observe(this) {
            // A new dialog is created and shown for every emission of initList.
            ReceivedGiftListDialog(this, mReceivedHomepageViewModel, it).show()
        }

    }

    fun initViews() {
        mBinding.btnBack.setOnClickListener {
            // ClickGuard returns true when a click should be ignored, so the action runs only on
            // false.
            if (!ClickGuard.onClick(it)) {
                onBackPressed()
            }
        }
        mBinding.btnSendGift.setOnClickListener {
            if (!ClickGuard.onClick(it)) {
                openSendGiftDialog()
            }
        }
        (mBinding.btnBack.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ImmersionBar.getStatusBarHeight(this)
        // RecyclerView
        val recyclerView = mBinding.rvGift
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@MineReceivedGiftActivity)
            addItemDecoration(ItemSpacingDecoration())
            adapter = this@MineReceivedGiftActivity.adapter
        }

        adapter.loadMoreModule.run {
            val loadMoreModel = CustomLoadMoreView()
            loadMoreModel.setLoadingColor(Color.parseColor("#8B4F3B"))
            loadMoreModel.setEndColor(Color.parseColor("#8B4F3B"))
            loadMoreModel.setFailColor(Color.parseColor("#8B4F3B"))
            loadMoreView = loadMoreModel
        }
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                mViewModel.loadMoreReceivedGifts()
            }
        })
        // With auto-load on, reaching the footer calls loadMoreReceivedGifts through the listener
        // above.
        adapter.loadMoreModule.isAutoLoadMore = true
        // initialization list header view
        mHeaderView = MineGiftHeader(this)
        // Inflated with no parent and kept invisible, so it holds its space but shows nothing
        // until the first list arrives.
        titleHeaderView = LayoutInflater.from(recyclerView.context)
            .inflate(LayoutIds.view_mine_gift_title_header, null, false)
            .apply { isInvisible = true }

        // Header order matters: the summary header sits above the title header.
        adapter.addHeaderView(mHeaderView)
        adapter.addHeaderView(titleHeaderView)

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (ClickGuard.onItemChildClick(baseAdapter, view, position)) return
                // getItem treats position as an index into the data list of received gifts.
                val item = adapter.getItem(position)
                // Only the row's send button is handled; clicks on other child views are ignored.
                if (view.id == ViewIds2.btnSend) {
                    sendGiftToUser(item.userInfo.uid)
                }
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickGuard.onItemClick(baseAdapter, view, position)) return
                val item = adapter.getItem(position)
                ChatRouter.start(
                    this@MineReceivedGiftActivity,
                    item.userInfo.uid
                )
            }
        })
        mBinding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset += dy
                // Caps the slide at 370dp. For example, at a density of 3 the cap is 1110px, so a
                // scrollOffset of 1500 gives a translationY of -1110.
                val max = DensityUtil2.dp2px(370.0f)
                val offset = if (scrollOffset > max) {
                    max
                } else {
                    scrollOffset
                }
                mBinding.clBg.translationY = -offset.toFloat()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Gift animations are stopped every time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.stopGiftAnimations()
                    mHeaderView.stopItemAnimations()
                }
            }
        })
        mHeaderView.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            // The result arrives through initList, whose observer opens ReceivedGiftListDialog.
            mReceivedHomepageViewModel.loadInitList()
        }

        // Both flags are stored per user id. A new user who has not yet seen this screen gets the
        // send dialog after 500ms, and every other user just has the flag recorded.
        val isNewUser = PrefsUtil.get(this, "isNewUser${UserUtils.userId2}", false)
        val hasEnterMineGift = PrefsUtil.get(this, "hasEnterMineGift${UserUtils.userId2}", false)
        if (isNewUser && !hasEnterMineGift) {
            Handler().postDelayed({
                // The flag is written only when the delayed callback runs, not at the moment it is
                // scheduled.
                PrefsUtil.put("hasEnterMineGift${UserUtils.userId2}", true)
                openSendGiftDialog()
            }, 500)
        } else {
            PrefsUtil.put("hasEnterMineGift${UserUtils.userId2}", true)
        }
    }

    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            statusBarColor(ColorRes.white)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
        // Both view models are given this activity's network helper before any load is requested.
        mViewModel.initNetworkHelper(this)
        mReceivedHomepageViewModel.initNetworkHelper(this)
        initViews()
        observeViewModels()
        // Starts the fetch that fills the summary header through homepageGiftInfo.
        mViewModel.loadHomepageGiftInfo()
    }

    private fun sendGiftToUser(uid: String) {
        val dialog = ChatSentGiftDialog()
        dialog.setUid(uid)
        // setSendBack(true) is set alongside the uid, so this flow targets that row's user instead
        // of asking for a receiver.
        dialog.setSendBack(true)
        ChatGiftSentActivity.start(this, dialog)
    }

}
