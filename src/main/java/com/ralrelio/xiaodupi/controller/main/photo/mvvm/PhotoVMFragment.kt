/*
 * Shows a photo feed with a friend tab and a discover tab, backed by a photo list view model.
 * onViewCreated builds the pinned top bar, the tabs, the list header and the list adapter, and
 * then observeViewModel subscribes to the view model's LiveData and asks for the first tab's data.
 * Pages from photoListLiveData go into the adapter, while load states drive pull-to-refresh and
 * the load-more footer. Bus events and the detail screen's result patch single photos in both the
 * adapter and the view model. A scroll listener moves buttons and tabs between the header and the
 * pinned bar, and it fades the bar and its mask with animators.
 */
package com.ralrelio.xiaodupi.controller.main.photo.mvvm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.fragment.BaseBindingFragment
import com.ralrelio.component.base.model.event.BadgeEvent
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.controller.main.common.notificationCenter.NotificationCenterActivity
import com.ralrelio.xiaodupi.controller.main.photo.PhotoDetailActivity
import com.ralrelio.xiaodupi.controller.main.photo.giftBag.GiftBagFragment
import com.ralrelio.xiaodupi.controller.main.photo.publish.SelectPhotoTabView as PhotoTabViewNew
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoHeaderView
import com.ralrelio.xiaodupi.model.event.GotInitInfo
import com.ralrelio.xiaodupi.model.event.InitGender
import com.ralrelio.xiaodupi.model.event.im.IllegalPhotoEvent
import com.ralrelio.xiaodupi.model.event.PhotoDeleteEvent
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent
import com.ralrelio.xiaodupi.model.event.UpdatePhotoFragmentEvent
import com.ralrelio.xiaodupi.model.event.VoteEvent
import com.ralrelio.xiaodupi.model.event.liveEvent.PhotoPublishSuccessEvent
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX
import kotlin.math.abs
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.ConfigHolder
import unnamed.DPLoadMoreView
import unnamed.ExposureTracker
import com.gyf.immersionbar.ImmersionBar
import unnamed.FragmentPhotoVmBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import unnamed.LoadState
import unnamed.Logger2
import unnamed.TaskRedDotManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import unnamed.PhotoListAdapter
import unnamed.PhotoLikeEvent
import unnamed.PhotoRefreshEvent
import unnamed.PhotoListViewModel as PhotoViewModel
import unnamed.PhotoVoteLiveEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import unnamed.SPUtils
import com.ralrelio.xiaodupi.controller.main.photo.photoText.TextSearchDialog.SpaceItemDecoration
import unnamed.StringRes
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.ViewIds2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * MVVM Fragment
 */
