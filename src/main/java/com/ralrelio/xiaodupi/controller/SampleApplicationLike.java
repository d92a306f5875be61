/*
 * Serves as the application delegate that a Tinker DefaultApplicationLike hosts.
 * onBaseContextAttached installs MultiDex and the patch loader, then onCreate sets up storage,
 * config, DNS and routing, and, in the main process only, statistics, lifecycle callbacks,
 * EventBus registration and UI libraries. The inner ActivityLifecycleTracker keeps the static
 * activityList and a started-activity count: when the count rises from zero it calls getInitData
 * and connects IM, and when it falls to zero it tears down the HTTP cache and IM. getInitData
 * sends stored click times and mall red-dot times to the server, then writes the reply into
 * preferences, red-dot counts, the wallet, the patch download and the clock offset. EventBus
 * events drive login, logout, account deletion, kick-off and init-data refreshes, and static
 * helpers walk activityList to find, finish or recreate activities.
 */
package com.ralrelio.xiaodupi.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.register.RouteRegistryInitializer;
import com.ralrelio.lifecycle.AppLikeInitializer;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.event.AppActivityPausedEvent;
import com.ralrelio.component.base.model.event.AppBecomeActivityEvent;
import com.ralrelio.component.base.model.event.AppEnterBackgroundEvent;
import com.ralrelio.component.base.model.event.DeleteAccountEvent;
import com.ralrelio.component.base.model.event.LogoutEvent;
import com.ralrelio.component.base.model.userPage.Wallet;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.dp_statistic.model.UploadUserLog;
import com.ralrelio.xiaodupi.controller.im.venus.VenusManager;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.controller.main.chat.friend.utils.ChatEmojiUtils;
import com.ralrelio.xiaodupi.model.event.CallAppResumeEvent;
import com.ralrelio.xiaodupi.model.event.ChangeGenderEvent;
import com.ralrelio.xiaodupi.model.event.KickOffEvent;
import com.ralrelio.xiaodupi.model.event.NewMessenger;
import com.ralrelio.xiaodupi.model.patch.PatchModel;
import com.ralrelio.zztcp.ZLog;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

import unnamed.TeenModeUtils;
import unnamed.DialogHelper;
import unnamed.ToastHelper;
import unnamed.HttpCacheManager;
import unnamed.ImageLoadRequest;
import unnamed.ForbiddenManager;
import unnamed.ReportDialogHelper;
import unnamed.LifecycleObserverRegistry;
import unnamed.LoginEvent;
import io.realm.Realm;
import unnamed.StartupTasks;
import unnamed.OnlineConfig;
import unnamed.PageTracker;
import unnamed.AutoSizeStrategy;
import unnamed.EmojiManager;
import unnamed.ImageLoader;
import unnamed.ScreenUtils;
import unnamed.JsonParser;
import unnamed.PrefsUtil;
import unnamed.BackgroundReporter;
import unnamed.DirectoryUtils;
import unnamed.DnsStrategy;
import unnamed.SoundPlayer;
import unnamed.StatisticsAgent;
import androidx.appcompat.app.AppCompatDelegate;
import unnamed.HttpHelper;
import unnamed.NetworkMonitor;
import unnamed.StatStorage;
import io.reactivex.schedulers.Schedulers;
import unnamed.FontManager;
import unnamed.ForbiddenPathChecker;
import unnamed.StatParamsProvider;
import unnamed.StatLogProvider;
import unnamed.ActivityStack;
import unnamed.EventBusManager;
import unnamed.SessionCleaner;
import unnamed.PatchManager;
import unnamed.StatisticsModule;
import unnamed.StoragePaths;
import unnamed.StartModuleManager;
import unnamed.PatchInstaller;
import unnamed.StatisticsSwitch;
import unnamed.DnsResolver;
import unnamed.MessageReadManager;
import unnamed.MallRedDotCache;
import unnamed.TaskRedDotManager;
import unnamed.StatIds;
import unnamed.XdpImClient;
import unnamed.DialogConfig;
import unnamed.ServerEnvironment;
import unnamed.TimeProvider;
import unnamed.ApiService;
import unnamed.UserUtils;
import unnamed.GlobalContext;
import unnamed.ApmMonitor;
import unnamed.BaseManager;
import unnamed.ApiCache;
import unnamed.HttpClient;
import unnamed.ShareManager;
import unnamed.VersionChecker;
import unnamed.TabType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger2;
import androidx.multidex.MultiDex;
import androidx.startup.AppInitializer;
import unnamed.WardrobeClothCache;
import unnamed.PhotoQueryUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppContextHolder;
import unnamed.DeviceUtils;
import unnamed.UserLogUploader;

/**
 * 代表当前应用上下文的对象，包括基础框架初始化配置；
 */
public class SampleApplicationLike extends DefaultApplicationLike {
    /**
     * Log tag that loginOut passes to ZLog.
     */
    public static final String TAG = "Init";
    /**
     * Set in onCreate from StoragePaths.getCacheRoot; it stays null until onCreate has run.
     */
    public static String cacheRootPath;
    /**
     * Application context, assigned near the top of onCreate; getAppContext returns it and gives
     * null before that.
     */
    public static Context mContext;
    /**
     * Activities in creation order: onActivityCreated appends, while onActivityDestroyed,
     * finishActivity and finishOtherActivity remove; the last element is the most recently created
     * live activity.
     */
    public static List<Activity> activityList = new ArrayList<>();
    /**
     * In this file only onActivityStarted writes it, clearing it to false; while it is true, both
     * the foreground and the background steps taken at a zero started count are skipped.
     */
    public static boolean isAppHidden;
    public String lastVersionName;

