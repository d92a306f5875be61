/*
 * Keeps one static TimeAnimator and a static flying count that every caller shares, plus
 * FlyingSprite, an image view that shows the drawable resource passed to its constructor.
 * stopAnimator cancels the shared animator, drops its listeners and clears the field, so a second
 * call does nothing until a new animator is assigned.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.utils;

import android.animation.TimeAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;
import java.util.Random;

import unnamed.DeviceUtils;

public class ChatEmojiUtils {
    static {
        new HashMap<>();
        new Random();
    }

    public static void stopAnimator(){
        if(animator != null) {
            animator.cancel();
            animator.removeAllListeners();
            animator = null;
        }
    }
    /**
     * Shared by every caller; it is null before any animator is assigned and after stopAnimator
     * has run.
     */
    public static TimeAnimator animator;

    public static int flyingCount = 0;

    public static class FlyingSprite extends AppCompatImageView {

        public FlyingSprite(Context context, AttributeSet attrs, int resId) {
            super(context, attrs);

            DeviceUtils.getScreenHeight();
            DeviceUtils.getScreenHeight();

            setImageResource(resId);
        }
    }
}
