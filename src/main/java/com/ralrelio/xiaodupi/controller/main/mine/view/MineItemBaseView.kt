/*
 * Renders a user's profile screen as a ConstraintLayout built from one inflated binding.
 * fetchUserPage loads the page model, then applyUserInfo, refreshTopInfo and bindUserInfo fill the
 * top bar, friend button, background image with layered Lottie effects, and a libGDX skeleton
 * dressed in downloaded clothes. A BaseSkeletonFragment must be attached first, because requests,
 * finishing the activity and coroutine scopes all go through its weak reference. Friend, blacklist
 * and star actions call the server. On success they patch the cached model, redraw, post EventBus
 * events and update the IM client. The host drives playback through pauseAnimations,
 * resumeAnimations, onPause and stopAnimations.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidFragmentApplication
import com.badlogic.gdx.backends.android.BaseSkeletonFragment
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.user.BackgroundAnimation
import com.ralrelio.component.base.model.user.Gift
import com.ralrelio.component.base.model.user.HomeDecorationItem
import com.ralrelio.component.base.model.userPage.ClothModel
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.widget.button.ScaleButton
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.controller.im.model.DPFriend
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity
import com.ralrelio.xiaodupi.controller.main.mine.SetRemarkNameActivity
import com.ralrelio.xiaodupi.controller.main.chat.friend.BlackListActivity
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatGiftSentActivity
import com.ralrelio.xiaodupi.controller.main.mine.view.mineGift.ChatSentGiftDialog
import com.ralrelio.xiaodupi.model.event.DeleteFriendEvent
import com.ralrelio.xiaodupi.model.event.FriendAddInnerEvent
import com.ralrelio.xiaodupi.model.event.FriendBlackListEvent
import com.ralrelio.xiaodupi.model.event.FriendRefreshEvent
import com.ralrelio.xiaodupi.model.event.FriendShiftOutEvent
import com.ralrelio.xiaodupi.model.event.InviteFriendEvent
import com.ralrelio.xiaodupi.model.event.UpdateAddBtnEvent
import com.ralrelio.xiaodupi.model.mine.ReceivedGift
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import unnamed.BackPressGuard
import unnamed.BrowserUtils
import unnamed.CdnUrlUtils
import unnamed.ClickGuard
import unnamed.ClothUtil
import unnamed.ClothViewHelper
import unnamed.DensityUtils
import unnamed.DialogHelper
import unnamed.DialogUtil
import unnamed.EffectAnimationManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.IdRes
import unnamed.ImageLoadListener
import unnamed.ImageLoader
import unnamed.LayoutRes
import unnamed.MineItemViewBinding
import unnamed.PhotoApi
import unnamed.PhotoBrowserItem
import unnamed.ReportDialogHelper
import unnamed.ResDrawables
import unnamed.ResStrings
import unnamed.HttpClient
import unnamed.SkeletonConfig
import com.gyf.immersionbar.ImmersionBar
import unnamed.ToastHelper
import unnamed.UserManager
import unnamed.UserPageApi
import unnamed.WardrobeClothCache
import unnamed.XdpImClient
import unnamed.ContextUtils
import unnamed.DeviceUtils
import unnamed.ImageUrlUtils
import unnamed.UrlCodec
import unnamed.applyIoToMain
import unnamed.showLoading

/**
 * 个人页面和好友页面的基类
 */
open class MineItemBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, ChatSentGiftDialog.GiftSentListener {

    /**
     * Assigned once in init before any listener is wired, so every later method can use the views
     * without null checks.
     */
    var mBinding: MineItemViewBinding

    /**
     * Kept as a field so the option handlers in onClick and the request callbacks can dismiss the
     * menu that showOptionsPopup opened.
     */
    private var popupWindow: PopupWindow? = null

    var mineItemViewListener: MineItemViewListener? = null
    /**
     * Set after the first loadBackground call, so the default gender or official drawable is
     * applied only once and later refreshes keep the current image until the remote bitmap
     * arrives.
     */
    private var backgroundInitialized = false
    /**
     * isSkeletonInit turns true once loadSkeleton has attached a renderer, and isSkeletonLoad once
     * a skeleton has been set. loadSkeletonForGender needs the first and not the second, so the
     * skeleton is set at most once.
     */
    var isSkeletonInit: Boolean = false
    var isSkeletonLoad: Boolean = false
    var userPageData: UserPageModel? = null
    var user: UserInfo? = null
    var dpFriend: DPFriend? = null
    var userId: String? = null
    var isFromChat: Boolean = false
    private var timer: Timer? = null
    /**
     * The first live fragment passed to attachFragment is kept here. Every request, activity
     * finish and lifecycle scope lookup dereferences it, so attachFragment must run before those
     * paths.
     */
    var baseFragmentWeakReference: WeakReference<BaseSkeletonFragment>? = null
    private var animator: ValueAnimator? = null
    /**
     * Filled with the uid in initFromIntent.
     */
    private val extraParams = HashMap<String, String?>()

    var gdxManager = ClothViewHelper()

    /**
     * Holds the animations currently shown, in server order. loadBackground compares them by index
     * with the new list to decide whether to rebuild or only resume.
     */
    var lottieAnimations: MutableList<BackgroundAnimation> = mutableListOf()
    /**
     * frontLottieViews are added directly to this layout, above the content. backLottieViews live
     * inside lottieContainer. addBackgroundAnimation picks the list from the animation level.
     */
    private val frontLottieViews: MutableList<LottieAnimationView> = mutableListOf()
    private val backLottieViews: MutableList<LottieAnimationView> = mutableListOf()
    fun initViews() {}

    /**
     * Gifts buffered by addReceivedGift while playback is paused. resumeAnimations hands them to
     * receivedGiftView in one batch.
     */
    private var receivedGifts: ArrayList<ReceivedGift> = ArrayList()

    /**
     * Both are vals assigned at the end of init and read by loadBackground and
     * loadBackgroundAnimations to size the effects.
     */
    private val screenWidth: Int
    private val isPad: Boolean

