/*
 * Runs phone-number one-key login through PhoneNumberAuthHelper. onCreate first calls
 * setupAuthHelper, which builds the token listener, gets the helper, enables its logger and sets
 * the SDK info. It then calls initAuthHelper, which gets the helper again with the stored listener
 * and requests a token with a 5000 timeout. requestLoginToken resets the custom layout and UI
 * config before each request. The listener decides the outcome: a 600000 code updates the status
 * text and closes the login page, any failure finishes the activity, and both paths detach the
 * listener afterwards.
 */
package com.ralrelio.login.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import unnamed.R;

@Route(path = "/moduleLogin/oneKeyLoginActivity")
public class OneKeyLoginActivity extends Activity {
    public static final String simpleName = OneKeyLoginActivity.class.getSimpleName();
    /**
     * Assigned twice in the startup sequence: first in setupAuthHelper, then again in
     * initAuthHelper.
     */
    public PhoneNumberAuthHelper authHelper;
    public ProgressDialog progressDialog;
    public TextView statusView;
    /**
     * Set only by setupAuthHelper, which must run before initAuthHelper or the helper is requested
     * with a null listener.
     */
    public TokenResultListener tokenListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. For 1002, a resultCode of 1 shows the
        // result extra and any other code closes the screen.
        if (requestCode == 1002) {
            if (resultCode == 1) {
                this.statusView.setText("登录成功：" + data.getStringExtra("result"));
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_login);
        statusView = findViewById(R.id.tv_one_key_login_status);
        setupAuthHelper("YOUR_AUTH_SDK_INFO");
        initAuthHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These static accessors let the anonymous listener and Runnable read the activity's fields.
     */
    public static PhoneNumberAuthHelper getAuthHelper(OneKeyLoginActivity oneKeyLoginActivity) {
        return oneKeyLoginActivity.authHelper;
    }

    public static TextView getStatusView(OneKeyLoginActivity oneKeyLoginActivity) {
        return oneKeyLoginActivity.statusView;
    }

    public static String getLogTag() {
        return simpleName;
    }

    public void dismissProgress() {
        // The null check lets callbacks call this even when no dialog was ever created.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    public void requestLoginToken(int timeout) {
        // Clears any earlier registered view and XML configs before adding the custom layout, so
        // each call starts from a single layout.
        this.authHelper.removeAuthRegisterViewConfig();
        this.authHelper.removeAuthRegisterXmlConfig();
        this.authHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.custom_one_key_login, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
            }
        }).build());
        // The orientation depends on the exact API level: on SDK_INT 26 (O) it is
        // SCREEN_ORIENTATION_BEHIND, while on 28, for example, it is SENSOR_PORTRAIT.
        this.authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setAppPrivacyOne("用户协议", "https://www.aliyun.com").setAppPrivacyTwo("隐私政策", "https://www.aliyun.com").setAppPrivacyColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF9C00")).setSloganHidden(true).setSwitchAccHidden(true).setNavText("标题").setLogBtnText("本机号码一键登录").setLogBtnBackgroundDrawable(getResources().getDrawable(R.drawable.shape_one_key_login_yellow_btn)).setPrivacyBefore("登录注册表示您已同意").setNavHidden(true).setNavReturnHidden(true).setPrivacyState(true).setCheckboxHidden(true).setScreenOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT).create());
        // The timeout is passed through unchanged; the only caller shown uses 5000.
        this.authHelper.getLoginToken(this, timeout);
    }

    public void showLoginSuccess(String token) {
        // The update is posted to the UI thread, so the view change and quitLoginPage run there
        // whichever thread delivers the token.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OneKeyLoginActivity.getStatusView(OneKeyLoginActivity.this).setText("登录成功：");
                OneKeyLoginActivity.getAuthHelper(OneKeyLoginActivity.this).quitLoginPage();
            }
        });
    }

    public final void initAuthHelper() {
        // Uses the listener that setupAuthHelper stored, then starts the token request at once.
        this.authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), this.tokenListener);
        requestLoginToken(5000);
    }

    public void setupAuthHelper(String authSdkInfo) {
        TokenResultListener listener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The progress dialog is dismissed for every success callback, whatever code it
                // carries.
                dismissProgress();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // The 600001 code only logs. Only 600000 updates the UI and detaches the
                    // listener, and any other code does nothing further.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        showLoginSuccess(tokenRet.getToken());
                        getAuthHelper(OneKeyLoginActivity.this).setAuthListener((TokenResultListener) null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(OneKeyLoginActivity.getLogTag(), "获取token失败：" + s);
                dismissProgress();
                try {
                    // Closing the screen is the only recovery. finish is wrapped so an exception
                    // there still lets the listener be detached below.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getAuthHelper(OneKeyLoginActivity.this).setAuthListener((TokenResultListener) null);
            }
        };
        this.tokenListener = listener;
        this.authHelper = PhoneNumberAuthHelper.getInstance(this, listener);
        this.authHelper.getReporter().setLoggerEnable(true);
        this.authHelper.setAuthSDKInfo(authSdkInfo);
    }
}
