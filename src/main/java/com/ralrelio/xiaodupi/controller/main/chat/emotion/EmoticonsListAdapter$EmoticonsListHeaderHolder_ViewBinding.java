/*
 * Binds the three views of an emoticon-list header holder and sends clicks on its publish and
 * delete buttons to the holder. The constructor looks up each view by id in the source view and
 * casts it into the holder's field. It also keeps the two clickable views so that unbind can
 * detach their listeners. A click reaches the holder only when ClickGuard.guard returns false for
 * the clicked view, on top of the debouncing that the listener base class adds. unbind clears the
 * holder's fields and listeners, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.view.recording.RecordingPlayView;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class EmoticonsListAdapter$EmoticonsListHeaderHolder_ViewBinding implements Unbinder {
    public EmoticonsListAdapter.EmoticonsListHeaderHolder target;
    public View publishRecordView;
    public View deleteRecordingView;

    public EmoticonsListAdapter$EmoticonsListHeaderHolder_ViewBinding(final EmoticonsListAdapter.EmoticonsListHeaderHolder target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, ViewIds2.btn_publish_record, "field 'btnPublishRecord' and method 'clickRecord'");
        target.btnPublishRecord = Utils.castView(view, ViewIds2.btn_publish_record, "field 'btnPublishRecord'", ScaleButton.class);
        // The view is kept so unbind can remove this listener later. The local variable is then
        // reused for the delete button.
        this.publishRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!ClickGuard.guard(p0)) {
                    target.clickRecord();
                }
            }
        });
        // The player view gets no listener, so only its field is set here.
        target.btnPlayRecording = Utils.findRequiredViewAsType(source, ViewIds2.view_play_recording, "field 'btnPlayRecording'", RecordingPlayView.class);
        view = Utils.findRequiredView(source, ViewIds2.btn_delete_recording, "field 'btnDeleteRecording' and method 'clcikDelete'");
        target.btnDeleteRecording = Utils.castView(view, ViewIds2.btn_delete_recording, "field 'btnDeleteRecording'", ScaleButton.class);
        this.deleteRecordingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (!ClickGuard.guard(p0)) {
                    target.clcikDelete();
                }
            }
        });
    }

    @Override
    public void unbind() {
        EmoticonsListAdapter.EmoticonsListHeaderHolder target = this.target;
        if (target != null) {
            // Nulling target first makes any later unbind fall through to the exception.
            this.target = null;
            target.btnPublishRecord = null;
            target.btnPlayRecording = null;
            target.btnDeleteRecording = null;
            // Listeners are detached here because the anonymous listeners hold the holder as
            // target.
            this.publishRecordView.setOnClickListener(null);
            this.publishRecordView = null;
            this.deleteRecordingView.setOnClickListener(null);
            this.deleteRecordingView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
