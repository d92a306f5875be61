package com.ralrelio.xiaodupi.controller.im.model;

import android.os.RemoteException;

/**
 * The reply of IHandler.getData: the command's data as JSON, or its error.
 */
public interface GetDataCallback {
    void onSuccess(String dataJson) throws RemoteException;

    void onFailed(int code, String message) throws RemoteException;
}
