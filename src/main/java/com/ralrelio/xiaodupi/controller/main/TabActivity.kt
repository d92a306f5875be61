/*
 * Runs the app's main tabbed screen, with photo, chat and mine tabs shown through a Navigation
 * host fragment and animated Lottie tab buttons. On creation it sets up navigation and selects a
 * default tab, registers for EventBus and a patch-result broadcast, then loads the startup data,
 * either cached from login or fetched from the server. applyInitData spreads that data into user
 * state, global config and many preference keys, and then marks the init data as received. Each
 * resume may send the user to a guide screen. A novice-gift result leads to an award dialog and
 * then a nickname prompt, and incoming events switch tabs, refresh badges or fetch the data again.
 */
package com.ralrelio.xiaodupi.controller.main

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.IModel
import com.ralrelio.component.base.model.event.AppBecomeActivityEvent
import com.ralrelio.component.base.model.event.BadgeEvent
import com.ralrelio.component.base.model.init.InitModel
import com.ralrelio.component.base.model.userPage.UserPageModel
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.SampleApplicationLike
import com.ralrelio.xiaodupi.controller.guide.NoviceGiftActivity
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity
import com.ralrelio.xiaodupi.controller.guide.SeniorPropertyActivity
import com.ralrelio.xiaodupi.model.event.CallAppInitEvent
import com.ralrelio.xiaodupi.model.event.CallAppResumeEvent
import com.ralrelio.xiaodupi.model.event.GotInitInfo
import com.ralrelio.xiaodupi.model.event.InitGender
import com.ralrelio.xiaodupi.model.event.ReturnToChatFragmentEvent
import com.ralrelio.xiaodupi.model.event.TabJumpEvent
import com.ralrelio.xiaodupi.model.event.UnKnowProfessionUrl
import com.ralrelio.xiaodupi.model.event.UnKnowUrl
import com.ralrelio.xiaodupi.model.event.UpdatePhotoFragmentEvent
import com.ralrelio.xiaodupi.model.event.im.ConnectStateChangeEvent
import com.ralrelio.xiaodupi.model.event.im.LuckyDrawPromoteCommandEvent
import com.ralrelio.xiaodupi.controller.main.school.prizeDraw.LotteryDrawActivity
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent
import com.ralrelio.xiaodupi.model.teenagerMode.TeenagerLimit
import com.ralrelio.xiaodupi.view.Award.CommonAwardDialog

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

import org.json.JSONObject

import unnamed.ActivityResultListener
import unnamed.AutoSizeStrategy
import unnamed.BaseActivity3
import unnamed.BitmapUtils
import unnamed.ButtonIds
import unnamed.ClickGuard
import unnamed.ClothUtil
import unnamed.ConfigHolder
import unnamed.ButtonConfig
import unnamed.BaseContextWrapper
import androidx.navigation.fragment.FragmentNavigator
import unnamed.FriendTabType
import unnamed.HttpClient
import unnamed.ApiService
import unnamed.JsonParser
import unnamed.Logger2
import unnamed.MainPageHelper
import unnamed.PrefsUtil
import unnamed.ResponseListener
import unnamed.AdaptUtils
import unnamed.SoundPlayer
import com.gyf.immersionbar.ImmersionBar
import unnamed.TabBinding
import unnamed.TaskRedDotManager
import unnamed.TeenModeUtils
import unnamed.ToastHelper
import unnamed.TypeRef
import unnamed.UserUtils
import unnamed.WardrobeClothCache
import unnamed.XdpImClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.request
import unnamed.ShareCallback
import unnamed.ActivityHost

