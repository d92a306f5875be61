/*
 * Holds the result of sending a captcha. isSuccess starts at 1, so isSuccess() is true unless the
 * parsed data sets another value.
 */
package com.ralrelio.login.model;

import unnamed.JsonField;

public class SendCaptchaVerifyPhoneModel {
    /**
     * is_success : 1
     * left_time : 56
     */
    @JsonField(value = "is_success")
    public int isSuccess = 1;
    @JsonField(value = "left_time")
    public int leftTime;

    public int getLeftTime() {
        return leftTime;
    }

    public boolean isSuccess() {
        return isSuccess == 1;
    }
}
