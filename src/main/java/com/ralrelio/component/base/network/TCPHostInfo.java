/*
 * Carries a TCP host's address, domain, port, TLS flag and app keys, and makes them Parcelable so
 * they can pass between Android components. CREATOR rebuilds an instance through the no-argument
 * constructor and readFromParcel.
 */
package com.ralrelio.component.base.network;

import android.os.Parcel;
import android.os.Parcelable;

public class TCPHostInfo implements Parcelable {
    public String ipAddress;
    public String domain;
    public int port;
    public boolean isTls;
    public String appKey;
    public String appAuthKey;

    public TCPHostInfo() {
    }

    public TCPHostInfo(String ipAddress, String domain, int port, boolean isTls, String appKey, String appAuthKey) {
        this.ipAddress = ipAddress;
        this.domain = domain;
        this.port = port;
        this.isTls = isTls;
        this.appKey = appKey;
        this.appAuthKey = appAuthKey;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them: ipAddress, isTls,
     * appKey, port, domain, appAuthKey. A change to one side has to be made on the other, or
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.ipAddress = parcel.readString();
        // The flag travels as an int. Only 1 reads back as true; any other value reads as false.
        this.isTls = parcel.readInt() == 1;
        this.appKey = parcel.readString();
        this.port = parcel.readInt();
        this.domain = parcel.readString();
        this.appAuthKey = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "TCPHostInfo{" +
                "ipAddress='" + ipAddress + '\'' +
                ", domain='" + domain + '\'' +
                ", isTLS=" + isTls +
                ", appKey='" + appKey + '\'' +
                ", port=" + port +
                ", appAuthKey=" + appAuthKey +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(ipAddress);
        parcel.writeInt(isTls ? 1 : 0);
        parcel.writeString(appKey);
        parcel.writeInt(port);
        parcel.writeString(domain);
        parcel.writeString(appAuthKey);
    }

    public static final Parcelable.Creator<TCPHostInfo> CREATOR = new Parcelable.Creator<TCPHostInfo>() {
        @Override
        public TCPHostInfo createFromParcel(final Parcel parcel) {
            TCPHostInfo tcpHostInfo = new TCPHostInfo();
            tcpHostInfo.readFromParcel(parcel);
            return tcpHostInfo;
        }

        @Override
        public TCPHostInfo[] newArray(int size) {
            return new TCPHostInfo[size];
        }
    };
}
