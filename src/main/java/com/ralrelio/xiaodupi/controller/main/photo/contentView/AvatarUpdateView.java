/*
 * Shows one user's avatar as a square image and opens it in a PhotoBrowserDialog when tapped.
 * setData stores the URL and starts the image load. clickAvatar reuses that stored URL, so it
 * always opens the avatar most recently passed to setData.
 */
package com.ralrelio.xiaodupi.controller.main.photo.contentView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.model.photo.newPhoto.UpdateUser;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserDialog;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ActivityStack;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.PhotoBrowserItem;

public class AvatarUpdateView extends RelativeLayout {

    @BindView(5611)
    public RoundImageView avatarIv;
    /**
     * Written by setData and read by clickAvatar.
     */
    public String avatarUrl;

    public AvatarUpdateView(Context context) {
        this(context, null);
    }

    public AvatarUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutIds.view_avatar_update, this, true);
        // Binds avatarIv and the click handler, and must come after the layout is inflated into
        // this view.
        ButterKnife.bind(this);
    }

    @OnClick(5611)
    public void clickAvatar() {
        List<PhotoBrowserItem> urls = new ArrayList<>();
        PhotoBrowserItem item = new PhotoBrowserItem();
        item.detailUrl = item.originUrl = avatarUrl;
        // A snapshot of the avatar as currently drawn is handed to the dialog together with the
        // URL.
        item.bitmap = ActivityStack.captureView(avatarIv);
        urls.add(item);
        new PhotoBrowserDialog(getContext(), urls, 0).show();
    }

    public void setData(UpdateUser updateUser) {
        avatarUrl = updateUser.getContent();

        // The width left after the fixed left column, halved and used for both sides. For example,
        // a 1080 px screen minus a 200 px column gives a 440 px square.
        int avatarSize = (DeviceUtils.getScreenWidth() - getResources().getDimensionPixelSize(DimenRes.photo_left_part_width)) / 2;

        ImageLoadRequest request = ImageLoader.with(getContext()).load(avatarUrl);
        request.placeholder(DrawableRes.default_image);
        request.setOverrideSize(avatarSize, avatarSize);
        request.into(avatarIv);
    }
}
