/*
 * Labelled counter view: the title comes from the message_text XML attribute and the count from
 * setNum.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;
import unnamed.StyleableRes;

public class NewMessageView extends RelativeLayout {

    @BindView(6675)
    public TextView messageTitle;

    @BindView(6024)
    public TextView numText;

    public NewMessageView(Context context) {
        this(context, null);
    }

    public NewMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // init() runs first because messageTitle is bound only after the layout is inflated;
        // without attrs the title keeps the layout's own text.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.NewMessageView);
            this.messageTitle.setText(array.getString(StyleableRes.NewMessageView_message_text));
            // The TypedArray is returned to the pool once the string has been read.
            array.recycle();
        }
    }

    public final void init() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.photo_new_message_view, this, true);
        ButterKnife.bind(this);
    }

    public void setNum(int num) {
        // Concatenating with an empty string passes text, since setText(int) would treat num as a
        // resource id.
        this.numText.setText("" + num);
    }
}
