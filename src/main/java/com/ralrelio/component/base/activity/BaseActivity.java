/*
 * Serves as the base activity that each screen extends. It wraps the base context and adapts
 * resource density for screen sizing, styles the system bars, and attaches swipe-back handling
 * when supportsSwipeBack allows it. It reports page visibility on resume and pause, refreshes
 * red-dot badges from getBadgeMap, and requires a second back press within two seconds to leave
 * the task root. When it starts another activity it tags the intent and plays a slide transition.
 * Network calls go to the RequestManager created with this activity. onCreate registers the patch
 * receiver and builds swipeBackHelper, and the later lifecycle methods rely on both.
 */
package com.ralrelio.component.base.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralrelio.component.base.model.base.XDPModelMethod;
import com.ralrelio.component.base.model.event.BadgeEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

import unnamed.UrlCodec;
import unnamed.ToastHelper;
import unnamed.AutoSizeStrategy;
import unnamed.PrefsUtil;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.UntrackedPage;
import unnamed.ActivityResultListener;
import unnamed.ResponseListener;
import unnamed.BaseContextWrapper;
import unnamed.DupiHttpClient;
import unnamed.RequestManager;
import unnamed.TaskRedDotManager;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.AnimIds;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ColorIds;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PageTracker;
import unnamed.SwipeBackHelper;

