/*
 * Holds one theme's fields as read from JSON, each key named in its JsonField annotation, with
 * plain getters; price stays a string and the content object maps to AssociationThemeInfo.Content.
 */
package com.ralrelio.xiaodupi.model.association;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;

import unnamed.JsonField;

/**
 * A chat theme as the server lists it.
 */
public class AssociationTheme {
    @JsonField("id")
    public String id;
    @JsonField("name")
    public String name;
    @JsonField("price")
    public String price;
    @JsonField("theme_source")
    public String themeSource;
    @JsonField("icon")
    public String icon;
    @JsonField("user_page_icon")
    public String userPageIcon;
    /**
     * content is a nested object, held as AssociationThemeInfo.Content rather than as a string.
     */
    @JsonField("content")
    public AssociationThemeInfo.Content themeContent;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getThemeSource() {
        return themeSource;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserPageIcon() {
        return userPageIcon;
    }

    public AssociationThemeInfo.Content getThemeContent() {
        return themeContent;
    }
}
