/*
 * Holds four edge values, left, right, top and bottom, as strings, mapped from JSON through
 * @JsonField. It can be passed through a Parcel. CREATOR makes a blank instance with the default
 * constructor and fills it through readFromParcel, so reading and writing are defined in one pair
 * of methods.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

public class BubbleInfo implements Parcelable {

    @JsonField("left")
    public String left;

    @JsonField("right")
    public String right;

    @JsonField("top")
    public String top;

    @JsonField("bottom")
    public String bottom;

    public String getBottom() {
        return bottom;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getTop() {
        return top;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setTop(String top) {
        this.top = top;
    }

    /**
     * There is no explicit constructor, so the implicit no-argument one is used here before
     * readFromParcel fills the fields.
     */
    public static final Creator<BubbleInfo> CREATOR = new Creator<BubbleInfo>() {
        @Override
        public BubbleInfo createFromParcel(Parcel in) {
            BubbleInfo bubbleInfo = new BubbleInfo();
            bubbleInfo.readFromParcel(in);
            return bubbleInfo;
        }

        @Override
        public BubbleInfo[] newArray(int size) {
            return new BubbleInfo[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The parcel order is top, bottom, left, right, which differs from the order the fields
        // are declared in. readFromParcel must follow this order and not the field order.
        dest.writeString(this.top);
        dest.writeString(this.bottom);
        dest.writeString(this.left);
        dest.writeString(this.right);
    }

    public void readFromParcel(Parcel dest) {

        // Must read in the same top, bottom, left, right order that writeToParcel uses.
        this.top = dest.readString();
        this.bottom = dest.readString();
        this.left = dest.readString();
        this.right = dest.readString();
    }
}
