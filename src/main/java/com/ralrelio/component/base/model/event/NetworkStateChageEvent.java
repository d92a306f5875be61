package com.ralrelio.component.base.model.event;

/**
 * Posted when the network comes or goes.
 */
public class NetworkStateChageEvent {
    public final boolean isNetworkAvaliable;

    public NetworkStateChageEvent(boolean isNetworkAvaliable) {
        this.isNetworkAvaliable = isNetworkAvaliable;
    }
}
