/*
 * Parcelable link card for a photo post that implements PhotoPublishLinkModel. Parceling writes
 * the four strings in a fixed order, and CREATOR rebuilds the object through the constructor.
 */
package com.ralrelio.xiaodupi.model.level;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;

/**
 * A web page shared into a photo post: its title, description, image and address.
 */
public class LevelShare implements Parcelable, PhotoPublishLinkModel {
    public String title;
    public String desc;
    public String image;
    public String shareUrl;

    public LevelShare(String title, String desc, String image, String shareUrl) {
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The order title, desc, image, shareUrl must match createFromParcel; swapping either side
     * mixes the fields up without any error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(shareUrl);
    }

    public static final Creator<LevelShare> CREATOR = new Creator<LevelShare>() {
        @Override
        public LevelShare createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the four reads fill title, desc, image and
            // shareUrl in write order.
            return new LevelShare(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LevelShare[] newArray(int size) {
            return new LevelShare[size];
        }
    };
}
