package com.ralrelio.xiaodupi.controller.im.model;

/**
 * The reply of IHandler.getData: the command's data as JSON, or its error.
 */
public interface GetDataCallback {
    void onSuccess(String dataJson);

    void onFailed(int code, String message);
}
