package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the court page to open a url.
 */
public class ProsecuteJumpEvent {
    private final String url;

    public ProsecuteJumpEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
