/*
 * A comment row that can add a sticker image or gif, a voice play button and a Lottie effect. The
 * static playingItemId, shared by every row, records which comment's voice is playing, so a row
 * that is rebound with that comment restores the animated button. playVoice drives VoicePlayer.
 * When playback stops, it posts a VoiceMsgPlayFinishEvent on EventBus, and attached rows with a
 * matching id reset their button. Rows register on attach and unregister on detach, so only
 * attached rows get the event.
 */
package com.ralrelio.xiaodupi.view.widget.comment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.model.base.Comment;
import com.ralrelio.xiaodupi.model.base.VoteComment;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ImageLoadRequest;
import unnamed.EffectAnimationManager;
import unnamed.ImageLoader;
import unnamed.ColorRes;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ClickGuard;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VoicePlayer;

public class PhotoCommentItemView extends CommentItemView {
    /**
     * Shared by all rows; an empty string means nothing is playing.
     */
    public static String playingItemId = "";

    /**
     * Bound by ButterKnife inside the base constructor. These fields must have no initializers,
     * because an initializer would run after the base constructor and overwrite the binding.
     */
    @BindView(5480)
    public GifImageView contentIV;
    @BindView(5301)
    public ScaleButton emotionPlayBtn;
    @BindView(5803)
    public LottieAnimationView laEffect;

    public PhotoCommentItemView(Context context) {
        this(context, null);
    }

    public PhotoCommentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoCommentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns its argument.
     */
    public static String setPlayingItemId(String playingItemId) {
        PhotoCommentItemView.playingItemId = playingItemId;
        return playingItemId;
    }

    public static String getPlayingItemId() {
        return playingItemId;
    }

    /**
     * The player is stopped only when it holds a different id; for the same id, play is called
     * again without a stop. itemId is captured now because the row may show another comment by the
     * time the callback runs.
     */
    public void playVoice() {
        if (!TextUtils.equals(VoicePlayer.getInstance().getPlayingId(), comment.itemId)) {
            VoicePlayer.getInstance().stop();
        }
        VoicePlayer.getInstance().setPlayingId(comment.itemId);
        final String itemId = comment.getItemId();
        Context context = getContext();
        VoicePlayer.getInstance().play(comment.entity.getVoiceUrl(), context, new VoicePlayer.VoicePlayListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                if (isPlaying) {
                    setPlayingItemId(itemId);
                } else {
                    // The finished id is posted before it is cleared, so receivers can match
                    // against it.
                    EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(getPlayingItemId()));
                    setPlayingItemId("");
                }
                // A row that now shows another comment keeps its own button state.
                if (!TextUtils.equals(itemId, comment.getItemId())) {
                    return;
                }
                // The cast below requires this resource to be an AnimationDrawable.
                emotionPlayBtn.setBackgroundResource(DrawableRes.animation_chat_emotion_voice);
                final AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                if (isPlaying) {
                    animationDrawable.start();
                } else {
                    animationDrawable.stop();
                    emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
                }
            }
        });
    }

    @Override
    public int getReplyColor() {
        return getResources().getColor(ColorRes.photo_item_text_color);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on attach so this row receives VoiceMsgPlayFinishEvent; the matching
        // unregister is in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(VoiceMsgPlayFinishEvent voiceMsgPlayFinishEvent) {
        // Uses the comment currently bound to this row, so only the row showing the finished item
        // resets its button.
        if (voiceMsgPlayFinishEvent.getMessageId().equals(comment.getItemId())) {
            emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
        }
    }

    @Override
    public void setComment(Comment comment) {
        super.setComment(comment);
        // Both views are hidden first, so rebinding to a comment that is neither "emotion" nor
        // "gif" clears state left from an earlier binding. comment.type must be non-null.
        contentIV.setVisibility(GONE);
        emotionPlayBtn.setVisibility(GONE);
        if (comment.type.equals("emotion") || comment.type.equals("gif")) {
            contentIV.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentIV.getLayoutParams();
            // For example, 300x150 gives rate 2: the width is the 120dp dimension and the height
            // is half of it. 150x300 gives 0.5: the height is full and the width is half. A height
            // of 0 with a positive width gives Infinity and a height of 0; 0/0 gives NaN, which
            // fails both comparisons and is shown square.
            float rate = (float) comment.entity.getWidth() / comment.entity.getHeight();
            if (rate > 1) {
                params.width = getResources().getDimensionPixelSize(DimenRes.accurate_120dp);
                params.height = (int) (params.width / rate);
            } else if (rate < 1) {
                params.height = getResources().getDimensionPixelSize(DimenRes.accurate_120dp);
                params.width = (int) (params.height * rate);
            } else {
                params.width = getResources().getDimensionPixelSize(DimenRes.accurate_120dp);
                params.height = getResources().getDimensionPixelSize(DimenRes.accurate_120dp);
            }
            contentIV.setLayoutParams(params);
            // With no text and no reply target, the sticker stands alone.
            if (TextUtils.isEmpty(comment.content) && !comment.hasToUser()) {
                contentView.setVisibility(GONE);
            }

            ImageLoadRequest imageLoadRequest = ImageLoader.with(getContext())
                    .load(comment.emotionInfo.getUrl());
            imageLoadRequest.setPlaceholderResId(DrawableRes.default_image);
            imageLoadRequest.into(contentIV);

            // The click listener is set and the button shown only when there is a voice URL;
            // otherwise the button stays hidden, though its background is still reset below.
            if (!TextUtils.isEmpty(comment.entity.getVoiceUrl())) {
                emotionPlayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickGuard.onClick(v)) {

                        } else {
                            playVoice();
                        }
                    }
                });
                emotionPlayBtn.setVisibility(VISIBLE);
            }

            // Restores the animation when the shared id says this comment's voice is playing.
            if (!TextUtils.isEmpty(playingItemId) && playingItemId.equals(comment.getItemId())) {
                emotionPlayBtn.setBackgroundResource(DrawableRes.animation_chat_emotion_voice);
                final AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();
                animationDrawable.start();
            } else {
                emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
            }
        }
        if (!TextUtils.isEmpty(comment.effectUrl)) {
            EffectAnimationManager.getInstance().loadEffect(comment.effectUrl, new EffectAnimationManager.EffectLoadListener() {
                @Override
                public void onEffectLoaded(String requestUrl, String resultUrl) {
                    // Plays only when a non-empty result arrives for the requested URL.
                    if (!TextUtils.isEmpty(resultUrl) && TextUtils.equals(requestUrl, comment.effectUrl)) {
                        EffectAnimationManager.getInstance().playEffect(laEffect, resultUrl, true);
                    }
                }
            });
        } else {
            // Stops and clears any animation left from an earlier binding.
            laEffect.cancelAnimation();
            laEffect.setImageDrawable(null);
        }
    }

    @Override
    public void setComment(VoteComment comment) {
        // Always shows the text and hides the sticker and play button; the effect view is not
        // changed.
        super.setComment(comment);
        contentView.setVisibility(VISIBLE);
        contentIV.setVisibility(GONE);
        emotionPlayBtn.setVisibility(GONE);
    }
}
