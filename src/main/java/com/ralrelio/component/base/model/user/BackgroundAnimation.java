/*
 * Carries the settings for a background animation as strings: a zip location, size, offsets and a
 * level. The @JsonField annotations map each field to its JSON key. Parcelable support writes the
 * six strings in one fixed order and reads them back in that same order, either into a new
 * instance through CREATOR or into an existing one through readFromParcel.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class BackgroundAnimation implements Parcelable {
    @JsonField("zip")
    public String zipUrl;

    @JsonField("width")
    public String width;

    @JsonField("height")
    public String height;

    @JsonField("offset_x")
    public String offsetX;

    @JsonField("offset_y")
    public String offsetY;

    @JsonField("level")
    public String level;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Any change in order would
     * put values into the wrong fields without raising an error.
     */
    public BackgroundAnimation(Parcel in) {
        this.zipUrl = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.offsetX = in.readString();
        this.offsetY = in.readString();
        this.level = in.readString();
    }

    public String getHeight() {
        return height;
    }

    public String getLevel() {
        return level;
    }

    public String getOffsetX() {
        return offsetX;
    }

    public String getOffsetY() {
        return offsetY;
    }

    public String getWidth() {
        return width;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setOffsetX(String offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(String offsetY) {
        this.offsetY = offsetY;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances, and arrays of them, when they
     * are unparcelled.
     */
    public static final Creator<BackgroundAnimation> CREATOR = new Creator<BackgroundAnimation>() {
        @Override
        public BackgroundAnimation createFromParcel(Parcel in) {
            return new BackgroundAnimation(in);
        }

        @Override
        public BackgroundAnimation[] newArray(int size) {
            return new BackgroundAnimation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Fills an existing object instead of making a new one. It must keep the same order as the
     * constructor and writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        this.zipUrl = dest.readString();
        this.width = dest.readString();
        this.height = dest.readString();
        this.offsetX = dest.readString();
        this.offsetY = dest.readString();
        this.level = dest.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is zip, width, height, offsetX, offsetY, level. A new field has to be added at
        // the same position here, in the constructor and in readFromParcel.
        dest.writeString(zipUrl);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(offsetX);
        dest.writeString(offsetY);
        dest.writeString(level);
    }
}
