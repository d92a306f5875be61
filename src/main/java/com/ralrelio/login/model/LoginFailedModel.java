/*
 * Holds why a login failed, mapped from the login_fail_type and message JSON keys, and declares
 * three string constants to compare with loginFailType.
 */
package com.ralrelio.login.model;

import unnamed.JsonField;

/**
 * 登录失败信息
 */
public class LoginFailedModel {
    @JsonField(value = "login_fail_type")
    public String loginFailType;
    public static final String TYPE_DISABLED_DEVICE = "disabled_device";
    public static final String TYPE_APPEAL="appeal";
    public static final String TYPE_APPEAL_SUCCESS="appeal_success";
    @JsonField(value = "message")
    public String message;

    public String getLoginFailType() {
        return loginFailType;
    }

    public String getMessage() {
        return message;
    }
}
