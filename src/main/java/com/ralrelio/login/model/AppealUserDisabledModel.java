/*
 * Holds the parsed result of an appeal. isSuccess() treats only the integer 1 as success, and
 * getText() returns the message as parsed.
 */
package com.ralrelio.login.model;

import unnamed.JsonField;

public class AppealUserDisabledModel {
    /**
     * is_success : 1
     * text : string
     */

    @JsonField(value = "is_success")
    public int isSuccess;
    @JsonField(value = "text")
    public String text;

    public String getText() {
        return text;
    }

    public boolean isSuccess() {
        return isSuccess==1;
    }
}
