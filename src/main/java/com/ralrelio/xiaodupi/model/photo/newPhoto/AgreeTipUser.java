/*
 * A user who agreed, with the time of that agreement, used as a sortable list item: compareTo puts
 * larger timestamps first among AgreeTipUser items. Only userInfo and timeStamp go through the
 * parcel, and the reader rebuilds through the public constructor, so isAgree and itemType reset to
 * true and 1 on the receiving side.
 */
package com.ralrelio.xiaodupi.model.photo.newPhoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.component.base.model.base.UserInfo;

import unnamed.ItemModel;
import unnamed.JsonField;

public final class AgreeTipUser implements Parcelable, ItemModel.Item {
    public static final Parcelable.Creator<AgreeTipUser> CREATOR = new AgreeTipUser.Creator();
    @JsonField("user_info")
    public final UserInfo userInfo;
    @JsonField("timestamp")
    public final long timeStamp;
    public boolean isAgree;
    /**
     * itemType starts at 1 in the constructor and is what getItemType reports to the list;
     * setItemType changes it.
     */
    public int itemType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public AgreeTipUser(UserInfo userInfo, long timeStamp) {
        this.userInfo = userInfo;
        this.timeStamp = timeStamp;
        this.isAgree = true;
        this.itemType = 1;
    }

    // Newer entries sort first; anything that is not an AgreeTipUser sorts before this one
    @Override // unnamed.ItemModel.Item
    public int compareTo(ItemModel.Item item) {
        // Example: this.timeStamp is 100 and the other is 200, so 100 < 200 returns 1 and this
        // sorts after. Equal timestamps return 0.
        if (item instanceof AgreeTipUser) {
            return Long.compare(((AgreeTipUser) item).timeStamp, this.timeStamp);
        }
        // A non-AgreeTipUser argument always gets -1, whatever its own ordering says.
        return -1;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final long getTimeStamp() {
        return this.timeStamp;
    }

    public final boolean isAgree() {
        return this.isAgree;
    }

    public final void setAgree(boolean agree) {
        this.isAgree = agree;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.userInfo, flags);
        parcel.writeLong(this.timeStamp);
    }

    public static final class Creator implements Parcelable.Creator<AgreeTipUser> {
        @Override // android.os.Parcelable.Creator
        public final AgreeTipUser createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readParcelable runs before readLong,
            // matching the write order; AgreeTipUser's class loader is used to resolve UserInfo.
            return new AgreeTipUser((UserInfo) in.readParcelable(AgreeTipUser.class.getClassLoader()), in.readLong());
        }

        @Override // android.os.Parcelable.Creator
        public final AgreeTipUser[] newArray(int size) {
            return new AgreeTipUser[size];
        }
    }
}
