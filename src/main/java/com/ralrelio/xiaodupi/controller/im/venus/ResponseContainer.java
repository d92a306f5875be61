/*
 * Parcelable result holder that pairs an ImParcelable object with a JSON string. writeToParcel
 * writes the parcelable first and the string second, and readFromParcel reads them in the same
 * order. CREATOR builds an empty container and fills it through readFromParcel.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 响应容器
 */
public class ResponseContainer implements Parcelable {
    public ImParcelable imParcelable;
    public String dataJson;

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public Parcelable getParcelable() {
        return imParcelable;
    }

    public void setParcelable(ImParcelable imParcelable) {
        this.imParcelable = imParcelable;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Either field may be null; writeParcelable and writeString both record null, so the
        // reader gets null back.
        parcel.writeParcelable(imParcelable, flags);
        parcel.writeString(dataJson);
    }


    public void readFromParcel(Parcel parcel) {
        // ImParcelable's class loader is used to find the concrete class.
        imParcelable = parcel.readParcelable(ImParcelable.class.getClassLoader());
        dataJson = parcel.readString();
    }

    public static final Creator<ResponseContainer> CREATOR = new Creator<ResponseContainer>() {
        @Override
        public ResponseContainer createFromParcel(Parcel in) {
            ResponseContainer responseContainer = new ResponseContainer();
            responseContainer.readFromParcel(in);
            return responseContainer;
        }

        @Override
        public ResponseContainer[] newArray(int size) {
            return new ResponseContainer[size];
        }
    };
}
