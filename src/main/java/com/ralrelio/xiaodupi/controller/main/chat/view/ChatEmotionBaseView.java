/*
 * Draws a chat bubble that shows an animated emotion image and can play a voice clip attached to
 * it. updateMessageStatus loads the image and sizes the view through computeSize and setGifSize.
 * Tapping the image asks the server for a click action and opens its URL. Tapping the play button
 * runs playVoice, which stops any other clip, records the playing message id in static fields of
 * IMChatActivity and lets VoicePlayer drive updatePlayButton. A VoiceMsgPlayStartEvent resets
 * every other bubble's button, and onPlayStarted is a hook that subclasses override.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.network.retrofit.BaseResponseObserver;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.EmotionMessage;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.model.EmotionClickActionModel;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayStartEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.DrawableLoadListener;
import unnamed.DrawableIds;
import unnamed.ImageRequestBuilder;
import unnamed.EmotionClickService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.HttpClient;
import unnamed.ImageLoader;
import unnamed.ImageSize;
import unnamed.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BrowserUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.VoicePlayer;
import unnamed.DensityUtils;
import unnamed.ViewIds2;
import unnamed.XdpImClient;

/**
 * 新通聊天界面 合成表情视图
 */

public class ChatEmotionBaseView extends ChatMessageBaseView {

    /**
     * Bound by the generated binding class; clicks on it go to clickEmotion.
     */
    @BindView(ViewIds2.image_content)
    public GifImageView gifImageView;
    /**
     * Shows a still icon when idle and a frame animation while the clip plays; clicks go to
     * clickPlayVoice.
     */
    @BindView(ViewIds2.emotion_play_btn)
    public ScaleButton emotionPlayBtn;
    /* 名称 */
    @BindView(ViewIds2.tv_group_member_name)
    public VipNameView groupMemberName;
    @BindView(ViewIds2.tv_role)
    public TextView tvRole;
    /**
     * No code in this class assigns it; playVoice hands it straight to VoicePlayer, and the left
     * view hides its unread dot when it is empty.
     */
    public String voiceUrl; // 语音地址

    /**
     * Both shorter constructors pass on to the three-argument one, so the long-click setup there
     * runs for every instance.
     */
    public ChatEmotionBaseView(Context context) {
        this(context, null);
    }

