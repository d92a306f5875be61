/*
 * Collects a password and sends it to the server in one of two flows, chosen by the isCloseMode
 * intent extra, which defaults to true. In that mode the request switches teenager mode on or off.
 * A success stores the returned default tab, updates UserUtils, posts a TeenagerModeEvent,
 * refreshes TeenModeUtils and finishes. In the other mode the password is only verified, and a
 * success refreshes TeenModeUtils and finishes with RESULT_OK. The view binding is inflated lazily
 * on the first getBinding call, and the click listeners that reach submitPassword exist only after
 * onCreate has run.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import unnamed.ActivitySwitchTeenagerPasswordBinding;
import unnamed.ApiService;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import unnamed.HttpClient;
import unnamed.KeyboardUtil;
import androidx.viewbinding.ViewBinding;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PrefsUtil;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RequestExtensionsKt;
import unnamed.TeenModeUtils;
import unnamed.TeenagerModeEvent;
import kotlin.LazyThreadSafetyMode;
import unnamed.ToastHelper;
import unnamed.UrlCodec;
import unnamed.UserUtils;
import unnamed.VerificationCodeListener;

@Route(path = "/chs/TeenagerPasswordActivity")
public final class TeenagerPasswordActivity extends BaseActivity2 {
    /**
     * Read from the intent in onCreate; it selects both the tip text and which request
     * submitPassword sends, and stays true when the extra is absent.
     */
    public boolean isCloseMode = true;
    /**
     * Inflated on first access by BindingInflater; LazyThreadSafetyMode.NONE does no locking, so
     * it must only be read from one thread.
     */
    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Holds a single property reference for mBinding; getBinding reads it, but the binding itself
     * always comes from the lazy field.
     */
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl propertyGetter = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeenagerPasswordActivity.class), "mBinding", "getMBinding()Lcom/ralrelio/xiaodupi/databinding/ActivitySwitchTeenagerPasswordBinding;");
        Reflection.property1(propertyGetter);
        delegatedProperties = new KProperty[]{propertyGetter};
        new ConstructorMarker(null);
    }

    /**
     * Empty holder; the static initializer creates one instance and discards it.
     */
    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }
        public ConstructorMarker(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Reports swipe-back as not enabled to BaseActivity2.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Casts the lazy value; the first call inflates the layout and later calls return that same
     * binding.
     */
    @Override
    public ActivitySwitchTeenagerPasswordBinding getBinding() {
        Lazy lazy = this.binding;
        KProperty kProperty = delegatedProperties[0];
        return (ActivitySwitchTeenagerPasswordBinding) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isCloseMode = getIntent().getBooleanExtra("isCloseMode", true);
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // submitPassword runs only when ClickGuard.onClick returns false for this view.
                if (!ClickGuard.onClick(view)) {
                    TeenagerPasswordActivity.this.submitPassword();
                }
            }
        });
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (!ClickGuard.onClick(view)) {
                    // The keyboard is hidden before finishing because this screen opens it on
                    // start.
                    KeyboardUtil.hideKeyboard(TeenagerPasswordActivity.this.getBinding().etPassword);
                    TeenagerPasswordActivity.this.finish();
                }
            }
        });
        // In close mode the tip depends on the current teen flag: it asks to confirm closing when
        // teen mode is on and to set a separate password when it is off. The other mode asks for
        // the password to extend usage time.
        if (this.isCloseMode) {
            Intrinsics.checkNotNullExpressionValue(getBinding().tvTip, "mBinding.tvTip");
            getBinding().tvTip.setText(UserUtils.INSTANCE.isTeenagerMode() ? "请输入密码确认关闭" : "启动青少年模式，需设置独立密码");
        } else {
            Intrinsics.checkNotNullExpressionValue(getBinding().tvTip, "mBinding.tvTip");
            getBinding().tvTip.setText("请输入密码延长使用时间");
        }
        // A complete entry only hides the keyboard; nothing is sent until the confirm button is
        // pressed.
        getBinding().etPassword.setOnVerificationCodeChangedListener(new VerificationCodeListener() {
            @Override
            public void onComplete(CharSequence sequence) {
                KeyboardUtil.hideKeyboard(TeenagerPasswordActivity.this.getBinding().etPassword);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        // Posted so the keyboard request runs after the current message, once the input view is
        // attached, rather than during onCreate.
        getBinding().etPassword.post(new Runnable() {
            public final void run() {
                KeyboardUtil.showKeyboard(TeenagerPasswordActivity.this.getBinding().etPassword);
            }
        });
    }

    public final void submitPassword() {
        Map params = new HashMap();
        // The typed text goes through UrlCodec.encode and is sent under the key password in both
        // flows.
        String password = UrlCodec.encode(getBinding().etPassword.getText().toString());
        Intrinsics.checkNotNullExpressionValue(password, "password");
        params.put("password", password);
        if (this.isCloseMode) {
            // is_open is the inverse of the current flag: 0 when teen mode is on and 1 when it is
            // off, so one request either turns it off or turns it on.
            params.put("is_open", UserUtils.INSTANCE.isTeenagerMode() ? 0 : 1);
            // POST through ApiService, wrapped by applyIoToMain and showLoading with this activity
            // before subscribing; onSuccess receives the JSON body.
            RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(((ApiService) HttpClient.INSTANCE.create(ApiService.class)).post(params)), this, true, false, 4, (Object) null).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
                @Override
                public void onSuccess(JSONObject data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // Stored under default_tab followed by the user id, so each user keeps a
                    // separate value; for example, user 42 uses the key default_tab42.
                    String defaultTab = data.optString("default_tab");
                    if (defaultTab != null) {
                        PrefsUtil.put(TeenagerPasswordActivity.this, "default_tab" + UserUtils.INSTANCE.getUserId(), defaultTab);
                    }
                    // The server's is_teenager, not the requested is_open, sets the new local
                    // state, and only the value 1 counts as on.
                    boolean isTeenager = data.optInt("is_teenager") == 1;
                    UserUtils.INSTANCE.setTeenagerMode(isTeenager);
                    LiveEventBus.get(TeenagerModeEvent.class).post(new TeenagerModeEvent(isTeenager));
                    KeyboardUtil.hideKeyboard(TeenagerPasswordActivity.this.getBinding().etPassword);
                    TeenModeUtils.INSTANCE.refresh();
                    // RESULT_OK (-1) is set only when teen mode ends up on; when it ends up off,
                    // the activity finishes without setting a result here.
                    if (isTeenager) {
                        TeenagerPasswordActivity.this.setResult(-1);
                    }
                    TeenagerPasswordActivity.this.finish();
                }
            });
            // Returning here keeps the verify request below from also being sent in close mode.
            return;
        }
        // Verify flow: a GET carrying only the password. When is_ok is true, TeenModeUtils is
        // refreshed and the screen finishes with RESULT_OK. When it is false, a wrong-password
        // toast is shown and the screen stays open for another try.
        RequestExtensionsKt.showLoading$default(RequestExtensionsKt.applyIoToMain(((ApiService) HttpClient.INSTANCE.create(ApiService.class)).get(params)), this, true, false, 4, (Object) null).subscribe(new BaseResponseObserver<JSONObject>(null, false, 3, null) {
            @Override
            public void onSuccess(JSONObject data) {
                Intrinsics.checkNotNullParameter(data, "data");
                if (data.optBoolean("is_ok")) {
                    TeenModeUtils.INSTANCE.refresh();
                    TeenagerPasswordActivity.this.setResult(-1);
                    TeenagerPasswordActivity.this.finish();
                } else {
                    ToastHelper.INSTANCE.show("密码输入错误");
                }
            }
        });
    }

    /**
     * Function0 that the lazy binding calls once to inflate the layout with the given activity's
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
            return ActivitySwitchTeenagerPasswordBinding.inflate(layoutInflater);
        }
    }
}
