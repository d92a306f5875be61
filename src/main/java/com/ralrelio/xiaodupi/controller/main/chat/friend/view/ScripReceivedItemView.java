/*
 * Custom RelativeLayout for a received-scrip list row. It inflates its own layout and binds the
 * index label and the content text view through ButterKnife.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.LayoutIds;

public class ScripReceivedItemView extends RelativeLayout {
    @BindView(R.id.tv_index)
    public XDPTextView tvIndex;
    @BindView(R.id.tv_content)
    public NoteStyleTextView tvContent;

    /**
     * This three-argument constructor is the only one, so code that creates the view must pass
     * attrs and a style value.
     */
    public ScripReceivedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_scrip_received_item, this, true);
        ButterKnife.bind(this);
    }
}