    /**
     * Suspends playback but keeps every view and its progress, unlike pauseAnimations, which
     * cancels the Lottie views. It also pauses skeleton rendering.
     */
    fun onPause() {
        for (lottieView in frontLottieViews) {
            lottieView.pauseAnimation()
        }
        for (lottieView in backLottieViews) {
            lottieView.pauseAnimation()
        }
        mBinding.topInfoLayout.giftView.pauseAnimations()

        gdxManager.pauseRendering()
    }

    /**
     * The gift view is always bound as another user's view (isCurrentUser false), with a listener
     * that overrides nothing. refreshTopInfo calls this after each refresh.
     */
    fun bindGiftView() {
        val giftView = mBinding.topInfoLayout.giftView
        giftView.isCurrentUser = false
        giftView.setData(userPageData)
        giftView.setMineGiftViewListener(object : MineGiftView.MineGiftViewListener {})
    }


    companion object {}

    /**
     * Each click handler drops the click when ClickGuard.onClick returns true.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = MineItemViewBinding.inflate(inflater, this, true)

        mBinding.topInfoLayout.avatar.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showAvatarPreview()
        }
        mBinding.topInfoLayout.btnOption.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showOptionsPopup()
        }
        mBinding.topInfoLayout.btnBack.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            closeFragment()
        }
        mBinding.addFriendBtn.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            addFriend()
        }
        mBinding.btnChangeDecor.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openCustomDecoration()
        }
        mBinding.btnEmoji.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openUserEmojiPage()
        }
        mBinding.btnPicture.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openPictureWarehouse()
        }
        mBinding.topInfoLayout.btnSendGift.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            showSendGiftDialog()
        }
        // The spacer's top margin is set to the status bar height so the content starts below it.
        // Without an Activity behind the context the margin stays as the layout set it.
        val activity = ContextUtils.getActivity(context)
        if (activity != null) {
            val params = mBinding.topSpacer.layoutParams as LayoutParams
            params.topMargin = ImmersionBar.getStatusBarHeight(activity)
            mBinding.topSpacer.layoutParams = params
        }
        // These vals are assigned after inflation and listener setup. Kotlin requires them to be
        // set before init finishes, and initViews runs last.
        isPad = DeviceUtils.isPad(context)
        screenWidth = DeviceUtils.screenWidth(context)


        initViews()
    }

    /**
     * A second call keeps the existing fragment while it is still alive and replaces it only after
     * the old one has been collected.
     */
    fun attachFragment(fragment: BaseSkeletonFragment) {
        if (baseFragmentWeakReference?.get() == null) {
            baseFragmentWeakReference = WeakReference(fragment)
        }

        mBinding.addFriendBtn.setGrayOnDisabled(false)
        LinearLayoutManager(context).orientation = LinearLayoutManager.HORIZONTAL
    }

    /**
     * userId must already be set, through initFromIntent or by the caller. The IM friend record
     * looked up here feeds the remark name in onClick and the friend deletion.
     */
    open fun applyUserInfo(user: UserInfo) {
        this.user = user

        // refreshTopInfo dereferences userPageData, so userPageData must already be assigned, as
        // fetchUserPage does before calling this.
        dpFriend = XdpImClient.getInstance().getFriend(userId!!)
        refreshTopInfo()
    }

    /**
     * Wraps the sent gift and plays it at once, without the receivedGifts buffer.
     */
    override fun onGiftSent(gift: Gift?, addCount: Int) {
        val receivedGift = ReceivedGift(gift)
        showReceivedGift(receivedGift)
    }

    /**
     * Starts one zip download per background animation and records each in lottieAnimations
     * straight away. The views are created later in addBackgroundAnimation, when the download
     * finishes.
     */
    private fun loadBackgroundAnimations(bgInfo: HomeDecorationItem.DecorationDetail) {
        if (bgInfo.backgroundAnimations == null) {
            return
        }

        // 非宽屏时动效按比例放大
        var ratio = 1.0f
        if (!DeviceUtils.isWideScreen(context)) {
            ratio = 1.37f
        }

        // Example with screenWidth 1080 on a non-wide screen: ratio 1.37 gives lottieWidth 1479
        // and offset (1080 × 0.37 / 2) 199, so the enlarged effect layer is centred and overhangs
        // about 199 px on each side.
        val lottieWidth = (screenWidth * ratio).toInt()
        val offset = (screenWidth * (ratio - 1) / 2).toInt()

        // The vertical scale uses a separate factor. With 1080 px it is 1490.4 on a non-wide
        // screen and about 1069.3 (1080 / 1.01) on a wide one, where ratio stays 1 and offset is
        // 0.
        var lottieRatio = 1.38 * screenWidth
        if (DeviceUtils.isWideScreen(context)) {
            lottieRatio = screenWidth / 1.01
        }
        // Each listener keeps only a weak reference to this view, so a download that completes
        // after the view is gone adds nothing.
        for (i in bgInfo.backgroundAnimations.indices) {
            val backgroundAnimation = bgInfo.backgroundAnimations[i]
            val effectManager = EffectAnimationManager.getInstance()
            effectManager.loadZip(backgroundAnimation.zipUrl, AnimationLoadListener(this, backgroundAnimation, lottieWidth, lottieRatio, offset, screenWidth))
            lottieAnimations.add(backgroundAnimation)
        }
    }

