/*
 * Holds a URL and an integer finished flag. isFinished() is true only for the value 1, so 0 or any
 * other number counts as unfinished.
 */
package com.ralrelio.share.pay.model;

import java.io.Serializable;

import unnamed.JsonField;

public class UserCrowFunding implements Serializable {
    @JsonField("url")
    public String url;
    @JsonField("is_finished")
    public int isFinished;

    public String getUrl() {
        return url;
    }

    public boolean isFinished() {
        return 1 == isFinished;
    }
}
