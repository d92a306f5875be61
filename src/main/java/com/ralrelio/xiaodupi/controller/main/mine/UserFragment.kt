/*
 * Shows a user's profile page: a header view with the user's info, gifts and a skeleton render,
 * above a paged list of the user's posts. The host activity's intent sets the user id, and that id
 * picks the layout. Posts are fetched page by page into the footprint adapter, and the list is
 * resized to fit them inside an outer scroll view. A long press on a post sends a tip request,
 * then updates the post, the user's gold and the level and award state. Header callbacks, gift
 * callbacks and bus events rebind the header and patch single posts in place.
 */
package com.ralrelio.xiaodupi.controller.main.mine

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.badlogic.gdx.backends.android.BaseSkeletonFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.xiaodupi.R
import com.ralrelio.component.base.model.event.LevelEvent
import com.ralrelio.component.base.model.user.Gift
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.xiaodupi.controller.main.chat.view.CommonEmptyView
import com.ralrelio.xiaodupi.controller.main.mine.view.MineItemBaseView
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog
import com.ralrelio.xiaodupi.model.event.PhotoSycEvent
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent
import com.ralrelio.xiaodupi.model.photo.PhotoBoardUpdateEvent
import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX
import java.util.LinkedHashMap
import org.json.JSONObject
import unnamed.AwardRes
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DeviceUtils
import unnamed.DividerDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.FootPrintAdapter
import unnamed.FootPrintDecoration
import unnamed.UserFragmentBinding
import unnamed.HttpClient
import unnamed.IPhotoModel
import unnamed.ItemClickHandler
import unnamed.JsonParser
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import unnamed.Logger2
import unnamed.PageParams
import unnamed.PhotoAgreeEvent
import unnamed.PhotoApi
import unnamed.PhotoListResponse
import unnamed.PhotoTipResponse
import unnamed.PrefsUtil
import unnamed.RequestManager
import unnamed.StringRes
import unnamed.TaskHelper
import unnamed.ToastHelper
import unnamed.UserUtils
import unnamed.VoicePlayer
import unnamed.applyIoToMain
import unnamed.backToTopOffset

