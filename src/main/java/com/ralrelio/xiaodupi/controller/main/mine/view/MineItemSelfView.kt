/*
 * Shows the signed-in user's own profile page on top of MineItemBaseView. It fills in the level,
 * signature, currency and red-dot badges, and routes taps to other pages through ARouter paths.
 * initFromIntent registers this view with the default EventBus and ties UserUtils LiveData
 * observers to the hosting activity; the host calls unregisterEventBus to undo the registration. A
 * cloth change that arrives before the skeleton is loaded waits in pendingClothChangeEvent until
 * onSkeletonReady; after loading, changes are applied at once. reloadData clears that state and
 * reloads the wardrobe cache before rebinding.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.event.BadgeEvent
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity
import com.ralrelio.xiaodupi.model.event.BuyNewClothesEvent
import com.ralrelio.xiaodupi.model.event.UpdateCustomDecorationEvent
import com.ralrelio.xiaodupi.model.event.UserClothChangeEvent
import com.ralrelio.xiaodupi.model.event.UserInfoChangeEvent
import com.ralrelio.xiaodupi.model.mine.ReceivedGift
import unnamed.ClickGuard
import unnamed.DensityUtils
import unnamed.GdxUtils
import unnamed.Logger2
import unnamed.NumberFormatUtils
import unnamed.SPUtils
import unnamed.TaskRedDotManager
import unnamed.UserUtils
import unnamed.ViewIds2
import unnamed.WardrobeClothCache
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.Gdx
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineItemSelfView(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : MineItemBaseView(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var listener:MineItemSelfViewListener?=null

    /**
     * The hosting context must be a FragmentActivity. Any other context makes this cast throw while the view is
     * being constructed.
     */
    val lifecycleOwner = context as FragmentActivity
    /**
     * Keeps only the latest UserClothChangeEvent received while isSkeletonLoad is false, so a
     * later event overwrites an earlier one. onSkeletonReady consumes and clears it, and
     * reloadData clears it.
     */
    private var pendingClothChangeEvent: UserClothChangeEvent? = null

    fun onChestClick() {
        navigateToChest()
    }

    fun openVip(){
        VipActivity.start(context)
    }

    /**
     * Starts the chest route for a result with request code 124 from the activity of the fragment
     * in baseFragmentWeakReference. Both the reference and its fragment must still be present, or
     * the !! assertions throw.
     */
    fun navigateToChest() {
        ARouter.getInstance()
                .build("/chs/MineChest")
                .navigation(baseFragmentWeakReference!!.get()!!.activity, 124)
    }

    fun setGenderChange(isGenderChange: Boolean) {
    }

    fun setProfessionChange(isProfessionChange: Boolean) {
    }

    fun setFinishTask(isFinishTask: Boolean) {
    }

    @SuppressLint("SetTextI18n")
    override fun bindUserInfo() {
        super.bindUserInfo()

        updateCurrencyViews()

        val userInfo = UserUtils.getUserInfo()
        mBinding.topInfoLayout.tvLevel.text = "LV." + UserUtils.getLevel()
        // TextUtils.isEmpty is true for null, so a null user or a null or empty sign falls back to
        // the fixed prompt text. The !! only runs when sign is non-empty.
        if (!TextUtils.isEmpty(userInfo?.sign)) {
            mBinding.tvSignature.text = userInfo!!.sign
        } else {
            mBinding.tvSignature.text = "编辑个性签名戳这里→"
        }

        onRefreshFinished()
    }

    override fun onSkeletonReady() {
        super.onSkeletonReady()
        val event = pendingClothChangeEvent

        // A pending event takes priority over the cache. Clearing it stops the same clothes being
        // applied again on a later skeleton load.
        if (null != event) {
            updateDressedClothes(event.newDressedClothes)
            pendingClothChangeEvent = null
        } else {
            updateDressedClothes(WardrobeClothCache.getClothes())
        }
    }

    // Called after the user info has been bound; nothing to do for the own page.
    fun onRefreshFinished() {

    }


    override fun updateVipName() {
        // Rebinds the name view with the current user and gives it 2 dp of top and bottom padding,
        // converted to pixels for the screen density.
        mBinding.topInfoLayout.nameView.bindUserInfo(user, false)
        mBinding.topInfoLayout.nameView.setNamePadding(0, DensityUtils.dpToPx(context, 2f), 0, DensityUtils.dpToPx(context, 2f))
    }

    fun openSettings() {
        // Also logs "mine_avatar_click" through the service found at the analytics route. The cast
        // requires that route to resolve to an IModuleShareAnalyticService.
        ARouter.getInstance().build("/chs/SettingsActivity").navigation()
        (ARouter.getInstance().build("/moduleShare/AnalyticService").navigation() as IModuleShareAnalyticService).logBase("mine_avatar_click")

    }

    override fun openEmojiOrBuyPage() {

    }

    override fun showAvatarPreview() {
        openSettings()
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * 更新新任务红点提示
     */
    fun updateRedDots() {
        var count: Int
        // The change-background badge shows if any of BUBBLE, BACKGROUND, AVATAR or COLOR_NAME has
        // a nonzero count; for example, AVATAR = 1 with the rest at 0 still shows it.
        if (TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.BUBBLE) != 0 || TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.BACKGROUND) != 0
                || TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.AVATAR) != 0
                || TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.COLOR_NAME) != 0) {
            mBinding.badgeChangeBgIv.visibility = View.VISIBLE
        } else {
            mBinding.badgeChangeBgIv.visibility = View.GONE
        }

        val chestBadge = mBinding.ivWardrobeRedDot
        if (TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.WARDROBE) != 0) {
            chestBadge.visibility = View.VISIBLE
        } else {
            chestBadge.visibility = View.GONE
        }

        count = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.GALLERY_NO_TAG)
        // The gallery and settings dots use INVISIBLE, so they keep their layout space. The two
        // badges above use GONE and give it up.
        mBinding.galleryRedDot.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        count = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.Type.UPDATE)
        mBinding.topInfoLayout.settingRedDot.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    fun updateCurrencyViews() {
        mBinding.topInfoLayout.tvDiamond.text = NumberFormatUtils.format(UserUtils.getDiamondCount())
        // The gold count is widened to Long before it is passed to the same formatter as diamonds.
        mBinding.topInfoLayout.tvDpSugar.text = NumberFormatUtils.format(UserUtils.getGoldCount().toLong())
    }

    fun reloadData() {
        user = UserUtils.userInfoLiveData.value
        // Marking the skeleton as unloaded makes cloth events that arrive during the reload wait
        // in the pending slot. The slot is then cleared, so the next onSkeletonReady dresses from
        // the freshly loaded WardrobeClothCache.
        isSkeletonLoad = false
        gdxManager.reset()
        pendingClothChangeEvent = null
        WardrobeClothCache.reset()
        GdxUtils.release(Gdx.app)
        WardrobeClothCache.loadLocalData()
        bindUserInfo()
    }

    override fun applyUserInfo(userInfo: UserInfo) {
        super.applyUserInfo(userInfo)
    }

    override fun fetchUserPage() {
        userId
    }

    @Subscribe
    fun onEvent(event: BuyNewClothesEvent?) {
        updateCurrencyViews()
    }

    @Subscribe
    fun onEvent(event: UpdateCustomDecorationEvent) {
        // Reads user and page data from UserUtils again before rebinding, so the view shows the
        // updated decoration.
        user = UserUtils.getUserInfo()
        userPageData = UserUtils.userPageLiveData.value

        bindUserInfo()
    }

    @Subscribe
    fun onEvent(event: UserClothChangeEvent) {
        // Before the skeleton loads, the event waits for onSkeletonReady; after that, the clothes
        // are dressed immediately.
        if (!isSkeletonLoad) {
            pendingClothChangeEvent = event
        } else {
            updateDressedClothes(event.newDressedClothes)
        }
    }

    @Subscribe
    fun onEvent(event: UserInfoChangeEvent?) {
        user = UserUtils.getUserInfo()
        bindUserInfo()

        // The listener hears of the change only after the view has been rebound, and only if one
        // is set.
        if (listener != null) {
            listener!!.onUserInfoChanged()
        }
    }

    /**
     * This is the only subscriber forced onto the main thread. The others use EventBus's default
     * POSTING mode and run on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BadgeEvent?) {
        updateRedDots()
    }

    override fun refreshTopInfo() {
        bindGiftView()

        mBinding.topInfoLayout.headView.autoClick = true

    }

    override fun initFromIntent() {
        // Every click handler here first asks ClickGuard and does nothing when it returns true.
        val userPageModel = UserUtils.userPageLiveData.getValue()

        Logger2.log("initView:" + userPageModel)
        user = UserUtils.getUserInfo()
        userId = user?.uid

        mBinding.btnChangeCloth.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onChestClick()
        }

        mBinding.ivWardrobeRedDot.setOnClickListener {
            if (ClickGuard.onClick(it)) {
                return@setOnClickListener
            }
            onChestClick()
        }

        mBinding.addFriendBtn.visibility = View.GONE

        mBinding.btnChangeDecor.visibility = View.VISIBLE


        mBinding.topInfoLayout.groupMoney.visibility = View.VISIBLE

        mBinding.topInfoLayout.tvRecharge.setOnClickListener(View.OnClickListener {
            if (ClickGuard.onClick(it)) {
                return@OnClickListener
            }
            // In teenager mode, recharge opens the forbidden dialog instead of the charge page.
            if (UserUtils.isTeenagerMode) {
                ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
                return@OnClickListener
            }
            ARouter.getInstance().build("/chs/Charge").navigation(lifecycleOwner)
        })

        mBinding.topInfoLayout.nameView.setOnClickListener(View.OnClickListener {
            if (ClickGuard.onClick(it)) {
                return@OnClickListener
            }
            openVip()
        })

        updateRedDots()

        // The check lets initFromIntent run more than once, since EventBus throws when the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Both observers are bound to the activity's lifecycle. The user-info observer ignores
        // null values.
        UserUtils.userPageLiveData.observe(lifecycleOwner, Observer<UserPageModel?> { userPageModel ->
            userPageData = userPageModel
            updateCurrencyViews()
        })

        UserUtils.userInfoLiveData.observe(lifecycleOwner, Observer<UserInfo?> { userInfo ->
            userInfo?.let {
                applyUserInfo(userInfo)
                bindUserInfo()
            }
        })

        mBinding.tvSignature.setOnClickListener(SignatureClickListener)
        // The own signature row also opens the text or voice signature page; only here its button shows.
        findViewById<SignatureView>(ViewIds2.signatureView).canSign = true
        findViewById<View>(ViewIds2.rl_signature).visibility = View.VISIBLE


        // Each received gift is copied with ShowHpView.sCount as its last argument, and the whole
        // queue is handed to the gift view 500 ms later. A null or empty gift list posts nothing.
        val userPageModelValue = UserUtils.userPageLiveData.getValue()
        if (userPageModelValue != null) {
            val gifts = userPageModelValue.receivedGift
            if (gifts != null && !gifts.isEmpty()) {
                val giftQueue = ArrayList<ReceivedGift>()
                for (giftItem in gifts) {
                    giftQueue.add(ReceivedGift(giftItem.image, giftItem.zipUrl, giftItem.level, ShowHpView.sCount))
                }
                postDelayed(ReceivedGiftRunnable(giftQueue, this), 500)
            }
        }
        // Sets the final visibility of btnChangeDecor from the stored "isCloseHomeItem" flag,
        // replacing the VISIBLE set earlier. When the flag is missing, its default of false hides
        // the button.
        if (SPUtils.get("isCloseHomeItem", false) as Boolean) {
            mBinding.btnChangeDecor.visibility = View.VISIBLE
        } else {
            mBinding.btnChangeDecor.visibility = View.GONE
        }

    }


    /**
     * Holds the view until the delayed callback runs, then passes the prepared list to the gift
     * view's queue.
     */
    private class ReceivedGiftRunnable(private val list: ArrayList<ReceivedGift>, val view: MineItemSelfView) : Runnable {

        override fun run() {
            view.mBinding.receivedGiftView.queueGifts(list)
        }
    }

    /**
     * A single shared listener for the signature text. In teenager mode it opens the forbidden
     * dialog; otherwise it opens the signature editor.
     */
    private object SignatureClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if (ClickGuard.onClick(v)) {
                return
            }
            if (UserUtils.isTeenagerMode) {
                ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
            } else {
                ARouter.getInstance().build("/chs/ChangeSignatureActivity").navigation()
            }
        }
    }

    fun setMineItemSelfViewListener(listener: MineItemSelfViewListener?){
        this.listener=listener
    }

    /**
     * Callback run after a UserInfoChangeEvent has rebound the page.
     */
    interface MineItemSelfViewListener {
        fun onUserInfoChanged()
    }
}