    /**
     * Requires user and userPageData to be non-null. Returns right after the default image when
     * the page has no backgroundInfo, leaving any existing effect views untouched.
     */
    fun loadBackground() {
        if (!backgroundInitialized) {
            mBinding.bgImage.setImageResource(
                if (user!!.isOfficial) {
                    ResDrawables.offical_personal_bg
                } else {
                    if (user!!.gender == 1)
                        ResDrawables.bg_xiaozhishi_xiaowo_shouji_nan
                    else {
                        ResDrawables.bg_xiaozhishi_xiaowo_shouji
                    }
                }
            )
        }
        backgroundInitialized = true
        val bgInfo = userPageData!!.backgroundInfo ?: return
        var backgroundUrl = bgInfo.url
        // On a pad the URL goes through CdnUrlUtils.toWebp before loading.
        if (isPad) {
            backgroundUrl = CdnUrlUtils.toWebp(backgroundUrl)
        }
        // Counts as changed when no animations are shown yet, when the new list is longer, or when
        // a zipUrl differs at the same index. Example: old [a, b] and new [a, c] restarts, while
        // old [a, b] and new [a] resumes, because the loop only walks the new list.
        var shouldStartNewAnimations = false
        if (bgInfo.backgroundAnimations != null) {
            for (i in bgInfo.backgroundAnimations.indices) {
                val backgroundAnimation = bgInfo.backgroundAnimations[i]
                // 背景动效是否发生变化
                if (lottieAnimations.size <= 0 || i >= lottieAnimations.size ||
                    !TextUtils.equals(lottieAnimations[i].zipUrl, backgroundAnimation.zipUrl)
                ) {
                    shouldStartNewAnimations = true
                    break
                }
            }
        } else {
            // 没有背景动效，重新开始
            shouldStartNewAnimations = true
        }

        // Unchanged effects keep their views and only resume. Otherwise both view lists and
        // lottieAnimations are emptied before the new image loads, so the index comparison starts
        // fresh next time.
        if (!shouldStartNewAnimations) {
            for (lottieView in frontLottieViews) {
                lottieView.resumeAnimation()
            }
            for (lottieView in backLottieViews) {
                lottieView.resumeAnimation()
            }
        } else {
            for (lottieView in frontLottieViews) {
                removeView(lottieView)
            }
            frontLottieViews.clear()
            for (lottieView in backLottieViews) {
                mBinding.lottieContainer.removeView(lottieView)
            }
            backLottieViews.clear()
            lottieAnimations.clear()
        }
        val imageLoader = ImageLoader.with(context).load(
            backgroundUrl
        ).asBitmap()

        // Captured into a val so the listener closure sees the decision made on this call.
        val finalShouldStartNewAnimations = shouldStartNewAnimations
        imageLoader.setListener(object : ImageLoadListener {
            override fun onLoadStart() {
            }

            // New effects are requested only after the background bitmap is shown, so they never
            // appear over the old or default background.
            override fun onLoaded(bitmap: Bitmap, url: String) {
                mBinding.bgImage.setImageBitmap(bitmap)

                if (finalShouldStartNewAnimations) {
                    loadBackgroundAnimations(bgInfo)
                }
            }
        })
        imageLoader.start()
    }


