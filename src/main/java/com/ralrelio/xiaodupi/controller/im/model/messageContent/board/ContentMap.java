/*
 * Holds one message-board entry: a content string and the list of names attached to it. It is
 * filled from JSON through the annotated fields and carried between Android components as a
 * Parcelable. The parcel constructor reads content and then names, the same order writeToParcel
 * writes them, so the two must change together. CREATOR builds each instance through that
 * constructor.
 */
package com.ralrelio.xiaodupi.controller.im.model.messageContent.board;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonField;

/**
 * 消息留名数据
 */

public class ContentMap implements Parcelable {
    @JsonField("content")
    public String content;
    @JsonField("names")
    public List<String> names = new ArrayList<>();

    public ContentMap() {
    }

    public ContentMap(Parcel in) {
        content = in.readString();
        names = in.createStringArrayList();
    }

    public static final Creator<ContentMap> CREATOR = new Creator<ContentMap>() {
        @Override
        public ContentMap createFromParcel(Parcel in) {
            return new ContentMap(in);
        }

        @Override
        public ContentMap[] newArray(int size) {
            return new ContentMap[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeStringList(names);
    }

    @Override
    public String toString() {
        return "ContentMap{" +
                "content='" + content + '\'' +
                ", names=" + names +
                '}';
    }
}
