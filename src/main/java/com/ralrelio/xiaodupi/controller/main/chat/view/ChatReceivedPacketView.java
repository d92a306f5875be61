/*
 * Relative layout that inflates a received-packet item layout into itself when constructed and
 * then binds its content text view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class ChatReceivedPacketView extends RelativeLayout {

    @BindView(R.id.content)
    public TextView contentText;

    public ChatReceivedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateAndBind();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this one. Binding has
     * to come after that, because it looks the ids up in this hierarchy.
     */
    public final void inflateAndBind() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.list_item_station_packet_received, this, true);
        ButterKnife.bind(this);
    }
}
