/*
 * Shows one recommended user as a card. bindData must run before anything else that reads info: it
 * stores the uid and RecommendInfo, then fills in the avatar and nickname, the constellation icon,
 * the signature and the shown image with its caption, in that order. The click listener set up
 * during construction reads the uid field at click time, so a card rebound to a new user opens
 * that user's page. setFadeAlpha lets the parent scale the two action views while the card moves.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralrelio.xiaodupi.controller.im.model.RecommendInfo;

import unnamed.CardRecommendFriendItemBinding;
import unnamed.ChatRouter;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.KeyboardUtil;
import androidx.core.content.ContextCompat;
import unnamed.TimeFormatter;

public class CardRecommendFriendItemView extends RelativeLayout {
    public Context context;
    /**
     * Set by bindData and holds null until the first bind.
     */
    public String uid;
    public RecommendInfo info;

    public CardRecommendFriendItemBinding binding;

    public CardRecommendFriendItemView(Context context) {
        this(context, null);
    }

    public CardRecommendFriendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRecommendFriendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        binding = CardRecommendFriendItemBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),this,true);

        // Hides the soft keyboard first, then opens the page of whichever uid is stored when the
        // card is tapped.
        binding.totalView.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(context);
            ChatRouter.openUserPage(context, uid);
        });
    }

    public void setFadeAlpha(float changeOneAlpha, float addFriendAlpha) {
        // Both inputs are multiplied by 7, so a fade value of 0.1 gives an alpha of 0.7.
        binding.changeOneView.setAlpha(7 * changeOneAlpha);
        binding.addFriendView.setAlpha(7 * addFriendAlpha);
    }

    /**
     * When isReadOnly is true the card background turns light grey; when it is false the
     * background is not reset here.
     */
    public void bindData(RecommendInfo info, boolean isReadOnly) {
        uid = info.getUserInfo().uid;
        this.info = info;
        if (isReadOnly) {
            binding.totalView.setBackgroundColor(Color.parseColor("#F9F9F9"));
        }
        bindAvatar();
        bindZodiac();
        bindSign();
        bindShowImage();
    }

    /**
     * Unlike bindShowImage, this hides the caption when show info exists but its text is empty,
     * and shows the placeholder caption only when there is no show info at all; it also reloads
     * the avatar into the head view.
     */
    public void bindShowInfo() {

        if (info.getShowInfo() != null) {
            if (info.getShowInfo().getText() == null || TextUtils.isEmpty(info.getShowInfo().getText())) {
                binding.photoTextTv.setVisibility(GONE);
            } else {
                binding.photoTextTv.setVisibility(VISIBLE);
                binding.photoTextTv.setText(info.getShowInfo().getText());
            }
        } else {
            binding.photoTextTv.setVisibility(VISIBLE);

            binding.photoTextTv.setText("还没有上传表情呢");
        }
        ImageLoadRequest request = ImageLoader.with(getContext()).load(info.getUserInfo().getAvatarUrl());
        request.setPlaceholderResId(DrawableRes.default_image);
        request.into(binding.userHeadIv);


    }

    /**
     * Shows the image and caption from the show info; with no show info the image is hidden and a
     * placeholder caption is shown. Caption visibility is set only in that no-info branch, so with
     * show info the caption keeps whatever visibility it already had.
     */
    public final void bindShowImage() {
        if (info.getShowInfo() != null) {
            String showImage = info.getShowInfo().getImage();
            String showText = info.getShowInfo().getText();
            if (showImage != null && !showImage.isEmpty()) {
                binding.photoImageIv.setVisibility(VISIBLE);
                // Width is the screen width less 100dp, and height keeps an 852:564 ratio: on a
                // 1080px screen at density 3, wScale is 780 and hScale is 780 / 852 * 564, about
                // 516.
                int wScale = DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 100);
                int hScale = (int) (wScale / 852f * 564f);
                // 窄屏和平板上进一步收窄图片宽度
                int maxWidth = wScale;
                // Screens under 700px subtract 105dp instead; on a tablet the 140dp rule wins
                // because it runs last. hScale is not recomputed from maxWidth.
                if (DeviceUtils.getScreenWidth(context) < 700) {
                    maxWidth = DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 105);
                }
                if (DeviceUtils.isTablet(getContext())) {
                    maxWidth = DeviceUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 140);
                }
                ImageLoadRequest request = ImageLoader.with(getContext()).load(showImage);
                request.setPlaceholderResId(DrawableRes.default_image);
                // The loader is asked for a third of each size, so the example above requests 260
                // by 172.
                request.setOverrideSize(maxWidth / 3, hScale / 3);
                request.into(binding.photoImageIv);

            } else {
                binding.photoImageIv.setVisibility(GONE);
            }
            if (showText == null || showText.isEmpty()) {
                binding.photoTextTv.setText("还没有上传表情呢");
            } else {
                binding.photoTextTv.setText(showText);
            }
        } else {
            binding.photoTextTv.setVisibility(VISIBLE);
            binding.photoTextTv.setText(("还没有上传表情呢"));
            binding.photoImageIv.setVisibility(GONE);
        }


    }

    /**
     * With a birthday set, the icon comes from its month and day, and a result of -1 hides the
     * icon.
     */
    public void bindZodiac() {
        if (TextUtils.isEmpty(info.getUserInfo().getBirthday())) {
            // 没有生日时默认展示摩羯座
            binding.ivConstellation.setVisibility(View.VISIBLE);
            int index = TimeFormatter.getConstellationRes("摩羯座");
            binding.ivConstellation.setImageDrawable(ContextCompat.getDrawable(getContext(), index));
            return;
        }

        String birthday = info.getUserInfo().getBirthday().trim();
        // The birthday is read as year-month-day split on hyphens, so "1995-03-21" gives month 3
        // and day 21; fewer than three parts or non-numeric parts make this throw.
        String[] dates = birthday.split("-");
        int index = TimeFormatter.getConstellationResByDate(Integer.parseInt(dates[1]), Integer.parseInt(dates[2]));
        if (index != -1) {
            binding.ivConstellation.setImageDrawable(ContextCompat.getDrawable(getContext(), index));
            binding.ivConstellation.setVisibility(View.VISIBLE);
        } else {
            binding.ivConstellation.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar loads with a default placeholder; the nickname view gets the whole user info plus
     * 2dp of top and bottom padding.
     */
    public final void bindAvatar() {
        ImageLoadRequest request = ImageLoader.with(getContext()).load(info.getUserInfo().getAvatarUrl());
        request.setPlaceholderResId(DrawableRes.default_image);
        request.into(binding.userHeadIv);


        binding.nickNameTv.setUserName(info.getUserInfo());
        binding.nickNameTv.setNamePadding(0,DensityUtils.dp2px(getContext(),2),0,DensityUtils.dp2px(getContext(),2));
    }

    /**
     * An empty or missing signature is replaced by a fixed fallback line.
     */
    public final void bindSign() {
        if (!TextUtils.isEmpty(info.getUserInfo().getSign())) {
            binding.tvSignature.setText(info.getUserInfo().getSign());
        } else {
            binding.tvSignature.setText("这个人太懒了什么也没留下~");
        }

    }

    public String getUid() {
        return uid;
    }
}
