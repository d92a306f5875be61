package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * A page of a conversation's history from the server. The IM service runs in the app's process, so a Stub is handed over as it is
 * (what the AIDL compiler writes for a local binder).
 */
public interface IGetHistoryMessageCallback extends IInterface {
    void onSuccess(List<DPMessage> messages, boolean isFinish) throws RemoteException;

    void onFailed(int code, String msg) throws RemoteException;
    abstract class Stub extends Binder implements IGetHistoryMessageCallback {
        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGetHistoryMessageCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return iInterface instanceof IGetHistoryMessageCallback ? (IGetHistoryMessageCallback) iInterface : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
