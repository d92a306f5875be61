package com.ralrelio.xiaodupi.model.photo;

/**
 * A phone contact shown in a friend row by its display name.
 */
public class ContactBean {
    public String desplayName;

    public ContactBean(String desplayName) {
        this.desplayName = desplayName;
    }

    public String getDesplayName() {
        return desplayName;
    }
}
