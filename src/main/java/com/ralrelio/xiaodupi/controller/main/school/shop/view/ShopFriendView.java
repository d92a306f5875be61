/*
 * Shows a shop friend as an avatar tile. setData stores the friend info and a context and shows
 * the friend's avatar. Tapping the avatar opens that friend's shop through an ARouter route that
 * carries the store id. The class declares only the three-argument constructor.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.shop.ShopFriendInfo;

import unnamed.LayoutIds;

public class ShopFriendView extends RelativeLayout {

    @BindView(4853)
    public RoundedAvatarView avatar;

    /**
     * Set by setData; it must be non-null before the avatar is tapped, because onViewClicked reads
     * storeId from it.
     */
    public ShopFriendInfo info;
    public Context context;

    public ShopFriendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), LayoutIds.view_shop_friend, this);
        ButterKnife.bind(this);
    }

    public void setData(ShopFriendInfo data, Context context) {
        info = data;
        this.context = context;
        avatar.bindUserInfo(info.userInfo);
    }

    @OnClick(4853)
    public void onViewClicked() {
        // Navigates with the context passed to setData rather than the view's own context.
        ARouter.getInstance()
                .build("/chs/OtherShop")
                .withString("id", info.storeId)
                .navigation(context);
    }
}
