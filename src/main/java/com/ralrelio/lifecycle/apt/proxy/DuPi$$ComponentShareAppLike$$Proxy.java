/*
 * Adapts ComponentShareAppLike to the AppLike interface: one instance is created with the proxy,
 * and the priority, onCreate and onTerminate calls are forwarded to it unchanged.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppLike;
import unnamed.ComponentShareAppLike;

public class DuPi$$ComponentShareAppLike$$Proxy implements AppLike {

    public ComponentShareAppLike mAppLike = new ComponentShareAppLike();

    @Override
    public int getPriority() {
        return mAppLike.getPriority();
    }

    @Override
    public void onCreate(Application application) {
        mAppLike.onCreate(application);
    }

    @Override
    public void onTerminate() {
        mAppLike.onTerminate();
    }
}
