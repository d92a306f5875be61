package com.ralrelio.xiaodupi.controller.im.venus;

/**
 * A Venus request that failed.
 */
public class VenusException extends RuntimeException {
    public VenusException(String message) {
        super(message);
    }
}
