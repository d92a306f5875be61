// Stand-in for the Tencent MTA stats SDK's StatStore (com.tencent.wxop.stat, not served here),
// written from BaseEventRequest: nothing is stored here, so there is no stats user.
package com.tencent.wxop.stat.common;

import android.content.Context;

public class StatStore {
    private static final StatStore INSTANCE = new StatStore();

    public static StatStore getInstance(Context context) {
        return INSTANCE;
    }

    public User getUser(Context context) {
        return null;
    }
}
