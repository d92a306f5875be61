package com.ralrelio.xiaodupi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that cuts a text longer than its max lines itself and ends it with "…", so spans and
 * emoticons stay intact, and tells its listener when it did.
 */
public class TextViewEllipseEndFixed extends TextView {
    public interface EllipsizeListener {
        void onEllipsize();
    }

    private static final String ELLIPSIS = "…";

    public EllipsizeListener ellipsizeListener;
    private CharSequence fullText = "";
    private boolean stale;
    private boolean cutting;

    public TextViewEllipseEndFixed(Context context) {
        super(context);
    }

    public TextViewEllipseEndFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEllipsizeListeners(EllipsizeListener listener) {
        ellipsizeListener = listener;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        stale = true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text == null ? "" : text;
            stale = true;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stale) {
            stale = false;
            cut();
        }
        super.onDraw(canvas);
    }

    private void cut() {
        int maxLines = getMaxLines();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence shown = fullText;
        boolean ellipsized = false;
        if (width > 0 && maxLines > 0 && maxLines != Integer.MAX_VALUE && layout(fullText, width).getLineCount() > maxLines) {
            CharSequence head = fullText.subSequence(0, layout(fullText, width).getLineEnd(maxLines - 1));
            while (head.length() > 0 && layout(new SpannableStringBuilder(head).append(ELLIPSIS), width).getLineCount() > maxLines) {
                head = head.subSequence(0, head.length() - 1);
            }
            shown = new SpannableStringBuilder(head).append(ELLIPSIS);
            ellipsized = true;
        }
        if (!shown.toString().equals(getText().toString())) {
            cutting = true;
            setText(shown);
            cutting = false;
        }
        if (ellipsized && ellipsizeListener != null) {
            ellipsizeListener.onEllipsize();
        }
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
    }
}
