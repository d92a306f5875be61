/*
 * A pop-up comment input with a text field, an emoticon toggle button, a send button and a foot
 * panel for emoticon pages. onClick handles both buttons. The face button moves currentPanel
 * through its states, and switchPanel turns each state into a button icon, a foot panel height and
 * a keyboard action. The send button passes the text to an OnSendListener. The input method
 * manager is fetched lazily and shared by the keyboard helpers, and touching the root area
 * dismisses the window.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsIndicatorView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsPageView;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import java.lang.ref.WeakReference;

import unnamed.ClickGuard;
import unnamed.DrawableIds;
import unnamed.StringIds;
import unnamed.ToastHelper;
import unnamed.ViewIds2;
import androidx.fragment.app.FragmentActivity;

/**
 * 评论框的输入弹窗
 */
public class PhotoInputPopupWindow extends PopupWindow implements View.OnClickListener, EmoticonsToolBarView.OnToolBarItemClickListener {
    @BindView(ViewIds2.btn_face)
    public ImageView btn_face;
    @BindView(ViewIds2.btn_send)
    public ImageButton btn_send;
    @BindView(ViewIds2.et_chat)
    public EmoticonsEditText et_chat;
    @BindView(ViewIds2.ly_foot_func)
    public LinearLayout ly_foot_func;
    @BindView(ViewIds2.keyBoardRoot)
    public RelativeLayout keyBoardRoot;
    @BindView(ViewIds2.mEmoticonsToolBarView)
    public EmoticonsToolBarView mEmoticonsToolBarView;
    @BindView(ViewIds2.mEmoticonsPageView)
    public EmoticonsPageView mEmoticonsPageView;
    @BindView(ViewIds2.mEmoticonsIndicatorView)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;

    /**
     * Held weakly so the pop-up does not keep the page from being collected. The toast path calls
     * get() on it to show a message.
     */
    public WeakReference<FragmentActivity> activityRef;       // 页面的引用

    /**
     * Fetched on first use by hideKeyboard or showKeyboard, then reused by both.
     */
    public InputMethodManager inputMethodManager;  // 软键盘管理器
    /**
     * Holds 1000, 1002 or 1003, which the face button cycles. Any other value, including the
     * initial 0, leaves the panel unchanged when the face button is tapped.
     */
    public int currentPanel;                       // 面板
    /**
     * Height in pixels given to the foot panel each time it is shown.
     */
    public int footHeight;                       // 底部功能栏高度
    /**
     * When false, the face button shows a toast instead of changing panels.
     */
    public boolean canShowEmoji;

    /**
     * Receives the text when send is tapped; while it is null, the send button does nothing.
     */
    public OnSendListener sendListener;

    /**
     * 输入框发送按钮的回调
     */
    public interface OnSendListener {
        /**
         * Called with the field's current text.
         */
        void onSend(String comment);
    }

    /**
     * 表情操作的回调
     *
     * @param index 位置
     */
    @Override
    public void onToolBarItemClick(int index) {

    }

    @Override
    public void onClick(View v) {
        // Stops here when ClickGuard reports that this click should be skipped.
        if (ClickGuard.onClick(v)) return;
        int id = v.getId();
        if (id == ViewIds2.btn_face) {
            //显示表情页
            if (canShowEmoji) {
                // Cycle example: from 1000 a tap goes to 1002, then to 1003, then back to 1002.
                // This toggle never leads back to 1000.
                if (currentPanel == 1000) {
                    currentPanel = 1002;
                } else if (currentPanel == 1002) {
                    currentPanel = 1003;
                } else if (currentPanel == 1003) {
                    currentPanel = 1002;
                }
                switchPanel(currentPanel);
            } else {
                ToastHelper.INSTANCE.show(
                        activityRef.get(),
                        activityRef.get().getString(StringIds.toast_send_expression));
            }
        } else if (id == ViewIds2.btn_send) {
            //发送评论
            if (sendListener != null)
                sendListener.onSend(et_chat.getText().toString());
        }
    }

    /**
     * 切换面板
     */
    public final void switchPanel(int panel) {
        // Maps each state to an icon, a foot panel and a keyboard action. 1002 shows the panel
        // with the keyboard hidden, 1003 shows both, and 1000 collapses the panel and hides the
        // keyboard. Any other value changes nothing.
        switch (panel) {
            case 1002:
                btn_face.setBackgroundResource(DrawableIds.station_chat_icon_face_pop);
                showFootFunc();
                hideKeyboard();
                break;
            case 1000:
                btn_face.setBackgroundResource(DrawableIds.station_chat_input_expression_btn);
                collapseFootFunc();
                hideKeyboard();
                break;
            case 1003:
                btn_face.setBackgroundResource(DrawableIds.station_chat_input_expression_btn);
                showFootFunc();
                showKeyboard();
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) et_chat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 put no condition on hiding, so the keyboard is hidden however it was opened.
        inputMethodManager.hideSoftInputFromWindow(et_chat.getWindowToken(), 0);
    }

    /**
     * 显示底部功能栏
     */
    public final void showFootFunc() {
        // Replaces the panel's layout params with new ones, so any margins or weight set in the
        // layout file are dropped. The width matches the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, footHeight);
        ly_foot_func.setLayoutParams(layoutParams);
    }

    /**
     * 收起底部功能栏
     */
    public final void collapseFootFunc() {
        // Height 0 collapses the panel while keeping it in the view tree.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        ly_foot_func.setLayoutParams(layoutParams);
    }

    /**
     * 点击上方空白，关闭弹窗
     */
    @OnTouch(6364)
    public boolean clickRootView() {
        // Dismisses on the first touch event delivered to the bound view, and returns true so that
        // touch is consumed.
        dismiss();
        return true;
    }

    /**
     * 点击输入框
     */
    @OnClick(ViewIds2.et_chat)
    public void clickEtChat() {
        // Makes the field focusable in touch mode and gives it focus, so a tap starts editing.
        et_chat.setFocusable(true);
        et_chat.setFocusableInTouchMode(true);
        et_chat.requestFocus();
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        // Focus comes first because showSoftInput acts on the view that holds input focus.
        et_chat.setFocusable(true);
        et_chat.setFocusableInTouchMode(true);
        et_chat.requestFocus();
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) et_chat.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et_chat, 0);
    }
}
