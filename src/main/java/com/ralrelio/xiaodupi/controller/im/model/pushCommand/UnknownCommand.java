/*
 * Push command with type Xdp.Unknown and no fields of its own. Its parcel form is exactly the
 * parent's, since both parcel methods only delegate to super.
 */
package com.ralrelio.xiaodupi.controller.im.model.pushCommand;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelio.xiaodupi.controller.im.model.XdpPushCommand;

public class UnknownCommand extends XdpPushCommand {
    @Override
    public String getType() {
        return "Xdp.Unknown";
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Makes an empty instance and lets readFromParcel restore the inherited fields, so the result
     * holds only what the parent wrote.
     */
    public static final Parcelable.Creator<UnknownCommand> CREATOR = new Parcelable.Creator<UnknownCommand>() {
        @Override
        public UnknownCommand createFromParcel(Parcel source) {
            UnknownCommand unknownCommand = new UnknownCommand();
            unknownCommand.readFromParcel(source);
            return unknownCommand;
        }

        @Override
        public UnknownCommand[] newArray(int size) {
            return new UnknownCommand[size];
        }
    };
}
