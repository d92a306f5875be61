/*
 * Looks up the label row layout, the edit icon and the label text by id in the source view and
 * stores them in the holder's fields. The find call throws when a required view is missing. No
 * listeners are set here, so unbind only clears the three fields and the target, and it throws
 * IllegalStateException if called again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ViewIds2;

public class EmoticonsListAdapter$EmoticonsListHolder_ViewBinding implements Unbinder {
    public EmoticonsListAdapter.EmoticonsListHolder target;

    public EmoticonsListAdapter$EmoticonsListHolder_ViewBinding(EmoticonsListAdapter.EmoticonsListHolder target, View source) {
        this.target = target;
        target.rlEmoticonsLabel = Utils.findRequiredViewAsType(source, ViewIds2.rl_emoticons_label, "field 'rlEmoticonsLabel'", RelativeLayout.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, ViewIds2.iv_edit, "field 'ivEdit'", ImageView.class);
        target.tvEmoticonsLabel = Utils.findRequiredViewAsType(source, ViewIds2.tv_emoticons_label, "field 'tvEmoticonsLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        EmoticonsListAdapter.EmoticonsListHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.rlEmoticonsLabel = null;
            target.ivEdit = null;
            target.tvEmoticonsLabel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
