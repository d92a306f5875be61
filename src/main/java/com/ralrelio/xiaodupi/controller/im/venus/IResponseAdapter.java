/*
 * Parcelable converter that turns a raw result object plus request params into a T.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcelable;

import unnamed.UserScopedComponent;

public abstract class IResponseAdapter<T extends ImParcelable, R> extends UserScopedComponent implements Parcelable {
    public abstract T onResponse(Object result, R params);
}