    public ChatEmotionBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatEmotionBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // gifImageView must already be bound when the superclass constructor returns, or this call
        // fails; long presses go to this view's own OnLongClickListener.
        gifImageView.setOnLongClickListener(this);
    }

    /**
     * Maps the image's width/height ratio to a bubble size. Wider than 1: width is 140dp and
     * height is width / ratio, e.g. ratio 2 gives 140dp x 70dp. Above 2.55 the height is fixed at
     * 60dp. Ratio 1 or less: height is 140dp and width is 140 * ratio dp, e.g. 0.5 gives 70dp x 140dp. Below 0.39
     * the width is held at 60dp. A NaN ratio passes neither test and gives 0 x 0.
     */
    public final ImageSize computeSize(float widthHeightScale) {
        int width = 0;
        int height = 0;

        // A ratio of exactly 1 falls into the second branch and gives a 140dp square.
        if (widthHeightScale > 1) {
            width = DensityUtils.dp2px(context, 140);
            // 宽度远大于高度
            if (widthHeightScale > 2.55) {
                height = DensityUtils.dp2px(context, 60);
            }
            // 根据缩放比得到高度
            else {
                // The int cast truncates: if dp2px gives 420px for 140dp, a ratio of 1.6 gives
                // 262px, not 262.5.
                height = (int) (width / widthHeightScale);
            }
        } else if (widthHeightScale <= 1) {
            height = DensityUtils.dp2px(context, 140);
            width = DensityUtils.dp2px(context, widthHeightScale < 0.39f ? 60 : 140 * widthHeightScale);
        }

        return new ImageSize(width, height);
    }

    public final void setGifSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = gifImageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        gifImageView.setLayoutParams(layoutParams);
    }

    /**
     * The animated background is set again on every call, so the cast below always finds an
     * AnimationDrawable, even after a stop has switched to the still image.
     */
    public void updatePlayButton(boolean isPlaying) {
        emotionPlayBtn.setBackgroundResource(DrawableIds.animation_chat_emotion_voice);
        AnimationDrawable animationDrawable = (AnimationDrawable) emotionPlayBtn.getBackground();

        if (isPlaying) {
            animationDrawable.start();
            // onPlayStarted only runs for a true argument; for the left view it hides the unread
            // dot.
            onPlayStarted();
        } else {
            animationDrawable.stop();
            // Stopping restores the still play icon in place of the frozen animation frame.
            emotionPlayBtn.setBackgroundResource(DrawableIds.talk_btn_bofangyuyinbiaoqing);
        }
    }


    @OnClick(ViewIds2.image_content)
    public void clickEmotion() {
        // Only emotion messages carry a store id, and this check makes the cast below valid.
        if (!(message.getMsgContent() instanceof EmotionMessage)) {
            return;
        }

        // The request runs on the IO scheduler and its result comes back on the main thread,
        // because the browser is opened with the view's context; only the success case does
        // anything here.
        HttpClient.INSTANCE.create(EmotionClickService.class).getEmotionClickAction(((EmotionMessage) message.getMsgContent()).getStoreId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseResponseObserver<EmotionClickActionModel>() {
            @Override
            public void onSuccess(EmotionClickActionModel returnObj) {

                BrowserUtils.open(context, returnObj.getUrl());
            }
        });

    }


    @OnClick(ViewIds2.emotion_play_btn)
    public void clickPlayVoice() {
        playVoice();
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        // The base class status update always runs first; the emotion-specific part is skipped for
        // any other content type.
        if (!(message.getMsgContent() instanceof EmotionMessage)) {
            return;
        }
        bindUserName(groupMemberName,tvRole);
        EmotionMessage emotionMessage = (EmotionMessage) message.getMsgContent();
        // Resource 0 clears whatever image an earlier bind left in this view before the new load
        // starts.
        gifImageView.setImageResource(0);
        // CENTER_CROP applies while the placeholder shows; onResourceReady switches to FIT_CENTER
        // so the whole loaded emotion fits inside the box.
        gifImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Logger2.debug("update view", "emotionMessage.getUrl():" + emotionMessage.getUrl());

        ImageRequestBuilder toImage = ImageLoader.with(getContext()).load(emotionMessage.getUrl());
        toImage.listener(new DrawableLoadListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onResourceReady(Drawable resource, String url) {
                gifImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });
        toImage.placeholder(DrawableIds.img_xiaozhishi_default_131);//默认图片
        // The image is decoded at the message's own pixel size, while the view's box is set on its
        // own below.
        toImage.override(emotionMessage.getWidth(), emotionMessage.getHeight());//动图大小
        toImage.into(gifImageView);

        // Example: 300 by 150 gives ratio 2.0 and a 140dp by 70dp box. A zero height with a
        // positive width gives an infinite ratio, which lands in the 140dp by 60dp case.
        ImageSize emotionSize = computeSize((float) emotionMessage.getWidth() / (float) emotionMessage.getHeight());
        setGifSize(emotionSize.getWidth(), emotionSize.getHeight());
    }

    public void playVoice() {
        // Only a different message's clip is stopped; tapping the clip that is already playing
        // does not stop it here.
        if (!TextUtils.isEmpty(IMChatActivity.playingVoiceMessageId) && !IMChatActivity.playingVoiceMessageId.equals(message.getId())) { // 正在播放的不是当前语音
            VoicePlayer.getInstance().stop();
        }

        final String messageId = message.getId();
        Context finalContext = getContext();
        boolean markedRead = false;
        // These statics are set before playback starts, so that any bubble rebinding meanwhile can
        // tell which clip is playing.
        IMChatActivity.voiceReadFinished = false;
        IMChatActivity.playingVoiceMessageId = messageId;
        // The local read flag is set before onPlayStarted, because the left view checks isRead to
        // hide its dot. The server is then told, and markedRead records that this play did the
        // marking.
        if (!message.isSelfSend() && !message.isRead()) { // 如果不是本人，并且没有读过
            message.setRead(true); // 设置为已读
            onPlayStarted();
            XdpImClient.getInstance().markMessageRead(messageId);
            markedRead = true;
        }

        // A final copy lets the completion listener read the flag.
        final boolean finalMarkedRead = markedRead;
        VoicePlayer.getInstance().setCompleteListener(new VoicePlayer.CompleteListener() {
            @Override
            public void onComplete() {
                // Posting the start event with an empty id makes every subscribed bubble compare
                // "" with its own id and stop its animation.
                IMChatActivity.playingVoiceMessageId = "";
                EventBus.getDefault().post(new VoiceMsgPlayStartEvent(""));
                // The finish event only goes out when this playback is the one that marked the
                // message read.
                if (finalMarkedRead) {
                    IMChatActivity.voiceReadFinished = true;
                    EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(messageId));
                }
            }
        });
        // 播放音频文件
        VoicePlayer.getInstance().play(voiceUrl, finalContext, new VoicePlayer.VoicePlayListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) { // 播放状态改变
                // VoicePlayer reports each start and stop, which keeps the button in step with the
                // real playback state.
                updatePlayButton(isPlaying);
            }
        });
    }

    /**
     * 开始播放
     */
    public void onPlayStarted() {
    }

    public DPMessage getMessage() {
        return message;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);
    }

    /**
     * The drawable is set visible with restart true so the animation runs again when the view
     * comes back on screen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gifImageView != null) {
            Drawable drawable = gifImageView.getDrawable();
            if (drawable != null) {
                drawable.setVisible(true, true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view from the default EventBus when it leaves the window, so it stops
        // receiving play events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(VoiceMsgPlayStartEvent event) {
        // Only the bubble whose id matches the event animates; all others, and all of them for an
        // empty id, show the still icon.
        updatePlayButton(event.getMessageId().equals(message.getId()));
    }
}
