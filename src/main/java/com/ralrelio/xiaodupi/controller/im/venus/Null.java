/*
 * Empty ImParcelable that writes and reads nothing, for use where a typed parcelable is required
 * but no data is carried.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;
import android.os.Parcelable;

public class Null implements ImParcelable {

    public Null() {
    }

    /**
     * The parcel is not read, matching writeToParcel, which writes nothing.
     */
    public Null(final Parcel in) {
        this();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }

    public static final Parcelable.Creator<Null> CREATOR = new Parcelable.Creator<Null>() {

        @Override
        public Null createFromParcel(final Parcel in) {
            return new Null(in);
        }

        @Override
        public Null[] newArray(final int size) {
            return new Null[size];
        }

    };

}
