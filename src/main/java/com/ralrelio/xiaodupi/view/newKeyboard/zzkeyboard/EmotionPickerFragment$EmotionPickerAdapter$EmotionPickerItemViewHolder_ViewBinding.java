/*
 * Connects an emoticon picker item holder to its image, caption and voice-icon views, and later
 * releases them. The constructor looks up each view by id in the given source view and fails if
 * one is absent or of another type; unbind nulls those fields and may run only once.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class EmotionPickerFragment$EmotionPickerAdapter$EmotionPickerItemViewHolder_ViewBinding implements Unbinder {
    public EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target;

    public EmotionPickerFragment$EmotionPickerAdapter$EmotionPickerItemViewHolder_ViewBinding(EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, ViewIds2.iv_img, "field 'ivImg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, ViewIds2.tv_content, "field 'tvContent'", TextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, ViewIds2.iv_voice, "field 'ivVoice'", ImageView.class);
    }

    @Override
    public void unbind() {
        EmotionPickerFragment.EmotionPickerAdapter.EmotionPickerItemViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvContent = null;
        target.ivVoice = null;
    }
}
