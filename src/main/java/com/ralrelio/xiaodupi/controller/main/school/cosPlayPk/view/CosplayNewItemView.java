/*
 * Row variant that draws its picture through CosplayItemContentView rather than handing the URL to
 * an image loader target. Construction inflates the item layout, binds the children, and shrinks
 * the whole row to 90% when DeviceUtils.isNewVersion is true. setData starts a load only when the
 * small image URL differs from the last one requested. It then applies the same score and avatar
 * visibility rules as CosplayItemView and sets the avatar click to open the player's page.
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
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.Player;

import unnamed.ChatRouter;
import unnamed.ClickGuard;
import unnamed.DeviceUtils;
import unnamed.LayoutIds;
import unnamed.UserUtils;

public class CosplayNewItemView extends RelativeLayout {

    @BindView(6376)
    public RoundedAvatarView userHead;

    @BindView(6473)
    public XDPTextView scoreText;

    @BindView(6045)
    public XDPTextView orderNumText;

    @BindView(5216)
    public CosplayItemContentView contentImg;

    @BindView(5217)
    public RelativeLayout contentLayout;

    @BindView(6472)
    public RelativeLayout scoreLayout;

    /**
     * Remembers the last URL passed to contentImg. Rebinding the same player then does not restart
     * the load or swap back to the placeholder.
     */
    public String lastImageUrl = null;

    public CosplayNewItemView(Context context) {
        this(context, null);
    }

    public CosplayNewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayNewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.view_cosplay_item, this,true);
        ButterKnife.bind(this);

        boolean isNewVersion = DeviceUtils.isNewVersion(context);
        if (isNewVersion) {
            // setScaleX and setScaleY scale around the pivot, which defaults to the view's center.
            // They do not change the size the parent measures and lays out.
            setScaleX(0.9f);
            setScaleY(0.9f);
        }
    }

    public void setData(final Player player) {
        // A null smallImage leaves lastImageUrl null, so it passes this check again and is sent to
        // setUrl on every call.
        if (lastImageUrl == null || !lastImageUrl.equals(player.smallImage)) {//防止重复加载
            contentImg.setUrl(player.smallImage);
            lastImageUrl = player.smallImage;
        }
        UserInfo userInfo = UserUtils.INSTANCE.getUserInfo();
        // player.uid must be non-null here. A positive mineScore or a match with the current user
        // shows the score area, and the user's own entry hides only the personal score text.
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
