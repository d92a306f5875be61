/*
 * Holds one association theme's descriptive strings and its color content. It is built from an
 * AssociationTheme model or read back from a Parcel, and @JsonField maps JSON keys to its fields.
 * Theme colors nest two levels deep: the outer object owns a Content, whose background and
 * input-box entries are ThemeInfo values carrying a single color string. Each level writes its own
 * fields and hands the next level to writeParcelable, so every Parcel constructor must read in
 * exactly its writeToParcel order. needUpdate decides whether a stored theme differs from a new
 * one, and getUrl exposes theme_source through UrlProvider.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.association.AssociationTheme;

import unnamed.JsonField;
import unnamed.UrlProvider;

public class AssociationThemeInfo implements Parcelable, UrlProvider {
    /**
     * Leaf of the theme tree: only the color string is parcelled, so any new field has to be added
     * to both the Parcel constructor and writeToParcel together.
     */
    public static class ThemeInfo implements Parcelable {
        @JsonField("color")
        public String color;

        public ThemeInfo() {
        }

        public ThemeInfo(Parcel in) {
            this.color = in.readString();
        }

        public static final Creator<ThemeInfo> CREATOR = new Creator<ThemeInfo>() {
            @Override
            public ThemeInfo createFromParcel(Parcel in) {
                return new ThemeInfo(in);
            }

            @Override
            public ThemeInfo[] newArray(int size) {
                return new ThemeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            dest.writeString(color);
        }

        public String getColor() {
            return color;
        }
    }

    public static class Content implements Parcelable {
        @JsonField("background")
        public ThemeInfo background;
        @JsonField("input_box")
        public ThemeInfo inputBox;

        public Content() {
        }

        public Content(Parcel in) {
            // Reads background before inputBox, matching the write order; writeParcelable records
            // a null child, so a missing entry comes back here as null.
            background = in.readParcelable(ThemeInfo.class.getClassLoader());
            inputBox = in.readParcelable(ThemeInfo.class.getClassLoader());
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel in) {
                return new Content(in);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(background, flags);
            dest.writeParcelable(inputBox, flags);
        }

        public ThemeInfo getBackground() {
            return background;
        }

        public ThemeInfo getInputBox() {
            return inputBox;
        }
    }

    @JsonField("id")
    public String id;
    @JsonField("name")
    public String name;
    @JsonField("icon")
    public String icon;
    @JsonField("user_page_icon")
    public String userPageIcon;
    @JsonField("price")
    public String price;
    @JsonField("theme_source")
    public String theme_source;
    @JsonField("content")
    public Content content;

    /**
     * Copies each field from the model without validation, so a null theme source stays null here
     * and getUrl then returns an empty string.
     */
    public AssociationThemeInfo(AssociationTheme info) {
        this.id = info.getId();
        this.name = info.getName();
        this.price = info.getPrice();
        this.theme_source = info.getThemeSource();
        this.icon = info.getIcon();
        this.userPageIcon = info.getUserPageIcon();
        this.content = info.getThemeContent();
    }

    /**
     * The read order id, name, price, theme_source, icon, userPageIcon, content must stay
     * identical to writeToParcel; swapping two string reads would silently swap their values
     * rather than fail.
     */
    public AssociationThemeInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        theme_source = in.readString();
        icon = in.readString();
        userPageIcon = in.readString();
        content = in.readParcelable(Content.class.getClassLoader());
    }

    public static final Creator<AssociationThemeInfo> CREATOR = new Creator<AssociationThemeInfo>() {
        @Override
        public AssociationThemeInfo createFromParcel(Parcel in) {
            return new AssociationThemeInfo(in);
        }

        @Override
        public AssociationThemeInfo[] newArray(int size) {
            return new AssociationThemeInfo[size];
        }
    };

    /**
     * Returns true when there is no previous theme or when id, name, theme_source or icon differ.
     * price, userPageIcon and content are ignored, so a theme whose only change is a new
     * background color reports false. TextUtils.equals treats two nulls as equal, so null against
     * null on a field counts as no change.
     */
    public boolean needUpdate(AssociationThemeInfo info) {
        if(info == null) {
            return true;
        }

        if (!TextUtils.equals(this.id, info.id)
                || !TextUtils.equals(this.name, info.name)
                || !TextUtils.equals(this.theme_source, info.theme_source)
                || !TextUtils.equals(this.icon, info.icon)) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(theme_source);
        dest.writeString(icon);
        dest.writeString(userPageIcon);
        dest.writeParcelable(content, flags);
    }

    @Override
    public String getUrl() {
        // A null and an empty theme_source both map to the empty string, so getUrl never returns
        // null.
        return TextUtils.isEmpty(theme_source) ? "" : theme_source;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTheme_source() {
        return theme_source;
    }

    public String getIcon() {
        return icon;
    }

    public Content getContent() {
        return content;
    }

    public String getUserPageIcon() {
        return userPageIcon;
    }

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object;
     * the field comparison lives in needUpdate.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
