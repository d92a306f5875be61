package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyboardUtil;

/**
 * The panels under a keyboard's input bar, each under a key (the emoticon panel, the apps panel
 * ...). One shows at a time, at the soft keyboard's height, or none; Integer.MIN_VALUE is the key
 * of "no panel, maybe the soft keyboard".
 */
public class FuncLayout extends LinearLayout {
    public static final int DEF_KEY = Integer.MIN_VALUE;

    public final SparseArray<View> funcViews = new SparseArray<>();
    public final List<OnFuncListener> funcListeners = new ArrayList<>();
    public OnFuncChangeListener funcChangeListener;
    public int currentFuncKey = DEF_KEY;
    public int height;

    public interface OnFuncChangeListener {
        void onFuncChange(int key);
    }

    public interface OnFuncListener {
        void onFuncHeightChanged(int height);

        void onFuncClosed();
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        height = KeyboardUtil.getKeyboardHeight(context);
        if (height <= 0) {
            height = (int) (context.getResources().getDisplayMetrics().density * 250);
        }
    }

    public void addFuncView(int key, View view) {
        if (funcViews.get(key) != null) {
            return;
        }
        funcViews.put(key, view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
    }

    /**
     * The panel of the key opens; tapped again, it gives way to the soft keyboard. While the soft
     * keyboard is up, it is closed first.
     */
    public void toggleFuncView(int key, boolean softKeyboardPopped, EditText editText) {
        if (currentFuncKey == key) {
            if (softKeyboardPopped) {
                KeyboardUtil.closeSoftKeyboard(editText);
            } else {
                KeyboardUtil.openSoftKeyboard(editText);
            }
        } else {
            if (softKeyboardPopped) {
                KeyboardUtil.closeSoftKeyboard(editText);
            }
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        if (funcViews.get(key) == null) {
            return;
        }
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentFuncKey = key;
        setVisibility(true);
        if (funcChangeListener != null) {
            funcChangeListener.onFuncChange(key);
        }
    }

    public void hideAllFuncView() {
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(GONE);
        }
        currentFuncKey = DEF_KEY;
        setVisibility(false);
    }

    public int getCurrentFuncKey() {
        return currentFuncKey;
    }

    public boolean isSoftKeyboardOnly() {
        return currentFuncKey == DEF_KEY;
    }

    public void updateHeight(int height) {
        this.height = height;
    }

    /**
     * Shown at the panel height (or hidden), telling the listeners.
     */
    public void setVisibility(boolean visible) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = visible ? height : 0;
        setLayoutParams(params);
        setVisibility(visible ? VISIBLE : GONE);
        for (OnFuncListener listener : funcListeners) {
            if (visible) {
                listener.onFuncHeightChanged(height);
            } else {
                listener.onFuncClosed();
            }
        }
    }

    public void addOnFuncListener(OnFuncListener listener) {
        funcListeners.add(listener);
    }

    public void setOnFuncChangeListener(OnFuncChangeListener listener) {
        funcChangeListener = listener;
    }
}
