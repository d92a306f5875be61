/*
 * Carries a board's id, title, description, image and multi-list flag as a PhotoPublishLinkModel,
 * where title, description and image back the interface getters. It is Parcelable so it can be
 * passed between Android components; writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types.
 */
package com.ralrelio.xiaodupi.model.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.model.photo.PhotoPublishLinkModel;

public class ExtraPhotoBoardPublish implements PhotoPublishLinkModel, Parcelable {
    public String boardId, boardTitle, boardDesc, boardImage;
    public boolean isMultiList;
    public ExtraPhotoBoardPublish(String boardId, String boardTitle, String boardDesc, String boardImage, boolean isMultiList) {
        this.boardId = boardId;
        this.boardTitle = boardTitle;
        this.boardDesc = boardDesc;
        this.boardImage = boardImage;
        this.isMultiList = isMultiList;
    }

    @Override
    public String getTitle() {
        return boardTitle;
    }

    @Override
    public String getDesc() {
        return boardDesc;
    }

    @Override
    public String getImage() {
        return boardImage;
    }

    public String getBoardId() {
        return boardId;
    }

    public boolean isMultiList() {
        return isMultiList;
    }

    /**
     * Reads four strings and then one int in exactly the order writeToParcel writes them; an int
     * of 1 gives true, and any other value gives false.
     */
    public ExtraPhotoBoardPublish(Parcel in) {
        boardId = in.readString();
        boardTitle = in.readString();
        boardDesc = in.readString();
        boardImage = in.readString();
        isMultiList = in.readInt() == 1;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor, and to
     * allocate typed arrays.
     */
    public static final Creator<ExtraPhotoBoardPublish> CREATOR = new Creator<ExtraPhotoBoardPublish>() {
        @Override
        public ExtraPhotoBoardPublish createFromParcel(Parcel in) {
            return new ExtraPhotoBoardPublish(in);
        }

        @Override
        public ExtraPhotoBoardPublish[] newArray(int size) {
            return new ExtraPhotoBoardPublish[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the written data holds only strings and an int, with no special
        // objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boardId);
        dest.writeString(boardTitle);
        dest.writeString(boardDesc);
        dest.writeString(boardImage);
        // The boolean is stored as 1 or 0 because the Parcel constructor reads it back with
        // readInt.
        dest.writeInt(isMultiList ? 1 : 0);
    }
}