    /**
     * Sizes come from fractions in bgAnimation scaled to pixels. Example: width 0.5, offsetX 0.2,
     * lottieWidth 1479, offset 199 and containerWidth 1080 give viewWidth 739, leftMargin 295 −
     * 199 = 96 and rightMargin −(96 + 739 − 1080) = 245.
     */
    fun addBackgroundAnimation(zipUrl: String?, animationFileRootPath: String?, bgAnimation: BackgroundAnimation, lottieWidth: Int, lottieRatio: Double, offset: Int, containerWidth: Int) {
        val lottieView = LottieAnimationView(context)
        EffectAnimationManager.getInstance().setAnimation(lottieView, animationFileRootPath, true)
        val widthScale = lottieWidth.toFloat()
        val viewWidth = (bgAnimation.width.toFloat() * widthScale).toInt()
        // The height fraction is multiplied by lottieRatio. Example: 0.3 × 1490.4 gives 447 px.
        // topMargin uses the same factor for offsetY.
        val params = RelativeLayout.LayoutParams(viewWidth, (bgAnimation.height.toFloat().toDouble() * lottieRatio).toInt())
        params.leftMargin = (widthScale * bgAnimation.offsetX.toFloat()).toInt() - offset
        // The right margin mirrors the left one so the box keeps its width inside the container. A
        // view that overhangs the right edge gets a positive margin here, and one that ends short
        // of it gets a negative one.
        params.rightMargin = -(params.leftMargin + viewWidth - containerWidth)
        params.topMargin = (lottieRatio * bgAnimation.offsetY.toFloat().toDouble()).toInt()
        // Only a full-width effect fills the layer exactly. On a wide screen, width 1 and offsetX
        // 0 give left 0, right −(0 + 1080 − 1080) = 0 and viewWidth equal to lottieWidth, so it is
        // centre-cropped.
        if (params.leftMargin == 0 && params.rightMargin == 0 && viewWidth == lottieWidth) {
            lottieView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Level 0 effects go behind the content inside lottieContainer. Any other level is added
        // to this layout itself, above the content.
        if (bgAnimation.level.toInt() == 0) {
            mBinding.lottieContainer.addView(lottieView, params)
            backLottieViews.add(lottieView)
        } else {
            addView(lottieView, params)
            frontLottieViews.add(lottieView)
        }
        // A repeat count of −1 makes the Lottie animation loop forever. Playback starts right away
        // through resumeAnimation.
        lottieView.repeatCount = -1
        lottieView.resumeAnimation()
    }

    /**
     * Does nothing until both user and userPageData are loaded. For a friend it leaves the screen:
     * it finishes the activity when opened from chat, or else opens the user page through
     * BrowserUtils.
     */
    private fun handleFriendAction() {
        if (user == null || userPageData == null) {
            return
        }
        if (userPageData!!.isFriend) {
            if (isFromChat) {
                baseFragmentWeakReference!!.get()!!.requireActivity().finish()
            } else {
                BrowserUtils.openUserPage(context, 0, user!!.uid)
            }
        } else {
            // A friend request goes through the fragment's request helper. On success it posts
            // InviteFriendEvent, switches the button to state 2 (invited, disabled) and posts
            // FriendAddInnerEvent.
            val requestParams = HashMap<String, String?>()
            requestParams["uid"] = userId
            baseFragmentWeakReference!!.get()!!.request(
                "chsFriend/applyFriend",
                requestParams,
                null,
                true,
                true,
                object : DialogHelper.ResponseCallback {
                    override fun onSuccess(`object`: Any?) {
                        EventBus.getDefault().post(InviteFriendEvent(userId))
                        updateFriendButton(2)
                        EventBus.getDefault().post(FriendAddInnerEvent(userId))
                    }
                })

            // The analytics event is logged as soon as the request is sent, whatever its outcome.
            val shareAnalyticService = ARouter.getInstance().build("/moduleShare/AnalyticService").navigation() as IModuleShareAnalyticService
            shareAnalyticService.logEvent("friend_user_add_friend_click")
        }
    }


    /**
     * With no user yet it loads the whole page from the network. Otherwise it only rebinds the
     * data already held.
     */
    open fun refreshData() {
        if (user == null) {
            fetchUserPage()
        } else {
            bindUserInfo()
        }
    }

    /**
     * Does nothing while BackPressGuard reports a block. Teenager mode shows the forbidden dialog
     * instead of opening the picture warehouse.
     */
    private fun openPictureWarehouse() {
        if (BackPressGuard.isBlocked()) {
            return
        }
        if (UserManager.instance.isTeenagerMode()) {
            ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
        } else {
            ARouter.getInstance().build("/chs/PictureWarehouse")
                .withString("user_id", user!!.uid)
                .withParcelable("user", user)
                .navigation(context)
        }
    }

    /**
     * States: 0 is a friend (chat background), 1 is addable (enabled), 2 is invited (disabled), 3
     * hides the button but keeps its space. The self view returns early, so its listener never
     * receives this callback, and any other value only notifies the listener.
     */
    private fun updateFriendButton(state: Int) {
        if (this is MineItemSelfView) {
            return
        }
        val button = mBinding.addFriendBtn
        when (state) {
            0 -> {
                button.visibility = View.VISIBLE
                button.setBackgroundResource(ResDrawables.btn_xiaozhishi_gerenzhuye_liaotian)
            }

            1 -> {
                button.visibility = View.VISIBLE
                button.isEnabled = (true)
                button.setBackgroundResource(ResDrawables.btn_xiaozhishi_gerenzhuye_jiahaoyou)
            }

            2 -> {
                button.visibility = View.VISIBLE
                button.isEnabled = (false)
                button.setBackgroundResource(ResDrawables.btn_xiaozhishi_gerenzhuye_yiyaoqing)
            }

            3 -> button.visibility = View.INVISIBLE
        }
        mineItemViewListener?.onFriendButtonChanged(state)
    }

    /**
     * Finishes the hosting activity, not just the fragment, so the attached fragment must still be
     * alive.
     */
    private fun closeFragment() {
        baseFragmentWeakReference!!.get()!!.requireActivity().finish()
    }

    private fun openCustomDecoration() {
        if (UserManager.instance.isTeenagerMode()) {
            ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
        } else {
            ARouter.getInstance().build("/chs/CustomDecoration").navigation(context)
        }
    }

    /**
     * Unlike openEmojiOrBuyPage, this always targets the shown user's emoji page and never the
     * purchase screen.
     */
    private fun openUserEmojiPage() {
        if (BackPressGuard.isBlocked()) {
            return
        }
        val postcard: Postcard
        if (UserManager.instance.isTeenagerMode()) {
            postcard = ARouter.getInstance().build("/chs/TeenagerForbiddenDialog")
        } else {
            postcard = ARouter.getInstance().build("/chs/MineEmoji")
                .withString("uid", user!!.uid)
        }
        postcard.navigation()
    }

    /**
     * initFromIntent wires this to btnEmoji. Only the logged-in user's own page opens the emoji
     * page. Any other uid opens BuyEmojiNewActivity with that uid as emotion_uid.
     */
    open fun openEmojiOrBuyPage() {
        if (BackPressGuard.isBlocked()) {
            return
        }
        if (userId == UserManager.instance.userId) {
            if (UserManager.instance.isTeenagerMode()) {
                ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
            } else {
                ARouter.getInstance()
                    .build("/chs/MineEmoji")
                    .withString("uid", userId)
                    .navigation(context)
            }
        } else {
            val intent = Intent(context, BuyEmojiNewActivity::class.java)
            intent.putExtra("emotion_uid", userId)
            context.startActivity(intent)

        }
    }

    /**
     * Width and height are read as query parameters of the avatar URL. Example: width=640 and
     * height=480 set 640 × 480. If either is missing or not numeric, the item keeps its default
     * size.
     */
    open fun showAvatarPreview() {
        val item = PhotoBrowserItem()
        val wString = UrlCodec.getQueryParam(user?.teenagerAvatarImage, "width")
        val width = wString?.toFloatOrNull()
        val hString = UrlCodec.getQueryParam(user?.teenagerAvatarImage, "height")
        val height = hString?.toFloatOrNull()
        if (width != null && height != null) {
            item.width = width.toInt()
            item.height = height.toInt()
        }

        item.originUrl = user?.teenagerAvatarImage?.let { ImageUrlUtils.getOriginalUrl(it) }
        item.thumbUrl = user?.teenagerAvatarImage?.let { ImageUrlUtils.getThumbUrl(it) }
        val photo = PhotoBrowserDialog(context, item)
        photo.show()

    }

    /**
     * The add button and handleFriendAction share one path, so the same button also opens chat for
     * an existing friend.
     */
    private fun addFriend() {
        handleFriendAction()
    }

    /**
     * Only buffers the gift. Nothing is shown until resumeAnimations flushes the list.
     */
    fun addReceivedGift(gift: ReceivedGift) {
        receivedGifts.add(gift)
    }

    fun showReceivedGift(gift: ReceivedGift) {
        mBinding.receivedGiftView.showGift(gift)
    }

    /**
     * EventBus delivers this only while the view is registered with the default bus, and the shown
     * code never registers it. The posted state follows the same 0 to 3 scheme as
     * updateFriendButton.
     */
    @Subscribe
    fun onEvent(event: UpdateAddBtnEvent) {
        updateFriendButton(event.state)
    }

    /**
     * The dialog reports back through onGiftSent because this view is its listener. It is hosted
     * by ChatGiftSentActivity, launched from the attached fragment's activity.
     */
    private fun showSendGiftDialog() {
        val chatSentGiftDialog = ChatSentGiftDialog()
        chatSentGiftDialog.setUid(userId)
        chatSentGiftDialog.setShowToast(true)
        chatSentGiftDialog.setListener(this)
        ChatGiftSentActivity.start(
            baseFragmentWeakReference!!.get()!!.requireActivity(),
            chatSentGiftDialog
        )
    }

    /**
     * All option buttons share onClick, which tells them apart by view id. A new popup is built
     * and stored on every open.
     */
    private fun showOptionsPopup() {
        val inflater = LayoutInflater.from(context)
        @SuppressLint("InflateParams")
        val popupView = inflater.inflate(LayoutRes.view_option_friend, null)
        val btnDeleteFriend = popupView.findViewById<ScaleButton>(IdRes.delete_friend_btn)
        val tvUserId = popupView.findViewById<TextView>(IdRes.tv_user_id)
        val btnAddRemarkName = popupView.findViewById<ScaleButton>(IdRes.set_remark_name)
        val btnRecommendPhoto = popupView.findViewById<ScaleButton>(IdRes.btn_recommend_friend)
        val btnStarFriend = popupView.findViewById<ScaleButton>(IdRes.btn_star_friend)
        val btnAddBlacklist = popupView.findViewById<ScaleButton>(IdRes.add_black_list_btn)
        val btnRemoveFromBlacklist = popupView.findViewById<ScaleButton>(IdRes.shift_out_list_btn)
        val btnCopyId = popupView.findViewById<ScaleButton>(IdRes.copy_id_btn)
        val btnReport = popupView.findViewById<ScaleButton>(IdRes.report_btn)

        val deleteFriendBtnGroup = popupView.findViewById<Group>(IdRes.delete_friend_btn_group)
        val setRemarkNameGroup = popupView.findViewById<Group>(IdRes.set_remark_name_group)
        val starFriendBtnGroup = popupView.findViewById<Group>(IdRes.btn_star_friend_group)
        val addBlackListBtnGroup = popupView.findViewById<Group>(IdRes.add_black_list_btn_group)
        val shiftOutListBtnGroup = popupView.findViewById<Group>(IdRes.shift_out_list_btn_group)
        val copyIdBtnGroup = popupView.findViewById<Group>(IdRes.copy_id_btn_group)
        val reportBtnGroup = popupView.findViewById<Group>(IdRes.report_btn_group)

        btnRecommendPhoto.setOnClickListener(this)
        btnDeleteFriend.setOnClickListener(this)
        btnAddRemarkName.setOnClickListener(this)
        btnAddBlacklist.setOnClickListener(this)
        btnStarFriend.setOnClickListener(this)
        btnRemoveFromBlacklist.setOnClickListener(this)
        btnCopyId.setOnClickListener(this)
        btnReport.setOnClickListener(this)
        popupView.findViewById<ScaleButton>(IdRes.black_list_btn).setOnClickListener(this)

        // The id label is filled and tinted here, then hidden further below.
        tvUserId.text = "ID:" + user!!.uid
        tvUserId.setTextColor(Color.parseColor("#94b9e8"))
        // Delete and star are offered only to a friend who is not blacklisted. The remark group
        // stays hidden in both branches, and the star label reads unstar when the friend is
        // already starred.
        if (userPageData?.isBlackLists == true || !userPageData?.isFriend!!) {
            deleteFriendBtnGroup.visibility = View.GONE
            setRemarkNameGroup.visibility = View.GONE
            starFriendBtnGroup.visibility = View.GONE
        } else {
            deleteFriendBtnGroup.visibility = View.VISIBLE
            setRemarkNameGroup.visibility = View.GONE
            starFriendBtnGroup.visibility = View.VISIBLE
            btnStarFriend.setText(if (userPageData?.isFriendStar == true) {
                "取消星标"
            } else {
                "星标"
            })
        }

        // Both blacklist groups and the id label are hidden unconditionally, and copy id is shown
        // again only when the current user's page data has canSim set.
        tvUserId.visibility = View.GONE
        shiftOutListBtnGroup.visibility = View.GONE
        addBlackListBtnGroup.visibility = View.GONE
        copyIdBtnGroup.visibility = View.GONE

        // Reads the current value of the logged-in user's page LiveData, which must already hold a
        // value when the popup opens.
        if (UserManager.instance.userPageLiveData.value!!.canSim) {
            copyIdBtnGroup.visibility = View.VISIBLE
        }

        // Wrap-content size, focusable and outside-touchable with a transparent background, so a
        // tap outside closes it. It drops down from the option button, shifted 65 dp left and 10
        // dp up.
        popupWindow = PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 显示Popup的位置
        popupWindow!!.showAsDropDown(
            mBinding.topInfoLayout.btnOption,
            -DensityUtils.dpToPx(context, 65f),
            -DensityUtils.dpToPx(context, 10f)
        )
    }

    /**
     * Runs in two phases. The chain first handles immediate actions and returns, or creates a
     * themed AlertDialog builder for the three confirmable ids. The block after it then fills the
     * title, message and buttons for that id and shows the dialog.
     */
    override fun onClick(v: View) {
        if (ClickGuard.onClick(v)) {
            return
        }
        // Before Lollipop the dialog uses the Holo light theme. From Lollipop on it uses the
        // Material light alert theme. The three builder branches are the same.
        val builder: AlertDialog.Builder
        builder =
            if (v.id == IdRes.delete_friend_btn) {
                AlertDialog.Builder(
                    context,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        AlertDialog.THEME_HOLO_LIGHT
                    else
                        android.R.style.Theme_Material_Light_Dialog_Alert
                )
            } else if (v.id == IdRes.add_black_list_btn) {
                AlertDialog.Builder(
                    context,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        AlertDialog.THEME_HOLO_LIGHT
                    else
                        android.R.style.Theme_Material_Light_Dialog_Alert
                )
            } else if (v.id == IdRes.shift_out_list_btn) {
                AlertDialog.Builder(
                    context,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        AlertDialog.THEME_HOLO_LIGHT
                    else
                        android.R.style.Theme_Material_Light_Dialog_Alert
                )
            } else if (v.id == IdRes.set_remark_name) {
                // The remark screen starts with the existing remark, or with the nickname when the
                // IM friend record has an empty remark.
                val intent = Intent(context, SetRemarkNameActivity::class.java)
                intent.putExtra("UserId", userId)
                intent.putExtra(
                    "currentRemarkName",
                    if (dpFriend != null && TextUtils.isEmpty(dpFriend!!.remark))
                        user!!.nickName
                    else
                        dpFriend!!.remark
                )
                context.startActivity(intent)
                return
            } else if (v.id == IdRes.btn_recommend_friend) {
                popupWindow?.dismiss()

                ARouter.getInstance().build("/chs/PhotoPublishActivity")
                    .withParcelable("extraRecommendFriendPhoto", user)
                    .navigation()
                return
            } else if (v.id == IdRes.btn_star_friend) {
                popupWindow?.dismiss()

                // The value sent is the opposite of the current flag: 1 stars an unstarred friend
                // and 0 unstars. Only unstarring asks for confirmation first.
                val isStar =
                    if (!userPageData!!.isFriendStar) 1 else 0
                if (userPageData?.isFriendStar == true) {
                    DialogUtil.showConfirm(context,
                        "确认取消星标好友吗？",
                        DialogUtil.ConfirmCallback { toggleFriendStar(isStar) },
                        DialogUtil.CancelCallback {
                            // no-op
                        }
                    )
                } else {
                    toggleFriendStar(isStar)
                }
                return
            } else if (v.id == IdRes.copy_id_btn) {
                // Copies the raw uid as plain text and confirms with a toast. The popup stays
                // open.
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("text", user!!.uid)
                clipboardManager.setPrimaryClip(clipData)
                ToastHelper.showToast(context, "复制成功")
                return
            } else if (v.id == IdRes.black_list_btn) {
                popupWindow?.dismiss()
                context.startActivity(Intent(context, BlackListActivity::class.java))
                return
            } else if (v.id == IdRes.report_btn) {
                popupWindow?.dismiss()
                ReportDialogHelper.show(context, user, object : ReportDialogHelper.Callback {
                    override fun onConfirm() {
                    }
                })
                return
            } else {
                // Ids not handled above, such as the id label or a group, end here without showing
                // a dialog.
                return
            }
        // Only the three ids that created a builder reach this point, so builder is always
        // assigned here.
        if (v.id == IdRes.delete_friend_btn) {
            builder.setTitle("删除好友")
            // A relation below 100, or a missing page model, gets the plain confirmation text. A
            // relation of 100 or more uses the bye_bye string resource.
            if ((userPageData?.relation ?: 0) < 100) {
                builder.setMessage("确定要将TA删除好友吗？")
            } else {
                builder.setMessage(ResStrings.bye_bye)
            }
            builder.setNegativeButton("不翻") { dialog, _ -> dialog.dismiss() }
            // The request map is filled in an anonymous HashMap subclass initialiser, which also
            // reads user when the button is tapped.
            builder.setPositiveButton("翻船") { _, _ ->
                val requestParams = object : HashMap<Any, Any>() {
                    init {
                        put("uid", user!!.uid)
                    }
                }
                baseFragmentWeakReference!!.get()!!.request(
                    "chsFriend/deleteFriend",
                    requestParams,
                    null,
                    true,
                    true,
                    object : DialogHelper.ResponseCallback {
                        // On success the local model is changed to match the server first: not a
                        // friend, not starred, relation 0. Then the name and top info redraw, the
                        // IM friend is removed, refresh and delete events are posted and unread
                        // count is cleared.
                        override fun onSuccess(`object`: Any?) {
                            popupWindow?.dismiss()
                            user!!.isFriend = false
                            userPageData?.isFriend = false
                            userPageData?.isFriendStar = false
                            userPageData!!.relation = 0
                            updateVipName()
                            refreshTopInfo()

                            XdpImClient.getInstance().deleteFriend(dpFriend)

                            EventBus.getDefault().post(FriendRefreshEvent())
                            updateFriendButton(1)

                            XdpImClient.getInstance().clearUnreadCount(0, user!!.uid)
                            EventBus.getDefault().post(DeleteFriendEvent(user!!.uid))
                        }
                    })
            }
        } else if (v.id == IdRes.add_black_list_btn) {
            builder.setTitle("加入黑名单")
            // The message warns that the friendship ends when the user is currently a friend, and
            // otherwise only explains the blacklist.
            builder.setMessage(if (user!!.isFriend)
                "加入黑名单会解除好友关系，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。"
            else
                "加入黑名单后，TA将无法给你评论，并无法加你为好友，移出黑名单可恢复。")
            builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            builder.setPositiveButton("确定") { _, _ ->
                val requestParams = object : HashMap<Any, Any>() {
                    init {
                        put("to_uid", user!!.uid)
                    }
                }
                baseFragmentWeakReference!!.get()!!.request(
                    "chsFriend/addBlacklist",
                    requestParams,
                    null,
                    true,
                    true,
                    object : DialogHelper.ResponseCallback {
                        // Blacklisting also clears the friendship locally and sets the button back
                        // to addable (state 1). The IM client gets the updated user info with
                        // friend and star both false.
                        override fun onSuccess(`object`: Any?) {
                            popupWindow?.dismiss()
                            userPageData!!.isBlackLists = true
                            EventBus.getDefault().post(FriendBlackListEvent(user!!.uid))
                            user!!.isFriend = false
                            userPageData!!.isFriend = false
                            userPageData!!.relation = 0
                            updateVipName()
                            refreshTopInfo()
                            EventBus.getDefault().post(FriendRefreshEvent())
                            updateFriendButton(1)
                            XdpImClient.getInstance().updateUserInfo(userPageData!!.userInfo, false, false)
                            Toast.makeText(context, "已加入黑名单", Toast.LENGTH_SHORT).show()
                        }
                    })
            }
        } else if (v.id == IdRes.shift_out_list_btn) {
            builder.setTitle("移出黑名单")
            builder.setMessage("确定要将TA移除黑名单吗？")
            builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
            builder.setPositiveButton("确定") { _, _ ->
                val requestParams = object : HashMap<Any, Any>() {
                    init {
                        put("to_uid", user!!.uid)
                    }
                }
                baseFragmentWeakReference!!.get()!!.request(
                    "chsFriend/deleteBlacklist",
                    requestParams,
                    null,
                    true,
                    true,
                    object : DialogHelper.ResponseCallback {
                        // Removing from the blacklist only clears the flag and redraws. It does
                        // not restore the friendship.
                        override fun onSuccess(`object`: Any?) {
                            popupWindow?.dismiss()
                            userPageData!!.isBlackLists = false
                            refreshTopInfo()
                            EventBus.getDefault().post(FriendShiftOutEvent(user!!.uid))
                        }
                    })
            }
        }
        builder.show()
    }

    /**
     * Requires userPageData and user to be loaded. The option button is hidden for official
     * accounts, and a default text stands in for an empty signature.
     */
    @SuppressLint("SetTextI18n")
    open fun refreshTopInfo() {
        mBinding.topInfoLayout.btnOption.visibility = (View.VISIBLE)
        if (userPageData!!.userInfo.isOfficial) {
            mBinding.topInfoLayout.btnOption.visibility = (View.GONE)
        }
        mBinding.tvSignature.text = if (!TextUtils.isEmpty(user!!.sign)) {
            user!!.sign
        } else {
            "TA还没有签名呢_(:з」∠)_"
        }
        mBinding.topInfoLayout.btnSendGift.visibility = View.VISIBLE
        //更新好友按钮的状态
        run {
            // Friend state wins over official, and official over invited. Example: an official
            // account that is not a friend gets state 3, while a non-official, non-friend user
            // with isInvite set gets state 2.
            val addBtnState: Int
            addBtnState = if (userPageData?.isFriend == true) {
                0
            } else if (userPageData!!.userInfo.isOfficial) {
                3
            } else {
                if (userPageData?.isInvite == true) 2 else 1
            }
            updateFriendButton(addBtnState)
        }
        // The gift list goes to the listener before the gift view is rebound from the same
        // userPageData.
        if (mineItemViewListener != null) {
            mineItemViewListener!!.onGiftListChanged(userPageData!!.giftList)
        }

        bindGiftView()
    }

    /**
     * Holds the target view weakly and all sizing values strongly. One instance is created per
     * animation in loadBackgroundAnimations.
     */
    class AnimationLoadListener(view: MineItemBaseView, private val bgAnimation: BackgroundAnimation, private val lottieWidth: Int, private val lottieRatio: Double, private val offset: Int, private val containerWidth: Int) : EffectAnimationManager.EffectLoadListener {

        private val viewRef =
            WeakReference(view)

        /**
         * If the view has been collected, the loaded effect is dropped silently.
         */
        override fun onEffectLoaded(url: String?, rootFile: String?) {
            val view = viewRef.get()
            view?.addBackgroundAnimation(
                url,
                rootFile,
                bgAnimation, lottieWidth, lottieRatio, offset, containerWidth
            )
        }
    }

    /**
     * Called last in bindUserInfo, so a disabled account's buttons stay invisible even after
     * refreshTopInfo has made some of them visible.
     */
    private fun hideButtonsIfDisabled() {
        if (user?.disabled == true) {
            mBinding.addFriendBtn.visibility = View.INVISIBLE
            mBinding.btnChangeDecor.visibility = View.INVISIBLE
            mBinding.topInfoLayout.btnSendGift.visibility = View.INVISIBLE
            mBinding.topInfoLayout.btnOption.visibility = View.INVISIBLE
        }
    }

    /**
     * Each handle is cancelled and nulled, so repeated calls do nothing.
     */
    fun stopAnimations() {
        if (animator != null) {
            animator!!.removeAllUpdateListeners()
            animator!!.cancel()
            animator = null
        }
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * A null userId is sent as an empty string. The page is fetched on IO, delivered on the main
     * thread and shown with a loading indicator.
     */
    open fun fetchUserPage() {
        val userPageApi = HttpClient.instance.create(
            UserPageApi::class.java
        )
        userPageApi.getUserPage(userId ?: "")
            .applyIoToMain()
            .showLoading(context, true)
            .subscribe(object : BaseResponseObserver<UserPageModel>() {

                // userPageData is assigned first because applyUserInfo and refreshTopInfo
                // dereference it. The IM sync and the clothes update are skipped for official
                // accounts.
                override fun onSuccess(data: UserPageModel) {
                    this@MineItemBaseView.userPageData = data
                    applyUserInfo(userPageData!!.userInfo)
                    bindUserInfo()
                    if (mineItemViewListener != null) {
                        mineItemViewListener!!.onUserInfoChanged(userPageData!!.userInfo)
                    }
                    if (!userPageData!!.userInfo.isOfficial) {
                        XdpImClient.getInstance().updateUserInfo(
                            userPageData!!.userInfo, userPageData!!.isFriend,
                            userPageData!!.isFriendStar
                        )

                        updateDressedClothes(data.clothList)
                    }
                }

            })
    }


    /**
     * The skeleton load can run here only once loadSkeleton has already attached the renderer. If
     * it has not, loadSkeleton starts it later with the stored user's gender.
     */
    open fun bindUserInfo() {
        // 显示骨骼
        loadSkeletonForGender(user!!.gender)

        // 加载背景图和背景动画
        if (userPageData?.backgroundInfo != null) {
            loadBackground()
        } else {
            mBinding.bgImage.setImageResource(
                if (user!!.isOfficial) {
                    ResDrawables.offical_personal_bg
                } else {
                    if (userPageData?.userInfo!!.gender == 1)
                        ResDrawables.bg_xiaozhishi_xiaowo_shouji_nan
                    else
                        ResDrawables.bg_xiaozhishi_xiaowo_shouji
                }
            )
            // When the page has no background info, an empty URL is reported, and this path
            // expects mineItemViewListener to be set.
            mineItemViewListener!!.onBackgroundUrlChanged("")
        }

        // 显示Vip等级
        updateVipName()

        // The avatar is built from the border, the teenager image and the VIP flag, with an empty
        // final argument.
        mBinding.topInfoLayout.avatar.loadAvatars(
            user!!.avatarBorder,
            user!!.teenagerAvatarImage,
            user!!.isVip,
            ""
        )

        mBinding.topInfoLayout.tvLevel.text = "Lv${user!!.level}"

        // 隐藏按钮
        hideButtonsIfDisabled()
    }

    /**
     * The star flag is passed so the name view can mark starred friends. Both delete and star
     * changes call this after updating the model.
     */
    open fun updateVipName() {
        mBinding.topInfoLayout.vipNameView.bindUserInfo(
            user,
            userPageData?.isFriendStar == true
        )

        mBinding.topInfoLayout.vipNameView.setNamePadding(
            0,
            DensityUtils.dpToPx(context, 2f),
            0,
            DensityUtils.dpToPx(context, 2f)
        )
    }

    /**
     * Hook called right after the skeleton is set. Nothing happens here.
     */
    open fun onSkeletonReady() {}

    /**
     * Official accounts hide the skeleton container and never load one. Otherwise it runs once,
     * only after loadSkeleton has set isSkeletonInit.
     */
    private fun loadSkeletonForGender(gender: Int) {
        if (user?.isOfficial == true || userPageData?.userInfo?.isOfficial == true) {
            mBinding.flSkeletonContainer.visibility = View.GONE
            return
        }

        if (!isSkeletonLoad && isSkeletonInit) {
            isSkeletonLoad = true
            // Gender 1 selects the boy/nan assets and any other value the girl/nv ones. All three
            // files are read from internal assets under skeleton/chs in binary format.
            val genderStr = if (gender == 1) "boy/nan" else "girl/nv"
            gdxManager.setSkeleton(
                SkeletonConfig(
                    baseUrl = "",
                    atlasFile = Gdx.files.internal("skeleton/chs/$genderStr.atlas"),
                    imageFile = Gdx.files.internal("skeleton/chs/$genderStr.png"),
                    dataFile = Gdx.files.internal("skeleton/chs/$genderStr.skel"),
                    format = SkeletonConfig.Format.BINARY
                )
            )

            onSkeletonReady()
        }
    }

    /**
     * 加载服装
     */
    fun loadSkeleton(clothRenderer: AndroidFragmentApplication?) {
        // The renderer must be non-null. If user is already known, the skeleton loads at once. If
        // not, bindUserInfo triggers it later.
        isSkeletonInit = true
        gdxManager.attachView(clothRenderer!!, mBinding.flSkeletonContainer)
        user?.let { loadSkeletonForGender(it.gender) }
    }

    /**
     * Posts the star flag for userId, which must be set. On success the local model, the name view
     * and the IM friend record are updated, and only starring shows a toast.
     */
    private fun toggleFriendStar(isStar: Int) {
        val photoApi = HttpClient.instance.create(
            PhotoApi::class.java
        )
        photoApi.setFriendStar(userId!!, isStar)
            .applyIoToMain()
            .showLoading(context, true)
            .subscribe(object : BaseResponseObserver<Any>() {

                override fun onSuccess(data: Any) {
                    if (isStar == 1) {
                        ToastHelper.showToast(context.resources.getString(ResStrings.ta_heart))
                        userPageData?.isFriendStar = true
                    } else {
                        userPageData?.isFriendStar = false
                    }
                    updateVipName()

                    XdpImClient.getInstance().updateFriendStar(userId, isStar)
                }

            })
    }

    /**
     * Needs an attached, live fragment. It reads UserId and IsFromChat from the hosting activity's
     * intent, and the rest runs even when the intent is null.
     */
    open fun initFromIntent() {
        val activity = baseFragmentWeakReference!!.get()!!.requireActivity()
        val intent = activity.intent
        if (intent != null) {
            userId = intent.getStringExtra("UserId")
            isFromChat = intent.getBooleanExtra("IsFromChat", false)
            extraParams["uid"] = userId
        }

        mBinding.addFriendBtn.visibility = View.VISIBLE
        mBinding.topInfoLayout.groupMoney.visibility = View.GONE
        // Replaces the btnEmoji listener set in init, so on this screen the button opens
        // openEmojiOrBuyPage instead of openUserEmojiPage.
        mBinding.btnEmoji.setOnClickListener {
            if (ClickGuard.onClick(it)) return@setOnClickListener
            openEmojiOrBuyPage()
        }
    }

    /**
     * 服装数据加载完成
     */
    fun updateDressedClothes(newDressedClothes: List<ClothModel>) {
        // Without a live fragment there is no lifecycle scope, and the update is skipped entirely.
        val scope = baseFragmentWeakReference?.get()?.lifecycleScope ?: return
        // An empty list clears the skeleton's clothes at once without downloading. The self view
        // also posts to WardrobeClothCache so wardrobe observers refresh.
        if (newDressedClothes.isEmpty()) {
            gdxManager.reset()

            // 更新服装
            if (this is MineItemSelfView) {
                WardrobeClothCache.getDataChanges().postValue(Any())
            }
            return
        }

        // The callback may report only a config change, in which case the rendered clothes stay as
        // they are. Otherwise the skeleton is reset and redressed, with the previous piece ids
        // passed along.
        ClothUtil.downloadClothes(scope, newDressedClothes) { clothPieces, _, oldPidSet, justUpdateConfig ->
            if (justUpdateConfig) {
                return@downloadClothes
            }
            gdxManager.reset()
            gdxManager.setClothModels(clothPieces, oldPidSet.toList())

            // 更新服装
            if (this@MineItemBaseView is MineItemSelfView) {
                WardrobeClothCache.getDataChanges().postValue(Any())
            }
        }
    }

    /**
     * Resumes the effect views, starts the gift view and resumes skeleton rendering. It then
     * passes buffered gifts to receivedGiftView and starts a new list, so each gift is queued
     * once.
     */
    fun resumeAnimations() {
        for (lottieView in frontLottieViews) {
            lottieView.resumeAnimation()
        }
        for (lottieView in backLottieViews) {
            lottieView.resumeAnimation()
        }

        mBinding.topInfoLayout.giftView.startAnimations()
        gdxManager.resumeRendering()

        if (receivedGifts.isNotEmpty()) {
            mBinding.receivedGiftView.queueGifts(receivedGifts)
            receivedGifts = ArrayList()
        }
    }

    /**
     * Cancels, rather than pauses, every effect view and releases the received-gift handler.
     * Skeleton rendering keeps running, unlike onPause.
     */
    fun pauseAnimations() {
        // 背景 lottie view
        for (lottieView in frontLottieViews) {
            lottieView.cancelAnimation()
        }

        for (lottieView in backLottieViews) {
            lottieView.cancelAnimation()
        }

        mBinding.topInfoLayout.giftView.pauseAnimations()
        mBinding.receivedGiftView.releaseHandler()
    }

    /**
     * Callbacks for the host: user info after a fetch, background URL (empty when there is none),
     * gift list on each top info refresh, and every friend button state change except on the self
     * view.
     */
    interface MineItemViewListener {
        fun onUserInfoChanged(userInfo: UserInfo)
        fun onBackgroundUrlChanged(backgroundUrl: String?)
        fun onGiftListChanged(giftList: MutableList<out Gift>?)
        fun onFriendButtonChanged(state: Int)
    }
}
