/*
 * Adapts ComponentLibraryAppLike to the AppLike interface: one instance is created with the proxy,
 * and the priority, onCreate and onTerminate calls are forwarded to it unchanged.
 */
package com.ralrelio.lifecycle.apt.proxy;

import android.app.Application;

import unnamed.AppLike;
import unnamed.ComponentLibraryAppLike;

public class DuPi$$ComponentLibraryAppLike$$Proxy implements AppLike {

    public ComponentLibraryAppLike mAppLike = new ComponentLibraryAppLike();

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