    public static long lastModifiedTime;

    /**
     * Passes every Tinker launch argument to the base class unchanged.
     */
    public SampleApplicationLike(Application application, int tinkerFlags,
                                 boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime,
                                 long applicationStartMillisTime,
                                 Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    /**
     * Maps each red-dot type to its key inside the red_map object of the init-data reply;
     * getInitData reads every key with optInt, so a missing key stores 0, and it passes the same
     * key set to saveBadges. MESSAGE_CENTER has no entry because its count is computed as a sum of
     * three keys.
     */
    public Map<TaskRedDotManager.RedDotType, String> badgeMap = new HashMap<TaskRedDotManager.RedDotType, String>() {
        {
            put(TaskRedDotManager.RedDotType.MESSAGE_CENTER_USER, "user_msg_count");
            put(TaskRedDotManager.RedDotType.MESSAGE_CENTER_SYSTEM, "system_msg_count");
            put(TaskRedDotManager.RedDotType.AGREE_MSG_COUNT, "agree_msg_count");
            put(TaskRedDotManager.RedDotType.FEEDBACK, "isFeedback");
            put(TaskRedDotManager.RedDotType.NEW_FRIEND, "friend_apply_count");
            put(TaskRedDotManager.RedDotType.GIFT_NOTICE, "is_homepage_gift");
            put(TaskRedDotManager.RedDotType.DAILY_AWARD, "isAchievementDailyAward");
            put(TaskRedDotManager.RedDotType.ACHIEVEMENT_AWARD, "isAchievementAward");
            put(TaskRedDotManager.RedDotType.SHOP_ACTIVITY, "mall_activity");
            put(TaskRedDotManager.RedDotType.SHOP_CLOTH, "mall_cloth");
            put(TaskRedDotManager.RedDotType.SHOP_EXPRESSION, "mall_expression");
            put(TaskRedDotManager.RedDotType.MALL, "isShop");
            put(TaskRedDotManager.RedDotType.SIGN, "is_check_red");
            put(TaskRedDotManager.RedDotType.GAME_SOUL, "is_owner_award_changed");
            put(TaskRedDotManager.RedDotType.SHOP, "is_new_store_order");
            put(TaskRedDotManager.RedDotType.AVATAR, "avatar_border");
            put(TaskRedDotManager.RedDotType.BACKGROUND, "background");
            put(TaskRedDotManager.RedDotType.BUBBLE, "bubble");
            put(TaskRedDotManager.RedDotType.COLOR_NAME, "color_name");
            put(TaskRedDotManager.RedDotType.BARGAIN, "is_new_bargain");
            put(TaskRedDotManager.RedDotType.LUCKY_DRAW, "is_new_lucky_draw");
            put(TaskRedDotManager.RedDotType.DAILY_GIFT_BAG, "is_gift_show_red");
            put(TaskRedDotManager.RedDotType.GALLERY_NO_TAG, "gallery_no_tag");
        }
    };

    /**
     * Returns the context captured in onCreate, so callers running before onCreate receive null.
     */
    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Returns the live field rather than a copy, so changes made by a caller alter what
     * getInitData reads and saves.
     */
    public Map<TaskRedDotManager.RedDotType, String> getBadgeMap() {
        return badgeMap;
    }

    /*
     * 初始化配置参数
     */
    @Override
    public void onCreate() {
        // Base class work runs first, before any of this app's setup.
        super.onCreate();
        // Assigned before anything below reads getAppContext or mContext, such as ScreenUtils.init
        // and the X5 environment setup.
        mContext = getApplication().getApplicationContext();
        AppContextHolder.init(mContext);
        // RxJava 2 reads this property when its scheduler pool factory loads;
        // Boolean.parseBoolean("0") is false, so the periodic purge of scheduled executors is off,
        // and the setting only takes effect if no scheduler was used earlier.
        System.setProperty("rx2.purge-enabled", "0");

        GlobalContext.context = mContext;

        // MMKV must be initialized before any MMKV instance is opened, so this stays ahead of the
        // user, config and preference setup below.
        MMKV.initialize(mContext);

        /*
         * 授权、账号登录状态
         * */
        UserUtils.INSTANCE.initHelper(mContext);

        /*
         * 在线参数配置表
         * */
        OnlineConfig.INSTANCE.init(mContext);

        /*
         * 网络状态监控
         * */
        NetworkMonitor.getInstance().init(mContext);


        // 路径初始化
        cacheRootPath = StoragePaths.getCacheRoot(getApplication()).toString();
        // 字体
        FontManager.getInstance().applyFontConfig(getApplication());

        // Realm.init must precede any Realm instance being opened.
        Realm.init(getApplication());

        // Uses the base context rather than the application context captured above.
        HttpHelper.initialize(getApplication().getBaseContext());

        /**
         * 初始化服务器环境
         */
        ServerEnvironment.init(getApplication());
        // http dns初始化
        DnsResolver.getInstance().init(getApplication());

        // Global flag defaulting to false when never stored; it is passed straight into the DNS
        // resolver, along with debug mode off and a DnsStrategy.
        Boolean isSim = PrefsUtil.getGlobal("IsSim", false);

        DnsResolver.getInstance().setSim(isSim);
        DnsResolver.getInstance().setDebugMode(false);
        DnsResolver.getInstance().setStrategy(new DnsStrategy());

        //初始化跳转框架
        AppInitializer.getInstance(getApplication()).initializeComponent(RouteRegistryInitializer.class);
        // The route registry startup component is initialized first, and ARouter.init follows it.
        ARouter.init(getApplication());
        //仅在主进程中初始化
        if (getApplication().getApplicationInfo().packageName.equals(ActivityStack.getProcessName(getApplication().getBaseContext()))) {
            /*
             * 埋点
             * */
            StatisticsAgent statConfig = StatisticsAgent.getInstance();
            // Reached only when the current process name equals the package name, so secondary
            // processes skip statistics, activity tracking, EventBus registration and every other
            // step up to the end of this block.
            statConfig.setAppName("chs");
            statConfig.setParamsProvider(new StatParamsProvider());
            // Arguments are the two base URLs, a key and an app id, followed by the relative paths
            // for user-log upload, crash upload and event upload.
            statConfig.setServerConfig("https://stat.example/", "http://event-stat.example/", "YOUR_SECRET_KEY",
                    "YOUR_APP_ID",
                    "crash/uploadUserLog",
                    "crash/addCrash",
                    "event/addEvent");
            // Routes statistics logging into ZLog and looks up log files by time through it;
            // setTestServer is left empty, so nothing happens on that call.
            statConfig.setLogProvider(new StatLogProvider() {
                @Override
                public void log(String tag, String message) {
                    ZLog.logI(tag, message);
                }

                @Override
                public List<String> getLogPaths(long time) {
                    return ZLog.getLogPathsByTime(time);
                }

                @Override
                public void setTestServer(boolean isInTestServer) {
                }
            });
            // Backs the statistics storage with the global preference store, so values written
            // through this bridge are read back the same way.
            statConfig.setStorage(new StatStorage() {
                @Override
                public void put(String key, Object value) {
                    PrefsUtil.putGlobal(key, value);
                }

                @Override
                public <T> T get(String key, T defaultValue) {
                    return PrefsUtil.getGlobal(key, defaultValue);
                }
            });
            // Runs after the providers, storage and server config have all been attached.
            statConfig.init(getApplication());

            StatisticsSwitch.setTestMode(false);

            // 路径初始化
            cacheRootPath = StoragePaths.getCacheRoot(getApplication()).toString();
            // 字体
            FontManager.getInstance().applyFontConfig(getApplication());

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }

            // 获取设备唯一标识
            DeviceUtils.initDeviceId(getApplication());

            // 获取厂商全局唯一标识
            DeviceUtils.initVendorId(getApplication());

            // 获取角标信息
            TaskRedDotManager.getInstance().refresh(getApplication().getBaseContext());

            // Uses the user id that UserUtils.initHelper loaded earlier in onCreate; when no one
            // is logged in, that is whatever the helper returns for no user.
            BaseManager.init(UserUtils.INSTANCE.getUserId2());

            x.Ext.init(getApplication());
            x.Ext.setDebug(false);

            // 初始化相册加载配置
            PhotoQueryUtils.init(getApplication());

            // This tracker drives getInitData, IM connection and background teardown from the
            // count of started activities.
            getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

            getApplication().registerActivityLifecycleCallbacks(PageTracker.getInstance());
            getApplication().registerActivityLifecycleCallbacks(VenusManager.getInstance());
            getApplication().registerActivityLifecycleCallbacks(LifecycleObserverRegistry.getInstance());

            /**
             * 统计模块
             */
            StatisticsModule.init(getApplication());

            // CookieSyncManager is only created below API 21.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(getApplication().getBaseContext());
            }
            // Preloads the button sound; onLowMemory releases the SoundPlayer.
            SoundPlayer.getInstance().load(getApplication().getBaseContext(), StatIds.button);

            /**
             * 注册event bus
             */
            EventBus.getDefault().register(this);

            // EventBus registration happens on the line just above, so the @Subscribe handlers
            // further down only receive events in the main process.
            HttpCacheManager.getInstance().checkAppVersion(getApplication().getBaseContext());

            XdpImClient.getInstance().setContext(getApplication());

            /**
             * 消息读取管理器
             */
            MessageReadManager.getInstance().init();

            // Runs once per launch of the main process; getInitData later hands the server's patch
            // data to startPatchDownload on the same manager.
            PatchManager.INSTANCE.checkVersionName();

            // Writes the literal "1.0" under appVersion on every main-process launch, overwriting
            // any earlier value.
            PrefsUtil.put(getApplication().getApplicationContext(), "appVersion", "1.0");

            ActivityStack.init(getApplication().getApplicationContext());

            ScreenUtils.init(getAppContext());

            // Enables custom fragment sizing, ignores the system font scale, and lets
            // AutoSizeStrategy decide adaptation per page.
            AutoSizeConfig.getInstance().setCustomFragment(true)
                    .setExcludeFontScale(true)
                    .setAutoAdaptStrategy(new AutoSizeStrategy());
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            // The X5 setup completes asynchronously; both callbacks only log, and a false flag in
            // onViewInitFinished means the system WebView core is used.
            QbSdk.initX5Environment(mContext, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logger2.info("onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean b) {
                    //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                    Logger2.info("onViewInitFinished b=" + b);
                }
            });

