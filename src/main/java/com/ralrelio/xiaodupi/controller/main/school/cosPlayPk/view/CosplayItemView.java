/*
 * Relative layout row for a cosplay entry. initView inflates the item layout, binds the children
 * and sets the content image height from the screen width. setData loads the player's image into
 * contentImg and shows the score area when the current user has scored the player or the player is
 * the current user; for the user's own entry, the personal score text is hidden. The avatar opens
 * the player's user page on click unless ClickGuard.onClick returns true.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.Player;

import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.UserUtils;

public class CosplayItemView extends RelativeLayout {

    @BindView(6376)
    public RoundedAvatarView userHead;

    @BindView(6473)
    public XDPTextView scoreText;

    @BindView(6045)
    public XDPTextView orderNumText;

    @BindView(5216)
    public RoundedImageView contentImg;

    @BindView(6472)
    public RelativeLayout scoreLayout;

    public CosplayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_cosplay_item, this,true);
        ButterKnife.bind(this);

        int screenWidth = DeviceUtils.getScreenWidth(context);
        int padding = DensityUtils.dp2px(context, 20.0f);
        LayoutParams layoutParams = (LayoutParams) contentImg.getLayoutParams();
        // The height is a third of the screen width minus 20dp, multiplied by 1.7. Example: a
        // 1080px screen at density 3 gives a padding of 60px and a height of (360-60)*1.7 = 510px.
        layoutParams.height = (int) ((screenWidth/3 - padding) * 1.7);
        contentImg.setLayoutParams(layoutParams);
    }

    public void setData(Player player) {
        ImageLoader.with(getContext()).load(player.image).into(contentImg);

        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        // player.uid must be non-null here. Both texts are set even when scoreText is then made
        // invisible.
        if (player.mineScore > 0 || player.uid.equals(userInfo.getUid())) {
            if (player.uid.equals(userInfo.getUid())) {
                scoreText.setVisibility(INVISIBLE);

            } else {
                scoreText.setVisibility(VISIBLE);

            }
            userHead.setVisibility(VISIBLE);
            userHead.loadAvatars(player.avatarBorder, player.imageSmall, player.vipLevel, "");

            scoreLayout.setVisibility(VISIBLE);
            scoreText.setText("我的打分  " + player.mineScore);
            orderNumText.setText("平均得分  " + player.orderNum);

        } else {
            userHead.setVisibility(GONE);
            scoreLayout.setVisibility(INVISIBLE);
        }

        // A new listener is set on every call, so a click always uses the player from the latest
        // setData.
        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v)) {
                    return;
                }
                ChatRouter.openUserPage(getContext(), player.uid);
            }
        });

    }
}
