/*
 * A card recommending a user, showing an avatar, a VIP-styled name, a signature and a
 * constellation icon derived from the birthday. Tapping it opens the user's page. The constructor
 * inflates the layout and binds the fields. Either setData overload fills them and records uid,
 * which clickFriend later uses. The two overloads differ in the avatar source and size and in how
 * an empty birthday is shown.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.xiaodupi.R2;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ChatRouter;
import unnamed.DensityUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.TimeFormatter;
import androidx.core.content.ContextCompat;

/**
 * 照片墙推荐好友
 *
 */

public class PhotoRecommendFriendView extends RelativeLayout {

    @BindView(R2.id.clContent)
    public ConstraintLayout clContent;
    @BindView(R2.id.iv_avatar_photo_recommend)
    public RoundedImageView avatarIv;
    @BindView(R2.id.name_view_photo_recommend)
    public VipNameView nameView;
    @BindView(R2.id.iv_constellation_photo_recommend)
    public ImageView constellationIv;
    @BindView(R2.id.tv_signature_photo_recommend)
    public TextView signatureTv;

    /**
     * Set by both setData overloads; before either runs it is null, and a click passes null to
     * ChatRouter.
     */
    public String uid;
    /**
     * When false, taps on the card do nothing.
     */
    public boolean clickable = true;

    public PhotoRecommendFriendView(Context context) {
        this(context, null);
    }

    public PhotoRecommendFriendView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoRecommendFriendView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_photo_recommend_friend,
                this, true);

        // Must follow inflation, since the bound views come from the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.clContent)
    public void clickFriend() {
        if (!clickable) {
            return;
        }
        ChatRouter.openUserPage(getContext(), uid);
    }

    /**
     * Exposes the clickable content container to callers.
     */
    public ConstraintLayout getContentLayout() {
        return clContent;
    }

    /**
     * Fills the card from a UserInfo, loading its teenager avatar image.
     */
    public void setData(UserInfo friend) {
        uid = friend.uid;
        //加载头像
        ImageLoadRequest request = ImageLoader.with(getContext())
                .load(friend.getTeenagerAvatarImage());
        request.placeholder(DrawableRes.default_image);
        request.into(avatarIv);
        //设置名字
        nameView.setUserName(friend);

        if (!TextUtils.isEmpty(friend.sign)) {
            signatureTv.setText(friend.sign);
            signatureTv.setVisibility(VISIBLE);
        } else {
            signatureTv.setVisibility(GONE);
        }

        // With no birthday this overload still shows an icon, the one looked up by a fixed
        // constellation name, instead of hiding it.
        if (TextUtils.isEmpty(friend.getBirthday())) {
            constellationIv.setVisibility(VISIBLE);
            int constellationRes = TimeFormatter.getConstellationResByName("摩羯座");
            constellationIv.setImageDrawable(ContextCompat
                    .getDrawable(getContext(), constellationRes));
        } else {
            // The birthday must be a dash-separated date such as "1995-03-21", where parts 1 and 2
            // give month 3 and day 21. Fewer than three parts, or non-numeric parts, throw. The
            // year is not used.
            String[] strSplit = friend.getBirthday().trim().split("-");
            int constel = TimeFormatter.getConstellationResByDate(Integer.parseInt(strSplit[1]),
                    Integer.parseInt(strSplit[2]));
            // -1 means no constellation matched the date, so the icon is hidden.
            if (constel != -1) {
                constellationIv.setImageDrawable(ContextCompat
                        .getDrawable(getContext(), constel));
                constellationIv.setVisibility(VISIBLE);
            } else {
                constellationIv.setVisibility(GONE);
            }
        }
    }

    /**
     * Fills the card from the friend inside a share. The avatar is loaded at a fixed square size
     * taken from the chat_voice_max_length dimension.
     */
    public void setData(PhotoShareInfo photoShareInfo) {
        UserInfo friend = photoShareInfo.getFriend();
        uid = friend.getUid();
        int avatarSize = getResources().getDimensionPixelSize(DimenRes.chat_voice_max_length);
        //加载头像
        ImageLoadRequest request = ImageLoader
                .with(getContext())
                .load(friend.avatar);
        request.placeholder(DrawableRes.default_image);
        request.setOverrideSize(avatarSize, avatarSize);
        request.into(avatarIv);
        //设置名字
        nameView.setUserName(friend);

        if (!TextUtils.isEmpty(friend.getSign())) {
            signatureTv.setText(friend.getSign());
            signatureTv.setVisibility(VISIBLE);
        } else {
            signatureTv.setVisibility(GONE);
        }

        // Unlike the UserInfo overload, a missing birthday hides the icon here.
        if (TextUtils.isEmpty(friend.getBirthday())) {
            constellationIv.setVisibility(GONE);
        } else {
            String[] strSplit = friend.getBirthday().trim().split("-");
            int constel = TimeFormatter.getConstellationResByDate(Integer.parseInt(strSplit[1]),
                    Integer.parseInt(strSplit[2]));
            if (constel != -1) {
                constellationIv.setImageDrawable(ContextCompat
                        .getDrawable(getContext(), constel));
                constellationIv.setVisibility(VISIBLE);
            } else {
                constellationIv.setVisibility(GONE);
            }
        }

    }
}
