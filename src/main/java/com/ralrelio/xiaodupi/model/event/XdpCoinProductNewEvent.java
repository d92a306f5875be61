package com.ralrelio.xiaodupi.model.event;

/**
 * Posted when an xdp-coin product was added.
 */
public class XdpCoinProductNewEvent {
    private final String productId;

    public XdpCoinProductNewEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
