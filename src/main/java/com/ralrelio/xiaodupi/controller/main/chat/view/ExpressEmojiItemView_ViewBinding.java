/*
 * Assigns the image and name fields of an ExpressEmojiItemView from the source view and nulls them
 * on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.ViewIds2;

public class ExpressEmojiItemView_ViewBinding implements Unbinder {
    public ExpressEmojiItemView target;

    public ExpressEmojiItemView_ViewBinding(ExpressEmojiItemView target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id or holding another view type
        // fails construction with the quoted field name.
        target.emojiRoundImg = Utils.findRequiredViewAsType(source, ViewIds2.express_emoji_img, "field 'emojiRoundImg'", RoundedImageView.class);
        target.emojiName = Utils.findRequiredViewAsType(source, ViewIds2.tv_emoji_name, "field 'emojiName'", MagicTextView.class);
    }

    @Override
    public void unbind() {
        ExpressEmojiItemView target = this.target;
        // Clearing target first makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emojiRoundImg = null;
        target.emojiName = null;
    }
}
