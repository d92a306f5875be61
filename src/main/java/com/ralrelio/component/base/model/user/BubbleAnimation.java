/*
 * Describes a bubble animation: an anchor value, offsets, size, an image or zipped image set with
 * its image count, and a duration. The @JsonField annotations map the fields to JSON keys.
 * Parcelable support writes the nine fields in one fixed sequence and reads them back in that same
 * sequence, either through the constructor used by CREATOR or through readFromParcel.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.JsonField;

/**
 * Only the Parcel constructor is declared, so the class has no no-argument constructor.
 */
public class BubbleAnimation implements Parcelable {

    @JsonField("enchor")
    public int enchor;

    @JsonField("offset_x")
    public int offsetX;

    @JsonField("offset_y")
    public int offsetY;

    @JsonField("width")
    public int width;

    @JsonField("height")
    public int height;

    @JsonField("image")
    public String imageUrl;

    @JsonField("image_zip")
    public String imageZip;

    @JsonField("image_count")
    public int imageCount;

    @JsonField("duration")
    public int duration;

    /**
     * Reads five ints, then two strings, then two ints, matching writeToParcel exactly. Because
     * the types are mixed, one field out of place would read an int where a string was written and
     * would shift every later field.
     */
    public BubbleAnimation(Parcel in) {
        this.enchor = in.readInt();
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.imageUrl = in.readString();
        this.imageZip = in.readString();
        this.imageCount = in.readInt();
        this.duration = in.readInt();
    }

    public int getDuration() {
        return duration;
    }

    public int getEnchor() {
        return enchor;
    }

    public int getHeight() {
        return height;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageZip() {
        return imageZip;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnchor(int enchor) {
        this.enchor = enchor;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageZip(String imageZip) {
        this.imageZip = imageZip;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Parcelable requires this static CREATOR, which builds each instance through the Parcel
     * constructor.
     */
    public static final Creator<BubbleAnimation> CREATOR = new Creator<BubbleAnimation>() {
        @Override
        public BubbleAnimation createFromParcel(Parcel in) {
            return new BubbleAnimation(in);
        }

        @Override
        public BubbleAnimation[] newArray(int size) {
            return new BubbleAnimation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints and strings.
        return 0;
    }

    /**
     * Refills this instance in place. It must stay in step with the constructor and with
     * writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        this.enchor = dest.readInt();
        this.offsetX = dest.readInt();
        this.offsetY = dest.readInt();
        this.width = dest.readInt();
        this.height = dest.readInt();
        this.imageUrl = dest.readString();
        this.imageZip = dest.readString();
        this.imageCount = dest.readInt();
        this.duration = dest.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is enchor, offsetX, offsetY, width, height, imageUrl, imageZip,
        // imageCount, duration. Any reader of this parcel depends on it.
        dest.writeInt(this.enchor);
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageZip);
        dest.writeInt(this.imageCount);
        dest.writeInt(this.duration);

    }
}
