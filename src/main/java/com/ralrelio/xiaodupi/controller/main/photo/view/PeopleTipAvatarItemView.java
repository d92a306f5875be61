/*
 * Row view for one tipper: a rounded avatar with an optional border and a count label whose
 * background and text color depend on the tip amount. Every constructor ends in initView, which
 * inflates the layout into this view and binds the avatar and label. setData then stores the
 * PhotoTipItem and fills both views from it.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;

import unnamed.DrawableRes;
import unnamed.LayoutIds;

public class PeopleTipAvatarItemView extends RelativeLayout {

    /**
     * The last item given to setData; null until then, which clickAvatar checks.
     */
    public PhotoTipItem tipItem;

    @BindView(R2.id.tv_num)
    public TextView textView;
    @BindView(R2.id.avatar)
    public RoundedAvatarView avatarView;

    public PeopleTipAvatarItemView(Context context) {
        this(context, null);
    }

    public PeopleTipAvatarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleTipAvatarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes this RelativeLayout the parent of the inflated views, so binding
        // must come after this call.
        inflater.inflate(LayoutIds.view_people_tip, this, true);
        ButterKnife.bind(this);

    }



    public void setData(PhotoTipItem item) {
        this.tipItem=item;
        // The border is passed before the avatar; the last two arguments are fixed values in this
        // call.
        avatarView.loadAvatars(item.getAvatarBorder(),item.getAvatar(), false, "");
        // The item's gold value is the number shown in the label.
        setTipNum(item.getGold());
    }

    @OnClick(R2.id.avatar)
    public void clickAvatar(){
        if (tipItem != null){
            if (!TextUtils.isEmpty(tipItem.getUid())){
            }
        }
    }

    private void setTipNum(int tipNum) {
        textView.setText(String.valueOf(tipNum));
        // Only 1, 3 and 5 have their own style; e.g. gold 3 shows "3" on the 3 background in its
        // color, while gold 2 shows "2" and keeps the label's current background and color, which
        // on a reused view come from an earlier call.
        switch (tipNum){
            case 1:
                textView.setBackground(getContext().getResources().getDrawable(DrawableRes.sp_image_1dashang));
                textView.setTextColor(Color.parseColor("#eb9574"));
                break;
            case 3:
                textView.setBackground(getContext().getResources().getDrawable(DrawableRes.sp_image_3dashang));
                textView.setTextColor(Color.parseColor("#94c0b6"));
                break;
            case 5:
                textView.setBackground(getContext().getResources().getDrawable(DrawableRes.sp_image_5dashang));
                textView.setTextColor(Color.parseColor("#fda41f"));
                break;
        }
    }
}
