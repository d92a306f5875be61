/*
 * Runs the launch screen. On create it starts a timer that sends a tick every 100 ms, and
 * SplashHandler turns each tick into a countdown decrement. At the same time it fetches splash
 * info from the server, or reuses a cached copy, and uses it to show a full-width ad image, the
 * skip button and possibly a channel poster that resets the countdown. The static countdown is
 * shared by the timer, the handler, the click handlers and the ad loader. The handler's handled
 * flag stops further entry once a tick, skip or ad click has acted. Entering the app opens the tab
 * screen for a logged-in user, otherwise login, and then finishes the splash.
 */
package com.ralrelio.xiaodupi.controller.start;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.TabActivity;
import com.ralrelio.xiaodupi.model.event.AdvertisementEvent;
import com.ralrelio.xiaodupi.model.splash.SplashModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.RequestExtensionsKt;
import unnamed.BitmapLoader;
import unnamed.BitmapRequestBuilder;
import unnamed.ImageLoader;
import unnamed.JsonParser;
import unnamed.AnimRes;
import unnamed.PrefsUtil;
import unnamed.DimenRes;
import unnamed.DupiHttpClient;
import unnamed.DrawableRes;
import unnamed.ViewIds2;
import unnamed.LayoutIds;
import unnamed.DialogUtils;
import unnamed.ApiService;
import unnamed.UserUtils;
import unnamed.HttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Logger2;
import unnamed.DeviceUtils;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TabType;

/**
 * 开场
 */
public class SplashActivity extends BaseActivity {

    @BindView(5925)
    public ImageView mainBg;
    @BindView(5252)
    public ImageView defaultMainBg;
    @BindView(6561)
    public ScaleButton skipBtn;

    /**
     * Remaining display time in milliseconds. It is static so the TimerTask and SplashHandler read
     * the same value. Each tick takes 100 off, and the app is entered at 0 or below; for example,
     * the default 500 lasts five ticks, about half a second.
     */
    public static int countdown = 0;
    /**
     * Taken from the splash info; when true, the skip button stays hidden even after the ad image
     * loads.
     */
    public boolean hideSkip;
    /**
     * Link opened by jumpAd when the ad image is tapped; if it is empty, the tap does nothing.
     */
    public String adUrl;
    public String adChannel;
    /**
     * The handler holds the activity only weakly, so messages queued after the activity is gone
     * are dropped.
     */
    public SplashActivity.SplashHandler handler = new SplashActivity.SplashHandler(this);
    /**
     * Set to null once cancelled, which is why every cancel is preceded by a null check.
     */
    public Timer timer = new Timer();
    public DupiHttpClient adHelper;
    /**
     * Only created when logging is enabled; onDestroy dismisses it.
     */
    public AlertDialog releaseDialog = null;
    public TimerTask countdownTask;

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    /**
     * Queues one tick on the main thread, the same message the timer sends. It is used when the ad
     * cannot be shown so that the countdown still moves.
     */
    public final void sendTickMessage() {
        Message msg = this.handler.obtainMessage();
        msg.what = 1;
        this.handler.sendMessage(msg);
    }

