/*
 * On a connectivity broadcast, initializes the HTTP cache when the device is connected but
 * NetworkUtil does not yet report the network ready. Every other case, including disconnection,
 * goes to NetworkUtil.handleConnectionChange.
 */
package com.ralrelio.component.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.HttpCacheManager;
import unnamed.NetworkUtil;

public class ConnectionChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (NetworkUtil.isNetworkConnected(context) && !NetworkUtil.INSTANCE.isNetworkReady()) {
            HttpCacheManager.getInstance().init(context);
        } else {
            NetworkUtil.INSTANCE.handleConnectionChange(context);
        }
    }
}
