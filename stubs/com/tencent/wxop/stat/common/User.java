// Stand-in for the Tencent MTA stats SDK's User (com.tencent.wxop.stat, not served here), written
// from BaseEventRequest: the stats user of this device.
package com.tencent.wxop.stat.common;

public class User {
    private final String uid;
    private final String mac;
    private final int userType;

    public User(String uid, String mac, int userType) {
        this.uid = uid;
        this.mac = mac;
        this.userType = userType;
    }

    public String getUid() {
        return uid;
    }

    public String getMac() {
        return mac;
    }

    public int getUserType() {
        return userType;
    }
}
