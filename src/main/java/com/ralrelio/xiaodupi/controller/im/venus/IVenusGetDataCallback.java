/*
 * Binder interface for delivering a Venus data result: a ResponseContainer on success, or an error
 * code and message on failure. Stub runs on the receiving side and dispatches incoming
 * transactions to onSuccess or onFailed. Proxy runs on the calling side and marshals each call
 * into a Parcel. Both sides must agree on DESCRIPTOR, the transaction codes, and the order in
 * which fields are written.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVenusGetDataCallback extends IInterface {
    void onSuccess(ResponseContainer responseContainer) throws RemoteException;
    void onFailed(int errCode, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IVenusGetDataCallback {

        public static final String DESCRIPTOR = "com.ralrelio.xiaodupi.controller.im.venus.IVenusGetDataCallback";
        /**
         * The codes are offsets from FIRST_CALL_TRANSACTION, and they must match on both ends
         * because onTransact switches on them.
         */
        public static final int TRANSACTION_onSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onFailed = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface return it directly when
            // caller and callee share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, and otherwise wraps the
         * binder in a Proxy. A null binder gives null.
         */
        public static IVenusGetDataCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IVenusGetDataCallback) {
                return (IVenusGetDataCallback) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    ResponseContainer responseContainer;
                    // A leading int flags presence: 0 means a null container, and any other value
                    // means a parceled ResponseContainer follows.
                    if ((0 != data.readInt())) {
                        responseContainer = ResponseContainer.CREATOR.createFromParcel(data);
                    } else {
                        responseContainer = null;
                    }
                    this.onSuccess(responseContainer);
                    reply.writeNoException();
                    // The container is written back into the reply after onSuccess, so changes
                    // made by the handler reach the caller, which reads them in Proxy.onSuccess.
                    if ((responseContainer != null)) {
                        reply.writeInt(1);
                        responseContainer.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    int errCode = data.readInt();
                    String msg = data.readString();
                    this.onFailed(errCode, msg);
                    reply.writeNoException();
                    return true;
                }
                // Answers descriptor queries without enforcing the interface token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IVenusGetDataCallback {

            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess(final ResponseContainer responseContainer) throws RemoteException {
                // Both parcels are obtained from the pool and recycled in finally, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((responseContainer != null)) {
                        _data.writeInt(1);
                        responseContainer.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before any
                    // result is read.
                    _reply.readException();
                    // Copies the handler's changes back into the caller's container object.
                    if (0 != _reply.readInt()) {
                        responseContainer.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailed(final int errCode, final String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errCode);
                    _data.writeString(msg);
                    // A flags value of 0 makes this a blocking call that waits for the reply.
                    this.mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }
}
