/*
 * Lets other parts of the keyboard hook into the AppCompat edit text. Each text change goes to
 * every registered EmojiTextWatcherBase, in the order they were added. A size change goes to one
 * OnSizeChangedListener. A released back key goes to one OnBackKeyClickListener before the input
 * method handles it. Watchers sit in a list created on first use, and getTextWatcher looks them up
 * by type.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiTextWatcherBase;

/**
 * The keyboard's input box: hands each text change to its plug-ins (EmoticonHelper.registerPlugins),
 * and tells its listeners of size changes and of the back key while the soft keyboard is up.
 */
public class EmoticonsEditText extends AppCompatEditText {

    /**
     * Null until the first addTextWatcher. A watcher added twice is stored twice, so it is called
     * twice for each change.
     */
    public List<EmojiTextWatcherBase> textWatchers;
    public OnSizeChangedListener onSizeChangedListener;
    public OnBackKeyClickListener onBackKeyClickListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTextWatcher(EmojiTextWatcherBase watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
    }

    /**
     * Returns the first watcher, in the order added, that is an instance of cls (subclasses match
     * too). Returns null when none matches or none was ever added.
     */
    public <T extends EmojiTextWatcherBase> T getTextWatcher(Class<T> cls) {
        if (textWatchers != null) {
            for (EmojiTextWatcherBase watcher : textWatchers) {
                if (cls.isInstance(watcher)) {
                    return cls.cast(watcher);
                }
            }
        }
        return null;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from TextView's constructor too, before the list exists.
        if (textWatchers != null) {
            for (EmojiTextWatcherBase watcher : textWatchers) {
                watcher.onTextChanged(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // dispatchKeyEventPreIme runs before the input method handles the key, so the back key is
        // seen here even while the soft keyboard is up. Only ACTION_UP fires the listener, so one
        // press gives one call. The event still goes to super afterwards, so the default back
        // handling is kept.
        if (onBackKeyClickListener != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            onBackKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.onBackKeyClickListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }
}
