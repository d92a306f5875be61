/*
 * Turns an incoming link Intent into a call to one of this activity's handler methods, then closes
 * the activity. onCreate reads the link from the Intent data and three string extras. Links with
 * either app scheme become "handle" plus the host, with the query parameters as a map. Links with
 * the XdpRN scheme are rewritten into an http or https URL ending in /index.android.zip. Any other
 * scheme posts an unknown-link event. dispatchUrl looks up the handler by reflection, posts the
 * same event if it fails, and every path ends in finish().
 */
package com.ralrelio.xiaodupi.utils.url;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.activity.BaseActivity;
import com.ralrelio.xiaodupi.controller.main.photo.board.PhotoBoardActivity;
import com.ralrelio.xiaodupi.model.event.UnKnowProfessionUrl;
import com.ralrelio.xiaodupi.model.event.UnKnowUrl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;

public class UrlActivity extends BaseActivity {

    public Uri uri;
    public String showTips;
    public String taskTipsText;



    /**
     * Reads Activity's private mActivityInfo field and sets its screenOrientation to unspecified
     * for this instance only. Returns false, and prints the stack trace, if the field cannot be
     * found or read.
     */
    private boolean fixOrientationForOreo() {
        try {
            Field ma = Activity.class.getDeclaredField("mActivityInfo");
            ma.setAccessible(true);
            ActivityInfo acInfo = (ActivityInfo) ma.get(this);
            acInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            ma.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Resolves the internal Window styleable array and reads the theme's values for it. It then
     * asks the hidden ActivityInfo.isTranslucentOrFloating whether the window is translucent or
     * floating. Any reflection failure leaves the result false.
     */
    private boolean isWindowTranslucent() {
        boolean result = false;
        try {
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field fieldWindow = styleable.getField("Window");
            int[] styleableRes = (int[]) fieldWindow.get(null);
            TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Applies only on API 26 exactly and only to translucent or floating windows, and runs
        // before super.onCreate so the orientation is cleared before the base activity's setup.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            boolean result = fixOrientationForOreo();
            Logger2.log("onCreate fixOrientation when Oreo, result = " + result);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The whole link arrives as the Intent data. ProfessionTips only picks which unknown-link
        // event is posted, and the other two extras are kept in fields that handlers can read.
        uri = Uri.parse(intent.getDataString());
        String professionTips = intent.getStringExtra("ProfessionTips");
        showTips = intent.getStringExtra("ShowTips");
        taskTipsText = intent.getStringExtra("TaskTipsText");

        String scheme = uri.getScheme();
        if ("TinyCheese".equals(scheme) || "XiaoDuPi".equals(scheme)) {
            String host = uri.getHost();
            Map<String, String> params = new HashMap<>();
            // getQueryParameter returns the first value for a name, so a repeated key keeps only
            // its first occurrence.
            for (String param : uri.getQueryParameterNames()) {
                String result = uri.getQueryParameter(param);
                params.put(param, result);
            }
            dispatchUrl("handle" + host, params, professionTips);


        } else if (scheme.equals("XdpRN")) {
            String RNScheme = uri.getScheme();
            String[] schemeArr = uri.toString().split("\\?");
            StringBuilder sb = new StringBuilder();
            String RealSchme = "https";
            // The check runs on the whole link text. When the address prefix appears anywhere in
            // it, the rewritten URL uses plain http.
            if (uri.toString().contains("192.168.1.")) {
                RealSchme = "http";
            }
            if (schemeArr.length > 1) {
                String realUrl = schemeArr[0];
                realUrl = realUrl.replace("XdpRN", RealSchme);
                sb.append(realUrl).append("/index.android.zip").append("?").append(schemeArr[1]);
            } else {
                String realUrl = schemeArr[0];
                realUrl = realUrl.replace("XdpRN", RealSchme);
                sb.append(realUrl).append("/index.android.zip");
            }
            Map<String, String> params = new HashMap<>();
            params.put("reactNativeUri", sb.toString());
            dispatchUrl("handle" + RNScheme, params, professionTips);
        } else {
            // With an unrecognised scheme there is no navigation: only the event is posted, and
            // the activity closes.
            if (professionTips != null && professionTips.equals("Profession")) {
                EventBus.getDefault().post(new UnKnowProfessionUrl());
            } else {
                EventBus.getDefault().post(new UnKnowUrl());
            }
            finish();
        }
    }

    /** TinyCheese://chs/Vip?k=v opens the route /chs/Vip with the link's parameters. */
    public void handlechs(Map<String, String> params) {
        // uri.getPath() already starts with '/', so the host is re-added in front of it.
        // Navigation uses this activity as the context, and dispatchUrl finishes it right after
        // this call returns.
        String path = "/chs" + uri.getPath();
        Postcard postcard = ARouter.getInstance().build(path);
        for (Map.Entry<String, String> param : params.entrySet()) {
            postcard.withString(param.getKey(), param.getValue());
        }
        postcard.navigation(this);
    }

    /** XiaoDuPi://MessageBoardDetail?id=&isMultiList= (PhotoBoardActivity's share) opens that board. */
    public void handleMessageBoardDetail(Map<String, String> params) {
        // A missing isMultiList parses as false, and a missing id is passed on as null.
        PhotoBoardActivity.launch(this, params.get("id"), Boolean.parseBoolean(params.get("isMultiList")));
    }

    /** TinyCheese://JudgeContest?channel_id=&contest_id=&title= (PKRankActivity's canvass) opens the judging of that entry. */
    public void handleJudgeContest(Map<String, String> params) {
        // channel_id fills both user_id and PkRateUserId, contest_id becomes id, and title becomes
        // summary.
        ARouter.getInstance().build("/chs/CosplayRate").withString("id", params.get("contest_id"))
                .withString("user_id", params.get("channel_id")).withString("PkRateUserId", params.get("channel_id"))
                .withString("summary", params.get("title")).navigation(this);
    }

    /**
     * getDeclaredMethod only sees methods declared on the runtime class itself that take exactly
     * one Map, and invoke needs them to be public. Any exception, either from the lookup or thrown
     * inside the handler, ends in the unknown-link event. The Object cast passes the map as the
     * single argument.
     */
    public final void dispatchUrl(String methodName, Map<String, String> params, String professionTips) {
        try {
            Method method = getClass().getDeclaredMethod(methodName, Map.class);
            method.invoke(this, (Object) params);
        }catch (Exception e){
            if (professionTips != null && professionTips.equals("Profession")) {
                EventBus.getDefault().post(new UnKnowProfessionUrl());
            } else {
                EventBus.getDefault().post(new UnKnowUrl());
            }
        }
        // Runs whether or not a handler was found, so this activity never stays on screen.
        finish();
    }
}
