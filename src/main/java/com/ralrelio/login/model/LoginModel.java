/*
 * Holds the user data mapped from a login response. The integer flags has_gender, is_new_user,
 * is_force_guide_expire and client_style read as true only when they equal 1; any other value,
 * including the default 0, gives false. The string fields are returned by their getters as parsed.
 */
package com.ralrelio.login.model;

import unnamed.JsonField;

public class LoginModel {

    @JsonField(value = "nickname")
    public String nickname;
    @JsonField(value = "image_small")
    public String imageSmall;
    @JsonField(value = "uid")
    public String uid;
    @JsonField(value = "auth_key")
    public String authKey;

    @JsonField(value = "has_gender")
    public int hasGender;
    /**
     * Kept as the raw gender string. hasGender() reports separately, through has_gender, whether a
     * gender has been chosen.
     */
    @JsonField(value = "gender")
    public String xdpGender;
    @JsonField(value = "is_new_user")
    public int isNewUser;

    @JsonField(value = "is_force_guide_expire")
    public int isForceGuideExpire;




    @JsonField(value = "create_datetime")
    public String createDatetime;

    @JsonField(value = "avatar_border")
    public String avatarBorder;
    @JsonField(value = "client_style")
    public int clientStyle;

    public boolean isClientStyle() {
        return clientStyle == 1;
    }

    public boolean isForceGuideExpire() {
        return isForceGuideExpire == 1;
    }

    public boolean hasGender() {
        return hasGender == 1;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    /**
     * isNewUser() reads the is_new_user integer; this annotation sits on the method, not on the
     * field.
     */
    @JsonField(value = "register")
    public boolean isNewUser() {
        return isNewUser == 1;
    }


    public String getNickname() {
        return nickname;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getUid() {
        return uid;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getXdpGender() {
        return xdpGender;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }
}
