/*
 * Carries one description picture between screens as a Parcelable. writeToParcel writes the URL,
 * width and height in that order, the Parcel constructor reads them back in the same order, and
 * CREATOR joins the two. The image_url annotation also lets the picture be read from JSON.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One picture of a coin-mall product's description, with its size for scaling.
 */
public class XdpCoinProductDescribe implements Parcelable {
    @SerializedName("image_url")
    private String imageUrl;
    private int width;
    private int height;

    public XdpCoinProductDescribe(Parcel in) {
        // This read order must match the write order in writeToParcel; if width and height were
        // swapped in only one of them, the picture's size would come back swapped.
        imageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<XdpCoinProductDescribe> CREATOR = new Creator<XdpCoinProductDescribe>() {
        @Override
        public XdpCoinProductDescribe createFromParcel(Parcel in) {
            return new XdpCoinProductDescribe(in);
        }

        @Override
        public XdpCoinProductDescribe[] newArray(int size) {
            return new XdpCoinProductDescribe[size];
        }
    };
}
