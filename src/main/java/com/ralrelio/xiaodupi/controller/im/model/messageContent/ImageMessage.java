/*
 * Image chat message content that carries a remote image in several URL forms plus its pixel size,
 * and can also be built from a local file path or a gallery image. For received JSON,
 * prepareContent reads width and height from the origin URL's query and picks a styled thumbnail
 * URL by aspect ratio and screen width. getWidth and getHeight fill a zero size lazily from the
 * url query, defaulting to 160. writeToParcel and readFromParcel must keep the same field order,
 * after the base class's fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.model.pintureWarehouse.GalleryImage;

import unnamed.ActivityStack;
import unnamed.DeviceUtils;
import unnamed.JsonField;

public class ImageMessage extends MessageContent {
    /**
     * Rebuilds an instance by creating an empty message and letting readFromParcel fill the base
     * and image fields in write order.
     */
    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            ImageMessage model = new ImageMessage();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    /**
     * Not written to or read from the Parcel, so a parcelled copy starts with false here.
     */
    public boolean isOverdue = false;

    @Override
    public String getType() {
        return "image";
    }

    @JsonField("url")
    public String url;

    public String singleImageUrl; // 样式中的单张图片
    public String largeImageUrl; // 全屏页面显示的图片url
    @JsonField("origin_url")
    public String originUrl; // 原图的URL
    @JsonField("size")
    public long size; // 图片的大小

    public float width; // 图片的宽
    public float height; // 图片的高

    /**
     * transient keeps it out of Java serialization; writeToParcel still writes it.
     */
    public transient String imageData;

    public String localPath;

    @JsonField("full_url")
    public String fullUrl;
    @JsonField("full")
    public boolean full;

    @Override
    public String getConversationStr() {
        return "[图片]";
    }

    @Override
    public boolean isPreprocessed() {
        // Counts as preprocessed once originUrl is non-empty.
        return !TextUtils.isEmpty(originUrl);
    }

    @Override
    public void prepareContent() {
        // Without an origin URL nothing can be derived, so width, height and the derived URLs keep
        // their current values.
        if (originUrl == null) {
            return;
        }
        Uri originUri = Uri.parse(originUrl);
        // A non-numeric width or height parameter makes Float.parseFloat throw
        // NumberFormatException out of this method.
        if (originUri.getQueryParameter("width") != null) {
            width = Float.parseFloat(originUri.getQueryParameter("width"));
        }
        if (originUri.getQueryParameter("height") != null) {
            height = Float.parseFloat(originUri.getQueryParameter("height"));
        }

        boolean isLowSpec = false;

        // Screens narrower than 720px use the 2x image variants
        if (DeviceUtils.getScreenWidth() < 720) {
            isLowSpec = true;
        }

        // Everything before the first "@!" is the base URL, so an existing style suffix is
        // replaced rather than stacked; with no "@!" the whole URL is kept.
        String urlPrefix = originUrl.split("@!")[0];
        if (isLowSpec) {
            // Example: width 1200 and height 400 give a ratio of 3, so the wide suffix is used;
            // 400 by 1200 gives the high suffix; anything within 2:1 either way gets the square
            // one. If width and height are both 0, 0/0 is NaN, both tests fail and the square
            // suffix is chosen.
            if (width / height > 2.0) {
                singleImageUrl = urlPrefix + "@!chat_wide_2x_webp";
            } else if (height / width > 2.0) {
                singleImageUrl = urlPrefix + "@!chat_high_2x_webp";
            } else {
                singleImageUrl = urlPrefix + "@!chat_square_2x_webp";
            }
        } else {
            if (width / height > 2.0) {
                singleImageUrl = urlPrefix + "@!chat_wide_3x_webp";
            } else if (height / width > 2.0) {
                singleImageUrl = urlPrefix + "@!chat_high_3x_webp";
            } else {
                singleImageUrl = urlPrefix + "@!chat_square_3x_webp";
            }

            // Only this branch sets largeImageUrl; on narrow screens it keeps whatever it held
            // before.
            largeImageUrl = originUrl;
        }
    }

    /**
     * Builds an outgoing message from a local file, taking width and height from the first and
     * second entries of the array from ActivityStack.getImageSize. No URL is set, so
     * isPreprocessed stays false until originUrl is filled in.
     */
    public static ImageMessage obtain(String localPath) {
        ImageMessage model = new ImageMessage();
        model.setLocalPath(localPath);

        int[] sizeArray = ActivityStack.getImageSize(localPath);
        model.setWidth(sizeArray[0]);
        model.setHeight(sizeArray[1]);

        return model;
    }

    /**
     * The gallery image's full URL serves as both origin and full URL and its mid URL as url; the
     * size comes from the full URL's width and height query parameters, 160 each when absent, and
     * imageData is set to an empty string.
     */
    public static ImageMessage obtainGalleryImage(GalleryImage galleryImage) {
        ImageMessage model = new ImageMessage();
        model.setOriginUrl(galleryImage.getUrl());
        model.setFullUrl(galleryImage.getUrl());
        model.setUrl(galleryImage.getMidUrl());
        Uri imageUrl = Uri.parse(galleryImage.getUrl());
        String oringinHeight = imageUrl.getQueryParameter("height");
        String originWidth = imageUrl.getQueryParameter("width");
        oringinHeight = oringinHeight == null ? "160" : oringinHeight;
        originWidth = originWidth == null ? "160" : originWidth;
        model.setHeight(Float.parseFloat(oringinHeight));
        model.setWidth(Float.parseFloat(originWidth));
        model.setImageData("");

        return model;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        url = source.readString();
        originUrl = source.readString();
        fullUrl = source.readString();
        full = source.readByte() != 0;
        size = source.readLong();
        localPath = source.readString();
        singleImageUrl = source.readString();
        largeImageUrl = source.readString();
        // width and height travel as strings made by String.valueOf in writeToParcel and are
        // parsed back here.
        width = Float.parseFloat(source.readString());
        height = Float.parseFloat(source.readString());
        imageData = source.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(originUrl);
        dest.writeString(fullUrl);
        dest.writeByte(full ? (byte) 1 : (byte) 0);
        dest.writeLong(size);
        dest.writeString(localPath);
        dest.writeString(singleImageUrl);
        dest.writeString(largeImageUrl);
        dest.writeString(String.valueOf(width));
        dest.writeString(String.valueOf(height));
        dest.writeString(imageData);
    }

    @Override
    public String toString() {
        return "ImageMessage{" +
                "singleImageUrl='" + singleImageUrl + '\'' +
                ", url='" + url + '\'' +
                ", largeImageUrl='" + largeImageUrl + '\'' +
                ", originUrl='" + originUrl + '\'' +
                ", fullUrl='" + fullUrl + '\'' +
                ", full=" + full +
                ", size=" + size +
                ", width=" + width +
                ", height=" + height +
                ", localPath='" + localPath + '\'' +
                ", isOverdue=" + isOverdue +
                '}';
    }

    public String getSingleImageUrl() {
        return singleImageUrl;
    }

    public void setSingleImageUrl(String singleImageUrl) {
        this.singleImageUrl = singleImageUrl;
    }

    /**
     * Appends the "@!640" suffix directly to originUrl, without stripping an existing suffix the
     * way prepareContent does.
     */
    public String getSmallerUrl() {
        return originUrl + "@!640";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns originUrl; the largeImageUrl field written by prepareContent and the setter is not
     * read here.
     */
    public String getLargeImageUrl() {
        return originUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        this.largeImageUrl = largeImageUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public float getWidth() {
        // A width of 0 or less is replaced, and cached in the field, by the url's width query
        // parameter, or 160 when that parameter is missing; with an empty url the stored value is
        // returned unchanged.
        if (width <= 0 && !TextUtils.isEmpty(url)) {
            String oringinWidth = Uri.parse(url).getQueryParameter("width");
            oringinWidth = oringinWidth == null ? "160" : oringinWidth;
            width = Float.parseFloat(oringinWidth);
        }
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        // Same lazy fallback as getWidth, using the height query parameter and the same 160
        // default.
        if (height <= 0 && !TextUtils.isEmpty(url)) {
            String oringinHeight = Uri.parse(url).getQueryParameter("height");
            oringinHeight = oringinHeight == null ? "160" : oringinHeight;
            height = Float.parseFloat(oringinHeight);
        }
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public boolean isFull() {
        return full;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }
}
