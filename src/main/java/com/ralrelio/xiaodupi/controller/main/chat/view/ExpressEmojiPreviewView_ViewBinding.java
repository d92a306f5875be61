/*
 * Assigns the single gifImg field of an ExpressEmojiPreviewView from the source view and nulls it
 * on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ViewIds2;

public class ExpressEmojiPreviewView_ViewBinding implements Unbinder {
    public ExpressEmojiPreviewView target;

    public ExpressEmojiPreviewView_ViewBinding(ExpressEmojiPreviewView target, View source) {
        this.target = target;

        target.gifImg = Utils.findRequiredViewAsType(source, ViewIds2.image_gif_preview, "field 'gifImg'", GifImageView.class);
    }

    @Override
    public void unbind() {
        ExpressEmojiPreviewView target = this.target;
        // Once unbound, the binding cannot be used again and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gifImg = null;
    }
}
