/*
 * Shows a city's weather condition and max/min temperature, taken either from a cached JSON string
 * in preferences or from a request sent through EventBusManager. refreshWeather picks one of three
 * paths: a placeholder background with hidden texts when no city is stored, the cached JSON when
 * the last update falls on the same day as the adjusted current time, or a new request otherwise.
 * onResult and the cache path both end in setWeather, which fills the texts and, on a non-tablet
 * with a root view set, shows a WeatherWindow over that root. Event bus registration happens in
 * initView and is undone in onActivityDestroy.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.weather.Weather;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLifecycleListener;
import unnamed.DrawableRes;
import unnamed.EventBusManager;
import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.LifecycleObserverRegistry;
import unnamed.PrefsUtil;
import unnamed.RequestManager;
import unnamed.ResultListener;
import unnamed.TimeFormatter;
import unnamed.TypefaceHelper;
import unnamed.UserUtils;
import unnamed.WeatherWindow;
import unnamed.DeviceUtils;

public class ChatWeatherView extends ConstraintLayout implements ResultListener, ActivityLifecycleListener {

    /**
     * Filled by ButterKnife.bind in the constructor through ChatWeatherView_ViewBinding, so these
     * are null before that call and after unbind.
     */
    @BindView(7057)
    public XDPTextView temperatureTv;
    @BindView(7080)
    public XDPTextView weatherTv;
    @BindView(5171)
    public ConstraintLayout weatherBg;

    /**
     * Created on the first setWeather call that passes the root and tablet checks, then reused for
     * later calls.
     */
    public WeatherWindow weatherWindow;
    /**
     * Stays null until setRootView is called, and while null, setWeather only updates the two
     * texts.
     */
    public ViewGroup rootView;

    public ChatWeatherView(Context context) {
        this(context, null);
    }

    public ChatWeatherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatWeatherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // must happen before ButterKnife.bind searches for them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_chat_weather, this, true);
        ButterKnife.bind(this);
        // Registering with the lifecycle registry for this context is what lets onActivityDestroy
        // undo the event bus registration made in initView.
        LifecycleObserverRegistry.getInstance().addObserver(getContext(), this);
        initView();
    }

    private void setWeather(Weather weather) {
        weatherTv.setText(weather.getWeather());
        // Joins the two temperatures with a slash, so a max of 30 and a min of 22 show as 30/22.
        temperatureTv.setText(weather.getMaxTmp() + "/" + weather.getMinTmp());
        // The texts are already set at this point, so on a tablet or with no root view only the
        // popup is skipped.
        if (null == rootView || DeviceUtils.isTablet(getContext())) {
            return;
        }
        if (null == weatherWindow) {
            weatherWindow = new WeatherWindow(getContext());
        }
        weatherWindow.show(weather, rootView);
    }

    @Override
    public void onResult(final Object data) {
        // The result is cast to JSONObject, and any other type throws ClassCastException here.
        setWeather(new Weather(getContext(), (JSONObject) data));
    }

    @Override
    public void onItemResult(final HttpHelper.RequestError error) {

    }

    public final void initView() {
        EventBusManager.getInstance().register(this);
        TypefaceHelper.setTypeface(temperatureTv, Typeface.DEFAULT);
    }

    public void refreshWeather() {
        String cityName;
        String cityCode;
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        // The default 未选择 marks a missing city, and the check below compares against the same
        // literal, so the two must stay in step.
        cityName = PrefsUtil.getString(getContext(), "MyCity" + userInfo.getUid(), "未选择");
        cityCode = PrefsUtil.getString(getContext(), "cityCode" + userInfo.getUid(), "");

        long weatherUpdateTime = PrefsUtil.getLong(getContext(), "UpdateWeatherTime", 0L);
        // PreferenceTimeDiff is read as seconds and turned into milliseconds before being added to
        // now, so a stored 3600 moves the compared time one hour ahead.
        long preferenceTimeDiff = PrefsUtil.getLong(getContext(), "PreferenceTimeDiff", 0L) * 1000L + System.currentTimeMillis();
        Date weatherUpdateDate = new Date(weatherUpdateTime);

        Date preDate = new Date(preferenceTimeDiff);

        // Unless both a city name and a city code are stored, no request is made: the placeholder
        // background is shown and both texts are hidden.
        if (cityName.equals("未选择") || "".equals(cityCode)) {
            weatherBg.setBackgroundResource(DrawableRes.btn_xiaozhishi_tianqi);
            temperatureTv.setVisibility(View.GONE);
            weatherTv.setVisibility(View.GONE);
        } else {
            // A new day triggers a request. The same day reuses the cached JSON, and requests a
            // refresh only when the cached JSON cannot be read.
            if (!TimeFormatter.isSameDay(weatherUpdateDate, preDate)) {
                //请求天气
                HashMap<String, String> param = new HashMap<>();
                param.put("info_id", cityCode);
                EventBusManager.getInstance().request(new RequestManager(getContext()), param);
            } else {
                // An empty cache string makes new JSONObject throw JSONException, which leads to
                // the same request as a new day.
                String weather = PrefsUtil.getString(getContext(), "WeatherDate_" + UserUtils.INSTANCE.getUserId2(), "");
                try {
                    setWeather(new Weather(getContext(), new JSONObject(weather)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    HashMap<String, String> param = new HashMap<>();
                    param.put("info_id", cityCode);
                    EventBusManager.getInstance().request(new RequestManager(getContext()), param);
                }
            }
            // Runs after either branch, so the texts become visible while a request may still be
            // pending and show whatever they held before.
            weatherBg.setBackgroundResource(DrawableRes.btn_xiaozhishi_tianqi_wuzi);
            temperatureTv.setVisibility(View.VISIBLE);
            weatherTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityDestroy() {
        // Undoes the register call made in initView.
        EventBusManager.getInstance().unregister(this);

    }

    public void setRootView(ViewGroup rootView) {
        // Only later setWeather calls see the new root, and weather already shown does not open
        // the window.
        this.rootView = rootView;
    }
}
