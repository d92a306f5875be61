/*
 * Adapts ModulePushAppLike to the AppLike interface: one instance is created with the proxy, and
 * the priority, onCreate and onTerminate calls are forwarded to it unchanged.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppLike;
import unnamed.ModulePushAppLike;

public class DuPi$$ModulePushAppLike$$Proxy implements AppLike {

    public ModulePushAppLike mAppLike = new ModulePushAppLike();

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