public class BaseActivity extends AppCompatActivity
        implements RequestManager.RequestStarter, ResponseListener, SwipeBackLayout.SwipeListenerEx {

    /**
     * Set only in onCreate, and only when supportsSwipeBack is true. Code that dereferences it
     * must check that same condition.
     */
    public SwipeBackHelper swipeBackHelper;
    /**
     * Records that a first back press at the task root is waiting for a second one. A delayed
     * runnable clears it after 2000 ms.
     */
    public boolean exitPending;
    /**
     * Built at construction with this activity as its starter. onDestroy cancels its outstanding
     * requests.
     */
    public RequestManager presenter = new RequestManager(this);

    /**
     * Only one listener is kept, and each call to onResponse replaces the previous one.
     */
    public ActivityResultListener activityResultListener;

    /**
     * Read from the "CustomPageName" extra. When it is present, getPageName returns it instead of
     * the class name.
     */
    public String customPageName;

    public BroadcastReceiver patchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to the "PatchResult" broadcast by copying the stored "PreferencePatchName"
            // value into "InstallPatchName". When the preferred name is absent, the supplied
            // default is stored.
            PrefsUtil.put(context, "InstallPatchName",
                    PrefsUtil.get(context, "PreferencePatchName", ""));
        }
    };

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(
                BaseContextWrapper.wrap(context));
    }

    /**
     * 是否需要删除退出的Activity
     */
    public boolean needsCleanup() {
        return true;
    }

    /**
     * 重写resource，用来实现屏幕适配
     */
    @Override
    public Resources getResources() {
        // CustomAdapt takes effect only when CancelAdapt is not also implemented. true makes
        // AutoSizeCompat scale by screen width against getSizeInDp. This runs on every call, so
        // density changes made elsewhere are overwritten again.
        if (this instanceof CustomAdapt && !(this instanceof CancelAdapt)) {
            AutoSizeCompat.autoConvertDensity(
                    super.getResources(), ((CustomAdapt) this).getSizeInDp(), true);
            AutoSizeStrategy.adaptResources(super.getResources());
        } else {
            AutoSizeStrategy.applyInitDensity(super.getResources());
        }
        return super.getResources();
    }

    /**
     * 清除当前Activity的屏幕方向设置
     *
     * @return true - 手动解锁方向成功
     */
    public final boolean unlockScreenOrientation() {
        // Reflection reaches the private mActivityInfo field and resets its orientation to
        // unspecified. Any failure is printed and reported as false, with nothing changed.
        try {
            Field mActivityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            mActivityInfoField.setAccessible(true);
            ActivityInfo mActivityInfo = (ActivityInfo) mActivityInfoField.get(this);
            mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfoField.setAccessible(false);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * 判断是否透明
     *
     * @return 是否透明
     */
    public final boolean isTranslucent() {
        try {
            // Looks up the hidden Window styleable and the static
            // ActivityInfo.isTranslucentOrFloating by reflection. Any lookup or invocation failure
            // makes the method answer false.
            TypedArray typedArray = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            boolean result = (Boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
            typedArray.recycle();
            isTranslucentOrFloatingMethod.setAccessible(false);
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 a translucent activity that fixes its orientation can fail inside
        // super.onCreate, so the orientation is cleared before that call. Swapping the order would
        // leave the check in place.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            Logger2.info("onCreate fixOrientation when Oreo, result = " + unlockScreenOrientation());
        }

        super.onCreate(savedInstanceState);

        ImmersionBar statusBar;
        // isStatusBarTransparent defaults to false, so the else branch is the usual one. Both
        // branches use a white status bar, fit system windows, and dark status text. Only the
        // default branch also colours the navigation bar white with dark icons.
        if (isStatusBarTransparent()) {
            statusBar = ImmersionBar.with(this);
            statusBar.statusBarColor(ColorIds.white);
            statusBar.fitsSystemWindows(true);
        }else{
            statusBar = ImmersionBar.with(this);
            statusBar.navigationBarColor(ColorIds.white);
            statusBar.statusBarColor(ColorIds.white);
            statusBar.fitsSystemWindows(true);
            statusBar.navigationBarDarkIcon(true);
        }
        statusBar.statusBarDarkFont(true);
        statusBar.init();

        Log.d("life_cycle", this.getClass().getSimpleName() + " onCreate");

        Intent intent = getIntent();
        if (intent != null) {
            customPageName = intent.getStringExtra("CustomPageName");
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("PatchResult");
        // Registered on every create and unregistered first thing in onDestroy, so the two calls
        // must stay paired.
        registerReceiver(patchReceiver, filter);

        // The swipe listener and gesture state need the layout that swipeBackHelper creates, so
        // onActivityCreate must run before getSwipeBackLayout. The "SwipeBackEnable" extra
        // defaults to enabled.
        if (supportsSwipeBack()) {
            swipeBackHelper = new SwipeBackHelper(this);
            swipeBackHelper.onActivityCreate();
            getSwipeBackLayout().addSwipeListener((SwipeBackLayout.SwipeListener) this);
            setSwipeBackEnabled(getIntent().getBooleanExtra("SwipeBackEnable", true));
        }
    }

    public String getPageName() {
        if (customPageName != null) {
            return customPageName;
        }
        // Without a custom name, the URL-encoded fully qualified class name is used as the page
        // name.
        return UrlCodec.encode(getClass().getName());
    }

    /**
     * 是否沉浸式状态栏
     *
     * @return 是否沉浸式
     */
    public boolean isStatusBarTransparent() {
        return false;
    }

    public boolean supportsSwipeBack() {
        return true;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // Dereferences swipeBackHelper, so it is valid only after onCreate in activities that
        // support swipe back.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (supportsSwipeBack()) {
            swipeBackHelper.onPostCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("life_cycle", this.getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default map is empty, so this refreshes nothing unless a subclass returns entries.
        // It runs on every resume, so badges changed while paused are redrawn.
        Map<TaskRedDotManager.Badge, Integer> badgeMap = getBadgeMap();
        if (badgeMap != null) {
            updateBadges(badgeMap.keySet());
        }
        // Pages that implement UntrackedPage are skipped here and in onPause, which keeps each
        // visible-true report matched with a visible-false one.
        if (!(this instanceof UntrackedPage)) {
            PageTracker.getInstance().setPageVisible(getPageName(), true);
        }
        Log.d("life_cycle", this.getClass().getSimpleName() + " onResume");
    }

    public Map<TaskRedDotManager.Badge, Integer> getBadgeMap() {
        return new HashMap<>();
    }

    /**
     * Only badges present both in the given set and in the map are touched, and a resource id of 0
     * is skipped. For example, if the map holds badge B mapped to a dot id and B's count is 3, the
     * dot becomes VISIBLE. With a count of 0 it becomes INVISIBLE and keeps its layout space. The
     * id must resolve to an ImageView in this activity.
     */
    public void updateBadges(Set<TaskRedDotManager.Badge> badgesUpdateSet) {
        Map<TaskRedDotManager.Badge, Integer> badgeMap = getBadgeMap();
        if (badgeMap == null) {
            return;
        }
        for (TaskRedDotManager.Badge taskRedBadge : badgesUpdateSet) {
            if (badgeMap.containsKey(taskRedBadge)) {
                int badgeRedDotResId = badgeMap.get(taskRedBadge);
                int taskCompletedCount = TaskRedDotManager.getInstance()
                        .getBadgeCount(taskRedBadge);
                if (badgeRedDotResId != 0) {
                    ImageView view = (ImageView) findViewById(badgeRedDotResId);
                    view.setVisibility(taskCompletedCount > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!(this instanceof UntrackedPage)) {
            PageTracker.getInstance().setPageVisible(getPageName(), false);
        }
        Log.d("life_cycle", this.getClass().getSimpleName() + " onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("life_cycle", this.getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in this order: the receiver registered in onCreate is released, pending
        // requests are cancelled, the activity is removed from ActivityStack when needsCleanup
        // allows it, and it is dropped from the default EventBus.
        unregisterReceiver(patchReceiver);
        super.onDestroy();
        presenter.cancelRequests();
        if (needsCleanup()) {
            ActivityStack.remove(this);
        }
        EventBus.getDefault().unregister(this);
        Log.e("life_cycle", this.getClass().getSimpleName() + " onDestroy");
    }

    public void setSwipeBackEnabled(boolean enabled) {
        if (supportsSwipeBack()) {
            getSwipeBackLayout().setEnableGesture(enabled);
        }
    }

    @Override
    public void onScrollStateChange(int edgeFlag, float moveRatio) {
    }

    @Override
    public void onViewPositionChanged(View view, int leftEdge, int topEdge, int leftCur, int topCur) {
    }

    @Override
    public void onEdgeTouch(int state) {
    }

    @Override
    public void onScrollOverThreshold() {
    }

    @Override
    public void onContentViewSwipedBack() {
    }

    @Override
    public boolean canFinishActivity() {
        // Returning true lets a completed swipe finish the activity.
        return true;
    }

    /**
     * 返回是否有退出的动画
     *
     * @return 是否有
     */
    public boolean hasExitAnimation() {
        return true;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Views that the normal lookup misses are searched through swipeBackHelper, when it
        // exists. This lets updateBadges and subclasses reach views in the swipe-back layout.
        T v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public void onBackPressed() {
        // At the task root the first press only arms exitPending and shows a toast. A second press
        // within 2000 ms performs the real back and plays the exit animation. Activities that are
        // not the task root go back at once.
        if (isTaskRoot()) {
            if (exitPending) {
                super.onBackPressed();
                applyExitAnimation();
                return;
            }
            exitPending = true;
            ToastHelper.INSTANCE.show(this, "再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
            applyExitAnimation();
        }
    }

    /**
     * 播放退出时候的动画
     */
    public void applyExitAnimation() {
        // hasExitAnimation defaults to true. Subclasses return false to keep the system
        // transition.
        if (hasExitAnimation()) {
            overridePendingTransition(AnimIds.in_from_left,
                    AnimIds.out_to_right);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Class.toString adds a "class " prefix, so the extra reads like "class com.example.Foo"
        // rather than the bare class name.
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivity(intent);
        overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("SourceActivity", getClass().toString());
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(AnimIds.in_from_right, AnimIds.out_to_left);
    }

    /**
     * 使用指定的动画启动Activity
     *
     * @param intent      启动新Activity的Intent
     * @param enterAnim   新Activity的进入动画
     * @param exitAnim    本Activity的退出动画
     */
    public void startActivityWithAnimation(Intent intent, int enterAnim,
                                           int exitAnim) {
        intent.putExtra("SourceActivity", getClass().toString());
        // Calls super directly so the slide transition in this class's own startActivity does not
        // run. Only the given enter and exit animations apply.
        super.startActivity(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public DupiHttpClient startModelRequest(XDPModelMethod method, Boolean showProgressDialog,
                                       Boolean cacheResponse, RequestManager.ModelListener listener,
                                       RequestManager.ErrorListener errorListener, Boolean needPreCheck) {
        // Routed through requestModel so a subclass overriding requestModel also changes this
        // entry point.
        return requestModel(method, showProgressDialog, cacheResponse, listener, errorListener, needPreCheck);
    }

    public DupiHttpClient requestModel(XDPModelMethod method, Boolean showProgressDialog,
                                       Boolean cacheResponse, RequestManager.ModelListener listener,
                                       RequestManager.ErrorListener errorListener, Boolean needPreCheck) {
        return presenter.requestModel(method, showProgressDialog, cacheResponse, listener, errorListener, needPreCheck);
    }

    @Override
    public DupiHttpClient startRequest(String ctrl, Map params, Class clazz,
                                       Boolean showProgressDialog, Boolean cacheResponse,
                                       RequestManager.SuccessListener listener) {
        // This overload has no error listener and passes null for it.
        return presenter.requestData(ctrl, params, clazz, showProgressDialog, cacheResponse, listener, null);
    }

    @Override
    public DupiHttpClient startRequest(String ctrl, Map params, Class clazz,
                                       Boolean showProgressDialog, Boolean cacheResponse,
                                       RequestManager.SuccessListener listener,
                                       RequestManager.ErrorListener errorListener) {
        return presenter.requestData(ctrl, params, clazz, showProgressDialog, cacheResponse, listener, errorListener);
    }

    public DupiHttpClient startRequest(String ctrl, Map params, Class clazz, Boolean showProgressDialog, Boolean cacheResponse,
                                       RequestManager.SuccessListener listener,
                                       RequestManager.ErrorListener errorListener, Boolean needPreCheck) {
        return presenter.requestData(ctrl, params, clazz, showProgressDialog, cacheResponse, listener, errorListener, needPreCheck);
    }

    @Override
    public DupiHttpClient startRequest(
            String ctrl, Map params, Class clazz, Boolean showProgressDialog, Boolean cacheResponse,
            RequestManager.SuccessListener listener,
            RequestManager.ErrorListener errorListener,
            Boolean preCheck,
            String customCacheKey
    ) {
        return presenter.requestWithCachePolicy(ctrl, params, clazz, showProgressDialog, cacheResponse, listener, errorListener, preCheck, customCacheKey);
    }

    public DupiHttpClient requestData(final String ctrl, final Map params,
                                      final Class clazz, final RequestManager.SuccessListener listener) {
        // Defaults to showing a progress dialog and caching the response, with no error listener.
        return presenter.requestData(ctrl, params, clazz, true, true, listener, null);
    }

    @Override
    public void onResponse(ActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The stored listener receives every result after the framework has handled it, whatever
        // the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * MAIN delivery lets updateBadges change view visibility safely even when the event is posted
     * from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BadgeEvent event) {
        updateBadges(event.badgeSet);
    }
}
