/*
 * Binds the popup's emoticon-keyboard views into a PhotoInputPopupWindow and wires its two
 * interactions: a click on the chat input and a touch on the root view. The constructor looks up
 * each required view in source and stores it on target. It keeps the two views that carry
 * listeners in fields so unbind can detach those listeners later. unbind reverses the work once:
 * it clears the target's view fields, removes both listeners and drops all references, and a
 * second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsPageView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import unnamed.ClickGuard;
import unnamed.ViewIds;

public class PhotoInputPopupWindow_ViewBinding implements Unbinder {
    public PhotoInputPopupWindow target;
    public View viewEtChat;
    public View viewRootView;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoInputPopupWindow_ViewBinding(final PhotoInputPopupWindow target, View source) {
        this.target = target;

        View view;
        target.mEmoticonsPageView = Utils.findRequiredViewAsType(source, ViewIds.view_epv, "field 'mEmoticonsPageView'", EmoticonsPageView.class);
        target.mEmoticonsIndicatorView = Utils.findRequiredViewAsType(source, ViewIds.view_eiv, "field 'mEmoticonsIndicatorView'", EmoticonsIndicatorView.class);
        target.mEmoticonsToolBarView = Utils.findRequiredViewAsType(source, ViewIds.view_etv, "field 'mEmoticonsToolBarView'", EmoticonsToolBarView.class);
        // et_chat is both a bound field and a click target, so it is looked up once as a plain
        // View, cast for the field, and kept in viewEtChat for unbind.
        view = Utils.findRequiredView(source, ViewIds.et_chat, "field 'et_chat' and method 'clickEtChat'");
        target.et_chat = Utils.castView(view, ViewIds.et_chat, "field 'et_chat'", EmoticonsEditText.class);
        viewEtChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A click that ClickGuard reports as too fast is dropped here, on top of the
                // debouncing the base listener already applies, so clickEtChat runs only for
                // accepted clicks.
                if(ClickGuard.isFastClick(v))
                    return;
                target.clickEtChat();
            }
        });
        target.ly_foot_func = Utils.findRequiredViewAsType(source, ViewIds.ly_foot_func, "field 'ly_foot_func'", LinearLayout.class);
        target.btn_face = Utils.findRequiredViewAsType(source, ViewIds.btn_face, "field 'btn_face'", ImageView.class);
        target.btn_send = Utils.findRequiredViewAsType(source, ViewIds.btn_send, "field 'btn_send'", ImageButton.class);
        target.keyBoardRoot = Utils.findRequiredViewAsType(source, ViewIds.keyboard_root, "field 'keyBoardRoot'", RelativeLayout.class);
        // The root view is bound only for its touch handler, not as a field. The boolean from
        // clickRootView becomes the touch listener's result, so true consumes the touch and false
        // lets it pass on.
        view = Utils.findRequiredView(source, ViewIds.root_view, "method 'clickRootView'");
        viewRootView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.clickRootView();
            }
        });
    }

    @Override
    public void unbind() {
        PhotoInputPopupWindow target = this.target;
        // Nulling target before clearing anything makes a repeat unbind fail fast instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmoticonsPageView = null;
        target.mEmoticonsIndicatorView = null;
        target.mEmoticonsToolBarView = null;
        target.et_chat = null;
        target.ly_foot_func = null;
        target.btn_face = null;
        target.btn_send = null;
        target.keyBoardRoot = null;

        // Listeners are removed before the stored views are dropped; otherwise the views would
        // keep the anonymous listeners, which hold the popup window.
        viewEtChat.setOnClickListener(null);
        viewEtChat = null;
        viewRootView.setOnTouchListener(null);
        viewRootView = null;
    }
}
