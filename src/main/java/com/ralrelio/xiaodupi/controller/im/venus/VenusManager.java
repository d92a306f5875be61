/*
 * Keeps the VenusCall objects of each activity and releases them when that activity is destroyed,
 * and creates interfaces through one Venus instance. As lifecycle callbacks it opens an empty list
 * when an activity is created, VenusCall.request(context) appends to that list, and on destruction
 * the list is removed and each call released. Calls made with a context that has no list are not
 * tracked.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import androidx.collection.ArrayMap;
import unnamed.Logger2;

public class VenusManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = VenusManager.class.getSimpleName();
    public static final boolean DEBUG = true;

    public static class VenusManagerHolder {
        public final static VenusManager INSTANCE = new VenusManager();
    }

    public Venus mVenus;
    /**
     * Holds each activity as a key until onActivityDestroyed removes it.
     */
    public ArrayMap<Context, List<VenusCall>> map = new ArrayMap<>();

    public static synchronized VenusManager getInstance() {
        return VenusManagerHolder.INSTANCE;
    }

    private VenusManager() {
        mVenus = new Venus();
    }

    public <T> T create(Class<T> clazz) {
        return mVenus.create(clazz);
    }

    public void add(Context context, VenusCall venusCall) {
        // A context without a list, such as an activity created before these callbacks saw it, is
        // ignored silently.
        if (map.containsKey(context)) {
            map.get(context).add(venusCall);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The check keeps an existing list if the same activity is reported twice.
        if (!map.containsKey(activity)) {
            map.put(activity, new ArrayList<VenusCall>());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (map.containsKey(activity)) {
            // The list is removed before releasing, so the destroyed activity stays in the map no
            // longer.
            List<VenusCall> venusCalls = map.remove(activity);
            for (VenusCall venusCall : venusCalls) {
                logD("页面" + activity.getLocalClassName() + "销毁，命中VenusCall对象" + venusCall + "，执行release方法");
                venusCall.release();
            }
        }
    }

    private void logD(String msg) {
        if (DEBUG) {
            Logger2.log(TAG, msg);
        }
    }
}
