/*
 * Binder for VoiceRecordStatusDialog: the constructor fills the icon, the volume bars, the info
 * text and the cancel image from the dialog view. `unbind` clears those four fields.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class VoiceRecordStatusDialog_ViewBinding implements Unbinder {
    public VoiceRecordStatusDialog target;

    public VoiceRecordStatusDialog_ViewBinding(VoiceRecordStatusDialog target, View source) {
        this.target = target;

        target.voiceIcon = Utils.findRequiredViewAsType(source, ViewIds2.voice_icon, "field 'voiceIcon'", ImageView.class);
        // The volume bars must be a VoiceVolumeView, whose own constructor inflates and binds its
        // bar images during layout inflation.
        target.voiceVolumeView = Utils.findRequiredViewAsType(source, ViewIds2.voice_volume, "field 'voiceVolumeView'", VoiceVolumeView.class);
        target.infoText = Utils.findRequiredViewAsType(source, ViewIds2.voice_info_text, "field 'infoText'", TextView.class);
        target.voiceCancelImg = Utils.findRequiredViewAsType(source, ViewIds2.station_voice_cancel, "field 'voiceCancelImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordStatusDialog target = this.target;
        // The guard makes a second unbind throw. It relies on `target` being nulled before the
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceIcon = null;
        target.voiceVolumeView = null;
        target.infoText = null;
        target.voiceCancelImg = null;
    }
}
