/*
 * Wraps one IResponseAdapter so it can be written to a Parcel and rebuilt from one. Only iAdapter
 * is parceled. CREATOR builds an empty container and fills it through readFromParcel, so
 * writeToParcel and readFromParcel must stay in step.
 */
package com.ralrelio.xiaodupi.controller.im.venus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 解析工具容器
 */
public class AdapterContainer<T extends ImParcelable> extends AbsAdapterContainer<T> {
    public IResponseAdapter iAdapter;

    public IResponseAdapter getIAdapter() {
        return iAdapter;
    }

    public void setIAdapter(IResponseAdapter iAdapter) {
        this.iAdapter = iAdapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(iAdapter, flags);
    }

    public void readFromParcel(Parcel parcel){
        // The adapter is rebuilt with IResponseAdapter's class loader, so its concrete class must
        // be reachable from that loader.
        iAdapter = (IResponseAdapter) parcel.readParcelable(IResponseAdapter.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdapterContainer> CREATOR = new Parcelable.Creator<AdapterContainer>() {
        @Override
        public AdapterContainer createFromParcel(Parcel in) {
            AdapterContainer adapterContainer = new AdapterContainer();
            adapterContainer.readFromParcel(in);
            return adapterContainer;
        }

        @Override
        public AdapterContainer[] newArray(int size) {
            return new AdapterContainer[size];
        }
    };
}