            // Startup tasks, directory setup and dialog config are the last steps confined to the
            // main process.
            StartupTasks.INSTANCE.run();
            DirectoryUtils.INSTANCE.init(mContext);

            DialogHelper.INSTANCE.init(getApplication(), DialogConfig.INSTANCE.create());
        }
        // From here on the steps sit outside the main-process check, so emoji init,
        // AppLikeInitializer, APM and sharing run in every process.
        initThirdPlatform();
        new AppLikeInitializer().create(getApplication());
        /**
         * apm
         */
        ApmMonitor.start(getApplication());
        ShareManager.getInstance().init(getApplication().getBaseContext());
    }

    /**
     * Currently initializes only the emoji manager.
     */
    private void initThirdPlatform() {
        EmojiManager.init();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onBaseContextAttached(Context base) {
        // Runs before onCreate; MultiDex.install must come first so classes in secondary dex files
        // can load, then the patch installer gets this delegate, enables retry and installs.
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        PatchInstaller.setApplicationLike(this);
        PatchInstaller.setRetryEnabled(true);
        PatchInstaller.install(this);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        // Forwards to the hosting Application, since this delegate is not an Application itself.
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Called on each foreground transition and on CallAppResume, ChangeGender and Login events; it
     * builds the request parameters from preferences, fetches init data, and applies the reply in
     * onSuccess.
     */
    private void getInitData() {
        final String userId = UserUtils.INSTANCE.getUserId2();
        final Map<String, Integer> params = new HashMap<>();
        // Each stored time defaults to 0 when absent; the first two keys are global, while the
        // other six carry the current user id as a suffix.
        int createNewFriendTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickNewFriend", 0);
        int createGetGiftTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickGiftNotice", 0);
        int createBackgroundTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickBackground" + userId, 0);
        int createBubbleTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickBUBBLE" + userId, 0);
        int createAvatarOkTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickAvatar" + userId, 0);
        int createColorOkTime = PrefsUtil.get(getApplication().getApplicationContext(), "ClickColorName" + userId, 0);
        int createShopActivityTime = PrefsUtil.get(getApplication().getApplicationContext(), "ShopActivity" + userId, 0);
        int createShopExpressionTime = PrefsUtil.get(getApplication().getApplicationContext(), "ShopExpression" + userId, 0);
        // The eight times are sent together or not at all: if the stored values are 0 except a
        // bubble time of 1700, the sum is 1700, so all eight keys are added, seven of them as 0.
        if (createNewFriendTime + createGetGiftTime + createBackgroundTime + createBubbleTime + createAvatarOkTime + createColorOkTime + createShopActivityTime + createShopExpressionTime != 0) {
            params.put("check_new_friend_time", createNewFriendTime);
            params.put("homepage_gift_time", createGetGiftTime);
            params.put("bubble_time", createBubbleTime);
            params.put("background_time", createBackgroundTime);
            params.put("color_name_time", createColorOkTime);
            params.put("avatar_border_time", createAvatarOkTime);
            params.put("mall_activity_time", createShopActivityTime);
            params.put("mall_expression_time", createShopExpressionTime);
        }

        // 红点服务
        Map<String, Long> mallRedCreateTimes = MallRedDotCache.INSTANCE.getCreateTimes();
        // Each Long goes through toString and Integer.valueOf, so a stored value outside the int
        // range throws NumberFormatException, and a key equal to one of the eight above replaces
        // that entry.
        for (String key : mallRedCreateTimes.keySet()) {
            params.put(key, Integer.valueOf(mallRedCreateTimes.get(key).toString()));
        }

        // No observeOn is applied, so onSuccess runs on an io scheduler thread, and the
        // NewMessenger event below is posted from that thread.
        HttpClient.INSTANCE.create(ApiService.class)
                .getInitData(params) // 请求对应的接口
                .subscribeOn(Schedulers.io()) // 设置线程切换
                .subscribe(new BaseResponseObserver<JSONObject>(null, false) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        //保存寒暑期信息
                        int isSpecialPeriod = IModel.optInt(jsonObject, "is_special_period");
                        // Stores true only when the server sends exactly 1.
                        PrefsUtil.put(getApplication().getApplicationContext(), "preferenceIsSpecialPeriod", isSpecialPeriod == 1 ? true : false);

                        JSONObject versionInfoJSON = jsonObject.optJSONObject("app_version");
                        // Kept so it can be passed to startPatchDownload once the patch data is
                        // parsed further down.
                        String appVersionName = versionInfoJSON.optString("now_version");

                        // Refreshed before the new counts are written below, then saved once every
                        // red_map key has been applied.
                        TaskRedDotManager.getInstance().refresh(getApplication().getBaseContext());

                        // The version object is handed to VersionChecker, and its apk field is
                        // stored below as the download URL.
                        VersionChecker.check(getApplication().getBaseContext(), versionInfoJSON);

                        PrefsUtil.put(getApplication().getApplicationContext(), "PreferenceDownloadUrl", versionInfoJSON.optString("apk"));

                        Map<TaskRedDotManager.RedDotType, String> badgeMap = getBadgeMap();
                        JSONObject redDotMap = jsonObject.optJSONObject("red_map");
                        // When red_map is absent, no count is written, so earlier counts remain.
                        if (redDotMap != null) {
                            // 小红点存储
                            for (TaskRedDotManager.RedDotType key : badgeMap.keySet()) {
                                // A missing key yields 0 from optInt; after this loop,
                                // MESSAGE_CENTER is set to user_msg_count plus system_msg_count
                                // plus agree_msg_count, so 2, 1 and 0 give 3.
                                TaskRedDotManager.getInstance().setCount(key, redDotMap.optInt(badgeMap.get(key)));
                            }

                            // 消息中心小红点
                            TaskRedDotManager.getInstance().setCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER,
                                    IModel.optInt(redDotMap, "user_msg_count") + IModel.optInt(redDotMap, "system_msg_count") + IModel.optInt(redDotMap, "agree_msg_count"));
                        }

                        //判断是否关闭商城
                        PrefsUtil.put(getApplication().getApplicationContext(), "isCloseShop", jsonObject.optBoolean("close_mall"));

                        // optBoolean yields false when the key is missing, as with close_mall
                        // above.
                        PrefsUtil.put(getApplication().getApplicationContext(), "isCloseHomeItem", jsonObject.optBoolean("close_home_item"));

                        //聊天红包金额存储
                        int gold = jsonObject.optInt("send_red_packet_gold");
                        // A missing key stores 0.
                        PrefsUtil.put(getApplication().getApplicationContext(), "ChatPacketSendRedPacketGold", Integer.valueOf(gold));

                        // Reads back the stored message-center count, so even without red_map a
                        // count left from an earlier reply triggers the NewMessenger event.
                        int messageCenterCount = TaskRedDotManager.getInstance().getCount(TaskRedDotManager.RedDotType.MESSAGE_CENTER);
                        if (messageCenterCount > 0) {
                            EventBus.getDefault().post(new NewMessenger(messageCenterCount));
                        }

                        JSONObject wallet = jsonObject.optJSONObject("wallet");
                        // Applied only when the reply has a wallet and a user is loaded.
                        if (wallet != null && UserUtils.INSTANCE.getUserInfo() != null) {
                            Wallet walletBean = JsonParser.getInstance().fromJson(wallet.toString(), Wallet.class);
                            UserUtils.INSTANCE.updateWallet(walletBean);
                        }

                        // 将模块红点数存储到菜单
                        TaskRedDotManager.getInstance().saveBadges(getApplication().getBaseContext(), badgeMap.keySet());

                        /*
                         * 获取默认衣柜信息
                         * */
                        JSONObject jsonDefaultWardrobe = jsonObject.optJSONObject("allWardrobeVersion");
                        // Passes the server's male and female wardrobe versions; syncDefaultBody
                        // fetches only when either is newer than the stored version.
                        syncDefaultBody(IModel.optInt(jsonDefaultWardrobe, "male"), IModel.optInt(jsonDefaultWardrobe, "female"));

                        // 缓存抽奖活动显示状态
                        PrefsUtil.put(getApplication().getApplicationContext(), "isShowLuckDrawActivity", IModel.optInt(jsonObject, "show_lucky_draw") == 1);

                        // A missing redPacket object makes setPacketInfo write nothing.
                        JSONObject tubiC = jsonObject.optJSONObject("redPacket");
                        setPacketInfo(tubiC);

                        JSONObject jsonObjectLugAndStartDance = jsonObject.optJSONObject("startModule");
                        // StartModuleManager receives the startModule object as returned,
                        // including null when absent.
                        StartModuleManager.getInstance().update(jsonObjectLugAndStartDance, getApplication().getApplicationContext());

                        //查看小名片金额保存
                        if (!jsonObject.isNull("tip_param")) {
                            // Element 0 is stored as the small tip and element 1 as the big tip;
                            // optInt gives 0 for an index that is absent.
                            JSONArray jsonArray = jsonObject.optJSONArray("tip_param");
                            int tipGold = jsonArray.optInt(0);
                            PrefsUtil.put(getApplication().getApplicationContext(), "TipGoldNumberSmall", tipGold);
                            tipGold = jsonArray.optInt(1);
                            PrefsUtil.put(getApplication().getApplicationContext(), "TipGoldNumberBig", tipGold);
                        }

                        // Only the value 1 counts as having a friend.
                        boolean isHaveFriend = jsonObject.optInt("is_have_friend") == 1;
                        PrefsUtil.put(getApplication().getApplicationContext(), "isHaveFriend", isHaveFriend);

                        PrefsUtil.put(getApplication().getApplicationContext(), "relation_image_version", IModel.optString(jsonObject, "relation_image_version"));

                        JSONObject jsonPatch = jsonObject.optJSONObject("patch");
                        // A missing patch object is passed to the parser as an empty string, and
                        // the result goes to startPatchDownload with the version name read above.
                        PatchModel patchModel = JsonParser.getInstance().fromJson(jsonPatch == null ? "" : jsonPatch.toString(), PatchModel.class);
                        PatchManager.INSTANCE.startPatchDownload(patchModel, appVersionName);

                        // 矫正时间
                        Long serverTime = IModel.optLong(jsonObject, "timestamp");
                        // The server timestamp is in seconds and is compared with phone time in
                        // seconds: a server value of 1000 against a phone value of 990 stores a
                        // diff of 10; values that are not positive leave the time provider
                        // unchanged.
                        if (serverTime > 0) {
                            Long mobileTime = System.currentTimeMillis() / 1000;
                            Long diffValue = serverTime - mobileTime;
                            Logger2.debug("serverTimeMillis is " + serverTime + ", diff is " + diffValue);
                            TimeProvider.setDiff(diffValue);
                            TimeProvider.setServerTime(serverTime);
                        }

                        // Forbidden settings are refreshed from the whole reply, and the
                        // upload_user_log string is parsed and passed to UserLogUploader.
                        ForbiddenManager.INSTANCE.update(jsonObject);
                        UploadUserLog uploadUserLog = JsonParser.getInstance().fromJson(jsonObject.optString("upload_user_log"), UploadUserLog.class);
                        UserLogUploader.upload(uploadUserLog);

                        // The forbidden-path check runs only when open_forbidden_path equals 1.
                        boolean isOpen = IModel.optInt(jsonObject, "open_forbidden_path") == 1;
                        if (isOpen) {
                            ForbiddenPathChecker.instance.checkForbiddenPath();
                        }
                    }
                });
    }

    /**
     * A null object writes nothing, so stored packet settings from an earlier reply remain;
     * otherwise each open flag is true only for 1 and missing numbers store 0.
     */
    private void setPacketInfo(JSONObject jsonObjectPacket) {
        if (jsonObjectPacket != null) {
            PrefsUtil.put(getApplication().getApplicationContext(), "PhotoPacketOpen", jsonObjectPacket.optInt("isPhotoOpen") == 1);
            PrefsUtil.put(getApplication().getApplicationContext(), "PhotoPacketMaxSingleGold", jsonObjectPacket.optInt("maxSingleGold"));
            PrefsUtil.put(getApplication().getApplicationContext(), "PacketMaxNum", jsonObjectPacket.optInt("maxNum"));
            PrefsUtil.put(getApplication().getApplicationContext(), "ChatPacketOpen", jsonObjectPacket.optInt("isChatOpen") == 1);
        }
    }

    /**
     * Called on each foreground transition and after LoginEvent; it returns without connecting
     * when there is no user id or when the IM client reports state 0.
     */
    private void connectIm() {
        Logger2.debug("ApplicationLike connectIm ");

        final String userId = UserUtils.INSTANCE.getUserId2();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        if (XdpImClient.getInstance().getConnectState() == 0) {
            return;
        }

        XdpImClient.getInstance().connect(userId);
    }

    // 退出登录
    public void loginOut(boolean isInBacking) {
        loginOut(isInBacking, true);
    }

    /**
     * @param isInBacking      断开 IM 连接时传入的标志
     * @param needHttpRequest  是否请求登出接口
     */
    public void loginOut(boolean isInBacking, boolean needHttpRequest) {
        // 登出操作
        ZLog.logD(TAG, "get logout notification " + isInBacking);

        // The token is read before UserUtils.logout clears memory; with an empty token the method
        // returns after the in-memory reset, skipping the request, cache clearing, login
        // navigation and IM disconnect.
        final String authToken = PrefsUtil.get(getApplication().getApplicationContext(), "auth_Key", "");
        ZLog.logD(TAG, "get logout notification username:" + UserUtils.INSTANCE.getNickName() + " id:" + UserUtils.INSTANCE.getUserId2());
        WardrobeClothCache.instance.reset();
        /**
         * 重置内存缓存
         */
        UserUtils.INSTANCE.logout();
        if (TextUtils.isEmpty(authToken)) {
            ZLog.logD(TAG, "get logout notification no auth token");
            return;
        }

        // With a request, the token is cleared only after the response, whether it succeeds or
        // fails; without one it is cleared at once, and in both cases the cleanup below runs
        // without waiting.
        if (needHttpRequest) {
            HttpClient.INSTANCE.create(ApiService.class)
                    .logout(new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseResponseObserver<JSONObject>(null, false) {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            ZLog.logD(TAG, "logout success");
                            Logger2.debug("logout success");
                            PrefsUtil.put(getApplication().getApplicationContext(), "auth_Key", "");
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            super.onFailed(e);
                            PrefsUtil.put(getApplication().getApplicationContext(), "auth_Key", "");
                        }
                    });
        } else {
            PrefsUtil.put(getApplication().getApplicationContext(), "auth_Key", "");
        }


        // Clears IM user cache, API cache and session data, refreshes red dots, and removes only
        // the two global click keys and CreateDateTime, leaving the per-user click keys in place.
        XdpImClient.getInstance().clearUserInfoCache();
        ApiCache.INSTANCE.clear();
        TaskRedDotManager.getInstance().refresh(getApplication().getBaseContext());
        SessionCleaner.clear(getApplication().getBaseContext());
        PrefsUtil.remove(getApplication().getApplicationContext(), "ClickNewFriend");
        PrefsUtil.remove(getApplication().getApplicationContext(), "ClickGiftNotice");
        PrefsUtil.remove(getApplication().getApplicationContext(), "CreateDateTime");

        ChatEmojiUtils.flyingCount = 0;
        ReportDialogHelper.getInstance().reset();
        // NEW_TASK with CLEAR_TASK drops the current task, so the login screen becomes the only
        // activity.
        ARouter.getInstance().build("/moduleLogin/defaultLoginActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        TeenModeUtils.INSTANCE.stopUsageTiming();
        EventBusManager.getInstance().release();
        ImageLoader.clearMemory();
        // IM disconnects last, receiving the flag the caller passed.
        XdpImClient.getInstance().disconnect(isInBacking);
    }

    /**
     * Account deletion logs out without the server logout request.
     */
    @Subscribe
    public void onEvent(DeleteAccountEvent deleteAccountEvent) {
        loginOut(false, false);
    }

    /**
     * A plain logout event sends the server request and disconnects IM with false.
     */
    @Subscribe
    public void onEvent(LogoutEvent logoutEvent) {
        loginOut(false);
    }

    /**
     * Both resume and gender-change events refetch init data, which updates red dots, wardrobe
     * versions and config.
     */
    @Subscribe
    public void onEvent(CallAppResumeEvent ev) {
        getInitData();
    }

    @Subscribe
    public void onEvent(ChangeGenderEvent ev) {
        getInitData();
    }

    /**
     * Shows the toast on the event thread, then a new thread waits 500 ms before logging out with
     * the request and the flag true, so the event thread is not blocked; an interrupt is only
     * printed and the logout still runs.
     */
    @Subscribe
    public void onEvent(KickOffEvent ev) {
        ToastHelper.INSTANCE.show(getApplication(), "你的账号在其他设备登录，如果非本人操作，请及时修改登录密码。");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                loginOut(true);
            }
        }).start();
    }

    @Subscribe
    public void onEvent(LoginEvent ev) {
        // Marks a login, checks the cache version, fetches init data, opens TabActivity on the
        // POST tab in a cleared task, and then connects IM.
        PrefsUtil.put(getApplication().getApplicationContext(), "PreferenceAlreadyLogin", true);
        HttpCacheManager.getInstance().checkAppVersion(getApplication().getBaseContext());
        getInitData();
        Intent tabsIntent = new Intent(getApplication().getBaseContext(), TabActivity.class);
        tabsIntent.putExtra("TabTypeName", TabType.POST.getTypeName());
        tabsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getApplication().startActivity(tabsIntent);
        connectIm();
    }

    @Override
    public void onLowMemory() {
        // Frees the image memory cache and releases the SoundPlayer, including the button sound
        // loaded in onCreate.
        super.onLowMemory();

        ImageLoader.clearMemory();
        SoundPlayer.getInstance().release();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops APM and unregisters this object from EventBus.
        ApmMonitor.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null array does nothing; each entry's image URL is loaded at that entry's width and height
     * so the image is cached before use.
     */
    private void downLoadDefaultClothes(JSONArray array) {
        if (array == null) {
            return;
        }
        JSONObject jsonObject;
        for (int i = 0; i < array.length(); i++) {
            jsonObject = array.optJSONObject(i);
            String url = jsonObject.optString("image");
            int width = jsonObject.optInt("width");
            int height = jsonObject.optInt("height");
            ImageLoadRequest imgLoadRequest = ImageLoader.with(SampleApplicationLike.getAppContext()).url(url);
            imgLoadRequest.setOverrideSize(width, height);
            imgLoadRequest.load();
        }
    }

    /**
     * Stored versions default to 0 for the boy wardrobe and 5 for the girl one; if either is below
     * the server value, as with a stored 0 and a server male 3, one request refreshes both genders
     * from the reply, and results are handled on the main thread.
     */
    private void syncDefaultBody(final int boySignal, final int girlSignal) {
        //同步默认衣柜
        final int defaultBoyWardrobeVersion = PrefsUtil.get(getApplication().getApplicationContext(), "DefaultBoyWardrobeVersion", 0);
        final int defaultWardrobeVersion = PrefsUtil.get(getApplication().getApplicationContext(), "DefaultWardrobeVersion", 5);
        if (defaultBoyWardrobeVersion < boySignal || defaultWardrobeVersion < girlSignal) {
            HttpClient.INSTANCE.create(ApiService.class)
                    .getDefaultWardrobe(new HashMap<>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseObserver<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // Saves the male data and version, preloads the body image at 945 by
                            // 1620, and then preloads the hair, shirt and pant arrays.
                            JSONObject jsonObjectBoyWardrobe = (JSONObject) jsonObject.opt("male");
                            if (jsonObjectBoyWardrobe != null) {
                                // 数据存在本地 男生
                                PrefsUtil.put(getApplication().getApplicationContext(), "DefaultBoyWardrobeData", jsonObjectBoyWardrobe.toString());
                                PrefsUtil.put(getApplication().getApplicationContext(), "DefaultBoyWardrobeVersion", IModel.optInt(jsonObjectBoyWardrobe, "version"));
                                String boyUrl = jsonObjectBoyWardrobe.optString("body_url");
                                ImageLoadRequest imgLoadRequest = ImageLoader.with(getAppContext()).url(boyUrl);
                                imgLoadRequest.setOverrideSize(945, 1620);
                                imgLoadRequest.load();

                                JSONObject jsonObjectBoyWardrobeClothes = jsonObjectBoyWardrobe.optJSONObject("clothes");
                                if (jsonObjectBoyWardrobeClothes != null) {
                                    downLoadDefaultClothes(jsonObjectBoyWardrobeClothes.optJSONArray("hair"));
                                    downLoadDefaultClothes(jsonObjectBoyWardrobeClothes.optJSONArray("shirt"));
                                    downLoadDefaultClothes(jsonObjectBoyWardrobeClothes.optJSONArray("pant"));
                                }
                            }

                            // Does the same for the female wardrobe, under the preference keys
                            // without the Boy prefix.
                            JSONObject jsonObjectGirlWardrobe = (JSONObject) jsonObject.opt("female");
                            if (jsonObjectGirlWardrobe != null) {
                                //数据存在本地 女生
                                PrefsUtil.put(getApplication().getApplicationContext(), "DefaultWardrobeData", jsonObjectGirlWardrobe.toString());
                                PrefsUtil.put(getApplication().getApplicationContext(), "DefaultWardrobeVersion", IModel.optInt(jsonObjectGirlWardrobe, "version"));
                                String girlUrl = jsonObjectGirlWardrobe.optString("body_url");
                                ImageLoadRequest imgLoadRequest = ImageLoader.with(getAppContext()).url(girlUrl);
                                imgLoadRequest.setOverrideSize(945, 1620);
                                imgLoadRequest.load();

                                JSONObject jsonObjectGirlWardrobeClothes = jsonObjectGirlWardrobe.optJSONObject("clothes");
                                if (jsonObjectGirlWardrobeClothes != null) {
                                    downLoadDefaultClothes(jsonObjectGirlWardrobeClothes.optJSONArray("hair"));
                                    downLoadDefaultClothes(jsonObjectGirlWardrobeClothes.optJSONArray("shirt"));
                                    downLoadDefaultClothes(jsonObjectGirlWardrobeClothes.optJSONArray("pant"));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Returns the most recently created live activity, or null when the list is empty.
     */
    public static Activity getLastActivity() {
        if (activityList.size() > 0) {
            return activityList.get(activityList.size() - 1);
        }
        return null;
    }

    /**
     * Returns the activity created just before the last one, or null when fewer than two are
     * tracked.
     */
    public static Activity getSecondLastActivity() {
        if (activityList.size() > 1) {
            return activityList.get(activityList.size() - 2);
        }
        return null;
    }

    /**
     * Matches by simple class name and removes and finishes only the first match in creation
     * order, leaving later instances of the same class.
     */
    public static void finishActivity(String targetName) {
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i).getClass().getSimpleName().equals(targetName)) {
                Activity activity = activityList.remove(i);
                activity.finish();
                return;
            }
        }
    }

    /**
     * Scans from the oldest activity: it finishes the first one before actR that is not
     * TabActivity, then restarts. With Tab, A, B, actR, C it finishes A, then B, and stops at
     * actR; Tab and C remain, and if actR is absent every non-Tab activity is finished.
     */
    public static void finishOtherActivity(Activity actR) {
        for (int i = 0; i < activityList.size(); i++) {
            if (activityList.get(i) == actR) {
                return;
            } else {
                if (!activityList.get(i).getClass().getSimpleName().equals(TabActivity.class.getSimpleName())) {
                    Activity activity = activityList.remove(i);
                    activity.finish();
                    finishOtherActivity(actR);
                    return;
                }
            }
        }
    }

    /**
     * Compares fully qualified names, unlike the simple-name helpers, and recreates every matching
     * instance.
     */
    public static void recreateActivity(Class clazz) {
        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(clazz.getName())) {
                activity.recreate();
            }
        }
    }

    public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Started minus stopped activities; 0 means none is visible.
         */
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            // Onl appended here; removal happens in onActivityDestroyed or in the static finish
            // helpers.
            activityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Runs on the first start and on each return from background: getInitData, HTTP cache
            // init, IM connect, cancelling all notifications, then AppBecomeActivityEvent; a
            // second activity starting at count 1 skips this.
            if (startedCount == 0 && !isAppHidden) {
                // 页面首次启动/从后台切换到前台
                getInitData();
                HttpCacheManager.getInstance().init(getApplication().getBaseContext());
                connectIm();
                NotificationManager nm = (NotificationManager) SampleApplicationLike.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.cancelAll();
                }
                EventBus.getDefault().post(new AppBecomeActivityEvent());
            }
            // Cleared after the check, so a start that happens while hidden skips the foreground
            // work once.
            if (isAppHidden) {
                isAppHidden = false;
            }
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Posted on every activity pause, including moves between activities, not only on
            // going to background.
            EventBus.getDefault().post(new AppActivityPausedEvent());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Android starts the next activity before stopping the previous one, so moving from A
            // to B gives 1, 2, then 1 and never reaches 0 here.
            startedCount--;
            if (startedCount == 0 && !isAppHidden) {
                // Background teardown destroys the HTTP cache, reports backgrounding, disconnects
                // IM with false, stops usage timing and posts AppEnterBackgroundEvent.
                HttpCacheManager.getInstance().destroy(getApplication().getBaseContext());
                BackgroundReporter.getInstance().report(getApplication().getBaseContext());
                XdpImClient.getInstance().disconnect(false);

                TeenModeUtils.INSTANCE.stopUsageTiming();
                EventBus.getDefault().post(new AppEnterBackgroundEvent());
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Also called for activities already removed by the finish helpers, in which case
            // remove changes nothing.
            activityList.remove(activity);
        }
    }

}
