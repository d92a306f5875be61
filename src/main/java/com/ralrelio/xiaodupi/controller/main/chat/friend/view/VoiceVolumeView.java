/*
 * Five-bar volume meter: it inflates its bar layout into itself and binds the five images through
 * ButterKnife. `setVolume` then shows bars two to five cumulatively by level.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.LayoutIds;

public class VoiceVolumeView extends LinearLayout {
    /**
     * The bars are bound by literal integer IDs, not by R.id names. The order of the numbers does
     * not follow the bar order.
     */
    @BindView(7267)
    public ImageView volumeOneImg;
    @BindView(7269)
    public ImageView volumeTwoImg;
    @BindView(7268)
    public ImageView volumeThreeImg;
    @BindView(7266)
    public ImageView volumeFourImg;
    @BindView(7265)
    public ImageView volumeFiveImg;

    public VoiceVolumeView(Context context) {
        this(context, null);
    }

    public VoiceVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceVolumeView(
            Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflation with attachToRoot true must come before `bind`, which looks up the five image IDs
     * among this view's children.
     */
    public final void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(LayoutIds.station_chat_voice_volume, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Each bar from two upward is visible when the level reaches its number. A level of 3 shows
     * bars two and three and hides four and five. A level of 1 or less hides all four, a level of
     * 5 or more shows them all, and bar one is never changed here.
     */
    public void setVolume(int volume){
        volumeTwoImg.setVisibility(volume>=2 ? VISIBLE : INVISIBLE);
        volumeThreeImg.setVisibility(volume>=3 ? VISIBLE : INVISIBLE);
        volumeFourImg.setVisibility(volume>=4 ? VISIBLE : INVISIBLE);
        volumeFiveImg.setVisibility(volume>=5 ? VISIBLE : INVISIBLE);
    }
}