class PhotoVMFragment : BaseBindingFragment(),
    OnItemChildClickListener, View.OnClickListener {
    /**
     * Inflated on first access and then kept for the fragment instance. LazyThreadSafetyMode.NONE
     * means it must only be touched from the main thread.
     */
    val mBinding: FragmentPhotoVmBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentPhotoVmBinding.inflate(layoutInflater)
    }

    override fun getBinding(): FragmentPhotoVmBinding = mBinding

    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation. Every
     * observer below is registered against it.
     */
    private val mViewModel by viewModels<PhotoViewModel>()
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var mPhotoAdapter: PhotoListAdapter
    private lateinit var mPhotoHeaderView: PhotoHeaderView

    /**
     * Tracks which direction animateTopBar is running, so a repeated call in the same direction is
     * ignored.
     */
    private var fadeState = FadeState.IDLE
    /**
     * The tab whose data is shown right now. The tab-position observer and the photo list observer
     * both write it, and it keys tabLoadedMap and exposure tracking.
     */
    private var tabType = PhotoViewModel.PhotoTab.FRIEND
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Alpha that the last animateTopBar call aimed for. Together with clTop.alpha it tells whether
     * the pinned bar is fully hidden, and taps are ignored in that state.
     */
    private var lastTargetAlpha = 0f
    private var tabViews = mutableListOf<PhotoTabViewNew>()
    private val exposureTracker = ExposureTracker()
    /**
     * Per tab, true once a refresh has completed and false after a load-more page completes.
     * LoadMoreEnd reads it to decide whether to show the "no more" footer.
     */
    private val tabLoadedMap = mutableMapOf<PhotoViewModel.PhotoTab, Boolean>()

    private enum class FadeState {
        // 空闲/淡入完成/淡出完成
        IDLE,

        // 淡入中
        FADE_IN,

        // 淡出中
        FADE_OUT
    }

    /**
     * Both tabs start as true, so a load-more end that comes before any load-more page hides the
     * "no more" footer.
     */
    init {
        tabLoadedMap.put(PhotoViewModel.PhotoTab.FRIEND, true)
        tabLoadedMap.put(PhotoViewModel.PhotoTab.DISCOVER, true)
    }

    /**
     * Lazily created map from view id to the view found under this fragment's root. It is emptied
     * in onDestroyView.
     */
    private var viewCache1: HashMap<Int, View>? = null

    /**
     * Returns the cached view for an id. On a miss it searches the current root view and caches
     * only a non-null result. It returns null when the fragment has no view or the id is not
     * found, and callers cast the result directly.
     */
    fun findCachedView(layout: Int): View? {
        if (viewCache1 == null) {
            viewCache1 = HashMap()
        }
        var cachedView = viewCache1!!.get(layout)
        if (cachedView == null) {
            cachedView = this.view?.findViewById<View>(layout) ?: return null
            viewCache1!!.put(layout, cachedView)
        }
        return cachedView
    }

    override fun clearViewCache() {
        viewCache1?.clear()
    }

    /**
     * The cache must be cleared here, or views from a destroyed hierarchy would be handed back
     * after the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 106 matches startActivityForResult in onItemChildClick. The detail screen
        // sends back the edited item and its list index.
        if (requestCode == 106) {
            data?.let { intent ->
                val photoItemX: PhotoItemX = intent.getParcelableExtra<PhotoItemX>("PhotoItem")!!
                val index = intent.getIntExtra("ItemIndex", -1)
                // An index of -1 means the extra was absent, and nothing is replaced.
                if (index != -1) {
                    //更新的时候 对评论截取
                    val showCommentNum = mViewModel.showCommentNums[mViewModel.currentTab] ?: 3
                    if (photoItemX.photoComments.size > showCommentNum) {
                        photoItemX.photoComments = photoItemX.photoComments.take(showCommentNum).toMutableList()
                    }
                    mPhotoAdapter.replacePhotoItem(photoItemX, index)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A true result from ClickGuard drops the click.
        if (ClickGuard.onClick(v)) return
        when (v?.id) {
            // The header and the pinned bar both register this fragment as their click listener,
            // so each button is handled here by its view id.
            ViewIds2.btnPhotoPublish -> {
                val clTop = findCachedView(ViewIds2.clTop) as ConstraintLayout
                Logger2.log("setOnClickListener  clTop.alpha${clTop.alpha} lastTargetAlpha:$lastTargetAlpha")
                // Ignores the tap while the pinned bar is fully faded out and not fading back in,
                // so an invisible bar does not react.
                if (mBinding.clTop.alpha == 0f && lastTargetAlpha == 0f)
                    return
                // During the "special period" preference, publishing is blocked with a warning
                // toast instead of opening the publish screen.
                val isSpecialPeriod = SPUtils.get(
                    requireContext(),
                    "preferenceIsSpecialPeriod",
                    false
                ) as Boolean
                if (isSpecialPeriod) {
                    ToastHelper.show(
                        requireContext(),
                        resources.getString(StringRes.common_warning_message)
                    )
                    return
                }
                ARouter.getInstance().build("/chs/PhotoPublishActivity").navigation()
            }

            ViewIds2.btnMessageCenter -> {
                val clTop = findCachedView(ViewIds2.clTop) as ConstraintLayout
                Logger2.log("setOnClickListener  clTop.alpha${clTop.alpha} lastTargetAlpha:$lastTargetAlpha")
                if (mBinding.clTop.alpha == 0f && lastTargetAlpha == 0f)
                    return
                val intent = Intent(requireContext(), NotificationCenterActivity::class.java)
                requireContext().startActivity(intent)
            }
        }
    }

    /**
     * Refreshes stale data when the fragment becomes visible again, and marks the page exposed
     * only while it is not hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        reloadIfVisible()
        ExposureTracker.getInstance().setPageExposed(getPageName(), hidden.not())
    }

    /**
     * The pinned red dot is updated only while the pinned message button is visible. The header
     * refreshes its own dots in every case.
     */
    override fun updateBadges(badgeSet: MutableSet<TaskRedDotManager.BadgeType>?) {
        val messageCenterCount = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER)
        if (mBinding.btnMessageCenter.visibility == View.VISIBLE) {
            mBinding.messageRedDot.visibility =
                if (messageCenterCount > 0) View.VISIBLE else View.GONE
        }
        mPhotoHeaderView.updateRedDots()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (ClickGuard.onItemClick(adapter, view, position)) {
            return
        }

        // Looks the item up by photoId in the adapter, and uses the adapter's own index for it.
        // That index comes back through onActivityResult, so the right row is replaced.
        if (adapter is PhotoListAdapter) {
            val item = adapter.findPhotoItem(adapter.getItem(position).photoId) ?: return
            val index = adapter.indexOfPhotoItem(item)
            val bigImageIntent = Intent(context, PhotoDetailActivity::class.java)
            bigImageIntent.putExtra("photo_item", item as android.os.Parcelable)
            bigImageIntent.putExtra("id", item.id)
            bigImageIntent.putExtra("ItemIndex", index)
            startActivityForResult(bigImageIntent, 106)
        }
    }

    /**
     * Order matters here. setupContent creates mPhotoHeaderView and mPhotoAdapter, and
     * observeViewModel's observers use both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar(false)
        setupContent()
        observeViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(badgeEvent: BadgeEvent) {
        @Suppress("UNCHECKED_CAST")
        updateBadges(badgeEvent.badgeSet as MutableSet<TaskRedDotManager.BadgeType>?)
    }

    @Subscribe
    fun onEvent(event: GotInitInfo) {
        refreshTabTitles()
        if (!TextUtils.isEmpty(ConfigHolder.getDefaultPhotoTab())) {
            var tab: PhotoViewModel.PhotoTab? = null
            // Only "friend" and "recommend" map to a tab. Any other value leaves the current tab
            // unchanged.
            when (ConfigHolder.getDefaultPhotoTab()) {
                "friend" -> {
                    tab = PhotoViewModel.PhotoTab.FRIEND
                }

                "recommend" -> {
                    tab = PhotoViewModel.PhotoTab.DISCOVER
                }

                else -> {}
            }
            tab?.let { mViewModel.changeTab(requireContext(), it) }
        }

    }

    @Subscribe
    fun onEvent(event: InitGender) {
        mPhotoHeaderView.reloadBanners()
    }

    @Subscribe
    fun onEvent(event: PhotoSycEvent) {
        mPhotoAdapter.updatePhotoItem(event.photoItemX)
        mViewModel.updatePhotoItem(event.photoItemX)
    }

    @Subscribe
    fun onEvent(event: VoteEvent) {
        // Vote updates trim comments with the same per-tab limit as onActivityResult, which is 3
        // when no limit is set.
        val showCommentNum = mViewModel.showCommentNums[mViewModel.currentTab] ?: 3
        mPhotoAdapter.updateVote(event.getPhotoId(), event.getPosition(), showCommentNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PhotoDeleteEvent) {
        // Removal goes through the view model only. Unlike the sync events, the adapter is not
        // patched here.
        mViewModel.removePhoto(event.photoId)
    }

    /** A photo that the server found illegal (its Xdp.IllegalNotify command) leaves the feeds. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IllegalPhotoEvent) {
        mViewModel.removePhoto(event.typeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdatePhotoFragmentEvent) {
        // Jumps to the top before asking the view model for a fresh load.
        mBinding.rvPhotoList.scrollToPosition(0)
        mViewModel.refresh(requireContext(), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PhotoBoardUpdateEvent) {
        // The adapter returns the photos whose message boards it changed, and each one is pushed
        // back into the view model.
        val photos = mPhotoAdapter.updateMessageBoards(event)
        photos.forEach {
            mViewModel.updatePhotoItem(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // When the fragment is hidden, onHiddenChanged has already cleared exposure, so only a
        // visible page is reset here.
        if (!isHidden) {
            ExposureTracker.getInstance().setPageExposed(getPageName(), false)
        }
    }

    override fun onResume() {
        super.onResume()
        reloadIfVisible()
        if (!isHidden) {
            ExposureTracker.getInstance().setPageExposed(getPageName(), true)
        }
        // Teenager mode hides the whole photo list. The check runs on every resume, so toggling
        // the mode takes effect when the user comes back.
        if (UserUtils.isTeenagerMode) {
            (findCachedView(ViewIds2.rvPhotoList) as RecyclerView).visibility = View.GONE
        } else {
            (findCachedView(ViewIds2.rvPhotoList) as RecyclerView).visibility = View.VISIBLE
        }
    }

    /**
     * Skipped while hidden. Otherwise the view model decides from its own state whether a reload
     * is due.
     */
    private fun reloadIfVisible() {
        if (isHidden) return
        mViewModel.refreshIfStale(requireContext())
    }

    /**
     * Builds the pinned tab strip from two tab views, with index 0 for friend and index 1 for
     * discover. The views go into tabViews before refreshTabTitles runs, so remote titles apply to
     * them.
     */
    private fun setupTabs() {
        val tabIndicator = CommonNavigator(requireContext())
        val tabView1 = PhotoTabViewNew(requireContext())
        tabView1.setData(PhotoViewModel.tabTitles[0])
        val tabView2 = PhotoTabViewNew(requireContext())
        tabView2.setData(PhotoViewModel.tabTitles[1])
        tabViews.add(tabView1)
        tabViews.add(tabView2)
        refreshTabTitles()
        tabView1.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            if (mBinding.clTop.alpha == 0f && lastTargetAlpha == 0f)
                return@setOnClickListener
            val currentTab = mViewModel.tabPositionLiveData.value
            // A click on the tab that is already selected is ignored. A null position counts as
            // not selected.
            if (currentTab == null || currentTab != 0) {
                mViewModel.changeTab(requireContext(), PhotoViewModel.PhotoTab.FRIEND)
            }
        }

        tabView2.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            if (mBinding.clTop.alpha == 0f && lastTargetAlpha == 0f)
                return@setOnClickListener
            val currentTab = mViewModel.tabPositionLiveData.value
            if (currentTab == null || currentTab != 1) {
                mViewModel.changeTab(requireContext(), PhotoViewModel.PhotoTab.DISCOVER)
            }
        }
        // Tab selection is driven only by the view model's position, not by page scrolling.
        tabIndicator.setFollowTouch(false)
        tabIndicator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return PhotoViewModel.tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return if (index == 0) {
                    return tabView1
                } else tabView2
            }

            // No indicator line is drawn under the titles.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        mBinding.tabIndicator.navigator = tabIndicator
        // Selects the matching title, and maps position 1 to DISCOVER and any other position to
        // FRIEND.
        mViewModel.tabPositionLiveData.observe(viewLifecycleOwner, {
            tabIndicator.onPageSelected(it)
            tabType =
                if (it == 1) PhotoViewModel.PhotoTab.DISCOVER else PhotoViewModel.PhotoTab.FRIEND
        })
    }

    private fun setupContent() {
        // 内容顶部预留空间
        mBinding.topSpacer.let {
            val layoutParam = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParam.topMargin = ImmersionBar.getStatusBarHeight(this)
            it.layoutParams = layoutParam
        }

        // 标签
        setupTabs()

        // 列表
        mBinding.rvPhotoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Runs on every scroll step. It swaps controls between the header and the pinned bar
            // by comparing their screen positions, fades the bar, and reports visible rows for
            // exposure tracking.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val headerViewCoordinate = IntArray(2)
                // Keeps a running distance per direction and resets the other direction when the
                // scroll reverses. Example: dy +10 and then +10 gives a down distance of 20, which
                // passes the 16 threshold. A following dy of -5 resets it to 0.
                if (dy <= 0) {
                    scrollUpDistance += abs(dy)
                    scrollDownDistance = 0f
                } else {
                    scrollDownDistance += abs(dy)
                    scrollUpDistance = 0f
                }
                mPhotoHeaderView.mBinding.clFuc.getLocationOnScreen(headerViewCoordinate)
                val isHeaderCreateGroupTop = headerViewCoordinate[1]
                mBinding.clTop.getLocationOnScreen(headerViewCoordinate)
                val isTopCreateGroupTop = headerViewCoordinate[1]
                // Screen y grows downward. When the pinned bar is at or below the header's
                // function row, that row has scrolled under the bar, so the pinned buttons show
                // and the header's copy is hidden.
                if (isTopCreateGroupTop >= isHeaderCreateGroupTop) {
                    //上移到原headerView位置 显示头部固定按钮
                    mBinding.btnMessageCenter.visibility = View.VISIBLE
                    val messageCenterCount =
                        TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER)
                    mBinding.messageRedDot.visibility =
                        if (messageCenterCount > 0) View.VISIBLE else View.INVISIBLE
                    mBinding.btnPhotoPublish.visibility = View.VISIBLE
                    mPhotoHeaderView.mBinding.clFuc.run {
                        visibility = View.INVISIBLE
                    }
                } else {
                    mBinding.btnMessageCenter.visibility = View.INVISIBLE
                    mBinding.messageRedDot.visibility = View.INVISIBLE
                    mBinding.btnPhotoPublish.visibility = View.INVISIBLE
                    mPhotoHeaderView.mBinding.clFuc.run {
                        visibility = View.VISIBLE
                    }
                }

                mPhotoHeaderView.mBinding.tabIndicator.getLocationOnScreen(headerViewCoordinate)
                val isHeaderTabsTop = headerViewCoordinate[1]
                mBinding.tabIndicator.getLocationOnScreen(headerViewCoordinate)
                val isTopTabsTop = headerViewCoordinate[1]
                // Uses the same y comparison for the tab strips, so exactly one copy of the tabs
                // is visible.
                if (isTopTabsTop >= isHeaderTabsTop) {
                    mBinding.tabIndicator.visibility = View.VISIBLE
                    mPhotoHeaderView.mBinding.tabIndicator.run {
                        visibility = View.INVISIBLE
                    }
                } else {
                    mBinding.tabIndicator.visibility = View.INVISIBLE
                    mPhotoHeaderView.mBinding.tabIndicator.run {
                        visibility = View.VISIBLE
                    }
                }


                // While the header is still attached to the list, the bar is always brought back
                // to full opacity. Scroll-direction fading applies only once the header has left
                // the list.
                if (mPhotoHeaderView.isAttached()) {
                    // 获取当前alpha的值
                    val currentAlpha = mBinding.clTop.alpha

                    // 停止当前的动画
                    fadeAnimator?.cancel()

                    // 根据当前alpha和目标alpha的差异来动态计算动画时长
                    val alphaDiff = abs(1f - currentAlpha)
                    // Example: a current alpha of 0.4 gives a diff of 0.6, which gives 180 ms. At
                    // alpha 1 the duration is 0.
                    val duration = (300 * alphaDiff).toLong()  // 这里假设完全变化 (0到1) 需要300ms

                    // The bar is already opaque and no mask animation is running. The mask then
                    // fades to 0 over 300 ms, if it is not there already.
                    if (duration <= 0 && maskAnimator == null) { // 如果alpha已经到达目标值，则直接完成
                        if (mBinding.viewTopMask.alpha != 0f) {
                            maskAnimator =
                                ObjectAnimator.ofFloat(
                                    mBinding.viewTopMask,
                                    "alpha",
                                    mBinding.viewTopMask.alpha,
                                    0f
                                )
                                    .apply {
                                        this.duration = 300
                                        this.addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationStart(animation: Animator) {
                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                // Clearing the field lets the next scroll step start
                                                // a new mask or bar animation.
                                                maskAnimator = null
                                            }

                                            override fun onAnimationCancel(animation: Animator) {
                                                maskAnimator = null
                                            }

                                            override fun onAnimationRepeat(animation: Animator) {
                                            }
                                        })
                                    }
                            maskAnimator?.start()
                        }
                    } else if (maskAnimator == null && mBinding.clTop.alpha != 1f) {
                        maskAnimator =
                            ObjectAnimator.ofFloat(mBinding.clTop, "alpha", currentAlpha, 1f)
                                .apply {
                                    this.duration = duration
                                    this.addUpdateListener { animator ->
                                        if (mBinding.viewTopMask.alpha != 1f - 1f) {
                                            mBinding.viewTopMask.alpha =
                                                1f - animator.animatedValue as Float
                                        }
                                    }
                                    this.addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {
                                        }

                                        override fun onAnimationEnd(animation: Animator) {
                                            maskAnimator = null
                                        }

                                        override fun onAnimationCancel(animation: Animator) {
                                            maskAnimator = null
                                        }

                                        override fun onAnimationRepeat(animation: Animator) {
                                        }
                                    })
                                }
                        maskAnimator?.start()
                    }
                } else if (scrollUpDistance >= scrollThreshold || scrollDownDistance >= scrollThreshold) {
                    if (dy > 0) {
                        animateTopBar(false)
                    } else {
                        animateTopBar(true)
                    }
                }
                // Reports visible rows for the current tab on every scroll.
                exposureTracker.trackVisible(mBinding.rvPhotoList, tabType)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }
        })
        mBinding.rvPhotoList.addItemDecoration(SpaceItemDecoration())

        // 顶部
        mPhotoHeaderView = PhotoHeaderView(requireContext()).also {
            // Binds the header to the same view model and lifecycle. The header's buttons share
            // this fragment's onClick with the pinned ones.
            it.bindViewModel(viewLifecycleOwner, mViewModel)
            it.mBinding.btnMessageCenter.setOnClickListener(this)
            it.mBinding.btnPhotoPublish.setOnClickListener(this)
        }
        mBinding.btnMessageCenter.setOnClickListener(this)
        mBinding.btnPhotoPublish.setOnClickListener(this)

        mPhotoHeaderView.mBinding.btnGift.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            GiftBagFragment().show(childFragmentManager, "GiftBag")
        }

        // 下拉刷新
        mBinding.refreshOuter.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.refresh(requireContext())
            }
        })


        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (findCachedView(ViewIds2.rvPhotoList) as RecyclerView).layoutManager = layoutManager
        mPhotoAdapter = PhotoListAdapter()
        mPhotoAdapter.addHeaderView(mPhotoHeaderView)
        val emptyView = CommonEmptyView(requireContext())
        // Posted so that it runs after layout. The header's height is only known then, and the
        // empty view is sized from that height and the status bar.
        mPhotoHeaderView.post(object : Runnable {
            override fun run() {

                emptyView.adjustHeight(
                    mPhotoHeaderView.height,
                    ImmersionBar.getStatusBarHeight(requireActivity())
                )
                mPhotoAdapter.setEmptyView(emptyView)
            }
        })
        // Lets the header and footer stay visible when the list is empty.
        mPhotoAdapter.headerWithEmptyEnable = true
        mPhotoAdapter.footerWithEmptyEnable = true
        mPhotoAdapter.loadMoreModule.loadMoreView = DPLoadMoreView()
        // Reaching the end of the list asks the view model for the next page. The result comes
        // back through photoListLiveData and loadStateLiveData.
        mPhotoAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                mViewModel.loadMore(requireContext())
            }
        })
        mPhotoAdapter.setOnItemChildClickListener(this)
        mPhotoAdapter.loadMoreModule.isEnableLoadMore = true
        (findCachedView(ViewIds2.rvPhotoList) as RecyclerView).adapter = mPhotoAdapter

        // Sets the initial red dot state on both copies of the message button. Later changes
        // arrive through updateBadges.
        val messageCenterCount = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER)
        mBinding.messageRedDot.visibility = if (messageCenterCount > 0) View.VISIBLE else View.GONE
        mPhotoHeaderView.mBinding.messageRedDot.visibility =
            if (messageCenterCount > 0) View.VISIBLE else View.GONE

        // Applies a vote to the adapter row. If the adapter found the photo, the changed item is
        // pushed to the view model. This observer follows the fragment's lifecycle, not the
        // view's.
        LiveEventBus.get(PhotoVoteLiveEvent::class.java)
            .observe(this, Observer<PhotoVoteLiveEvent> { event ->
                val photoItem = mPhotoAdapter.updateVote(
                    event.photoId,
                    event.position,
                    event.commentNum
                )
                photoItem?.let {
                    mViewModel.updatePhotoItem(photoItem)
                }

            })

        // A like from a row (or the picture viewer) reaches the row's heart and count.
        LiveEventBus.get(PhotoLikeEvent::class.java)
            .observe(this, Observer<PhotoLikeEvent> { event ->
                mPhotoAdapter.updateAgree(event.photoId, event.agreeNum, event.isAgree)?.let {
                    mViewModel.updatePhotoItem(it)
                }
            })

        // 刷新
        LiveEventBus.get(PhotoRefreshEvent::class.java)
            .observe(viewLifecycleOwner, Observer<PhotoRefreshEvent?> {
                mViewModel.refresh(requireContext())
                mBinding.rvPhotoList.smoothScrollToPosition(0)
            })
    }

    private fun observeViewModel() {
        // Kicks off the view model's dialog check before any observer is attached.
        mViewModel.showDialog(requireContext())

        mViewModel.limitInfoLiveData.observe(viewLifecycleOwner, {
            mPhotoAdapter.setLimitInfo(it)
        })

        // 刷新数据
        mViewModel.photoListLiveData.observe(viewLifecycleOwner, {
            // Drops pages for a tab other than the view model's current one, so a late response
            // for the old tab does not overwrite the list.
            if (mViewModel.currentTab != it.tab) return@observe
            // Compares the page's tab with the tab recorded so far. This must be taken before
            // tabType is updated below.
            val tabChanged = tabType != it.tab
            // A refresh replaces the list and resets the load-more state, while a next page is
            // appended. The friend tab builds its models with a different flag from discover.
            if (it.isRefresh) {
                mPhotoAdapter.setList(
                    it.toPhotoModels(it.tab == PhotoViewModel.PhotoTab.FRIEND)
                )
                mPhotoAdapter.loadMoreModule.loadMoreComplete()
            } else {
                mPhotoAdapter.addData(
                    it.toPhotoModels(it.tab == PhotoViewModel.PhotoTab.FRIEND)
                )
            }
            // Also hands the raw items to the adapter so it can find and patch photos later. The
            // refresh flag tells it whether to replace them or append to them.
            mPhotoAdapter.setPhotoItems(it.isRefresh, it.photoItemList)
            if (tabChanged) {
                tabType = it.tab
                // On a tab switch, exposure is tracked as visible while the header is attached and
                // as hidden otherwise.
                if (mPhotoHeaderView.isAttached()) {
                    exposureTracker.trackVisible(mBinding.rvPhotoList, tabType)
                } else {
                    exposureTracker.trackHidden(mBinding.rvPhotoList, tabType)
                }
            }
        })

        // 加载状态
        mViewModel.loadStateLiveData.observeEvent(this, Observer {
            when (it) {
                LoadState.RefreshComplete -> {
                    mBinding.refreshOuter.finishRefresh()
                    tabLoadedMap.put(tabType, true)
                }

                LoadState.LoadMoreComplete -> {
                    mPhotoAdapter.loadMoreModule.loadMoreComplete()
                    tabLoadedMap.put(tabType, false)
                    (mPhotoAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(
                        true
                    )
                }

                // The "no more" footer shows only if a load-more page arrived since the last
                // refresh. Example: a refresh followed directly by an end leaves the map true, and
                // the footer is hidden.
                LoadState.LoadMoreEnd -> {
                    mPhotoAdapter.loadMoreModule.loadMoreEnd()
                    (mPhotoAdapter.loadMoreModule.loadMoreView as DPLoadMoreView).setShowNoMore(
                        tabLoadedMap.get(tabType) != true
                    )
                }

                else -> {}
            }
        })

        // Requests the first data for the starting tab, which is FRIEND unless something has
        // changed tabType by now.
        mViewModel.changeTab(requireContext(), tabType)

        LiveEventBus.get(PhotoPublishSuccessEvent::class.java)
            .observe(viewLifecycleOwner, Observer {
                mViewModel.refresh(requireContext())
                mBinding.rvPhotoList.smoothScrollToPosition(0)
            })
    }

    /**
     * Remote config titles take priority over the built-in ones. An empty remote text falls back
     * to PhotoViewModel.tabTitles.
     */
    private fun refreshTabTitles() {
        // 头部可能尚未创建
        if (::mPhotoHeaderView.isInitialized) {
            mPhotoHeaderView.updateTabTitles()
        }
        // Guards on list size because this can run from the GotInitInfo event before setupTabs has
        // filled tabViews.
        if (tabViews.size > 0) {
            val tab1 = tabViews[0]
            val tab1Remote = ConfigHolder.getText("photo_friend_title")
            if (!TextUtils.isEmpty(tab1Remote)) {
                tab1.setData(tab1Remote)
            } else {
                tab1.setData(PhotoViewModel.tabTitles[0])
            }
        }
        if (tabViews.size > 1) {
            val tab2 = tabViews[1]
            val tab2Remote = ConfigHolder.getText("photo_recommend_title")
            if (!TextUtils.isEmpty(tab2Remote)) {
                tab2.setData(tab2Remote)
            } else {
                tab2.setData(PhotoViewModel.tabTitles[1])
            }
        }
    }

    /**
     * Pixel distance scrolled in each direction since the last reversal, fed by the scroll
     * listener.
     */
    private var scrollDownDistance: Float = 0f
    private var scrollUpDistance: Float = 0f
    /**
     * Scroll distance in pixels needed before the bar fades in the scroll direction.
     */
    private val scrollThreshold: Float = 16f
    /**
     * Fades the pinned bar to 1 (show) or 0 (hide) from its current alpha, and stops any running
     * mask animation first. A repeated call in the direction already in progress returns at once.
     */
    fun animateTopBar(show: Boolean) {
        if (show && fadeState == FadeState.FADE_IN) {
            return
        } else if (!show && fadeState == FadeState.FADE_OUT) {
            return
        }
        maskAnimator?.cancel()
        maskAnimator = null
        fadeState = if (show) FadeState.FADE_IN else FadeState.FADE_OUT
        fadeAnimator?.cancel()
        val currentAlpha = mBinding.clTop.alpha
        lastTargetAlpha = if (show) {
            1f
        } else {
            0f
        }
        fadeAnimator = ObjectAnimator.ofFloat(
            mBinding.clTop,
            "alpha",
            currentAlpha,
            lastTargetAlpha
        ).apply {
            // Scales 300 ms by the remaining change. Example: hiding from 1 takes 300 ms, and
            // hiding from 0.5 takes 150 ms.
            duration = (300 * abs(lastTargetAlpha - currentAlpha)).toLong()
            this.addUpdateListener { animator ->
                if (mBinding.viewTopMask.alpha != lastTargetAlpha) {
                    // Here the mask follows the bar's alpha in the same direction, skipping the
                    // write once it equals the target.
                    mBinding.viewTopMask.alpha = animator.animatedValue as Float
                }
            }
        }

        fadeAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Ending or cancelling returns the state to IDLE, so the next call in either
                // direction can start.
                fadeState = FadeState.IDLE
            }

            override fun onAnimationCancel(animation: Animator) {
                fadeState = FadeState.IDLE
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // 开始动画
        fadeAnimator?.start()
    }

    /**
     * The mask or bar animation started by the scroll listener. Null means none is running, which
     * the scroll listener checks before starting another one.
     */
    private var maskAnimator: ObjectAnimator? = null
}
