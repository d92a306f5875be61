/*
 * Row view for a friend or contact list that inflates its own layout into itself and wires its
 * child views through ButterKnife. Every constructor runs initView, so the child fields are set
 * before any setter is called. setData then hides the avatar and shows the contact's display name
 * without VIP styling. setUserId only stores the id on the view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.ContactBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.DeviceUtils;
import unnamed.LayoutIds;

public class FriendItemView extends LinearLayout {
    public Context context;
    @BindView(R.id.rounded_user_head)
    public RoundedAvatarView roundedAvatarView;
    @BindView(R.id.title)
    public VipNameView titleText;
    @BindView(R.id.sub_title_second)
    public TextView subTitleSecond;
    @BindView(R.id.separate_line)
    public View separateLine;
    @BindView(R.id.btn)
    public ScaleButton btn;
    @BindView(R.id.chart_arrow)
    public ImageView chartArrow;
    @BindView(R.id.swipe_layout)
    public SwipeMenuLayout swipeLayout;
    @BindView(R.id.btn_delete)
    public ImageButton btnDelete;
    @BindView(R.id.wrap_layout)
    public LinearLayout wrapLayout;

    public String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public FriendItemView(Context context) {
        this(context, null);
    }

    public FriendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept because initView passes this field, not getContext(), to the screen-width check.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing true attaches the inflated views to this LinearLayout, which ButterKnife.bind
        // needs in order to find them by id.
        inflater.inflate(LayoutIds.list_item_friend, this, true);

        // Fills the @BindView fields through FriendItemView_ViewBinding, and a missing id throws
        // IllegalStateException. The subTitleSecond call below relies on this having run first.
        ButterKnife.bind(this);

        // smaller subtitle text on small screens
        if (DeviceUtils.getScreenWidthDp(context) < 700) {
            // Example: a 360dp-wide screen gets 10dp subtitle text, while at 700dp or wider the
            // size from the layout is kept.
            subTitleSecond.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }


    }

    public void setData(ContactBean contactBean) {

        // Contact rows show no avatar, and the name is passed with vip set to false, so it never
        // gets VIP styling.
        roundedAvatarView.setVisibility(View.GONE);
        titleText.setVipName(false,contactBean.getDesplayName());
    }

    public void setUserInfo(UserInfo userInfo) {
    }

}
