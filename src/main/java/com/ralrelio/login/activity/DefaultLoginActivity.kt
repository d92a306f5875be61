/*
 * Runs a login screen that either offers sign-in with a remembered local account or opens the
 * one-key login page of the phone-number auth SDK. onCreate builds the views first. initLoginFlow
 * then holds everything back until the privacy agreement is accepted, running a setup Runnable
 * directly or from the dialog's agree callback. That Runnable picks the login type, prepares the
 * auth SDK for one-key login and requests storage permissions. The permission result leads to a
 * once-a-day notification check and then, for one-key login only, to the token request. A token or
 * a stored account password is finally exchanged through LoginApi, and a successful response is
 * saved through SessionManager.
 */
package com.ralrelio.login.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.ralrelio.component.base.model.base.UserInfo
import com.ralrelio.component.base.model.event.AgreeAgreementEvent
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver
import com.ralrelio.login.model.AppInstall
import com.ralrelio.login.model.NewLoginModel
import com.ralrelio.login.view.AgreementDialog
import com.ralrelio.zztcp.ZLog

import java.util.ArrayList
import java.util.Date

import unnamed.AccountAdapter
import unnamed.AccountUtils
import unnamed.ActivityDefaultLoginBinding
import unnamed.ActivityStack
import unnamed.BaseActivity2
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ClickGuard
import unnamed.DensityUtil2
import unnamed.DupiHttpClient
import org.greenrobot.eventbus.EventBus
import unnamed.HttpClient
import unnamed.ImageLoader
import unnamed.LoginApi
import unnamed.Logger2
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import unnamed.PermissionDeniedHandler
import unnamed.PermissionRequest
import unnamed.R
import unnamed.PrefsUtil as SPUtils
import unnamed.SessionManager
import com.gyf.immersionbar.ImmersionBar
import unnamed.TimeFormatter
import unnamed.ToastHelper
import unnamed.ValueProvider
import unnamed.applyIoToMain
import unnamed.request
import unnamed.showLoading

/**
 * 弹窗授权登录页
 */
@Route(path = "/moduleLogin/defaultLoginActivity")
class DefaultLoginActivity : BaseActivity2(), OnItemChildClickListener {

  /**
   * Login-type values compared against the extra read from the starting Intent under loginTypeKey;
   * the fields are private and readable only through the getters below.
   */
  companion object Constants {
    private var logTag = "Login"
    private var loginTypeKey = "login_type"
    private var defaultLoginType = "default"
    private var oneKeyLoginType = "one_key"

    fun getDefaultLoginType(): String {
      return defaultLoginType
    }

    fun getOneKeyLoginType(): String {
      return oneKeyLoginType
    }

    fun getLoginTypeKey(): String {
      return loginTypeKey
    }

    fun getLogTag(): String {
      return logTag
    }
  }

  override fun isImmersive(): Boolean {
    return false
  }

  override fun hasToolbar(): Boolean {
    return true
  }

