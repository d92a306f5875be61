/*
 * Immutable carrier for the changed product's info, set once by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;

/**
 * Posted when an xdp-coin product changed.
 */
public class XdpCoinProductUpdateEvent {
    private final XdpCoinProductInfo productInfo;

    public XdpCoinProductUpdateEvent(XdpCoinProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Returns the very reference the constructor received, not a copy.
     */
    public XdpCoinProductInfo getProductInfo() {
        return productInfo;
    }
}
