/*
 * Builds its whole layout in code: a horizontal input bar stacked above the emoticon tab row,
 * where the text box stretches beside the send button. The two listener fields start null and are
 * set later. Every callback checks for null, so a bar without listeners still works but reports
 * nothing. The soft keyboard's pop is reported when the text box gains focus, and its close only
 * when closeKeyboard is called.
 */
package com.ralrelio.xiaodupi.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsEditText;
import com.ralrelio.xiaodupi.view.keyboard.view.EmoticonsToolBarView;

import unnamed.EmojiManager;

/**
 * A one-line input bar (text box and send button) over the emoticon set tabs. Send hands the text to the
 * OnKeyBoardBarViewListener; the soft keyboard's opening and closing are told to the OnSoftChangeListener.
 */
public class EmoticonsSimpleKeyBoard extends LinearLayout {
    public LinearLayout inputBar;
    public EmoticonsEditText etChat;
    public ImageButton btnSend;
    public EmoticonsToolBarView toolBarView;
    public EmojiManager builder;
    public int emoticonPage;
    public OnKeyBoardBarViewListener keyBoardBarViewListener;
    public OnSoftChangeListener softChangeListener;

    public EmoticonsSimpleKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inputBar = new LinearLayout(context);
        etChat = new EmoticonsEditText(context);
        btnSend = new ImageButton(context);
        btnSend.setImageResource(android.R.drawable.ic_menu_send);
        // A width of 0 with weight 1 gives the text box all the width the send button leaves over.
        inputBar.addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        toolBarView = new EmoticonsToolBarView(context);
        // Because the views are added in this order, the input bar sits above the tab row.
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toolBarView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyBoardBarViewListener != null) {
                    // Sends the text as typed; the box is not cleared here, so any clearing is up
                    // to the listener.
                    keyBoardBarViewListener.onSendBtnClick(etChat.getText().toString());
                }
            }
        });
        etChat.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus reports nothing, so onSoftClose is heard only through
                // closeKeyboard.
                if (hasFocus && softChangeListener != null) {
                    softChangeListener.onSoftPop();
                }
            }
        });
    }

    public EmoticonsEditText getEt_chat() {
        return etChat;
    }

    public ImageButton getBtn_send() {
        return btnSend;
    }

    public EmoticonsToolBarView getEmoticonsToolBarView() {
        return toolBarView;
    }

    public void setBuilder(EmojiManager builder) {
        this.builder = builder;
    }

    /**
     * Only records the page; nothing in this class reads emoticonPage or builder.
     */
    public void selectEmoticonPage(int pos) {
        emoticonPage = pos;
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0);
        // Clearing focus after hiding fires the focus listener with hasFocus false, which reports
        // no pop, so the only report is the onSoftClose below.
        etChat.clearFocus();
        if (softChangeListener != null) {
            softChangeListener.onSoftClose();
        }
    }

    public void setOnKeyBoardBarViewListener(OnKeyBoardBarViewListener listener) {
        keyBoardBarViewListener = listener;
    }

    public void setOnSoftChangeListener(OnSoftChangeListener listener) {
        softChangeListener = listener;
    }

    public interface OnKeyBoardBarViewListener {
        void onSendBtnClick(String message);
    }

    public interface OnSoftChangeListener {
        void onSoftPop();

        void onSoftClose();
    }
}
