package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A command that the server pushes over IM (redPoint, refresh, ...), named by its type.
 */
public abstract class XdpPushCommand implements Parcelable {

    public abstract String getType();

    public void readFromParcel(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
