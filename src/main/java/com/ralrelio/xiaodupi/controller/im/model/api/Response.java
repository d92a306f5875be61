package com.ralrelio.xiaodupi.controller.im.model.api;

/**
 * The reply envelope of an IM command: status 0 is success, data is the command's reply.
 */
public class Response<T> {
    public int status;
    public String message;
    public T data;
}
