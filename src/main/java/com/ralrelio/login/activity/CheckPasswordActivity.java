/*
 * Shows a full-screen page with the user's password status and an entry point to set or change it.
 * onCreate registers with EventBus, hands the title and back views to the base class, then fills
 * in the views. If UserUtils reports an existing password, the screen switches to a masked
 * placeholder, a different tip image, a green button and the change-password label. Otherwise the
 * layout's own defaults stay. The button always opens security verification through the shared
 * listener. Any PasswordUpdateEvent received while registered closes the screen.
 */
package com.ralrelio.login.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.ActivityCheckPasswordBinding;
import unnamed.BaseActivity2;
import unnamed.ClickGuard;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.R;
import kotlin.jvm.internal.Reflection;
import unnamed.PasswordUpdateEvent;
import unnamed.UserUtils;
import androidx.viewbinding.ViewBinding;

@Route(path = "/moduleLogin/checkPasswordActivity")
public final class CheckPasswordActivity extends BaseActivity2 {
    // Inflates the binding from the activity's layout inflater on first access
    public final Lazy bindingDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewBinding>() {
        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "layoutInflater");
            return ActivityCheckPasswordBinding.inflate(layoutInflater);
        }
    });
    /**
     * Reflection metadata naming the mBinding property that bindingDelegate backs.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CheckPasswordActivity.class), "mBinding", "getMBinding()Lcom/ralrelio/login/databinding/ActivityCheckPasswordBinding;"))};

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public ActivityCheckPasswordBinding getMBinding() {
        // Every call reads the same lazy instance, so the repeated getMBinding calls in setupViews
        // all touch one inflated binding.
        Lazy delegate = this.bindingDelegate;
        return (ActivityCheckPasswordBinding) delegate.getValue();
    }

    public final void setupViews() {
        // With no password none of these changes are made, so the layout's default status text,
        // image and button style stay visible.
        if (UserUtils.INSTANCE.hasPassword()) {
            TextView statusView = getMBinding().tvStatus;
            Intrinsics.checkExpressionValueIsNotNull(statusView, "mBinding.tvStatus");
            statusView.setText("已设置：● ● ● ● ● ● ● ●");
            getMBinding().ivTip.setImageResource(R.drawable.img_xiaozhishi_yishezhimima);
            getMBinding().btnSetPassword.setBackgroundResource(R.drawable.shape_greend_corner);
            TextView buttonLabel = getMBinding().btnSetPassword.textView;
            Intrinsics.checkExpressionValueIsNotNull(buttonLabel, "mBinding.btnSetPassword.textView");
            buttonLabel.setText("修改密码");
        }
        // The listener is attached in both branches, so the same button leads to security
        // verification whether it reads set or change.
        getMBinding().btnSetPassword.setOnClickListener(SecurityVerificationClickListener.INSTANCE);
        getMBinding().btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // When ClickGuard.onClick returns true the click is dropped and the back action
                // does not run.
                if (ClickGuard.onClick(view)) {
                    return;
                }
                CheckPasswordActivity.this.onBackClick();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before the views are set up, so a PasswordUpdateEvent posted from
        // then on closes this screen.
        EventBus.getDefault().register(this);
        // The title text and back button are passed as a two-item list, title first.
        Object[] titleViews = new Object[2];
        TextView textView = getMBinding().tvTitle;
        Intrinsics.checkExpressionValueIsNotNull(textView, "mBinding.tvTitle");
        titleViews[0] = textView;
        ScaleButton scaleButton = getMBinding().btnBack;
        Intrinsics.checkExpressionValueIsNotNull(scaleButton, "mBinding.btnBack");
        titleViews[1] = scaleButton;
        bindTitleViews(CollectionsKt.listOf(titleViews));
        setupViews();
    }

    @Subscribe
    public final void onEvent(PasswordUpdateEvent updatePasswordEvent) {
        Intrinsics.checkParameterIsNotNull(updatePasswordEvent, "updatePasswordEvent");
        finish();
    }
}
