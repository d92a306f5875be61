/*
 * Holds a visit record (visit flag, event, visit id, received value and two image URLs) that is
 * read from a server JSONObject and passed between Android components as a Parcelable. The JSON
 * constructor and the parcel both carry all six fields.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class VisitInfo implements Parcelable {
    /**
     * Reads in the same order writeToParcel writes: isVisit first as an int, then five strings.
     */
    public static final Parcelable.Creator<VisitInfo> CREATOR = new Parcelable.Creator<VisitInfo>() {
        @Override
        public VisitInfo createFromParcel(Parcel parcel) {
            VisitInfo visitInfo = new VisitInfo();
            visitInfo.isVisit = parcel.readInt();
            visitInfo.event = parcel.readString();
            visitInfo.visitId = parcel.readString();
            visitInfo.received = parcel.readString();
            visitInfo.smallImage = parcel.readString();
            visitInfo.image = parcel.readString();
            return visitInfo;
        }

        @Override
        public VisitInfo[] newArray(int size) {
            return new VisitInfo[size];
        }
    };
    public String event;
    public String image;
    public int isVisit;
    public String received;
    public String smallImage;
    public String visitId;

    public VisitInfo() {
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the server keys one by one through IModel helpers; there are no JsonField annotations,
     * so this constructor, the parcel and direct field writes are the only shown ways to fill the
     * fields.
     */
    public VisitInfo(JSONObject jsonObject) {
        this.isVisit = IModel.optInt(jsonObject, "is_visit");
        this.event = IModel.optString(jsonObject, "event");
        this.visitId = IModel.optString(jsonObject, "visit_id");
        this.received = IModel.optString(jsonObject, "received");
        this.smallImage = IModel.optString(jsonObject, "small_image");
        this.image = IModel.optString(jsonObject, "image");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.isVisit);
        parcel.writeString(this.event);
        parcel.writeString(this.visitId);
        parcel.writeString(this.received);
        parcel.writeString(this.smallImage);
        parcel.writeString(this.image);
    }
}
