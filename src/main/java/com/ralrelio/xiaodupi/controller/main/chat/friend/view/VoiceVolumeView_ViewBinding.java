/*
 * Attaches the five volume-level ImageViews of a VoiceVolumeView to views found under a given
 * root, and later detaches them. The constructor fills the target's fields, and unbind clears them
 * along with the stored target; unbind works only once.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class VoiceVolumeView_ViewBinding implements Unbinder {
    public VoiceVolumeView target;

    /**
     * Each lookup throws if its id is missing from view or the view is not an ImageView, so a
     * layout without all five images fails here instead of later.
     */
    public VoiceVolumeView_ViewBinding(VoiceVolumeView voiceVolumeView, View view) {
        this.target = voiceVolumeView;
        voiceVolumeView.volumeOneImg = Utils.findRequiredViewAsType(view, ViewIds2.volume_one, "field 'volumeOneImg'", ImageView.class);
        voiceVolumeView.volumeTwoImg = Utils.findRequiredViewAsType(view, ViewIds2.volume_two, "field 'volumeTwoImg'", ImageView.class);
        voiceVolumeView.volumeThreeImg = Utils.findRequiredViewAsType(view, ViewIds2.volume_three, "field 'volumeThreeImg'", ImageView.class);
        voiceVolumeView.volumeFourImg = Utils.findRequiredViewAsType(view, ViewIds2.volume_four, "field 'volumeFourImg'", ImageView.class);
        voiceVolumeView.volumeFiveImg = Utils.findRequiredViewAsType(view, ViewIds2.volume_five, "field 'volumeFiveImg'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        VoiceVolumeView voiceVolumeView = this.target;
        if (voiceVolumeView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw above.
        this.target = null;
        voiceVolumeView.volumeOneImg = null;
        voiceVolumeView.volumeTwoImg = null;
        voiceVolumeView.volumeThreeImg = null;
        voiceVolumeView.volumeFourImg = null;
        voiceVolumeView.volumeFiveImg = null;
    }
}
