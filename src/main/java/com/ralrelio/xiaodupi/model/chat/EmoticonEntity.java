/*
 * Holds one emoticon and moves it between Android components as a Parcelable: writeToParcel writes
 * the six string fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Setters exist for only some fields; asciiText and host are
 * filled by the Parcel constructor or by direct field access.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One emoticon of a keyboard page: its icon, the text it stands for, and where its file lives.
 * Parceling writes these fields first; CustomEmoticonEntity appends its own.
 */
public class EmoticonEntity implements Parcelable {

    /**
     * 表情图标地址
     */
    public String iconUri;
    /**
     * 表情文字
     */
    public String content;
    /**
     * 插入输入框的文字表情, empty for image stickers
     */
    public String asciiText;
    public String fileName;
    public String host;
    public String path;

    public EmoticonEntity() {
    }

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one without the other shifts every
     * later field, and the subclass fields that follow them too.
     */
    public EmoticonEntity(Parcel in) {
        iconUri = in.readString();
        content = in.readString();
        asciiText = in.readString();
        fileName = in.readString();
        host = in.readString();
        path = in.readString();
    }

    public String getIconUri() {
        return iconUri;
    }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAsciiText() {
        return asciiText;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Zero, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUri);
        dest.writeString(content);
        dest.writeString(asciiText);
        dest.writeString(fileName);
        dest.writeString(host);
        dest.writeString(path);
    }

    /**
     * Android looks up this static field by name to rebuild an entity from a parcel or to size an
     * array of them.
     */
    public static final Parcelable.Creator<EmoticonEntity> CREATOR = new Parcelable.Creator<EmoticonEntity>() {
        @Override
        public EmoticonEntity createFromParcel(Parcel source) {
            return new EmoticonEntity(source);
        }

        @Override
        public EmoticonEntity[] newArray(int size) {
            return new EmoticonEntity[size];
        }
    };
}
