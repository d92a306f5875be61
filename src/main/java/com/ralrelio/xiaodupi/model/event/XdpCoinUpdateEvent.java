package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when the user's xdp coins changed.
 */
public class XdpCoinUpdateEvent {
    private final String coin;

    public XdpCoinUpdateEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
