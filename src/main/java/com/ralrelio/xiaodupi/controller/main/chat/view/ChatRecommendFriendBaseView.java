/*
 * Abstract chat bubble for a recommend-friend message; its concrete subclasses only supply the
 * layout id. After the base status update, updateMessageStatus fills in the avatar and a name
 * built from the message's user fields. It also sets a constellation icon from the birthday and a
 * click that opens that user's profile. Messages of another content type leave these views as they
 * were. Long presses on the content area go to the base class's long-click handling.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ClickGuard;
import unnamed.ChatRouter;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import androidx.core.content.ContextCompat;
import unnamed.TimeFormatter;

/**
 * 推荐好友消息
 */
public abstract class ChatRecommendFriendBaseView extends ChatMessageBaseView {


    @BindView(R.id.user_head_iv)
    public ImageView userHeadIV;

    @BindView(R.id.nick_name_tv)
    public VipNameView tvUserName;

    @BindView(R.id.iv_constellation)
    public ImageView constellationIV;

    @BindView(R.id.content_layout)
    public RelativeLayout contentLayout;


    public ChatRecommendFriendBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();

        if (!(message.getMsgContent() instanceof RecommendFriendMessage)) {
            return;
        }

        final RecommendFriendMessage friendMessage = (RecommendFriendMessage) message.getMsgContent();

        String imagePath = friendMessage.getImage();
        ImageLoadRequest imageRequest = ImageLoader.with(getContext())
                .load(imagePath);
        imageRequest.setPlaceholderResId(DrawableRes.default_image);
        imageRequest.into(userHeadIV);

        // This UserInfo is assembled only as input for tvUserName.setUserName, carrying the uid,
        // VIP info, name, gender and colourful nickname.
        UserInfo user = new UserInfo();
        user.uid = String.valueOf(friendMessage.getUid());
        user.vipInfo = friendMessage.getVipInfo();
        user.nickName = friendMessage.getName();
        user.gender = friendMessage.getGender();
        user.setColorfulNickname(friendMessage.getColorfulNickname());

        tvUserName.setUserName(user);

        if (!TextUtils.isEmpty(friendMessage.getBirthday())) {
            // The second and third dash-separated fields are parsed as numbers, so "1995-08-23"
            // gives 8 and 23. Fewer than three fields, or non-digits, throw. The result is used
            // directly as a drawable resource id, and -1 hides the icon.
            String[] birthdayStrings = friendMessage.getBirthday().trim().split("-");
            int constellationIndex = TimeFormatter.getConstellation(Integer.parseInt(birthdayStrings[1]), Integer.parseInt(birthdayStrings[2])); //星座
            if (constellationIndex != -1) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), constellationIndex);
                constellationIV.setImageDrawable(drawable);
                constellationIV.setVisibility(View.VISIBLE);
            } else {
                constellationIV.setVisibility(View.GONE);
            }
        } else {
            constellationIV.setVisibility(View.GONE);
        }


        // The listener is replaced on each update and captures this message's uid. A click is
        // dropped when ClickGuard.onClick returns true.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.onClick(v))
                    return;
                ChatRouter.showUserInfo(getContext(), String.valueOf(friendMessage.getUid()));
            }
        });
    }



    /**
     * The binding class wires this to the content layout's long click, and it hands that layout to
     * the base onLongClick.
     */
    @Override
    @OnLongClick({R.id.content_layout})
    public boolean longClickAvatar() {
        return super.onLongClick(contentLayout);
    }

}
