/*
 * Preview panel that inflates a layout holding a GifImageView and loads an animated image from a
 * URL into it through ImageLoader. Binding happens in the constructor, so setData can be used
 * right after creation.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class ExpressEmojiPreviewView extends RelativeLayout {

    @BindView(5483)
    public GifImageView gifImg;

    public ExpressEmojiPreviewView(Context context) {
        this(context, null);
    }

    public ExpressEmojiPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressEmojiPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {
        // inflate attaches the layout to this view, so the gifImg lookup runs over this view's
        // children.
        View v = LayoutInflater.from(context).inflate(LayoutIds.view_express_emoji_preview, this);

        ButterKnife.bind(this, v);
    }

    /**
     * The URL goes straight to ImageLoader, so how a null or empty URL is handled depends on that
     * loader.
     */
    public void setData(String gifUrl) {

        ImageLoader.with(getContext())
                .load(gifUrl)
                .into(gifImg);
    }
}
