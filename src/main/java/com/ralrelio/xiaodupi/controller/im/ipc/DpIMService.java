/*
 * Runs an Android Service whose onBind hands out one shared ImHandlerStub binder. The binder is
 * created on the first bind from the intent's "UserId" extra and kept in a static field, so later
 * binds reuse it. Every lifecycle callback logs the current process id to both loggers, and
 * onDestroy ends the whole process.
 */
package com.ralrelio.xiaodupi.controller.im.ipc;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralrelio.zztcp.ZLog;

import unnamed.Logger2;
import unnamed.ImHandlerStub;

public class DpIMService extends Service {

    public final String tag = DpIMService.class.getSimpleName();

    /**
     * Static so the binder outlives a single bind; once it is set, later binds ignore the UserId
     * in their intent.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImHandlerStub iMConnection;

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.log(tag, "onBind, pid=" +android.os.Process.myPid());
        ZLog.logI(tag, "onBind, pid=" + android.os.Process.myPid());
        // Returning the existing stub means every client bound in this process talks to the same
        // handler.
        if (iMConnection != null) {
            return iMConnection;
        }
        iMConnection = new ImHandlerStub(this, intent.getStringExtra("UserId"));
        return iMConnection;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log(tag, "onCreate, pid=" +android.os.Process.myPid());
        ZLog.logI(tag, "onCreate, pid=" +android.os.Process.myPid());
    }

    @Override
    public void onDestroy() {
        Logger2.log(tag, "onDestroy, pid=" +android.os.Process.myPid());
        ZLog.logI(tag, "onDestroy, pid=" +android.os.Process.myPid());
        // Ends the process hosting this service, so the static iMConnection is lost and the next
        // bind in a new process builds a fresh stub.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.log(tag, "onUnbind, pid=" +android.os.Process.myPid());
        ZLog.logI(tag, "onUnbind, pid=" +android.os.Process.myPid());
        return super.onUnbind(intent);
    }
}
