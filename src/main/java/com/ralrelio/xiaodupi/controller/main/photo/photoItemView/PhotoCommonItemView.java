/*
 * Abstract feed item that adds attachments to the text item it extends: a share card, a
 * recommended friend, images, a vote, an emotion image and a message board. bindItem handles these
 * in order, showing each view with data or hiding it. The share card is chosen by the share info's
 * type string. The emotion card is inflated from a ViewStub the first time it is needed.
 * Subclasses lay out the images in refreshImages, which reads imageList and the sizes set in
 * initView.
 */
package com.ralrelio.xiaodupi.controller.main.photo.photoItemView;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.BuyEmojiNewActivity;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.MineEmojiActivity;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoPublishLinkView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoRecommendFriendView;
import com.ralrelio.xiaodupi.controller.main.photo.view.PhotoVoteView;
import com.ralrelio.xiaodupi.controller.main.photo.view.board.PhotoBoardView;
import com.ralrelio.xiaodupi.model.photo.EmojiShare;
import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoImage;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.CommentTextHelper;
import unnamed.DensityUtils;
import unnamed.DrawableRes;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.LayoutIds;
import unnamed.UserUtils;
import unnamed.ViewIds2;

public abstract class PhotoCommonItemView extends PhotoTextItemView implements View.OnLongClickListener {
    @BindView(4908)
    public PhotoBoardView boardView;

    @BindView(5300)
    public GifImageView emotionIV;

    @BindView(5301)
    public ScaleButton emotionPlayBtn;
    /**
     * Inflated from viewStub on the first emotion share and reused after that; null until then.
     */
    public View emotionShareView;

    @BindView(5841)
    public PhotoPublishLinkView linkView;

    @BindView(7232)
    public PhotoRecommendFriendView recommendFriendView;

    @BindView(6271)
    public RelativeLayout rlEmotion;

    @BindView(6297)
    public RelativeLayout rlIvContent;

    @BindView(7243)
    public ViewStub viewStub;

    @BindView(7296)
    public PhotoVoteView voteView;
    /**
     * Set in initView (gap 2, spacing 3) for use by the subclasses' image layout.
     */
    public float imageGap;
    /**
     * Fresh copy of the post's images made on each bind; refreshImages reads it.
     */
    public ArrayList<PhotoImage> imageList;
    public float imageSpacing;
    public int scaledHeight;
    public int scaledWidth;

    /**
     * Called from bindItem only when imageList is non-empty, right after rlIvContent is made
     * visible.
     */
    public abstract void refreshImages();

    public PhotoCommonItemView(Context context) {
        super(context);
        this.imageList = new ArrayList<>();
    }

