package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The result of an IM request that returns nothing. The IM service runs in the app's process, so a Stub is handed over as it is
 * (what the AIDL compiler writes for a local binder).
 */
public interface IGetDataCallback extends IInterface {
    void onSuccess() throws RemoteException;

    void onFailed(int code, String msg) throws RemoteException;
    abstract class Stub extends Binder implements IGetDataCallback {
        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGetDataCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof IGetDataCallback ? (IGetDataCallback) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