class UserFragment : BaseSkeletonFragment(), MineItemBaseView.MineItemViewListener,
    ChatSentGiftDialog.GiftSentListener, ItemClickHandler {

    /**
     * The lazy block reads userId, so the binding must not be touched before onCreate has read the
     * intent.
     */
    override val mBinding: UserFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Without a UserId (the mine tab) the page is the user's own, with the own page's view.
        if (userId == null) UserFragmentBinding.bind(layoutInflater.inflate(R.layout.fragment_user_self, null))
        else UserFragmentBinding.inflate(layoutInflater)
    }

    private lateinit var mPhotoAdapter: FootPrintAdapter

    /**
     * The post picked by the last long press; tipPhoto reads it and must not run before
     * onItemClick sets it.
     */
    private var currentFootPrint: FootPrintItemX? = null

    private var userId: String? = null

    /**
     * Holds the page cursor shared by refresh, load-more and the response handler in
     * requestPhotoList.
     */
    private val pageParams = PageParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both intent reads happen before super.onCreate, so userId is set before anything in the
        // base class can build the lazy binding.
        val intent = requireActivity().intent
        intent?.let {
            userId = it.getStringExtra("UserId")
        }
        // When IsFullMasks is true, the gift flow opens straight away, before the view exists.
        if (intent!!.getBooleanExtra("IsFullMasks", false)) {
            showGiftDialog(null)
        }
        super.onCreate(savedInstanceState)
    }

    private val gifts = arrayListOf<Gift>()

    fun showGiftDialog(rect: Rect?) {
        // The dialog gets the viewed user's id and this fragment as its listener, so onGiftSent
        // and onGiftListChanged come back here.
        val dialog = ChatSentGiftDialog()
        dialog.setUid(userId)
        dialog.setListener(this@UserFragment)
        // 展示礼品信息
        ChatGiftSentActivity.start(activity, dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the header view's animations when the fragment is destroyed.
        mBinding.mineBaseView.stopAnimations()
    }

    override fun onUserInfoChanged(user: UserInfo) {
        mPhotoAdapter.notifyDataSetChanged()
        // Posted so the scroll to the top runs after the layout pass that the data change
        // triggers.
        mBinding.scrollContent.post {
            mBinding.scrollContent.scrollTo(0, 0)
        }
    }

    override fun onGiftListChanged(mGifts: MutableList<out Gift>?) {
        mBinding.mineBaseView.bindGiftView()
    }

    override fun onGiftSent(gift: Gift, num: Int) {
        mBinding.mineBaseView.bindGiftView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe
    fun onEvent(event: PhotoSycEvent) {
        // Has no thread mode, so EventBus runs it on the thread that posted the event.
        mPhotoAdapter.updatePhotoItem(event.photoItemX)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMUserInfoUpdateEvent) {
        if (event.dpFriends != null && event.dpFriends.size != 0) {
            // Every friend in the update is checked, so if the viewed uid appears more than once,
            // the last match is the one that stays on the header.
            for (dpFriend in event.dpFriends) {
                if (userId == dpFriend.uid) {
                    mBinding.mineBaseView.dpFriend = dpFriend
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PhotoBoardUpdateEvent?) {
        mPhotoAdapter.onPhotoBoardUpdated(event!!)
    }

    override fun onBackgroundUrlChanged(color: String?) {
        var color = color
        // Null or empty values fall back to the fixed default. A value such as "ff0000" becomes
        // "#ff0000". A string Color.parseColor rejects throws, the exception is caught, and the
        // old background stays.
        if (TextUtils.isEmpty(color)) {
            color = "f9edd8"
        }
        try {
            mBinding.ivBg.setBackgroundColor(Color.parseColor("#$color"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onFriendButtonChanged(status: Int) {
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped and the shared player released whenever the page leaves the
        // foreground.
        VoicePlayer.getInstance().stop()
        VoicePlayer.getInstance().release()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the header data is reloaded each time the page comes back into
        // view.
        mBinding.mineBaseView.refreshData()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Adapter positions count header rows, so the header count is subtracted. For example,
        // position 3 with one header reads data[2]. A post with no date info gives a null id and
        // nothing happens.
        val isEmpty = (mPhotoAdapter.data[position - mPhotoAdapter.headerLayoutCount] as IPhotoModel).getDateInfo()?.getId()
        if (isEmpty != null) {
            currentFootPrint = mPhotoAdapter.findFootPrint(isEmpty)
            // A post with an empty tip list gets the three preset amounts 1, 3 and 5. A null list
            // or photoItem skips this step.
            if (currentFootPrint!!.photoItem?.tipGoldList?.size == 0) {
                currentFootPrint!!.photoItem!!.tipGoldList!!.add(1)
                currentFootPrint!!.photoItem!!.tipGoldList!!.add(3)
                currentFootPrint!!.photoItem!!.tipGoldList!!.add(5)
            }
            // A post already tipped only shows a toast and stops there.
            if (currentFootPrint!!.photoItem != null && currentFootPrint!!.photoItem!!.isFinishTip) {
                Toast.makeText(weakActivity.get(), "已经夸过该帖了~", Toast.LENGTH_SHORT).show()
                return true
            }
            val theTipLevel = PrefsUtil.get(activity, "TipPhotoLevel", 0)
            // When isTipEnough is set, a toast shows instead of a request. Otherwise the tip
            // request is sent.
            if (currentFootPrint!!.photoItem != null && currentFootPrint!!.photoItem!!.isTipEnough) {
                Toast.makeText(
                    weakActivity.get(),
                    weakActivity.get()!!.getString(StringRes.dialog_enough),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                tipPhoto()
            }
        }
        // Always returns true, so the long press counts as handled even when nothing was done.
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPhotoAdapter = FootPrintAdapter(userId.toString())
        // Load-more is on from the start. Its listener below fetches the next page without
        // resetting the cursor.
        mPhotoAdapter.loadMoreModule.loadMoreView = FootPrintDecoration()
        mPhotoAdapter.loadMoreModule.isEnableLoadMore = true
        // Starts the list at full screen height. updateListHeight later sets the real height after
        // data arrives.
        mBinding.rvList.layoutParams = (mBinding.rvList.layoutParams as LinearLayout.LayoutParams).apply {
            height = DeviceUtils.getScreenHeight(context)
        }
        mBinding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.rvList.adapter = mPhotoAdapter

        val emptyView = CommonEmptyView(requireContext()).apply {
            setEmptyText("Ta还没有发布内容喔～")
            // Waits for the header's layout so its height is known. The empty view then fills the
            // screen below the header: for a 2000 px screen and an 800 px header, 1200 px.
            mBinding.mineBaseView.post {
                setEmptyHeight(DeviceUtils.getScreenHeight(requireContext()) - mBinding.mineBaseView.height)
                mPhotoAdapter.setEmptyView(this)
            }
        }

        mPhotoAdapter.headerWithEmptyEnable = true
        mPhotoAdapter.footerWithEmptyEnable = true
        mBinding.rvList.addItemDecoration(DividerDecoration())
        mBinding.refreshLayout.setOnRefreshListener {
            requestPhotoList(true)
        }
        // Pull-to-refresh is switched off for the user. Only requestPhotoList(true) through this
        // listener would reset to page one.
        mBinding.refreshLayout.isEnabled = false
        mPhotoAdapter.loadMoreModule.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore() {
                requestPhotoList()
            }
        })

        mBinding.mineBaseView.attachFragment(this)
        // The engine's fragment hosts the skeleton's GL view in the page's container.
        mBinding.mineBaseView.loadSkeleton(AndroidFragmentApplication().also {
            // commitNow attaches the engine fragment at once, so it is already added when
            // loadSkeleton receives it.
            childFragmentManager.beginTransaction().add(it, "clothRenderer").commitNow()
        })
        // A long press on a post tips it (tipPhoto).
        mPhotoAdapter.setOnItemLongClickListener { adapter, v, position -> onItemClick(adapter, v, position) }
        // The listener is set first: the own page's view binds the user at once when its data is there.
        mBinding.mineBaseView.mineItemViewListener = this
        mBinding.mineBaseView.initFromIntent()
        mBinding.mineBaseView.mBinding.topInfoLayout.btnBack.visibility = View.VISIBLE
        // The button starts moved by backToTopOffset(). Its visibility is driven by the scroll
        // listener.
        mBinding.dpbBackToTop.translationY = backToTopOffset()
        requestPhotoList()
        mBinding.scrollContent.setOnScrollChangeListener(nestedScrollViewListener)
        mBinding.dpbBackToTop.setOnClickListener { v ->
            if (ClickGuard.onClick(v)) return@setOnClickListener


            // A synthetic DOWN then CANCEL makes the RecyclerView stop any fling in progress
            // before it is moved, so the jump to the top is not undone by leftover momentum.
            mBinding.rvList.dispatchTouchEvent(
                MotionEvent.obtain(
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    MotionEvent.ACTION_DOWN, 0f, 0f, 0
                )
            )
            mBinding.rvList.dispatchTouchEvent(
                MotionEvent.obtain(
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                )
            )
            mBinding.rvList.scrollToPosition(0)
            // The list and the outer scroll view both go back to the top, because the list sits
            // inside the scroll view.
            mBinding.scrollContent.scrollTo(0, 0)
        }

        LiveEventBus
            .get(PhotoAgreeEvent::class.java)
            .observe(viewLifecycleOwner) {
                mPhotoAdapter.updateAgreeState(it.photoId, it.agreeCount, it.agreed)
            }
    }

    private val nestedScrollViewListener =
        NestedScrollView.OnScrollChangeListener { v1, scrollX, scrollY, oldScrollX, oldScrollY ->
            val canScrollDown: Boolean = mBinding.scrollContent.canScrollVertically(1) //-1表示往上方向查看，1表示往下方向是否能够查看
            // The back-to-top button shows only when the outer scroll has reached the bottom and
            // the list has posts.
            mBinding.dpbBackToTop.visibility =
                if (canScrollDown || mPhotoAdapter.data.isEmpty()) View.INVISIBLE else View.VISIBLE
        }

    /**
     * With refresh the cursor resets to page one first. Otherwise the request asks for whatever
     * page the cursor holds next.
     */
    private fun requestPhotoList(refresh: Boolean = false) {
        if (refresh) {
            pageParams.reset()
        }
        val params = pageParams.buildParams()
        // The own page has no userId and sends an empty uid.
        params["uid"] = userId ?: ""
        params["type"] = "photo,question"
        HttpClient.instance.create(PhotoApi::class.java)
            .getPhotoList(params)
            .applyIoToMain()
            .subscribe(object : BaseResponseObserver<PhotoListResponse>() {
                override fun onSuccess(data: PhotoListResponse) {
                    // Read before onPageLoaded moves the cursor. The first page replaces the
                    // adapter data and ends the refresh indicator; later pages are appended.
                    val isRefresh = pageParams.isFirstPage()
                    if (isRefresh) {
                        mBinding.refreshLayout.finishRefresh()
                    }
                    mPhotoAdapter.setData(isRefresh, data.list)
                    pageParams.onPageLoaded(mPhotoAdapter, data.pages, data.total)
                    // After a first page the height is always recomputed. After a load-more it can
                    // be skipped once the list is already screen-high.
                    updateListHeight(!isRefresh)
                }
            })
    }

    private fun updateListHeight(isLoadMore: Boolean) {
        // Posted so the header height and the footer height are measured after layout.
        mBinding.rvList.post {
            val minHeight = DeviceUtils.getScreenHeight(requireContext()) - mBinding.mineBaseView.height
            val screenHeight = DeviceUtils.getScreenHeight(requireContext())

            // 避免加载更多时刷新列表高度
            if (isLoadMore && mBinding.rvList.height >= screenHeight) {
                return@post
            }
            var maxHeight = 0
            // Adds up every loaded item's measured height, plus 20 dp for each item that has top
            // or bottom space, then the footer height and a fixed 40 dp.
            mPhotoAdapter.data.forEach { item ->
                val size = mPhotoAdapter.measureItemHeight(item, requireContext())
                Logger2.debug("test_measure", "itemHeight======>$size")
                if (item.hasTopSpace() || item.hasBottomSpace()) {
                    maxHeight += DensityUtil2.dpToPx(20)
                }
                maxHeight += size
            }
            maxHeight += mPhotoAdapter.footerLayout?.height ?: 0
            maxHeight += DensityUtil2.dpToPx(40)
            // The height is kept between the space under the header and the full screen. With a
            // 2000 px screen and an 800 px header, 900 px of content becomes 1200 px and 2500 px
            // becomes 2000 px.
            val totalHeight = if (maxHeight >= minHeight) {
                maxHeight
            } else {
                minHeight
            }
            // 越界就取屏幕高度
            val lp = mBinding.rvList.layoutParams
            val screenLimit = if (totalHeight > screenHeight) {
                screenHeight
            } else {
                totalHeight
            }
            Logger2.debug("test_measure", "totalHeight======>$screenLimit")
            // Layout params are only reassigned when the height changes, which avoids a needless
            // relayout.
            if (mBinding.rvList.height != screenLimit) {
                lp.height = screenLimit
                mBinding.rvList.layoutParams = lp
            }
        }
    }

    fun tipPhoto() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        // The post is copied into a local, so the response updates this post even if another long
        // press changes currentFootPrint meanwhile.
        val footPrint = currentFootPrint!!
        // A post without a photo id sends 0.
        params["channel_id"] = (if (footPrint.photoItem?.id == null) 0 else footPrint.photoItem?.id)
        request("chsPhoto/tipPhoto", params, JSONObject::class.java, true, true, object : RequestManager.SuccessListener {
            override fun onSuccess(o: Any?) {
                val parseObject = JsonParser.getInstance().fromJson(
                    (o as JSONObject).toString(),
                    PhotoTipResponse::class.java
                )
                val currentTip = parseObject!!.gold
                if (footPrint.photoItem != null) {
                    // The server's gold amount is added to the post's tip total and the post is
                    // marked as tipped, which blocks a second tip in onItemClick. The same amount
                    // is then taken from the user's gold.
                    footPrint.photoItem!!.tipGold += currentTip
                    footPrint.photoItem!!.isFinishTip = true
                    mPhotoAdapter.updatePhotoItem(footPrint.photoItem!!)
                }
                UserUtils.addGold(-currentTip)
                // The toast is skipped if the activity is finishing.
                if (!weakActivity.get()!!.isFinishing) {
                    ToastHelper.showToast("""一顿爆夸并送出${currentTip}芝士条～""")
                }
                // After the post and gold updates, a level event tagged TipPhoto is posted and the
                // task award is shown.
                EventBus.getDefault().post(LevelEvent("TipPhoto"))
                TaskHelper.instance.showAward(weakActivity.get(), AwardRes.task_get_award)
            }
        })
    }
}
