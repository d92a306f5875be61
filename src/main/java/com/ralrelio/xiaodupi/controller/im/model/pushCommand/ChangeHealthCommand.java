/*
 * Push command carrying a single hp integer, identified by the type string Xdp.ChangeHealth. It
 * extends the parent's parcel layout by appending hp after the parent's own fields.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

import unnamed.JsonField;

public class ChangeHealthCommand extends XdpPushCommand {
    @JsonField("hp")
    public int hp;

    public int getHp() {
        return hp;
    }

    @Override
    public String getType() {
        return "Xdp.ChangeHealth";
    }

    /**
     * The parent's fields must be read first because writeToParcel writes them before hp; swapping
     * the order would misread both.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.hp = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(hp);
    }

    /**
     * Creates an empty command and fills it through readFromParcel.
     */
    public static final Parcelable.Creator<ChangeHealthCommand> CREATOR = new Parcelable.Creator<ChangeHealthCommand>() {
        @Override
        public ChangeHealthCommand createFromParcel(Parcel source) {
            ChangeHealthCommand changeHealth = new ChangeHealthCommand();
            changeHealth.readFromParcel(source);
            return changeHealth;
        }

        @Override
        public ChangeHealthCommand[] newArray(int size) {
            return new ChangeHealthCommand[size];
        }
    };
}