    public PhotoCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.imageList = new ArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        // Scaled from the inherited item size. For example, itemWidth 1080 gives 1080 / 852 * 276
        // ≈ 349.9, truncated to 349. itemHeight 720 gives 720 / 564 * 207 ≈ 264.3, truncated to
        // 264.
        this.scaledWidth = (int) (this.itemWidth / 852.0f * 276.0f);
        this.scaledHeight = (int) (this.itemHeight / 564.0f * 207.0f);
        this.imageSpacing = 3.0f;
        this.imageGap = 2.0f;
    }

    public PhotoBoardView getBoardView() {
        return this.boardView;
    }

    public ScaleButton getPlayVoiceBtn() {
        return this.emotionPlayBtn;
    }

    @Override
    public List<Integer> getSubViewLayoutIdArray() {
        List<Integer> layoutIdList = super.getSubViewLayoutIdArray();
        layoutIdList.add(LayoutIds.list_item_photo_common_item);
        return layoutIdList;
    }

    private void setEmotionShareData(PhotoItemX item) {
        // Does nothing until the stub has been inflated; the child views are looked up again on
        // every call.
        if (this.emotionShareView != null) {
            XdpRoundImageView ivEmotion = (XdpRoundImageView) this.emotionShareView.findViewById(ViewIds2.rivEmotion);
            TextView tvTitle = (TextView) this.emotionShareView.findViewById(ViewIds2.tvTitle);
            TextView tvDescription = (TextView) this.emotionShareView.findViewById(ViewIds2.tvDescription);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.emotionShareView.findViewById(ViewIds2.viewBg).getLayoutParams();
            // The background's margins are reset on each bind: 10dp below and none on the left.
            params.bottomMargin = DensityUtils.dpToPx(getContext(), 10.0f);
            params.leftMargin = 0;
            // Type "emotion" reads the emoji info and any other type reads the emotion store; both
            // are handled as EmojiShare.
            boolean isPublicEmotion = item.getContent().getShareInfo().getType().equals("emotion");
            EmojiShare emotionStore = isPublicEmotion ? item.getContent().getShareInfo().getEmojiInfo() : item.getContent().getShareInfo().getEmotionStore();
            ImageLoadRequest request = ImageLoader.with(getContext()).load(emotionStore.getImage());
            request.setPlaceholderResId(DrawableRes.default_image);
            request.into(ivEmotion);
            tvTitle.setText(emotionStore.getTitle());
            tvDescription.setText(emotionStore instanceof EmojiShare ? emotionStore.getLongDesc() : emotionStore.getDesc());
        }
    }

    public final void openEmotionStore(PhotoShareInfo shareInfo) {
        // Compares the store's uid with the current user id from UserUtils. The user's own store
        // opens MineEmojiActivity with no extras.
        if (shareInfo.getEmotionStore().getUid().equals(UserUtils.INSTANCE.getUserId2())) {
            Intent intent = new Intent(getContext(), MineEmojiActivity.class);
            getContext().startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), BuyEmojiNewActivity.class);
        // Type "emotion" sends the emoji id under "emotion_id"; any other type sends the store uid
        // under "emotion_uid".
        intent.putExtra(shareInfo.getType().equals("emotion") ? "emotion_id" : "emotion_uid", shareInfo.getType().equals("emotion") ? shareInfo.getEmojiInfo().getId() : shareInfo.getEmotionStore().getUid());
        getContext().startActivity(intent);
    }

    @Override
    public void bindItem(PhotoItemX model, int position, CommentTextHelper.SpanClickListener spanClickListener, CommentTextHelper.SpanLongClickListener spanLongClickListener, String tag) {
        // Parent fields are bound first; the steps below only touch the attachment views.
        super.bindItem(model, position, spanClickListener, spanLongClickListener, tag);
        // No share info, or a "friend" share, hides the link card; the friend card is handled
        // separately below.
        if (model.getContent().getShareInfo() == null || model.getContent().getShareInfo().getType().equals("friend")) {
            this.linkView.setVisibility(View.GONE);
        } else if (model.getContent().getShareInfo().getType().equals("emotion") || model.getContent().getShareInfo().getType().equals("emotion_store")) {
            this.linkView.setVisibility(View.GONE);
            // A ViewStub can be inflated only once, so the inflated view is kept and reused on
            // later binds.
            if (this.emotionShareView == null) {
                this.emotionShareView = this.viewStub.inflate();
            }
            // The listener is replaced on each bind so it opens the store for the current model's
            // share info.
            this.emotionShareView.setOnClickListener(view -> openEmotionStore(model.getContent().getShareInfo()));
            this.emotionShareView.setVisibility(View.VISIBLE);
            setEmotionShareData(model);
        } else {
            // Any other share type shows the link card and hides the emotion card if it exists.
            if (this.emotionShareView != null) {
                this.emotionShareView.setVisibility(View.GONE);
            }
            this.linkView.setVisibility(View.VISIBLE);
            this.linkView.setData(model.getContent().getShareInfo());
        }
        // The friend card needs all three conditions: share info present, a non-null friend, and
        // type "friend".
        if (model.getContent().getShareInfo() == null || model.getContent().getShareInfo().getFriend() == null || !model.getContent().getShareInfo().getType().equals("friend")) {
            this.recommendFriendView.setVisibility(View.GONE);
        } else {
            this.recommendFriendView.setVisibility(View.VISIBLE);
            this.recommendFriendView.setData(model.getContent().getShareInfo());
        }
        // Copied into a new list, so later changes to imageList leave the model's list alone.
        this.imageList = new ArrayList<>(model.getContent().getImage());
        if (this.imageList.size() > 0) {
            this.rlIvContent.setVisibility(View.VISIBLE);
            refreshImages();
        } else {
            this.rlIvContent.setVisibility(View.GONE);
        }
        if (model.getContent().getVote() != null) {
            this.voteView.setVisibility(View.VISIBLE);
            this.voteView.setData(model);
        } else {
            this.voteView.setVisibility(View.GONE);
        }
        // Shows the post's emotion image with default_image as the placeholder; emotionPlayBtn is
        // only changed in the other branch, where it is hidden.
        if (model.getContent().getEmotion() != null) {
            this.rlEmotion.setVisibility(View.VISIBLE);
            this.emotionIV.setVisibility(View.VISIBLE);
            ImageLoadRequest request = ImageLoader.with(getContext()).load(model.getContent().getEmotion().getUrl());
            request.setPlaceholderResId(DrawableRes.default_image);
            request.into(this.emotionIV);
        } else {
            this.rlEmotion.setVisibility(View.GONE);
            this.emotionPlayBtn.setVisibility(View.GONE);
            this.emotionIV.setVisibility(View.GONE);
        }
        // The message board is the last step, so returning early here skips nothing.
        if (model.getContent().getMessageBoard() != null) {
            this.boardView.setVisibility(View.VISIBLE);
            this.boardView.setData(model.getContent().getMessageBoard());
            return;
        }
        this.boardView.setVisibility(View.GONE);
    }

    /**
     * Both vote clicks go to the listener if one is set, the first as onCommonItemClick and the
     * second as onCommonItemAction; with no listener they do nothing.
     */
    @OnClick({7289})
    public void clickVoteOne() {
        PhotoBaseItemView.ItemActionListener itemActionListener = this.listener;
        if (itemActionListener != null) {
            itemActionListener.onCommonItemClick(this);
        }
    }

    @OnClick({7290})
    public void clickVoteTwo() {
        PhotoBaseItemView.ItemActionListener itemActionListener = this.listener;
        if (itemActionListener != null) {
            itemActionListener.onCommonItemAction(this);
        }
    }

    @OnClick({5301})
    public void clickPlayVoice() {
    }

    @OnClick({5300})
    public void clickBuyOrAddEmotion() {
    }
}
