/*
 * Holds a user's state display data (state text key, its image, change state, button and drop
 * images) plus a text and a health change value. It can be built from JSON by JsonField mapping or
 * by the JSONObject constructor, and moved between Android components as a Parcelable. Both paths
 * carry the same five string fields in the same order.
 */
package com.ralrelio.component.base.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

import unnamed.JsonField;

public class StateInfo implements Parcelable {
    /**
     * Reads the five strings in exactly the order writeToParcel writes them; changing one side
     * without the other shifts every later field.
     */
    public static final Parcelable.Creator<StateInfo> CREATOR = new Parcelable.Creator<StateInfo>() {
        @Override
        public StateInfo createFromParcel(Parcel parcel) {
            StateInfo stateInfo = new StateInfo();
            stateInfo.userState = parcel.readString();
            stateInfo.userStateImage = parcel.readString();
            stateInfo.changeState = parcel.readString();
            stateInfo.buttonImage = parcel.readString();
            stateInfo.dropImage = parcel.readString();
            return stateInfo;
        }

        @Override
        public StateInfo[] newArray(int size) {
            return new StateInfo[size];
        }
    };
    @JsonField("button_image")
    public String buttonImage;
    @JsonField("change_state")
    public String changeState;
    @JsonField("drop_image")
    public String dropImage;
    /**
     * healthChange and text are filled only by JsonField mapping or setters; neither the
     * JSONObject constructor nor the parcel carries them, so they come back as 0 and null after a
     * parcel round trip.
     */
    @JsonField("health_change")
    public int healthChange;
    @JsonField("text")
    public String text;
    @JsonField("user_state")
    public String userState;
    @JsonField("user_state_image")
    public String userStateImage;

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are written, so the content flag mask is 0.
        return 0;
    }

    public String getButtonImage() {
        return this.buttonImage;
    }

    public String getChangeState() {
        return this.changeState;
    }

    public String getDropImage() {
        return this.dropImage;
    }

    public int getHealthChange() {
        return this.healthChange;
    }

    public String getText() {
        return this.text;
    }

    public String getUserState() {
        return this.userState;
    }

    public String getUserStateImage() {
        return this.userStateImage;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public void setChangeState(String changeState) {
        this.changeState = changeState;
    }

    public void setDropImage(String dropImage) {
        this.dropImage = dropImage;
    }

    public void setHealthChange(int healthChange) {
        this.healthChange = healthChange;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setUserStateImage(String userStateImage) {
        this.userStateImage = userStateImage;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.userState);
        parcel.writeString(this.userStateImage);
        parcel.writeString(this.changeState);
        parcel.writeString(this.buttonImage);
        parcel.writeString(this.dropImage);
    }

    public StateInfo() {
    }

    /**
     * Reads the same five keys that the parcel carries, through the IModel.optString helper.
     */
    public StateInfo(JSONObject jsonObject) {
        this.userState = IModel.optString(jsonObject, "user_state");
        this.userStateImage = IModel.optString(jsonObject, "user_state_image");
        this.changeState = IModel.optString(jsonObject, "change_state");
        this.buttonImage = IModel.optString(jsonObject, "button_image");
        this.dropImage = IModel.optString(jsonObject, "drop_image");
    }
}
