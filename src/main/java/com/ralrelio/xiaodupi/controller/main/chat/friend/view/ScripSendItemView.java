/*
 * Custom RelativeLayout for a sent-scrip list row. It inflates its layout into itself and then
 * binds its root, index and arrive-date views via ButterKnife.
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

public class ScripSendItemView extends RelativeLayout {

    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.tv_index)
    public XDPTextView tvIndex;
    @BindView(R.id.tv_arrive_date)
    public XDPTextView tvArriveDate;

    /**
     * This is the only constructor; it takes attrs and a default style, like the received-row
     * view.
     */
    public ScripSendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_scrip_send_item, this, true);
        ButterKnife.bind(this);
    }
}
