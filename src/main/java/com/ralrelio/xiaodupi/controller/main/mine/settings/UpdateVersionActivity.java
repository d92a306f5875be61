/*
 * Shows the installed version and lets the user update the app. initView writes the installed
 * version name plus any stored patch suffix, then compares it with the stored latest version to
 * choose between the update button and a tip. After that it registers with EventBus. The update
 * button opens an app store page when AppMarketUtil reports one, and otherwise a dialog whose
 * confirm starts UpdateService and clears the update red dot. DownloadUpdateUIEvent posts then
 * drive the progress text on the main thread until onDestroy unregisters, and onActivityResult
 * reopens the dialog for request 101 once installs are allowed.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.model.base.Version;
import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.model.event.DownloadUpdateUIEvent;
import com.ralrelio.xiaodupi.utils.update.UpdateService;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.AppMarketUtil;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import unnamed.ColorRes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsUtil;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.TaskRedDotManager;
import kotlin.LazyThreadSafetyMode;
import unnamed.ToastHelper;
import unnamed.UpdateBinding;
import kotlin.Unit;

public final class UpdateVersionActivity extends BaseActivity2 {
    /**
     * Inflated on the first getBinding call by BindingInflater without locking, so it must be read
     * from one thread only.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl propertyGetter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateVersionActivity.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/ActivityUpdateBinding;");
        Reflection.property1(propertyGetter);
        delegatedProperties = new KProperty[]{propertyGetter};
        new ConstructorMarker(null);
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }
        public ConstructorMarker(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Reports swipe-back as enabled to BaseActivity2.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public UpdateBinding getBinding() {
        Lazy lazy = this.binding;
        KProperty kProperty = delegatedProperties[0];
        return (UpdateBinding) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is set to white with dark icons, and fitsSystemWindows keeps the layout
        // out from under it; none of this applies until init runs.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(ColorRes.white);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
        // initView performs the EventBus registration, so it must run once per instance;
        // greenrobot EventBus throws if the same subscriber registers twice.
        initView();
    }

    public final void initView() {
        // The back button and title are handed to BaseActivity2.setClickableViews as one list.
        ArrayList clickableViews = new ArrayList();
        clickableViews.add(getBinding().backButton);
        clickableViews.add(getBinding().titleText);
        setClickableViews(clickableViews);
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // handleBack runs only when ClickGuard.onClick returns false.
                if (!ClickGuard.onClick(view)) {
                    UpdateVersionActivity.this.handleBack();
                }
            }
        });
        try {
            // Reads versionName for this app's own package. A NameNotFoundException skips the rest
            // of this block, but the EventBus registration and the update listener after it still
            // run.
            String value = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Version currentVersion = new Version(value);
            String versionName = PrefsUtil.get("PreferencePatchVersion", "");
            if (!TextUtils.isEmpty(versionName)) {
                versionName = '.' + versionName;
            }
            TextView textView = getBinding().versionText;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.versionText");
            textView.setText("小芝士" + (value + versionName));
            // The latest version is read from preferences, defaulting to an empty string when
            // nothing is stored.
            String value2 = PrefsUtil.get(this, "PreferenceLatestVersion", "");
            // The update button appears only when the installed version is older
            // than the stored latest version. Otherwise the tip shows and the button is GONE.
            if (currentVersion.compareTo(new Version(value2)) < 0) {
                RelativeLayout relativeLayout = getBinding().updateButton;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.updateBtn");
                relativeLayout.setVisibility(View.VISIBLE);
                TextView textView2 = getBinding().tipText;
                Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvTip");
                textView2.setVisibility(View.GONE);
            } else {
                RelativeLayout relativeLayout2 = getBinding().updateButton;
                Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.updateBtn");
                relativeLayout2.setVisibility(View.GONE);
                TextView textView3 = getBinding().tipText;
                Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvTip");
                textView3.setVisibility(View.VISIBLE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Paired with unregister in onDestroy; until then, every posted DownloadUpdateUIEvent
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);
        getBinding().updateButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (!ClickGuard.onClick(view)) {
                    UpdateVersionActivity.this.openAppMarket();
                }
            }
        });
    }

    public final void openAppMarket() {
        if (AppMarketUtil.isAppMarketAvailable(this)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastHelper.INSTANCE.show(this, "您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        } else {
            showUpdateDialog();
        }
    }

    /**
     * The dialog text names the latest stored version, and confirming runs ConfirmClickListener.
     */
    public final void showUpdateDialog() {
        String latestVersion = PrefsUtil.get(this, "PreferenceLatestVersion", "");
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setStyle(0);
        builder.setContent(2, "下载更新到小芝士" + latestVersion + "版本", null);
        builder.setConfirmClick(new ConfirmClickListener());
        builder.build().show();
    }

    /**
     * Returns false for a null context or a null PackageManager; otherwise it asks whether this
     * app may request package installs, an API that exists only from Android O onward.
     */
    public final boolean canInstallPackages(Context context) {
        PackageManager packageManager;
        return (context == null || (packageManager = context.getPackageManager()) == null) ? false : packageManager.canRequestPackageInstalls();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: RESULT_OK, request 101, Android O or later, and install
        // permission now granted. Because && short-circuits, the SDK check keeps
        // canInstallPackages from being called on older releases.
        if (resultCode == RESULT_OK && requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && canInstallPackages(this)) {
            showUpdateDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(DownloadUpdateUIEvent downloadUpdateUIEvent) {
        // percent chooses the UI: above 100 shows the finished text, below 0 changes nothing, and
        // 0 to 100 shows progress. For example, 42 shows 正在下载中...42%, exactly 100 still shows 100%
        // rather than the finished text, and -1 leaves the views as they were.
        Intrinsics.checkNotNullParameter(downloadUpdateUIEvent, "event");
        int percent = downloadUpdateUIEvent.percent;
        boolean showProgress = true;
        if (percent > 100) {
            RelativeLayout relativeLayout = getBinding().updateButton;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "mBinding.updateBtn");
            // INVISIBLE hides the button but keeps its layout space.
            relativeLayout.setVisibility(View.INVISIBLE);
            TextView textView = getBinding().progressText;
            Intrinsics.checkNotNullExpressionValue(textView, "mBinding.tvUpdateProgress");
            textView.setVisibility(View.VISIBLE);
            TextView textView2 = getBinding().progressText;
            Intrinsics.checkNotNullExpressionValue(textView2, "mBinding.tvUpdateProgress");
            textView2.setText("下载完成");
            return;
        } else if (percent < 0) {
            showProgress = false;
        }
        // Reached with showProgress true only for 0 to 100, since values above 100 return early
        // and negatives clear the flag.
        if (showProgress) {
            RelativeLayout relativeLayout2 = getBinding().updateButton;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "mBinding.updateBtn");
            relativeLayout2.setVisibility(View.INVISIBLE);
            TextView textView3 = getBinding().progressText;
            Intrinsics.checkNotNullExpressionValue(textView3, "mBinding.tvUpdateProgress");
            textView3.setVisibility(View.VISIBLE);
            TextView textView4 = getBinding().progressText;
            Intrinsics.checkNotNullExpressionValue(textView4, "mBinding.tvUpdateProgress");
            textView4.setText("正在下载中..." + downloadUpdateUIEvent.percent + '%');
        }
    }

    /**
     * Function0 that the lazy binding calls once to inflate UpdateBinding with the activity's
     * LayoutInflater.
     */
    private static final class BindingInflater extends Lambda implements Function0 {
        private final Activity activity;

        BindingInflater(Activity activity2) {
            super(0);
            this.activity = activity2;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return UpdateBinding.inflate(layoutInflater);
        }
    }

    /**
     * Inner class tied to this activity; the dialog calls the Object overload, which casts its
     * argument to Dialog, delegates, and returns Unit.
     */
    final class ConfirmClickListener extends Lambda implements Function1 {
        ConfirmClickListener() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Dialog) obj);
            return Unit.INSTANCE;
        }

        /**
         * Starts UpdateService, sets the UPDATE red-dot count to 0, refreshes that type, and then
         * dismisses the dialog.
         */
        public final void invoke(Dialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "it");
            UpdateVersionActivity updateVersionActivity = UpdateVersionActivity.this;
            updateVersionActivity.startService(new Intent(updateVersionActivity, UpdateService.class));
            // The set passed to refresh holds only UPDATE, so this call names no other red-dot
            // type.
            HashSet<TaskRedDotManager.RedDotType> hashSet = new HashSet<>();
            hashSet.add(TaskRedDotManager.RedDotType.UPDATE);
            TaskRedDotManager.getInstance().setRedDotCount(TaskRedDotManager.RedDotType.UPDATE, 0);
            TaskRedDotManager.getInstance().refresh(UpdateVersionActivity.this, hashSet);
            dialog.dismiss();
        }
    }
}
