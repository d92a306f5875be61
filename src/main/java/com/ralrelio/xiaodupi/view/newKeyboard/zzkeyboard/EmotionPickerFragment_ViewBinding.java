/*
 * Attaches the fragment's emoticon grid field to the recycler view found by id in the given source
 * view, failing if it is missing or not an EmotionPreviewRecyclerView; unbind nulls the field and
 * throws if it is called again after the bindings were cleared.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.newKeyboard.EmotionPreviewRecyclerView;

import unnamed.ViewIds2;

public class EmotionPickerFragment_ViewBinding implements Unbinder {
    public EmotionPickerFragment target;

    public EmotionPickerFragment_ViewBinding(EmotionPickerFragment target, View source) {
        this.target = target;

        target.rvEmotionPicker = Utils.findRequiredViewAsType(source, ViewIds2.rv_emotion_picker, "field 'rvEmotionPicker'", EmotionPreviewRecyclerView.class);
    }

    @Override
    public void unbind() {
        EmotionPickerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEmotionPicker = null;
    }
}