  /**
   * Inflated on first access; NONE skips synchronization, so the binding must only be touched from
   * the main thread.
   */
  override val mBinding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityDefaultLoginBinding.inflate(layoutInflater)
  }

  /**
   * Account whose credentials loginWithCurrentUser sends; written only by showUserInfo, so it
   * stays null when no local account was shown.
   */
  var currentUser: UserInfo? = null
    private set

  /**
   * Created in setupAuthSdk and again in initAuthHelper, both times with tokenListener; it stays
   * null unless the one-key type was chosen.
   */
  private var authHelper: PhoneNumberAuthHelper? = null
  private var tokenListener: TokenResultListener? = null

  private var accountAdapter: AccountAdapter = AccountAdapter()

  /**
   * Replaced in the setup Runnable; checkNotificationPermission reads it later to decide whether
   * to request a token.
   */
  private var loginType: String = Constants.getDefaultLoginType()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(ImmersionBar.with(this)){
      statusBarColor(R.color.white)
      statusBarDarkFont(true)
      fitsSystemWindows(true)
      init()
    }
    // initViews must run first: it hides clDefaultAccount, and the setup flow may then reveal it
    // again for the default login type.
    initViews()
    initLoginFlow()
  }

  override fun onDestroy() {
    // Detaches the token listener from the SDK helper before the activity goes away, so its
    // callbacks stop running against this instance.
    authHelper?.setAuthListener(null)
    super.onDestroy()
  }

  /**
   * 初始化登录方式信息
   */
  private fun initLoginFlow() {

    // Deferred until the agreement is known to be accepted; it either runs directly or is handed
    // to the agreement dialog as its agree callback.
    val setupFlow = Runnable {
      loginType = intent.getStringExtra(Constants.getLoginTypeKey())?: ""
      // An Intent without the extra yields "" here; one-key is then chosen when AccountUtils has
      // no current user, and the default flow otherwise.
      if (loginType.isEmpty()) {
        loginType =
          if (AccountUtils.currentUser == null)
            Constants.getOneKeyLoginType()
          else
            Constants.getDefaultLoginType()
      }
      // setupAuthSdk must come before requestStoragePermissions below, because the permission
      // result can call initAuthHelper, which reuses the tokenListener created there.
      if (loginType == Constants.getOneKeyLoginType()) {
        // 一键登录
        setupAuthSdk(
          "YOUR_AUTH_SDK_SECRET"
        )
      } else {
        // 普通登录
        mBinding.clDefaultAccount.visibility = View.VISIBLE
      }

      mBinding.btnPhoneLogin.setOnClickListener {
        if (ClickGuard.onClick(it)) {
          return@setOnClickListener
        }
        startActivity(Intent(this, SMSVerificationActivity::class.java))
      }

      // Starts the chain storage permissions → checkNotificationPermission → (one-key only)
      // initAuthHelper → requestLoginToken.
      requestStoragePermissions()
    }

    // Runs only before the agreement has been accepted. The dialog title and body are first
    // fetched from appInstall, and the dialog is shown on both success and failure. It keeps its
    // default texts when the request fails or returns empty fields.
    if (!SPUtils.get("preferenceLoginAgreeAgreement", false)) {
      request(HttpClient.instance.create(LoginApi::class.java).appInstall(), object :
        BaseResponseObserver<AppInstall>(lifecycle, false) {
        override fun onSuccess(data: AppInstall) {
          if (!data.privacyTitle.isNullOrEmpty()) {
            AgreementDialog.titleText = data.privacyTitle
          }
          if (!data.privacyMessage.isNullOrEmpty()) {
            AgreementDialog.contentText = data.privacyMessage
          }

          // Mode 0 adds the exit-on-refuse callback, so the setup flow runs only after the user
          // agrees.
          showAgreementDialog(0, setupFlow)
        }

        override fun onFailed(e: Throwable) {
          super.onFailed(e)
          showAgreementDialog(0, setupFlow)
        }
      })
    } else {
      setupFlow.run()
    }
  }

  private fun initViews() {
    setTopViews(listOf(mBinding.ivTitle))
    // Hidden by default; only the default login type or a failed token request shows it again.
    mBinding.clDefaultAccount.visibility = View.GONE

    val s = "登录注册表示您已同意 用户协议 和 隐私政策"
    val agreementText = SpannableString(s)

    // Offsets are character indexes in s with an exclusive end: 11..15 colors 用户协议 and 18..22
    // colors 隐私政策, so editing the sentence means moving both ranges.
    agreementText.setSpan(
      ForegroundColorSpan(Color.parseColor("#FE9C00")),
      11, 15,
      0
    )

    agreementText.setSpan(
      ForegroundColorSpan(Color.parseColor("#FE9C00")),
      18, 22,
      0
    )

    mBinding.tvAgreement.text = agreementText
    // Mode 1 shows the agreement for reading, with no refuse callback and no follow-up Runnable;
    // agreeing still stores the tick.
    mBinding.tvAgreement.setOnClickListener {
      if (ClickGuard.onClick(it)) {
        return@setOnClickListener
      }
      showAgreementDialog(1)
    }

    mBinding.btnOtherLogin.setOnClickListener {
      if (ClickGuard.onClick(it)) {
        return@setOnClickListener
      }
      // Password login is blocked with a toast until the protocol box is ticked.
      if (!mBinding.btnProtocol.isSelected) {
        ToastHelper.show("请同意用户协议")
        return@setOnClickListener
      }
      startActivity(Intent(this, PasswordLoginActivity::class.java))
    }

    mBinding.btnLogin.setOnClickListener {
      if (ClickGuard.onClick(it)) {
        return@setOnClickListener
      }
      loginWithCurrentUser()
    }

    // 获取用户信息
    var defaultAccount = AccountUtils.currentUser
    val list: ArrayList<UserInfo>? = AccountUtils.getAccountList()

    // Without a current user or a non-empty saved list, the local-account card is hidden and SMS
    // login is offered. Otherwise the current user is shown and preselected in the adapter.
    if (defaultAccount == null || list == null || list.size <= 0) {
      // 只会显示手机号，切换为验证码登录
      mBinding.clLocalAccount.visibility = View.GONE
      mBinding.btnPhoneLogin.visibility = View.VISIBLE
    } else {
      // 显示切换身份
      showUserInfo(defaultAccount!!)
      accountAdapter.selectedUid = defaultAccount.uid
      mBinding.btnPhoneLogin.visibility = View.GONE
    }

    // 获取所有用户
    if (list == null || list.size <= 0) {
      // 没有多余信息
      mBinding.btnMore.visibility = View.GONE
    } else {
      val params = mBinding.clAccountList.layoutParams as ConstraintLayout.LayoutParams
      // Height grows by 45dp per account plus 25dp, capped at 175dp from four accounts on. For
      // example, 3 accounts give 3×45+25 = 160dp, while 4 would give 205dp and so use 175dp.
      params.height = if (list!!.size < 4) list!!.size * DensityUtil2.dp(45f) + DensityUtil2.dp(25) else DensityUtil2.dp(175)
      mBinding.clAccountList.layoutParams = params

      mBinding.rvAccountList.adapter = accountAdapter
      mBinding.rvAccountList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

      mBinding.rvAccountList.addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
          // Every item gets 13dp top spacing, except the first, which gets 10dp; the last also
          // gets 13dp bottom spacing.
          var position = parent.getChildAdapterPosition(view)
          outRect.top = DensityUtil2.dp(13)
          if (position == 0) {
            outRect.top = DensityUtil2.dp(10)
          }
          if (position == list!!.size - 1) {
            outRect.bottom = DensityUtil2.dp(13)
          }
          outRect.left = 0
        }
      })
      accountAdapter.setNewData(list)
      mBinding.btnMore.visibility = View.VISIBLE

      // Row child clicks reach onItemChildClick on this activity, which switches the shown
      // account.
      accountAdapter.setOnItemChildClickListener(this)
      mBinding.btnMore.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          if (ClickGuard.onClick(v)) {
            return
          }
          // The button's selected state serves as the expanded flag: expanded shows the list and
          // hides btnOtherLogin, and collapsed does the reverse.
          mBinding.btnMore.setSelected(!mBinding.btnMore.isSelected())
          mBinding.clAccountList.setVisibility(if (mBinding.btnMore.isSelected()) View.VISIBLE else View.GONE)
          mBinding.btnOtherLogin.setVisibility(if (mBinding.btnMore.isSelected()) View.GONE else View.VISIBLE)
        }
      })

      mBinding.clLocalAccount.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
          if (event.action == MotionEvent.ACTION_DOWN) {
            // 触摸本地账号区域时收起账号列表
            mBinding.btnMore.isSelected = false
            mBinding.clAccountList.visibility = View.GONE
            mBinding.btnOtherLogin.visibility = View.VISIBLE
          }
          // Returns false so the touch is not consumed and the card's children still receive it.
          return false
        }
      })
    }
    // The list always starts collapsed, whichever branch ran above.
    mBinding.clAccountList.visibility = View.GONE

    // 协议
    val hasTick = SPUtils.get("PreferenceHasTickAgreement", false)
    // Restores the tick saved when the agreement dialog was accepted; toggling the box below is
    // not persisted.
    mBinding.btnProtocol.isSelected = hasTick

    mBinding.btnProtocol.setOnClickListener {
      if (ClickGuard.onClick(it)) {
        return@setOnClickListener
      }
      mBinding.btnProtocol.isSelected = !mBinding.btnProtocol.isSelected
    }
  }

  private fun loginWithCurrentUser() {
    // Both checks stop with a toast before any network call.
    if (!mBinding.btnProtocol.isSelected) {
      ToastHelper.show("请同意用户协议")
      return
    }

    if (currentUser == null) {
      ToastHelper.show("没有账号记录")
      return
    }

    // Falls back to nickName when phone is null; the password is looked up by uid from
    // AccountUtils.
    val username = currentUser!!.phone ?: currentUser!!.nickName
    val uid = currentUser!!.uid
    val password = AccountUtils.getPassword(uid)
    val apiService = HttpClient.instance.create(LoginApi::class.java)
    // The request runs on IO and delivers on the main thread, with a loading indicator on this
    // activity.
    val call = apiService.login(username, password).applyIoToMain()
    call.showLoading(this, true).subscribe(object : BaseResponseObserver<NewLoginModel>(lifecycle, true) {
        override fun onSuccess(data: NewLoginModel) {
          if (data.isLoginSuccess) {
            // On success the session is stored and the chosen account becomes the current one. On
            // failure, handleLoginFailed gets the same credentials that were sent.
            SessionManager.saveLogin(applicationContext, data)
            AccountUtils.switchAccount(currentUser!!)
          } else {
            data.handleLoginFailed(this@DefaultLoginActivity, username, password)
          }
        }
      })
  }

  private fun initAuthHelper() {
    // Reuses the tokenListener from setupAuthSdk, so this depends on that having run; it then
    // requests the login token with timeout 3000.
    authHelper = PhoneNumberAuthHelper.getInstance(applicationContext, tokenListener)

    requestLoginToken(3000)
  }

  private fun checkNotificationPermission() {
    // Prompts at most once per calendar day: askNotificationTime stores the last prompt, and the
    // dialog appears only when notifications are off and that time is not today. The 0L default
    // means the first check always prompts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !PermissionDeniedHandler.companion.isNotificationEnabled(this)) {
      val today = TimeFormatter.getTodayDate(this)
      val lastAskTime = SPUtils.get(this, "askNotificationTime", 0L) as Long
      if (!TimeFormatter.isSameDay(today, Date(lastAskTime))) {
        SPUtils.put(this, "askNotificationTime", TimeFormatter.now())
        PermissionDeniedHandler.showNoticeDialog(
          this,
          "通知权限已被关闭，请到权限中开启。",
          DialogInterface.OnClickListener { _, _ ->
            val intent = Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.parse("package:$packageName")
            )
            startActivity(intent)
          }
        )
      }
    }

    // Reached from both callbacks given in requestStoragePermissions, so the token request follows
    // permission handling either way.
    if (loginType == Constants.getOneKeyLoginType()) {
      // 一键登录
      initAuthHelper()
    }
  }

  private fun requestStoragePermissions() {
    val permissionRequest = PermissionRequest.with(this)
    permissionRequest.permissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      )
    // Both the ValueProvider passed to the handler and the showRationale override call
    // checkNotificationPermission, so the flow continues whichever of them fires.
    permissionRequest.request(object : PermissionDeniedHandler(null, null, null, ValueProvider {
        checkNotificationPermission()
      }) {
        override fun showRationale(deniedList: List<String>, onlyDenied: Boolean) {
          checkNotificationPermission()
        }
      })
  }

  /**
   * Mode 0 is the blocking first-run dialog; mode 1 is the one opened from the agreement text.
   */
  private fun showAgreementDialog(mode: Int, callback: Runnable? = null) {
    val agreementDialog = AgreementDialog(this)
    agreementDialog.setMode(mode)
    // Accepting persists both the tick and the first-run acceptance, posts AgreeAgreementEvent on
    // EventBus, ticks the box, and only then runs callback.
    agreementDialog.setAgreeCallback {

      // 保存勾选的状态
      SPUtils.put("PreferenceHasTickAgreement", true)
      SPUtils.put("preferenceLoginAgreeAgreement", true)
      EventBus.getDefault().post(AgreeAgreementEvent())
      mBinding.btnProtocol.setSelected(true)

      callback?.run()
    }

    // Only mode 0 exits the app on refusal; mode 1 sets no refuse callback.
    if (mode == 0) {
      agreementDialog.setRefuseCallback(CallbackRunnable)
    }

    agreementDialog.show()
  }

  /**
   * Requires a non-null userInfo. It loads the avatar with a placeholder and records the account
   * as currentUser, which the login button then uses.
   */
  private fun showUserInfo(userInfo: UserInfo?) {
    ImageLoader.with(this)
      .load(userInfo!!.avatarUrl)
      .setPlaceholder(R.drawable.default_image)
      .into(mBinding.ivAvatar)
    mBinding.tvName.text = userInfo.nickName
    currentUser = userInfo
  }

  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int
  ) {
    if (ClickGuard.onItemChildClick(adapter, view, position)) {
      return
    }

    // After selectedUid is updated, the whole list is redrawn so the previous selection mark
    // clears; the list then collapses.
    val userInfo = accountAdapter.getItem(position)
    showUserInfo(userInfo)
    accountAdapter.selectedUid = userInfo.uid
    accountAdapter.notifyDataSetChanged()

    mBinding.clAccountList.visibility = View.GONE
    mBinding.btnMore.isSelected = false
    mBinding.btnOtherLogin.visibility = View.VISIBLE
  }

  /**
   * 请求登录token
   *
   * @param timeout time out
   */
  fun requestLoginToken(timeout: Int) {
    // Removes custom views added by an earlier call so repeated token requests don't register them
    // twice.
    authHelper!!.removeAuthRegisterViewConfig()
    authHelper!!.removeAuthRegisterXmlConfig()

    var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    // Only on API 26 is the orientation BEHIND rather than sensor portrait.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
    }

    // The auth page's privacy checkbox starts in the same ticked state as stored for this screen.
    val hasTick = SPUtils.get("PreferenceHasTickAgreement", false)
    authHelper!!.addAuthRegisterXmlConfig(
      AuthRegisterXmlConfig.Builder()
        .setLayout(R.layout.custom_one_key_login, object : AbstractPnsViewDelegate() {
          override fun onViewCreated(view: View) {
          }
        }).build()
    )
    // Adds the "其他号码登录" view 275dp from the top of the auth page; tapping it opens SMS
    // verification with a slide-in animation.
    authHelper!!.addAuthRegistViewConfig(
      "switch_msg",
      AuthRegisterViewConfig.Builder()
        .setView(createOtherNumberView(275))
        .setRootViewId(0)
        .setCustomInterface { context ->
          ZLog.logI(
            Constants.getLogTag(),
            ("短信验证登录")
          )
          startActivity(Intent(context, SMSVerificationActivity::class.java))
          overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }.build()
    )
    // The agreement links point to web/about and web/privacy under DupiHttpClient.baseUrl.
    authHelper!!.setAuthUIConfig(
      AuthUIConfig.Builder()
        .setAppPrivacyOne("用户协议", DupiHttpClient.baseUrl + "web/about")
        .setAppPrivacyTwo("隐私政策", DupiHttpClient.baseUrl + "web/privacy")
        .setStatusBarColor(Color.parseColor("#B5E9F4"))
        .setAuthPageActIn("in_activity", "out_activity")
        .setAuthPageActOut("in_activity", "out_activity")
        .setLightColor(true)
        .setNumberSizeDp(24)
        .setAppPrivacyColor(
          Color.parseColor("#6C88A0"),
          Color.parseColor("#FF9C00")
        ).setPrivacyOffsetY_B(161)
        .setSloganHidden(true)
        .setNumFieldOffsetY(150)
        .setWebViewStatusBarColor(Color.WHITE).setWebNavColor(Color.WHITE)
        .setWebNavReturnImgDrawable(
          resources.getDrawable(R.drawable.img_xiaozhishi_fanhui)
        ).setWebNavTextColor(Color.BLACK)
        .setLogBtnText("本机号码一键登录")
        .setLogBtnOffsetY(200)
        .setLogBtnWidth(235)
        .setLogBtnHeight(44)
        .setLogBtnBackgroundDrawable(
          resources.getDrawable(R.drawable.shape_one_key_login_yellow_btn)
        )
        .setPrivacyBefore("登录注册表示您已同意")
        .setSwitchAccHidden(true)
        .setNavHidden(true)
        .setNavReturnHidden(true)
        .setPrivacyState(hasTick)
        .setCheckboxHidden(false)
        .setCheckedImgDrawable(
          resources.getDrawable(R.drawable.btn_xiaozhishi_denglu_xieyi_xuanzhong)
        )
        .setUncheckedImgDrawable(
          resources.getDrawable(R.drawable.btn_xiaozhishi_denglu_xieyi_weixuan)
        )
        .setScreenOrientation(screenOrientation)
        .create()
    )
    // Results arrive through tokenListener rather than as a return value.
    authHelper!!.getLoginToken(this, timeout)
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
  }

  /**
   * 其他号码登录按钮
   *
   * @return TextView
   */
  private fun createOtherNumberView(marginTop: Int): View {
    // Height is fixed at 50dp and width wraps the text; marginTop is given in dp and converted
    // here.
    val textView = TextView(this)
    val params = RelativeLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      DensityUtil2.dp(50)
    )
    params.setMargins(0, DensityUtil2.dp(marginTop), 0, 0)
    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
    textView.layoutParams = params
    textView.text = "其他号码登录"
    textView.setTextColor(Color.parseColor("#362A66"))
    textView.textSize = 14f
    return textView
  }

  private fun loginWithToken(token: String) {
    val apiService = HttpClient.instance.create(LoginApi::class.java)
    val call = apiService.loginWithToken(token).applyIoToMain()
    // The loading indicator goes to whatever ActivityStack reports as top, which may be the SDK's
    // auth page rather than this activity.
    call.showLoading(ActivityStack.top()!!, true).subscribe(object : BaseResponseObserver<NewLoginModel>(lifecycle, true) {
        override fun onSuccess(data: NewLoginModel) {
          if (data.isLoginSuccess) {
            // On success the custom auth-page configs are removed before the session is saved. On
            // failure, handleLoginFailed receives empty credentials because only a token was sent.
            if (authHelper != null) {
              authHelper!!.removeAuthRegisterViewConfig()
              authHelper!!.removeAuthRegisterXmlConfig()
            }
            SessionManager.saveLogin(applicationContext, data)
          } else {
            data.handleLoginFailed(this@DefaultLoginActivity, "", "")
          }
        }
      })
  }

  private fun setupAuthSdk(sdkInfo: String) {
    // Shared by setupAuthSdk and initAuthHelper: onTokenFailed always detaches it, while
    // onTokenSuccess detaches it only after code 600000.
    tokenListener = object : TokenResultListener {
        override fun onTokenFailed(result: String) {
          ZLog.logE("login", "get phone number token failed $result")

          // 显示普通登录符
          mBinding.clDefaultAccount.visibility = View.VISIBLE

          // Any failure first reveals the normal login card. Code 700000 also closes this
          // activity, and a parse error is only printed.
          try {
            val ret = TokenRet.fromJson(result)
            if ("700000" == ret?.code) {
              ZLog.logI(Constants.getLogTag(), "退出 $result")
              finish()
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }

          authHelper!!.setAuthListener(null)
        }

        override fun onTokenSuccess(result: String) {
          try {
            val tokenRet = TokenRet.fromJson(result)
            // 600001 is only logged. 600000 carries the token, which goes to loginWithToken before
            // the listener is detached.
            if ("600001" == tokenRet.code) {
              Logger2.log("唤起授权页成功：$result")
              ZLog.logI(Constants.getLogTag(), "唤起授权页成功: $result")
            }
            if ("600000" == tokenRet.code) {
              // 结果中含登录 token，不写入日志
              Logger2.log("获取token成功")
              ZLog.logI(Constants.getLogTag(), "获取token成功")
              val token = tokenRet.token
              loginWithToken(token)
              authHelper!!.setAuthListener(null)
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

    // Uses the activity as context, whereas initAuthHelper passes applicationContext.
    authHelper = PhoneNumberAuthHelper.getInstance(this, tokenListener)

    // Enables the reporter's logger when a reporter exists, then passes the SDK info given by the
    // setup flow.
    authHelper?.reporter?.setLoggerEnable(true)

    authHelper?.setAuthSDKInfo(sdkInfo)
  }

  /**
   * Activity.startActivity without options also routes here with requestCode -1, so launches such
   * as the SMS and password screens get the extra and the fade-out transition too.
   */
  override fun startActivityForResult(intent: Intent, requestCode: Int) {
    // Every started activity receives the caller's class string, e.g. "class
    // com.ralrelio.login.activity.DefaultLoginActivity".
    intent.putExtra("SourceActivity", this.javaClass.toString())
    super.startActivityForResult(intent, requestCode)
    overridePendingTransition(0, R.anim.fade_out_activity)
  }
}
