/*
 * Item view for one invite award that inflates its layout into itself on construction. setData
 * loads the award image and writes the award's name and count.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.chat.InviteTask;

import unnamed.ImageLoader;
import unnamed.LayoutIds;

public class InviteAwardDialItemView extends RelativeLayout {

    @BindView(R.id.iv_award_invite)
    public ImageView awardIv;
    @BindView(R.id.tv_award_describe)
    public TextView awardDescribeTv;

    public InviteAwardDialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the layout to this view, so ButterKnife.bind can find the two
        // child ids in it.
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_invite_dial_item, this, true);
        ButterKnife.bind(this);
    }

    public void setData(InviteTask.Award award) {

        ImageLoader.with(getContext()).load(award.getImage()).into(awardIv);
        // TextUtils.isEmpty treats both null and "" as empty, and either one drops the name line.
        // Example: name "Gift" with a show count of 3 gives "Gift\nX 3", while no name gives just
        // "X 3".
        if (TextUtils.isEmpty(award.getName()))
            awardDescribeTv.setText("X " + award.getShowNum());
        else
            awardDescribeTv.setText(award.getName() + "\nX " + award.getShowNum());
    }

}
