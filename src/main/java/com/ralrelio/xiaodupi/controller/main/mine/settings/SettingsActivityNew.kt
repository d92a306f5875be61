/*
 * Settings screen that shows a RecyclerView of setting rows under a header view with the avatar,
 * nickname and membership state. onCreate registers for EventBus, wires up the header and adapter,
 * observes the user info LiveData (which repaints the header) and then builds the rows. The cache
 * size is computed on an io thread and patched into the clear row afterwards. Row taps go through
 * handleSettingItem, while the logout row opens either the logout dialog or, when there is no
 * password, the set-password dialog. Phone-bound and password-update events replace single rows in
 * place, matched by their type.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.view.CommonDialog
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService
import com.ralrelio.xiaodupi.R
import com.ralrelio.xiaodupi.controller.guide.SelectGenderGuideActivity
import com.ralrelio.xiaodupi.controller.main.school.LevelWebActivity
import com.ralrelio.xiaodupi.controller.main.mine.vip.VipActivity
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog

import java.io.File

import org.xutils.x

import unnamed.ActivitySettingsNewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DialogUtil
import unnamed.DupiHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.FixedIntValue
import unnamed.ImageLoader
import unnamed.ImageUrlUtils
import unnamed.LifecycleSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.PasswordUpdateEvent
import unnamed.PathValidator
import unnamed.PhoneBoundEvent
import unnamed.PhotoBrowserItem
import unnamed.PrefsUtil
import io.reactivex.schedulers.Schedulers
import unnamed.SettingCommonItem
import unnamed.SettingDividerProvider
import unnamed.SettingFooterProvider
import unnamed.SettingHeaderProvider
import unnamed.SettingItemModel
import unnamed.SettingItemModel.SettingItemBase
import unnamed.SettingLogout
import unnamed.SettingSwitchItem
import unnamed.SettingViewModel
import unnamed.ShareContentType
import unnamed.ShareManager
import unnamed.SwitchItemProvider
import unnamed.TaskRedDotManager
import unnamed.ToastHelper
import unnamed.UrlCodec
import unnamed.UserUtils
import unnamed.SettingHeaderBinding

@Route(path = "/chs/SettingsActivity")
class SettingsActivityNew : BaseActivity2() {

    /**
     * Created on first read without locking (NONE), so it must first be read on the main thread.
     * createBinding and initViews share this one instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySettingsNewBinding.inflate(layoutInflater) }
    /**
     * The JvmName stops this property's generated getter from clashing with the explicit
     * getHeaderBinding() method below, which would otherwise have the same JVM signature.
     */
    @get:JvmName("headerBindingLazy")
    private val headerBinding by lazy(LazyThreadSafetyMode.NONE) { SettingHeaderBinding.inflate(layoutInflater) }
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Serves as both adapter and data holder. Lookups below search its items list, and its one
     * header view shifts every adapter position by headerLayoutCount.
     */
    private val settingAdapter = SettingItemModel()
    /**
     * Snapshot taken when the activity is constructed, and it may be null. The LiveData observer
     * in loadUserInfo replaces it with each non-null update.
     */
    private var userInfo = UserUtils.getUserInfo()

    /**
     * Returns the lazily inflated binding, so the base class and this class work on the same
     * views.
     */
    override fun createBinding(): ActivitySettingsNewBinding {
        return binding
    }

    private fun getHeaderBinding(): SettingHeaderBinding {
        return headerBinding
    }

    /**
     * Builds the full row list in display order, hands it to the adapter, then starts the async
     * cache-size load. With no user info it does nothing, so the list stays empty and no cache
     * size is computed.
     */
    private fun loadSettingItems() {
        if (userInfo == null) {
            return
        }

        // 准备数据
        val soundSwitch = PrefsUtil.get("SoundOpen", true)
        // The update row carries the UPDATE red dot state, read once here; nothing in this class
        // refreshes it later.
        val updateItem = SettingCommonItem(
            "检测更新",
            "",
            SettingCommonItem.Type.SettingCheckUpdate,
        ).apply {
            setRedDot(TaskRedDotManager.getInstance().getRedDot(TaskRedDotManager.Type.UPDATE))
        }

        val birthdayText = UserUtils.getBirthdayText()
        // Only gender 1 shows 男; every other value, including 0 or an unset code, shows 女.
        val gender = if (userInfo!!.gender == 1) "男" else "女"
        val uid = userInfo!!.uid
        // Shows the masked phone only when one is bound; a user without a phone sees 未设置 here.
        val phone = if (UserUtils.hasPhone()) {
            UserUtils.getMaskedPhone()
        } else {
            "未设置"
        }
        val password = if (UserUtils.hasPassword()) "已设置" else "未设置"

        // 构建基础列表
        mutableListOf<SettingItemBase>(
            FixedIntValue(),
            SettingCommonItem("生日", birthdayText, SettingCommonItem.Type.SettingBirthDay),
            SettingCommonItem("性别", gender, SettingCommonItem.Type.SettingGender),
            SettingCommonItem("芝士号", uid, SettingCommonItem.Type.SettingUid),
            SettingCommonItem("手机号", phone, SettingCommonItem.Type.SettingPhone),
            SettingCommonItem(
                "登录密码",
                password,
                SettingCommonItem.Type.SettingChangePassword
            ),
            FixedIntValue(),
            SettingCommonItem("常见问题和帮助", "", SettingCommonItem.Type.SettingProblem),
            SettingCommonItem("青少年模式", "", SettingCommonItem.Type.SettingTeenagerMode),
            SettingSwitchItem("音效", soundSwitch, SettingSwitchItem.SwitchType.SwitchSound),
            SettingCommonItem("清理", "", SettingCommonItem.Type.SettingClear),
            updateItem,
            SettingCommonItem("推荐给小伙伴", "", SettingCommonItem.Type.SettingRecommend),
            SettingCommonItem(
                "账号安全与管理",
                "",
                SettingCommonItem.Type.SettingAccountSecurity
            ),
            FixedIntValue(),
            SettingLogout()
        ).apply {
            // 允许切换仿真环境时添加切换选项
            val userPage = UserUtils.userPageLiveData.value!!
            // The line above asserts that the user page LiveData already holds a value and throws
            // otherwise. When canSim is set, the sim switch is appended after SettingLogout, so it
            // becomes the last row.
            if (userPage.canSim) {
                // Reads the same IsSim key that onSwitchChanged writes, defaulting to off.
                val isSim = PrefsUtil.get("IsSim", false)
                add(
                    SettingSwitchItem(
                        "切换仿真环境",
                        isSim,
                        SettingSwitchItem.SwitchType.SwitchSim
                    )
                )
            }
        }.also(settingAdapter::setItems)

        // 加载缓存大小
        loadCacheSize()
    }

    /**
     * Computes the cache size string on the io scheduler and applies it on the main thread, with
     * the subscriber bound to this activity's lifecycle. An exception from calcCacheSize goes to
     * onError instead of onNext, so the clear row keeps its empty subtitle.
     */
    private fun loadCacheSize() {
        Observable
            .create(ObservableOnSubscribe<String> { emitter ->
                try {
                    val size = PathValidator.calcCacheSize(this@SettingsActivityNew)
                    emitter.onNext(size)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LifecycleSubscriber<String>(lifecycle) {
                override fun onNext(value: String) {
                    // The clear row is found by type rather than by a fixed index, so this still
                    // works when the sim row or other rows change the list.
                    val index = settingAdapter.items.indexOfFirst {
                        it is SettingCommonItem && it.type == SettingCommonItem.Type.SettingClear
                    }
                    if (index != -1) {
                        (settingAdapter.items[index] as SettingCommonItem).setSubtitle(value)
                        // The adapter position adds the header count. With one header and the
                        // clear row at data index 10, adapter position 11 is refreshed.
                        settingAdapter.notifyItemChanged(settingAdapter.headerLayoutCount + index)
                    }
                }
            })
    }

    /**
     * Observes with this activity as owner, so updates stop when it is destroyed. Null values are
     * ignored, and the header keeps the last user shown.
     */
    private fun loadUserInfo() {
        UserUtils.userInfoLiveData.observe(this, Observer<UserInfo?> {
            if (it != null) {
                userInfo = it
                refreshVipUi()
            }
        })
    }

    private fun initViews() {
        binding.clTop.let { setTopViews(mutableListOf(it)) }
        // 返回按钮
        binding.ivBack.setOnClickListener {
            // A true result from ClickGuard.onClick drops the tap; the same guard comes first in
            // the other header and row click handlers.
            if (ClickGuard.onClick(it)) return@setOnClickListener
            onBackPressed()
        }

        // 设置列表适配器
        settingAdapter.run {
            // Registers the item providers that render the rows. The switch provider reports each
            // toggle, with the switch's type, to onSwitchChanged.
            addItemProvider(SettingHeaderProvider())
            addItemProvider(SettingDividerProvider())
            addItemProvider(SettingFooterProvider())
            addItemProvider(SwitchItemProvider { isChecked, switchType ->
                onSwitchChanged(isChecked, switchType)
            })
        }

        // 设置列表 Item 间距
        binding.rvSettings.also {
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    // itemCount includes the header, so itemCount - 1 is the last row. With the 16
                    // standard rows that is position 16 (the logout row), or position 17 (the sim
                    // switch) when canSim added it. Only that row gets a 55dp bottom gap.
                    if (parent.getChildAdapterPosition(view) == settingAdapter.itemCount - 1) {
                        outRect.bottom = DensityUtil2.dp2px(55f)
                    }
                }
            })
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = settingAdapter
            // Adding the header puts data index i at adapter position i + 1, which the
            // notifyItemChanged calls account for.
            settingAdapter.addHeaderView(getHeaderBinding().root)
            settingAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int,
                ) {
                    if (ClickGuard.onItemClick(adapter, view, position)) return

                    // Common rows dispatch by their type. The logout row first checks whether the
                    // account has a password.
                    val clickedItem = settingAdapter.getItem(position)
                    if (clickedItem is SettingCommonItem) {
                        handleSettingItem(clickedItem)
                    } else if (clickedItem is SettingLogout) {
                        // Without a password, the set-password dialog appears; declining it still
                        // leads on to the logout dialog.
                        if (UserUtils.hasPassword()) {
                            // 退出登录
                            showLogoutDialog()
                        } else {
                            // 设置密码
                            showPasswordDialog()
                        }
                    }
                }
            })
        }
        // 设置头像、昵称、会员等点击事件
        getHeaderBinding().run {
            // The avatar and nickname rows use the shared listener objects, while the membership
            // area and its button both open VipActivity.
            clAvatar.setOnClickListener(AvatarClickListener)
            clUsername.setOnClickListener(NicknameClickListener)
            clVip.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                VipActivity.open(this@SettingsActivityNew)
            }
            btnJumpVip.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                VipActivity.open(this@SettingsActivityNew)
            }
            ivAvatar.setOnClickListener {
                if (ClickGuard.onClick(it)) return@setOnClickListener
                // Builds the photo browser item from the teenager avatar URL. Its size comes from
                // the URL's width and height query values and is applied only when both parse as
                // numbers, truncated (width=120.7 gives 120); otherwise the item keeps its
                // defaults. A null URL is searched as an empty string.
                val item = PhotoBrowserItem()
                val width = UrlCodec.getQueryParam(userInfo?.teenagerAvatarImage ?: "", "width")
                    ?.toFloatOrNull()
                val height = UrlCodec.getQueryParam(userInfo?.teenagerAvatarImage ?: "", "height")
                    ?.toFloatOrNull()
                if (width != null && height != null) {
                    item.width = width.toInt()
                    item.height = height.toInt()
                }
                val sourceRect = Rect()
                item.visibleRect = sourceRect
                it.getGlobalVisibleRect(sourceRect)
                // The original and thumbnail URLs are both derived from the same avatar URL, and
                // they stay null when the user or the URL is missing.
                item.originUrl = userInfo?.teenagerAvatarImage?.let { url -> ImageUrlUtils.getOriginalUrl(url) }
                item.thumbUrl = userInfo?.teenagerAvatarImage?.let { url -> ImageUrlUtils.getThumbUrl(url) }
                PhotoBrowserDialog(this@SettingsActivityNew, item).show()
            }
        }
        // Paints the header once from the constructor snapshot, before the LiveData observer has
        // delivered anything.
        refreshVipUi()
    }

    private fun rateApp() {
        // Opens the store page for this package. When no app can handle the market URI, only a
        // toast is shown and no event is tracked.
        val uri: Uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (goToMarket.resolveActivity(packageManager) != null) {
            startActivity(goToMarket)
            (ARouter.getInstance()
                .build("/moduleShare/AnalyticService").navigation() as IModuleShareAnalyticService).trackEvent(
                "settings_rate_click"
            )
        } else {
            ToastHelper.show(this, "去应用市场写个好评吧~")
        }
    }

    /**
     * Non-cancelable set-password prompt. Confirm goes through PasswordDialogConfig to the
     * password check page. The cancel button dismisses this dialog and opens the logout dialog, so
     * the user can still log out without setting a password.
     */
    private fun showPasswordDialog() {
        val dialog = CommonDialog.Builder(this)
            .setStyle(1)
            .setContentHandler(0, PasswordDialogTextBinder::bindText)
            .setCancelable(false)
            .configConfirmButton(PasswordDialogConfig::configure)
            .configCancelButton {
                it.setOnClick { dialog ->
                    dialog.dismiss()
                    showLogoutDialog()
                }
            }
            .build()
        dialog.show()
    }

    /**
     * Persists each toggle under the same key that loadSettingItems reads, so the switches show
     * the saved state the next time the list is built.
     */
    private fun onSwitchChanged(isChecked: Boolean, switchType: SettingSwitchItem.SwitchType) {
        when (switchType) {
            SettingSwitchItem.SwitchType.SwitchSound -> {
                PrefsUtil.put("SoundOpen", isChecked)
            }

            SettingSwitchItem.SwitchType.SwitchSim -> {
                PrefsUtil.put("IsSim", isChecked)
            }
        }
    }

    /**
     * The when is used as an expression. Branches that act directly return early, while branches
     * that yield an Intent fall through to the run block at the end, which starts it. Unlisted
     * types hit else and return.
     */
    private fun handleSettingItem(item: SettingCommonItem) {
        // 处理不同类型的点击事件
        when (item.type) {
            SettingCommonItem.Type.SettingBirthDay -> {
                startActivity(Intent(this, SelectBirthdayActivity::class.java))
                // Clears the birthday badge flag, keyed per user as BadgeSettingBirthday plus the
                // uid. With a null user, the key ends in the text null.
                PrefsUtil.put(this, "BadgeSettingBirthday" + userInfo?.uid, false)
                return
            }

            SettingCommonItem.Type.SettingGender -> {
                Intent(this, SelectGenderGuideActivity::class.java)
            }

            SettingCommonItem.Type.SettingUid -> {
                // 复制芝士号
                val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the uid to the clipboard as plain text with the label text.
                manager.setPrimaryClip(ClipData.newPlainText("text", userInfo?.uid))
                ToastHelper.show(this, "复制成功")
                return
            }

            SettingCommonItem.Type.SettingPhone -> {
                ARouter.getInstance().build("/login/BindPhone").navigation()
                return
            }

            // The local userInfo shadows the field and reads the latest LiveData value. A null or
            // empty phone stops here with a toast, because setting a password needs a bound phone.
            SettingCommonItem.Type.SettingChangePassword -> {
                // 修改密码
                val userInfo = UserUtils.userInfoLiveData.value
                if (TextUtils.isEmpty(userInfo?.getPhone())) {
                    ToastHelper.show(this, "需要先绑定手机才能设置密码")
                    return
                }
                ARouter.getInstance()
                    .build("/moduleLogin/checkPasswordActivity")
                    .navigation()
                return
            }

            SettingCommonItem.Type.SettingAccountSecurity -> {
                ARouter.getInstance().build("/chs/AccountSecurity")
                    .navigation(this)
                return
            }

            SettingCommonItem.Type.SettingLoginDeviceManage -> {
                ToastHelper.show(this, "登录设备管理还没写")
                return
            }

            SettingCommonItem.Type.SettingRealNameAuthentication -> {
                ToastHelper.show(this, "实名认证还没写")
                return
            }

            // The help page gets the same official guide URL under both webUrl and url, plus the
            // complain WebFlag.
            SettingCommonItem.Type.SettingProblem -> {
                intent = Intent(this, LevelWebActivity::class.java)
                intent.putExtra("webUrl", DupiHttpClient.baseUrl + "web/officialGuide")
                intent.putExtra("WebFlag", "complain")
                intent.putExtra("url", DupiHttpClient.baseUrl + "web/officialGuide")
                intent
            }

            SettingCommonItem.Type.SettingTeenagerMode -> {
                Intent(this, SwitchTeenagerActivity::class.java)
            }

            // Asks for confirmation first. On confirm, a plain background thread clears the image
            // memory cache, the xUtils image cache files and the app cache directory, then
            // switches to the UI thread to show 0MB on the clear row. The cancel callback does
            // nothing.
            SettingCommonItem.Type.SettingClear -> {
                DialogUtil.showConfirm(this@SettingsActivityNew, "确定要清理缓存吗？", object :
                    DialogUtil.ConfirmCallback {
                    override fun onConfirm() {
                        Thread(object : Runnable {
                            override fun run() {
                                ImageLoader.clearMemoryCache()
                                x.image().clearCacheFiles()
                                val log = cacheDir.absolutePath
                                PathValidator.deleteDir(File(log))
                                runOnUiThread(object : Runnable {
                                    override fun run() {
                                        // 索引
                                        val index = settingAdapter.items.indexOfFirst {
                                            it is SettingCommonItem && it.type == SettingCommonItem.Type.SettingClear
                                        }
                                        if (index != -1) {
                                            (settingAdapter.items[index] as SettingCommonItem).setSubtitle("0MB")
                                            // Uses the same header offset as loadCacheSize.
                                            settingAdapter.notifyItemChanged(settingAdapter.headerLayoutCount + index)
                                        }
                                    }
                                })
                            }
                        }).start()
                    }
                }, NoOpConfirmListener)
                return
            }

            SettingCommonItem.Type.SettingCheckUpdate -> {
                Intent(this, UpdateVersionActivity::class.java)
            }

            SettingCommonItem.Type.SettingRecommend -> {
                // Offers four share channels: QQ, QQ zone, WeChat and WeChat group.
                val data = arrayListOf(
                    ShareContentType.QQ,
                    ShareContentType.QQ_ZONE,
                    ShareContentType.WECHAT,
                    ShareContentType.WECHAT_GROUP,
                )
                ShareManager.getInstance().share(
                    this,
                    "小芝士APP",
                    "",
                    "",
                    R.drawable.icon_rect,
                    "",
                    null,
                    null,
                    data,
                    false,
                    "settings_share_click"
                )
                return
            }

            SettingCommonItem.Type.SettingAppraise -> {
                // 进入应用商店
                rateApp()
                return
            }

            else -> return
        }.run {
            // Reached only by branches that produced an Intent.
            startActivity(this)
        }
    }

    /**
     * Non-cancelable logout prompt. Through LogoutDialogConfig and LogoutDialogConfirm, its
     * confirm button posts a LogoutEvent on EventBus and dismisses the dialog.
     */
    private fun showLogoutDialog() {
        val dialog = CommonDialog.Builder(this)
            .setStyle(1)
            .setContentHandler(0, LogoutDialogTextBinder::bindText)
            .setCancelable(false)
            .configConfirmButton(LogoutDialogConfig::configure)
            .build()
        dialog.show()
    }

    /**
     * Replaces the first row whose type matches the given item, title included, at the same
     * position, then re-sets the list and redraws everything. For example, after a phone bind the
     * row titled 手机号 comes back titled 手机号码, with the new masked phone.
     */
    private fun updateSettingItem(item: SettingCommonItem) {
        val items = settingAdapter.items
        items
            .find {
                val settingItem = (it as? SettingCommonItem)?.type
                settingItem == item.type
            }
            .let {
                items[settingAdapter.getItemPosition(it)] = item
            }
        settingAdapter.setItems(items)
        settingAdapter.notifyDataSetChanged()
    }

    /**
     * Repaints the header from the userInfo field. Membership picks the background, name color,
     * badge, arrows, line colors and expiry text, and a null user counts as a non-member.
     */
    private fun refreshVipUi() {
        getHeaderBinding().apply {
            val vip = userInfo?.isVip() ?: false
            val yearVip = userInfo?.isYearVip() ?: false
            clVip.setBackgroundResource(
                if (vip) {
                    R.drawable.img_xiaozhishi_vip_di_huangdi
                } else {
                    R.drawable.img_xiaozhishi_vip_di_huidi
                }
            )
            ivAvatar.bindUserInfo(userInfo)
            tvUsername.text = userInfo?.nickName
            tvUsername.setTextColor(Color.parseColor(if (vip) "#F57E20" else "#9A95B3"))
            viewVipSign.apply {
                // The yearly badge takes priority: a user who is both vip and yearVip gets the
                // 48dp yearly badge, and a plain member gets the 42dp one.
                if (yearVip) {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.img_xiaozhishi_vip_nianhuiyuan)
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = DensityUtil2.dp2px(48f)
                    }
                } else if (vip) {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.img_xiaozhishi_vip_huiyuan)
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = DensityUtil2.dp2px(42f)
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so constrained
                    // neighbours do not move.
                    visibility = View.INVISIBLE
                }
            }
            tvMoreBenefit.setTextColor(Color.parseColor(if (vip) "#E28A1C" else "#9A95B3"))
            tvExpireTip.text =
                if (vip) "会员${UserUtils.getVipExpireDate()}到期" else "未开通会员"
            tvExpireTip.setTextColor(Color.parseColor(if (vip) "#E28A1C" else "#706893"))
            // This later call decides tvMoreBenefit's color. Members end with #E28A1C, and
            // non-members with #706893 rather than the #9A95B3 set above.
            tvMoreBenefit.setTextColor(Color.parseColor(if (!vip) "#706893" else "#E28A1C"))
            btnJumpVip.setText(if (vip) "续费" else "开通会员")
            arrayOf(
                viewUsernameLine,
                viewAvatarLine,
            ).forEach {
                // Eight-digit strings are parsed as #AARRGGBB, so these divider colors are
                // translucent.
                it.setBackgroundColor(Color.parseColor(if (vip) "#30E28A1C" else "#80D5D2E1"))
            }
            arrayOf(
                viewUsernameArrow,
                viewAvatarArrow,
                viewMoreBenefitArrow
            ).forEach {
                it.setBackgroundResource(
                    if (vip) {
                        R.drawable.img_xiaozhishi_vip_jiantou_huang
                    } else {
                        R.drawable.img_xiaozhishi_vip_jiantou_lan
                    }
                )
            }
            arrayOf(viewStarLeft, viewStarRight).forEach {
                // The stars show only for members, and INVISIBLE keeps their space otherwise.
                it.visibility = if (vip) View.VISIBLE else View.INVISIBLE
            }
            // Membership here is read from UserUtils, not the local vip flag. Saturation 0 turns
            // the benefit icons greyscale; a member's have no filter.
            val saturation = ColorMatrix()
            saturation.setSaturation(0f)
            val filter = if (!UserUtils.isVip()) ColorMatrixColorFilter(saturation) else null
            arrayOf(
                viewBenefit1,
                viewBenefit2,
                viewBenefit3,
                viewBenefit4,
                viewBenefit5,
                viewBenefit6,
                viewBenefit7
            ).forEach {
                it.colorFilter = filter
            }

        }
    }

    /**
     * Order matters: initViews sets up the adapter and header before loadSettingItems fills the
     * rows and loadCacheSize notifies by position. The observer from loadUserInfo delivers only
     * once the activity is started, so the rows are built from the constructor snapshot of
     * userInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this activity so the two @Subscribe onEvent handlers below receive events.
        EventBus.getDefault().register(this)
        initViews()

        loadUserInfo()
        loadSettingItems()
    }

    /**
     * On a phone bind, the phone row is replaced with the new masked phone.
     */
    @Subscribe
    fun onEvent(event: PhoneBoundEvent?) {
        updateSettingItem(
            SettingCommonItem(
                "手机号码",
                UserUtils.getMaskedPhone(),
                SettingCommonItem.Type.SettingPhone
            )
        )
    }

    /**
     * After a password change, the password row is replaced with 已设置 and the cached user page's
     * hasPassWord flag is set to true. This is the same find-and-replace as updateSettingItem,
     * matched on the password type.
     */
    @Subscribe
    fun onEvent(updatePasswordEvent: PasswordUpdateEvent) {
        val items = settingAdapter.items
        items
            .find {
                val settingItem = (it as? SettingCommonItem)?.type
                settingItem == SettingCommonItem.Type.SettingChangePassword
            }
            .let {
                items[settingAdapter.getItemPosition(it)] = SettingCommonItem(
                    "登录密码",
                    "已设置",
                    SettingCommonItem.Type.SettingChangePassword
                )
            }
        settingAdapter.setItems(items)
        settingAdapter.notifyDataSetChanged()
        UserUtils.userPageLiveData.value?.hasPassWord = true
    }

}