@Route(path = "/chs/TabActivity")
class TabActivity : BaseActivity3(), ShareCallback, ResponseListener, ActivityHost, CustomAdapt,
    CommonAwardDialog.AwardFinishListener {

    companion object {
        /**
         * Maps the "TabTypeName" intent extra to a tab button id. The photo tab is keyed "post"
         * here, while setupNavigation's saved default tab uses "photo".
         */
        private val tabNameToIdMap = mapOf(
            "mine" to R.id.tab_btn_mine,
            "post" to R.id.tab_btn_photo,
            "chat" to R.id.tab_btn_chat
        )
    }

    private var shareResultListener: ActivityResultListener? = null
    private var handler: Handler? = null
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navigator: FragmentNavigator
    private lateinit var navController: NavController
    /**
     * Set once the novice gift screen has been launched, so later onResume calls in this instance
     * do not launch it again.
     */
    var noviceGiftShown = false
    /**
     * Set when the novice gift result arrives and cleared by onAwardFinished, so the nickname
     * prompt appears once per award dialog.
     */
    var showNicknameDialog = false
    /**
     * Becomes true only at the end of applyInitData; until then AppBecomeActivityEvent does not
     * start usage timing.
     */
    private var initInfoReceived = false
    /**
     * True during the 2000 ms window after the first back press at task root; a second press
     * inside that window finishes the activity.
     */
    var exitConfirmPending = false
    /**
     * The tab button currently shown as active; null until the first selectTab call. selectTab
     * compares against it to decide which animations to play.
     */
    private var selectedTabView: LottieAnimationView? = null
    private val mBinding by lazy(LazyThreadSafetyMode.NONE) { TabBinding.inflate(layoutInflater) }
    /**
     * Filled in onCreate with one entry per FriendTabType; refreshRedDots uses it only when its
     * size matches TaskRedDotManager.tabRedDotMap.
     */
    private val redDotViews = HashMap<FriendTabType, ImageView>()

    /**
     * Called by CommonAwardDialog once the novice awards finish. If a nickname prompt is pending,
     * it shows one that suggests the current nickname. Confirming keeps the name, and cancelling
     * opens the change-nickname route.
     */
    override fun onAwardFinished() {
        if (showNicknameDialog) {
            showNicknameDialog = false
            val sb = CommonDialog.Builder(this)
            sb.setStyle(1)
            sb.setDimRatio(0.9f)
            sb.setContent(2, "先起个名字吧，“" + UserUtils.getNickName() + "”好像很合适你呢，你觉得怎么样？")
            sb.configConfirmButton { button: ButtonConfig ->
                button.text = "就这个"
                Unit
            }
            sb.configCancelButton { button: ButtonConfig ->
                button.text = "去改名"
                Unit
            }
            sb.setConfirmClick { dialog: Dialog -> dialog.dismiss() }
            sb.setCancelClick { dialog: Dialog ->
                dialog.dismiss()
                ARouter.getInstance().build("/chs/ChangeNicknameActivity").navigation()
            }
            sb.build().show()
        }
    }

    override fun getTabView(): View = mBinding.tabBgView

    override fun enableSwipeBack() = false
    override fun isFullScreenLayout() = true
    override fun isBaseOnWidth() = true
    override fun getSizeInDp(): Float = AdaptUtils.getBaseSizeInDp()

    /**
     * Applies width-based density conversion on every call, so any code that reads resources
     * through this activity gets sizes scaled to AdaptUtils' base dp rather than the raw device
     * density.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        AutoSizeCompat.autoConvertDensity(res, getSizeInDp(), true)
        AutoSizeStrategy.adaptResources(res)
        return res
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(BaseContextWrapper.wrap(newBase))
    }

    /**
     * Runs on every resume and picks at most one guide screen. Without a stored gender choice it
     * opens the gender guide. Otherwise, if register award info is stored and the gift screen has
     * not been shown yet, it opens the gift screen for a result. Otherwise it opens the senior
     * property screen, but only when old account info is non-empty. For example, gender chosen,
     * award info present and noviceGiftShown false gives the gift screen. The next resume skips
     * it, and with empty old account info it opens nothing.
     */
    private fun restoreStartupRoute() {
        val isSelectedGender = PrefsUtil.getValue(
            this,
            "isSelectedGender" + UserUtils.userId2,
            false
        )
        val oldUser = PrefsUtil.getValue(this, "old_account_info", "")
        val registerAward = PrefsUtil.getValue(this, "register_award_info", "")
        // The preference reads above happen first, but nothing is launched while no user info is
        // loaded.
        if (UserUtils.getUserInfo() == null) {
            return
        }

        val guideIntent: Intent
        if (!isSelectedGender) {
            guideIntent = Intent(this, SelectGenderGuideActivity::class.java)
        } else {
            // This branch returns early, so the senior property check does not run on the same
            // resume as the gift screen. It also posts InitGender to subscribers.
            if (!noviceGiftShown && !TextUtils.isEmpty(registerAward)) {
                noviceGiftShown = true
                startActivityForResult(
                    Intent(this, NoviceGiftActivity::class.java),
                    NoviceGiftActivity.requestCode
                )
                overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
                EventBus.getDefault().post(InitGender())
                return
            }
            // This method never clears old_account_info, so the check repeats on every resume.
            if (TextUtils.isEmpty(oldUser)) {
                return
            }
            guideIntent = Intent(this, SeniorPropertyActivity::class.java)
        }
        startActivity(guideIntent)
        overridePendingTransition(R.anim.fade_in_splash, R.anim.fade_out_splash)
    }

    /**
     * Prefers init data saved at login and removes it right after reading, so the cached copy is
     * used only once. Later calls go to the network.
     */
    private fun loadLoginInitData() {
        if (!TextUtils.isEmpty(
                PrefsUtil.getValue(
                    application.applicationContext,
                    "LoginInitData",
                    ""
                )
            )
        ) {
            val init = PrefsUtil.getValue(application.applicationContext, "LoginInitData", "")
            PrefsUtil.remove("LoginInitData")
            applyInitData(JSONObject(init ?: ""))
        } else {
            requestInitData()
        }
    }

    /**
     * Fetches init data from the server with an empty parameter map and applies it on success.
     */
    private fun requestInitData() {
        request(
            HttpClient.create(ApiService::class.java).getInitData(
                HashMap<String, Any>()
            ), object : BaseResponseObserver<JSONObject>() {
                override fun onSuccess(data: JSONObject) {
                    applyInitData(data)
                }

                // On failure, teen-mode limits are restored from the TeenagerInfo preference,
                // which applyInitData stored after the last successful load, so teen-mode timing
                // keeps running without fresh data.
                override fun onFailed(e1: Throwable) {
                    super.onFailed(e1)
                    val teenagerInfo =
                        PrefsUtil.getValue(application.applicationContext, "TeenagerInfo", "")
                    if (!TextUtils.isEmpty(teenagerInfo)) {
                        val teenagerLimit = JsonParser.getInstance().fromJson(
                            teenagerInfo.toString(),
                            TeenagerLimit::class.java
                        )
                        applyTeenagerLimit(teenagerLimit)
                    }
                }
            }
        )
    }

    /**
     * A subclass that carries the generic type, so JsonParser can deserialize the stored register
     * award info into GiftInfo in onActivityResult.
     */
    private class NoviceGiftTypeToken : TypeRef<NoviceGiftActivity.GiftInfo>()

    /**
     * Registers a FragmentNavigator that uses the host's child fragment manager before setting the
     * graph, so the tab destinations are built by that navigator.
     */
    private fun setupNavigation() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        navigator = FragmentNavigator(this, navHostFragment.childFragmentManager, R.id.nav_host_fragment)
        navController.navigatorProvider.addNavigator(navigator)
        navController.setGraph(R.navigation.nav_graph_main_tab)
        /**
         * Each tab click first passes through ClickGuard; when it returns true, the click is
         * dropped and selectTab is not called.
         */
        mBinding.tabBtnPhoto.setOnClickListener { v: View -> if (ClickGuard.onClick(v)) return@setOnClickListener;selectTab(v as LottieAnimationView) }
        mBinding.tabBtnChat.setOnClickListener { v: View -> if (ClickGuard.onClick(v)) return@setOnClickListener;selectTab(v as LottieAnimationView) }
        mBinding.tabBtnMine.setOnClickListener { v: View? -> if (ClickGuard.onClick(v)) return@setOnClickListener;selectTab(v as LottieAnimationView) }
        val defaultTab = PrefsUtil.getValue(
            this,
            "default_tab" + UserUtils.userId2,
            ""
        )
        /**
         * The default tab comes from the value that applyInitData saved in an earlier session,
         * because this runs in onCreate before the init data loads. Missing or unknown values fall
         * back to the photo tab.
         */
        val defaultTabView = when (defaultTab) {
            "chat" -> mBinding.tabBtnChat
            "photo" -> mBinding.tabBtnPhoto
            "mine" -> mBinding.tabBtnMine
            else -> mBinding.tabBtnPhoto
        }
        selectTab(defaultTabView)

        val params = mBinding.tabBgView.layoutParams as ConstraintLayout.LayoutParams
        ImmersionBar.with(this).init()
    }

    /**
     * Plays the button sound, then handles two cases based on whether the view was already
     * selected before this call. A re-tap posts a refresh event for photo or chat, or navigates to
     * mine again. A new tab navigates to its fragment and plays its animation forward at double
     * speed, while the previous tab's animation plays in reverse.
     */
    private fun selectTab(tabView: LottieAnimationView) {
        SoundPlayer.getInstance().play(this, ButtonIds.button)
        // This is read before setSelected below changes it, so it reflects the state before the
        // tap.
        val isSelected = tabView.isSelected
        val id = tabView.id
        if (selectedTabView != tabView) {
            if (selectedTabView != null) {
                selectedTabView!!.setSelected(false)
            }
            tabView.setSelected(true)
        }
        if (isSelected) {
            when (id) {
                R.id.tab_btn_photo -> EventBus.getDefault().post(UpdatePhotoFragmentEvent())
                R.id.tab_btn_chat -> EventBus.getDefault().post(ReturnToChatFragmentEvent())
                R.id.tab_btn_mine -> navController.navigate(R.id.nav_fragment_mine)
            }
        } else {
            when (id) {
                R.id.tab_btn_photo -> navController.navigate(R.id.nav_fragment_photo)
                R.id.tab_btn_chat -> navController.navigate(R.id.nav_fragment_chat)
                R.id.tab_btn_mine -> navController.navigate(R.id.nav_fragment_mine)
            }
            tabView.setSpeed(2f)
            tabView.playAnimation()
            if (selectedTabView != null) {
                selectedTabView!!.setSpeed(-2f)
                selectedTabView!!.playAnimation()
                selectedTabView!!.setSelected(false)
            }
            selectedTabView = tabView
            // In teen mode the photo and chat tabs still navigate, but the forbidden dialog opens
            // on top of them.
            if (UserUtils.isTeenagerMode && (id == R.id.tab_btn_photo || id == R.id.tab_btn_chat)) {
                ARouter.getInstance().build("/chs/TeenagerForbiddenDialog").navigation()
            }
        }
    }

    /**
     * Stores the limits, then stops and restarts usage timing after 500 ms, so the new limits take
     * effect on a fresh timing run.
     */
    private fun applyTeenagerLimit(teenagerLimit: TeenagerLimit) {
        TeenModeUtils.INSTANCE.setTeenagerLimit(teenagerLimit)
        Handler().postDelayed({
            TeenModeUtils.INSTANCE.stopUsageTiming()
            TeenModeUtils.INSTANCE.startUsageTiming()
        }, 500)
    }

    /**
     * Keeps the listener so onActivityResult can forward every result to it.
     */
    override fun onResponse(onActivityTencentShareResultListener: ActivityResultListener) {
        shareResultListener = onActivityTencentShareResultListener
    }

    /**
     * Parses the same JSON twice, once as UserPageModel and once as InitModel, and then stores
     * config values in preferences. Keys missing from org.json opt calls come back as 0 or empty
     * strings, so the flags derived from "== 1" read as false when absent. The received flag and
     * GotInitInfo come last, so subscribers see a fully applied state.
     */
    private fun applyInitData(data: JSONObject) {
        var strData = data.toString()
        val userPage = JsonParser.getInstance().fromJson(strData, UserPageModel::class.java)
        UserUtils.updateUserPage(userPage)

        strData = data.toString()
        val initModel = JsonParser.getInstance().fromJson(strData, InitModel::class.java)
        ConfigHolder.INSTANCE.setInitModel(initModel)
        // The default tab is stored under the uid from this response, and setupNavigation reads it
        // on a later creation.
        PrefsUtil.putValue(
            this,
            "default_tab" + userPage.userInfo.uid,
            initModel.defaultTab
        )
        PrefsUtil.putValue(this, "DefaultShareUrl", initModel.shareUrl)
        WardrobeClothCache.loadLocalData()
        ClothUtil.setKindsMap(userPage.wardrobeKinds)

        // The red packet limits are written only when the object is present; otherwise the earlier
        // stored values stay as they were.
        val per_chat_limit = data.optJSONObject("chat_red_packet_limit")
        if (per_chat_limit != null) {
            val perGoldLimit = per_chat_limit.optInt("per_gold_limit")
            PrefsUtil.putValue(
                application.applicationContext,
                "ChatPacketPerGoldLimit",
                perGoldLimit
            )
            val discussionNumLimit = per_chat_limit.optInt("discussion_num_limit")
            PrefsUtil.putValue(
                application.applicationContext,
                "ChatPacketDiscussionNumLimit", discussionNumLimit
            )
            val redPacketGoldLimitMap = per_chat_limit.optString("red_packet_gold_limit_map")
            PrefsUtil.putValue(
                application.applicationContext,
                "ChatPacketRedPacketGoldLimitMap", redPacketGoldLimitMap
            )
        }

        val payment_list = IModel.optJSONArray(data, "payment_list")
        PrefsUtil.putValue(
            SampleApplicationLike.getAppContext().applicationContext,
            "paymentList",
            payment_list.toString()
        )

        UserUtils.setTeenagerMode(data.optInt("is_teenager") == 1)
        UserUtils.updateSexyImage(data.optString("sexy_instead_image"))

        // The raw teenager_limit JSON is stored so that requestInitData's failure path can rebuild
        // the limits offline.
        val teenagerInfo = data.optJSONObject("teenager_limit")
        if (teenagerInfo != null) {
            val teenagerLimit = JsonParser.getInstance().fromJson(
                teenagerInfo.toString(),
                TeenagerLimit::class.java
            )
            PrefsUtil.putValue(
                application.applicationContext,
                "TeenagerInfo",
                teenagerInfo.toString()
            )
            applyTeenagerLimit(teenagerLimit)
        }
        PrefsUtil.putValue(
            application.applicationContext,
            "isForceTeenager", data.optInt("is_force_teenager")
        )

        val red_packet = data.optJSONObject("red_packet")
        if (red_packet != null) {
            val isOpen = red_packet.optInt("is_photo_open") == 1
            PrefsUtil.putValue(
                application.applicationContext,
                "PhotoPacketOpen", isOpen
            )
            val maxSingleGold = red_packet.optInt("max_single_gold")
            PrefsUtil.putValue(
                application.applicationContext,
                "PhotoPacketMaxSingleGold", maxSingleGold
            )
            val maxNum = red_packet.optInt("max_num")
            PrefsUtil.putValue(
                application.applicationContext,
                "PacketMaxNum", maxNum
            )
            val isChatOpen = red_packet.optInt("is_chat_open") == 1
            PrefsUtil.putValue(
                application.applicationContext,
                "ChatPacketOpen", isChatOpen
            )
        }

        val tip_photo_level = IModel.optInt(data, "tip_photo_level")
        PrefsUtil.putValue(
            application.applicationContext,
            "TipPhotoLevel", tip_photo_level
        )
        initInfoReceived = true
        EventBus.getDefault().post(GotInitInfo())
    }

    /**
     * Updates the chat unread count first, and then shows or hides each tab's dot. A dot is
     * INVISIBLE when its task set is empty and VISIBLE otherwise, so its layout space is kept
     * either way. If the number of dot views does not match the number of tabs in the map, no dot
     * changes.
     */
    private fun refreshRedDots() {
        refreshImUnreadCount()
        resetUnreadCounts()
        if (redDotViews.size != TaskRedDotManager.tabRedDotMap.size) {
            return
        }

        for (tab in TaskRedDotManager.tabRedDotMap.keys) {
            val tabView = redDotViews[tab]
            val tasks = TaskRedDotManager.tabRedDotMap[tab]
            val taskNum = tasks!!.size
            if (taskNum == 0) {
                tabView!!.visibility = View.INVISIBLE
            } else {
                tabView!!.visibility = View.VISIBLE
            }
        }
    }

    private fun refreshImUnreadCount() {
        // Copies the IM client's total unread count into the CHAT badge of TaskRedDotManager.
        val instance = XdpImClient.getInstance()
        val Count = instance.totalUnreadCount
        val tasks = HashSet<TaskRedDotManager.BadgeType>()
        tasks.add(TaskRedDotManager.BadgeType.CHAT)
        TaskRedDotManager.getInstance().setCount(TaskRedDotManager.BadgeType.CHAT, Count)
    }

    private fun resetUnreadCounts() {
        if (UserUtils.getUserInfo() == null) {
            return
        }

        val tasks = HashSet<TaskRedDotManager.BadgeType>()
        if (tasks.size == 0) {
            return
        }

        for (task in tasks) {
            TaskRedDotManager.getInstance().setCount(task, 1)
        }
    }

    /**
     * Clicks the matching tab button, so the action passes through the same listener and
     * ClickGuard as a user tap. Ids that are not tab buttons return without doing anything.
     */
    private fun performTabClick(tabId: Int) {
        val button: View
        button = when (tabId) {
            R.id.tab_btn_photo -> mBinding.tabBtnPhoto
            R.id.tab_btn_chat -> mBinding.tabBtnChat
            R.id.tab_btn_mine -> mBinding.tabBtnMine
            else -> null ?: return
        }
        button.performClick()
    }

    /**
     * Every result is forwarded to the stored share listener first. A novice gift result, whatever
     * its resultCode, then reads and deletes the stored award info, shows the award dialog with
     * this activity as the finish listener, and adds the awards to the wardrobe cache.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (shareResultListener != null) {
            shareResultListener!!.onActivityResult(requestCode, resultCode, intent)
        }
        if (requestCode == NoviceGiftActivity.requestCode) {
            showNicknameDialog = true
            val s = PrefsUtil.getValue(this, "register_award_info", "")
            PrefsUtil.remove(this, "register_award_info")
            val awardInfo = JsonParser.getInstance().fromJson(
                s,
                NoviceGiftTypeToken().type
            ) as NoviceGiftActivity.GiftInfo
            val dialog = CommonAwardDialog(this)
            dialog.setAwards(awardInfo.awards, false)
            dialog.listener = this as CommonAwardDialog.AwardFinishListener
            dialog.show(supportFragmentManager, "CommonAwardDialog")
            WardrobeClothCache.addAwards(awardInfo.awards)
        }
    }

    /**
     * At task root, the first back press only shows a toast and starts a 2000 ms window; a second
     * press within it finishes. When the activity is not task root, back behaves as usual.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            if (exitConfirmPending) {
                finish()
            } else {
                exitConfirmPending = true
                ToastHelper.showToast(this, "再按一次退出程序")
                Handler().postDelayed({ exitConfirmPending = false }, 2000)
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The red dot map is filled before onStart calls refreshRedDots, and setupNavigation runs
     * before the init data loads. The patch receiver registered here is unregistered in onDestroy.
     */
    override fun onCreate(bundle: Bundle?) {
        Logger2.debug("TabActivity", "onCreate: $bundle")
        super.onCreate(bundle)
        setContentView(mBinding.getRoot())
        getWindow().setFormat(PixelFormat.TRANSLUCENT)
        redDotViews[FriendTabType.POST] = mBinding.photoRedDot
        redDotViews[FriendTabType.CHAT] = mBinding.chatRedDot
        redDotViews[FriendTabType.MINE] = mBinding.mineRedDot
        EventBus.getDefault().register(this)

        UserUtils.getUserInfo()
        setupNavigation()
        MainPageHelper.init(this)
        val filter = IntentFilter()
        filter.addAction("PatchResult")
        registerReceiver(tinkerListener, filter)
        BitmapUtils.init()
        loadLoginInitData()
    }

    private val tinkerListener = TinkerListener()

    // Stores the prepared patch name as the installed one when a patch result is broadcast.
    private class TinkerListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val filePath =
                PrefsUtil.getValue(context, "PreferencePatchName", "")
            PrefsUtil.putValue(
                context,
                "InstallPatchName",
                filePath
            )
        }
    }

    /**
     * Unregisters the receiver and EventBus, so events and broadcasts are no longer delivered to a
     * destroyed activity.
     */
    override fun onDestroy() {
        unregisterReceiver(tinkerListener)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (handler != null) {
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AppBecomeActivityEvent) {
        // Usage timing restarts only after init data has been applied, because before that the
        // teen limits may not be set.
        if (initInfoReceived) {
            TeenModeUtils.INSTANCE.startUsageTiming()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: BadgeEvent) {
        super.onEventMainThread(event)
        refreshRedDots()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallAppInitEvent?) {
        requestInitData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TabJumpEvent) {
        // Index 0, 1 and 2 map to photo, chat and mine; any other index selects photo. This calls
        // selectTab directly and bypasses ClickGuard.
        val tabView = when (event.tabIndex) {
            0 -> mBinding.tabBtnPhoto
            1 -> mBinding.tabBtnChat
            2 -> mBinding.tabBtnMine
            else -> mBinding.tabBtnPhoto
        }
        selectTab(tabView)
    }

    // A lucky draw's promotion (its activity pool, until finish_time) opens that pool.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LuckyDrawPromoteCommandEvent) {
        startActivity(Intent(this, LotteryDrawActivity::class.java).putExtra("pool_type", "activity"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(url: UnKnowUrl?) {
        ToastHelper.showToast("当前版本不支持此功能")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(url: UnKnowProfessionUrl?) {
        ToastHelper.showToast("当前版本不支持此功能")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ConnectStateChangeEvent) {
        // When refresh is flagged for this user and the connection state is 0, the activity posts
        // a resume event, fetches init data again and clears the flag, so this runs once for each
        // time the flag is set.
        val isNeedRefresh = PrefsUtil.getValue(
            this,
            "needRefresh" + UserUtils.userId2, false
        )
        if (isNeedRefresh && event.state == 0) {
            EventBus.getDefault().post(CallAppResumeEvent())
            requestInitData()
            PrefsUtil.putValue(
                this,
                "needRefresh" + UserUtils.userId2, false
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NewMessageEvent?) {
        refreshRedDots()
    }

    override fun onResume() {
        super.onResume()
        Logger2.info("TabActivity onResume")
        // Checked on every resume, so returning from a guide screen can lead straight to the next
        // one.
        restoreStartupRoute()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger2.log("onSaveInstanceState TabActivity")
    }

    override fun onStart() {
        super.onStart()
        // Badges are recomputed each time the screen becomes visible, so counts that changed while
        // it was hidden are shown.
        refreshRedDots()
        // A known tab name triggers a click on that tab and then removes the extra, so later
        // onStart calls do not jump again. An unknown name is not mapped and leaves the extra in
        // place.
        if (intent?.getStringExtra("TabTypeName") != null) {
            val integer = tabNameToIdMap.get(getIntent().getStringExtra("TabTypeName"))
            if (integer != null) {
                performTabClick(integer)
                getIntent().removeExtra("TabTypeName")
            }
        }
    }
}
