package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;


/**
 * The result of sending a message. The IM service runs in the app's process, so a Stub is handed over as it is
 * (what the AIDL compiler writes for a local binder).
 */
public interface ISendMessageCallback extends IInterface {
    void onSuccess(DPMessage message) throws RemoteException;

    void onError(DPMessage message, int code, String msg) throws RemoteException;
    abstract class Stub extends Binder implements ISendMessageCallback {
        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISendMessageCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof ISendMessageCallback ? (ISendMessageCallback) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