    /**
     * Requests splash info with an empty parameter map, with the result delivered on the main
     * thread. A non-null result is cached as JSON under SplashInfo so that a later failed request
     * can fall back to it.
     */
    public final void requestSplashInfo() {
        HashMap params = new HashMap();
        ApiService api = HttpClient.instance.create(ApiService.class);
        RequestExtensionsKt.applyIoToMain(api.getSplashInfo(params)).subscribe(new BaseResponseObserver<SplashModel>(null, false) {
            @Override
            public void onSuccess(SplashModel splashInfo) {
                if (splashInfo == null) {
                    // A null body enters the app at once, without waiting for the countdown.
                    SplashActivity.proceedToNext(SplashActivity.this, SplashActivity.this.getIntent());
                } else {
                    PrefsUtil.putAppValue("SplashInfo", JsonParser.getInstance().toJson(splashInfo));
                    SplashActivity.showSplashModel(SplashActivity.this, splashInfo);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                super.onFailed(throwable);
                // fall back to the last cached splash info
                String savedInfo = PrefsUtil.getAppValue("SplashInfo", "");
                if (!TextUtils.isEmpty(savedInfo)) {
                    SplashModel s = JsonParser.getInstance().fromJson(savedInfo, SplashModel.class);
                    if (s != null) {
                        SplashActivity.showSplashModel(SplashActivity.this, s);
                        return;
                    }
                }

                // With no usable cache, one extra tick is posted. It enters the app only if it
                // brings the countdown to zero; otherwise the timer carries on.
                SplashActivity.this.sendTickMessage();
            }
        });
    }

    public static void showSplashModel(SplashActivity activity, SplashModel info) {
        activity.loadSplashAd(info);
    }

    /**
     * Applies splash info. It picks the tablet image on tablets, takes the display time, records
     * the link, channel and skip setting, and then loads the bitmap asynchronously. An empty image
     * URL leaves everything unchanged, so the countdown keeps its current value.
     */
    public final void loadSplashAd(SplashModel info) {
        String url = info.getImage();
        String urlIpad = info.getImagePad();
        boolean isTablet = DeviceUtils.isTablet(SampleApplicationLike.getAppContext());
        // On a tablet the pad image replaces the phone image even when it is empty, in which case
        // no ad is loaded.
        if (isTablet) {
            url = urlIpad;
        }

        if (!TextUtils.isEmpty(url)) {
            if (info.getExpireTime() != null) {
                // The expire time replaces the current countdown and is saved as AdShowTime, which
                // onCreate reads as the starting countdown on the next launch.
                long showCountDown = info.getExpireTime();
                PrefsUtil.putValue(this.getApplicationContext(), "AdShowTime", showCountDown);
                countdown = (int)showCountDown;
            }

            this.adChannel = info.getChannel();
            this.adUrl = info.getUrl();
            this.hideSkip = false;
            if (info.getHideSkip() != null) {
                this.hideSkip = info.getHideSkip();
            }

            BitmapRequestBuilder builder = ImageLoader.with(this).load(url).asBitmap();
            builder.setListener(new BitmapLoader() {
                @Override
                public void onLoadFailed() {
                    // A failed load posts a tick, so the countdown continues as though no ad
                    // existed.
                    SplashActivity.this.sendTickMessage();
                }

                @Override
                public void onBitmapLoaded(Bitmap resource, String uri) {
                    if (resource != null) {
                        // scale to screen width and center vertically above the 96dp bottom area
                        Matrix matrix = new Matrix();
                        // The image is scaled to screen width and then shifted up by half its
                        // overflow. Example: width 720 on a 1080 px screen gives a scale of 1.5,
                        // and a height of 1600 becomes 2400. With a 2340 px screen minus a 288 px
                        // bottom area, the usable height is 2052, so the image moves up by (2400 -
                        // 2052) / 2 = 174 px.
                        float scale = (float)DeviceUtils.getScreenWidth(SampleApplicationLike.getAppContext()) / resource.getWidth();
                        matrix.postScale(scale, scale);
                        int screenHeight = DeviceUtils.getScreenHeight(SampleApplicationLike.getAppContext()) - SplashActivity.this.getResources().getDimensionPixelSize(DimenRes.normal_96dp);
                        float scaleToBottom = (resource.getHeight() * scale - screenHeight) / 2.0F;
                        matrix.postTranslate(0.0F, -scaleToBottom);
                        SplashActivity.this.mainBg.setImageMatrix(matrix);
                        SplashActivity.this.mainBg.setClickable(true);
                        SplashActivity.this.mainBg.setImageBitmap(resource);
                        if (SplashActivity.this.hideSkip) {
                            SplashActivity.this.skipBtn.setVisibility(View.GONE);
                        } else {
                            SplashActivity.this.skipBtn.setVisibility(View.VISIBLE);
                        }

                        View view = SplashActivity.this.mainBg;
                        // The default background fades out only when the loader reports a
                        // non-empty URI; otherwise it stays under the new image.
                        if (!TextUtils.isEmpty(uri)) {
                            SplashActivity.fadeOutView(SplashActivity.this.defaultMainBg, 500);
                        }

                        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                        animation.setDuration(1000L);
                        animation.setInterpolator(new DecelerateInterpolator());
                        view.startAnimation(animation);
                        // Shows the fixed bottom strip image; a channel message handled later may
                        // replace it.
                        ImageView imgAd = (ImageView)SplashActivity.this.findViewById(ViewIds2.ad_img);
                        imgAd.setImageResource(DrawableRes.img_xiaozhishi_kaipingdibu);
                        imgAd.setVisibility(View.VISIBLE);
                    }
                }
            });
            builder.start();
            // The channel message is posted through a Runnable, so it is handled after messages
            // already queued. It may swap the bottom image and reset the countdown.
            if (!TextUtils.isEmpty(this.adChannel)) {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Message m = new Message();
                        m.what = 0;
                        m.obj = SplashActivity.this.adChannel;
                        SplashActivity.this.handler.sendMessage(m);
                    }
                });
            }

        }
    }

    /**
     * Opens adUrl in the web route and stops the splash from entering the app on its own, by
     * setting handled and cancelling the timer. From then on, entry happens only through onEvent.
     */
    @OnClick(5925)
    public void jumpAd() {
        if (!TextUtils.isEmpty(this.adUrl)) {
            ARouter.getInstance().build("/chs/LevelWeb").withString("url", this.adUrl).withString("flag", "advertisement").navigation(this);
            countdown = 0;
            this.handler.handled = true;
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }

        }
    }

    /**
     * setFillAfter keeps the view transparent after the animation ends. A null target is ignored.
     */
    public static void fadeOutView(View target, int duration) {
        if (target != null) {
            AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
            animation.setDuration(duration);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setFillAfter(true);
            target.startAnimation(animation);
        }
    }

    public static void proceedToNext(SplashActivity activity, Intent intent) {
        enterApp(activity, intent);
    }

    /**
     * Zeroes the countdown, marks the handler as done so that a queued tick cannot enter a second
     * time, stops the timer and enters the app immediately.
     */
    @OnClick(6561)
    public void skipLoading() {
        countdown = 0;
        this.handler.handled = true;
        if (this.timer != null) {
            this.timer.cancel();
        }

        this.timer = null;
        enterApp(this, this.getIntent());
    }

    /**
     * Enters the app when an AdvertisementEvent is posted on the EventBus; the activity registers
     * for it in onCreate.
     */
    @Subscribe
    public void onEvent(AdvertisementEvent event) {
        enterApp(this, this.getIntent());
    }

    /**
     * Back does nothing unless logging is enabled.
     */
    @Override
    public void onBackPressed() {
        if (Logger2.isLogEnabled()) {
            super.onBackPressed();
        }

    }

    /**
     * Registers with EventBus and binds the views before requesting splash info, because the
     * request callbacks and onEvent use both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setSwipeBackEnabled(false);
        EventBus.getDefault().register(this);
        this.setContentView(LayoutIds.activity_splash);
        ButterKnife.bind(this);
        if (Logger2.isLogEnabled()) {
            this.releaseDialog = DialogUtils.showDialog(this, "小提示", "Release模式请关闭Log哟~", "去提示开发人员关闭");
        }

        // The starting countdown is the display time saved by the last ad, or 500 ms if none was
        // saved.
        countdown = PrefsUtil.getValue(this.getApplicationContext(), "AdShowTime", Integer.valueOf(500)).intValue();
        // The skip button stays hidden until an ad bitmap has loaded.
        this.skipBtn.setVisibility(View.GONE);
        this.requestSplashInfo();
        this.countdownTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = SplashActivity.getHandler(SplashActivity.this).obtainMessage();
                msg.what = 1;
                SplashActivity.getHandler(SplashActivity.this).sendMessage(msg);
                // The task reads countdown before the tick it just sent has been handled. Once the
                // value is at or below zero, the timer cancels itself and clears the field.
                if (SplashActivity.countdown <= 0) {
                    Timer current = SplashActivity.getTimer(SplashActivity.this);
                    if (current != null) {
                        current.cancel();
                    }
                    SplashActivity.setTimer(SplashActivity.this, null);
                }

            }
        };
        // tick every 100 ms; each tick lowers the countdown by 100
        this.timer = new Timer();
        this.timer.schedule(this.countdownTask, 100L, 100L);
        // Moves the skip button down by the status bar height, since the status bar is transparent
        // and the layout reaches the top of the screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.skipBtn.getLayoutParams();
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this);
        this.skipBtn.setLayoutParams(layoutParams);
    }

    /**
     * Stops everything that could still touch the activity: the pending ad request, the dialog,
     * the EventBus subscription, the timer and any queued handler messages.
     */
    @Override
    public void onDestroy() {
        if (this.adHelper != null) {
            this.adHelper.cancelRequests();
            this.adHelper.listener = null;
        }

        if (this.releaseDialog != null) {
            this.releaseDialog.dismiss();
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.countdownTask != null) {
            this.countdownTask.cancel();
        }

        if (this.timer != null) {
            this.timer.cancel();
        }

        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static accessors let the anonymous TimerTask and callbacks reach instance state. setTimer
     * returns the value it stored.
     */
    public static Timer setTimer(SplashActivity activity, Timer timer) {
        activity.timer = timer;
        return timer;
    }

    public static SplashActivity.SplashHandler getHandler(SplashActivity activity) {
        return activity.handler;
    }

    public static Timer getTimer(SplashActivity activity) {
        return activity.timer;
    }

    public static void postTick(SplashActivity activity) {
        activity.sendTickMessage();
    }

    public static boolean isSkipHidden(SplashActivity activity) {
        return activity.hideSkip;
    }

    public static String getAdChannel(SplashActivity activity) {
        return activity.adChannel;
    }

    public static int getCountdown() {
        return countdown;
    }

    public static int setCountdown(int value) {
        countdown = value;
        return countdown;
    }

    /**
     * A user counts as logged in only when user info, a user id and a non-empty auth_Key are all
     * present. That user goes to TabActivity, and the login agreement flag is stored as accepted;
     * anyone else goes to the login route. Both paths use the same fade transition.
     */
    public static void enterApp(final SplashActivity context, Intent intent) {
        Logger2.log("SplashActivity enterXdp");
        String auth = PrefsUtil.getValue(context.getApplicationContext(), "auth_Key", "");
        if (UserUtils.INSTANCE.getUserInfo() != null && !TextUtils.isEmpty(UserUtils.INSTANCE.getUserId2()) && !TextUtils.isEmpty(auth)) {
            Logger2.log("SplashActivity else");
            PrefsUtil.putAppValue("preferenceLoginAgreeAgreement", Boolean.valueOf(true));
            Intent intentTab = new Intent(context, TabActivity.class);
            // Without a rong URI, SINGLE_TOP alone reuses an existing tab screen that is at the
            // top.
            if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
                // A "rong" data URI also opens the POST tab.
                intentTab.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentTab.putExtra("TabTypeName", TabType.POST.getTypeName());
            } else {
                intentTab.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            context.startActivity(intentTab);
            context.overridePendingTransition(AnimRes.fade_in_splash, AnimRes.hold_splash);
        } else {
            Logger2.log("SplashActivity if");
            ARouter.getInstance().build("/moduleLogin/defaultLoginActivity").withTransition(AnimRes.fade_in_splash, AnimRes.hold_splash).navigation(context);
        }

        // Runs on both branches, so the splash never stays in the back stack.
        context.finish();
    }

    /**
     * Runs on the main thread and handles two messages. A message with what 0 carries a channel
     * name and may show a channel poster; a message with what 1 is a countdown tick.
     */
    public static class SplashHandler extends Handler {
        /**
         * Set by the first tick that reaches zero, and by skip and ad clicks, so the app is
         * entered at most once through ticks.
         */
        public boolean handled = false;
        public final WeakReference<SplashActivity> activityRef;

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = this.activityRef.get();
            if (activity != null) {
                super.handleMessage(msg);
                Intent intent = activity.getIntent();
                switch(msg.what) {
                    case 0:
                        // channel-specific launch poster
                        Context appContext = activity.getApplicationContext();
                        // A stored ShowChannelAd of 1 forces the poster views to show, even for a
                        // channel not listed below.
                        int showChannelAd = PrefsUtil.getValue(appContext, "ShowChannelAd", Integer.valueOf(0)).intValue();
                        ImageView adImg = (ImageView)activity.findViewById(ViewIds2.ad_img);
                        ImageView adLine = (ImageView)activity.findViewById(ViewIds2.ad_line);
                        boolean matchedChannel = false;
                        String channelName = (String)msg.obj;
                        switch(channelName) {
                            case "baidu":
                                adImg.setImageResource(DrawableRes.launch_ad_baidu);
                                matchedChannel = true;
                                break;
                            case "_360":
                                adImg.setImageResource(DrawableRes.launch_ad_360);
                                matchedChannel = true;
                                break;
                            case "jinli":
                                adImg.setImageResource(DrawableRes.launch_ad_jinli);
                                matchedChannel = true;
                                break;
                            case "huawei":
                                adImg.setImageResource(DrawableRes.launch_ad_huawei);
                                matchedChannel = true;
                                break;
                            case "yingyongbao":
                                adImg.setImageResource(DrawableRes.launch_ad_yingyongbao);
                                matchedChannel = true;
                                break;
                            case "meizu":
                                adImg.setImageResource(DrawableRes.launch_ad_meizu);
                                matchedChannel = true;
                                break;
                            case "sogou":
                                adImg.setImageResource(DrawableRes.launch_ad_sogou);
                                matchedChannel = true;
                                break;
                            case "letv":
                                adImg.setImageResource(DrawableRes.launch_ad_letv);
                                matchedChannel = true;
                                break;
                            case "xiaomi":
                                adImg.setImageResource(DrawableRes.launch_ad_xiaomi);
                                matchedChannel = true;
                                break;
                            default:
                                break;
                        }

                        // With no matching channel and a flag other than 1, both poster views are
                        // hidden. When the flag alone forces display, the image view keeps
                        // whatever it already showed.
                        boolean showAd = matchedChannel || showChannelAd == 1;
                        adLine.setVisibility(showAd ? View.VISIBLE : View.GONE);
                        adImg.setVisibility(showAd ? View.VISIBLE : View.GONE);
                        // The poster overwrites the remaining countdown rather than adding to it:
                        // 2000 means 20 more ticks from now.
                        if (showAd) {
                            // keep the poster on screen for at least two seconds
                            countdown = 2000;
                        }
                        break;
                    case 1:
                        countdown -= 100;
                        // Entry happens on the first tick where countdown reaches 0 or below.
                        if (countdown <= 0 && !this.handled) {
                            this.handled = true;
                            SplashActivity.proceedToNext(activity, intent);
                        }
                }

            }
        }

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
