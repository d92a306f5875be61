/*
 * Binder for VoiceRecordBallDialog: it assigns the root layout and the wave-ball view from the
 * dialog's content view, and nulls both fields on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.controller.main.chat.view.RecordWaveBallView;

import unnamed.ViewIds2;

public class VoiceRecordBallDialog_ViewBinding implements Unbinder {
    public VoiceRecordBallDialog target;

    public VoiceRecordBallDialog_ViewBinding(VoiceRecordBallDialog target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, ViewIds2.rl_root, "field 'rlRoot'", RelativeLayout.class);
        // A required, type-checked lookup: the layout must contain this ID as a
        // RecordWaveBallView, or binding fails.
        target.recordWaveBallView = Utils.findRequiredViewAsType(source, ViewIds2.view_record_wave_ball, "field 'recordWaveBallView'", RecordWaveBallView.class);
    }

    @Override
    public void unbind() {
        VoiceRecordBallDialog target = this.target;
        // `target` is nulled before the fields are cleared, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.recordWaveBallView = null;
    }
}
