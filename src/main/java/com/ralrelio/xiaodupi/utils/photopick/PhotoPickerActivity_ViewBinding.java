/*
 * Binds views of a PhotoPickerActivity to its fields and wires two click handlers in ButterKnife's
 * binding style. The constructor looks up the content layout, check button and check image from
 * the source view, and routes clicks on the check and emotion buttons to clickCheck and
 * clickEmotion. Each click first goes through ClickGuard.isFastClick and is dropped when that
 * returns true. unbind reverses the work, and a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.utils.photopick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.ClickGuard;
import unnamed.ViewIds2;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
    public PhotoPickerActivity target;

    /**
     * These views are kept so that unbind can detach the listeners set on them.
     */
    public View checkView;
    public View emotionView;

    public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
        this.target = target;

        target.contentRl = Utils.findRequiredViewAsType(source, ViewIds2.rl_content, "field 'contentRl'", RelativeLayout.class);
        // findRequiredView throws, naming the given field and method, if the id is absent from the
        // source view.
        checkView = Utils.findRequiredView(source, ViewIds2.check_btn, "field 'checkBtn' and method 'clickCheck'");
        target.checkBtn = Utils.castView(checkView, ViewIds2.check_btn, "field 'checkBtn'", LinearLayout.class);
        checkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickCheck();
            }
        });
        target.checkIV = Utils.findRequiredViewAsType(source, ViewIds2.check_img, "field 'checkIV'", ImageView.class);
        emotionView = Utils.findRequiredView(source, ViewIds2.emotion_btn, "method 'clickEmotion'");
        emotionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (ClickGuard.isFastClick(v)) {
                    return;
                }
                target.clickEmotion();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPickerActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail at the null check above.
        this.target = null;

        target.contentRl = null;
        target.checkBtn = null;
        target.checkIV = null;

        checkView.setOnClickListener(null);
        checkView = null;
        emotionView.setOnClickListener(null);
        emotionView = null;
    }

}
