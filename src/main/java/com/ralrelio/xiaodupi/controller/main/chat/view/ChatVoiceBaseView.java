/*
 * Base for voice message rows. It sizes the bubble by clip length, tints the duration label from
 * the message's bubble style, and animates the one message that is currently playing. Playback
 * state is shared through IMChatActivity.playingVoiceMessageId and EventBus. A click stores the
 * message id, marks an unread incoming clip as read and starts the VoicePlayer singleton. Each
 * attached view listens for VoiceMsgPlayStartEvent and animates only when the event's id matches
 * its own message. Subclasses supply the playing and idle drawables.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.VoiceMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayFinishEvent;
import com.ralrelio.xiaodupi.model.event.im.VoiceMsgPlayStartEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressGuard;
import unnamed.BubbleHelper;
import unnamed.DimenRes;
import unnamed.VoicePlayer;
import unnamed.VoiceRecorder;
import unnamed.ViewIds2;
import unnamed.XdpImClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ChatVoiceBaseView extends ChatMessageBaseView implements VoicePlayer.VoicePlayListener {
    public ChatVoiceBaseView(Context context) {
        this(context, null);
    }

    public ChatVoiceBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVoiceBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Binding must run before any view field is used; voiceLayout and rlContent are null until
        // this call.
        ButterKnife.bind(this);

        // The view itself handles long presses on the bubble, while taps reach clickPlayVoice
        // through the binding's click listener.
        voiceLayout.setOnLongClickListener(this);
        //添加声波效果

        for (int i = 0; i < 4; i++) {
            // Four hidden images are added to rlContent and kept in waveImages for
            // BubbleHelper.setBubbleDecorations. The list already exists here because field
            // initializers run before the constructor body.
            ImageView wavesImage = new ImageView(context);
            wavesImage.setVisibility(GONE);
            rlContent.addView(wavesImage);
            waveImages.add(wavesImage);
        }
    }

    @BindView(5218)
    public TextView messageContent;

    @BindView(7258)
    public RelativeLayout rlContent;

    @BindView(7263)
    public RelativeLayout voiceLayout;

    @BindView(7260)
    public ImageView voiceImg;

    @BindView(5770)
    public ImageView ivVip;

    public abstract int getVoiceUnPlayingImg();

    /**
     * Drawable resource used during playback; if it is an AnimationDrawable, setPlaying starts it.
     */
    public abstract int getVoicePlayingImg();

    /**
     * Holds the four hidden wave images created in the constructor, which are passed to
     * BubbleHelper on every status update.
     */
    public List<ImageView> waveImages = new ArrayList<>();

    // Caps the duration in milliseconds and rounds it to whole seconds, at least 1
    public static int toSeconds(int time) {
        time = time > VoiceRecorder.maxDuration ? VoiceRecorder.maxDuration : time;
        // Adding 500 rounds to the nearest second: 2499 ms gives 2, 2500 ms gives 3, and 400 ms
        // gives 0, which the next line raises to 1.
        int seconds = (time + 500) / 1000;
        seconds = seconds == 0 ? 1 : seconds;
        return seconds;
    }

    /**
     * Interpolates the bubble width linearly from the minimum to the maximum dimension over 60
     * seconds, so a 30-second clip gets the midpoint. second is not clamped here, so values above
     * 60 give widths past the maximum. The float result is truncated to whole pixels.
     */
    public final int computeVoiceWidth(int second) {
        Resources res = getContext().getResources();
        int minLength = res.getDimensionPixelSize(DimenRes.chat_voice_min_length);
        int maxLength = res.getDimensionPixelSize(DimenRes.chat_voice_max_length);

        int defaultSecond = 60;
        float width = minLength + (((float) second / defaultSecond)) * (maxLength - minLength);
        return (int) width;
    }

    /**
     * Hook that runs on bind, on playback start and when a click marks the clip read; the base
     * does nothing, while the incoming view toggles its unread dot.
     */
    public void refreshReadState() {
    }

    @Override
    public void updateMessageStatus() {
        super.updateMessageStatus();
        if (message != null && message.getMsgContent() instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) message.getMsgContent();
            refreshReadState();
            // getDuration is scaled by 1000 because toSeconds takes milliseconds: a duration of 5
            // becomes 5000 and rounds back to 5, and a duration of 0 shows as 1.
            int time = toSeconds(voiceMessage.getDuration() * 1000);
            messageContent.setText(time + "\"");
            // 跟进语音时间计算控件宽度
            ViewGroup.LayoutParams params = voiceLayout.getLayoutParams();
            params.width = computeVoiceWidth(time);
            voiceLayout.setLayoutParams(params);

            // Status 1 hides the label with INVISIBLE, which keeps its space in the layout.
            // Statuses 0 and 2 show it, and any other value leaves it unchanged.
            switch (message.getSentStatus()) {
                case 0: {
                    messageContent.setVisibility(VISIBLE);
                }
                break;
                case 1: {
                    messageContent.setVisibility(INVISIBLE);
                }
                break;
                case 2: {
                    messageContent.setVisibility(VISIBLE);
                }
                break;
            }

            // The bubble shows as playing only when its id is non-empty and matches
            // IMChatActivity.playingVoiceMessageId, which clickPlayVoice sets to the clicked id.
            setPlaying(!TextUtils.isEmpty(message.getId()) && TextUtils.equals(message.getId(), IMChatActivity.playingVoiceMessageId));
            BubbleHelper.setBubbleDecorations(getContext(), ViewIds2.voice_layout, waveImages, voiceMessage.getBubble(), message.isSelfSend());

            if (voiceMessage.getBubble() != null && voiceMessage.getBubble().getBubbleInfo() != null) {
                String textColor = "#000000";
                // A styled bubble's color comes without the leading '#', so ff0000 becomes
                // #ff0000, and an empty value keeps black. Color.parseColor throws
                // IllegalArgumentException on a malformed string.
                if ((!TextUtils.isEmpty(voiceMessage.getBubble().getTextColor())))
                    textColor = "#" + voiceMessage.getBubble().getTextColor();
                messageContent.setTextColor(Color.parseColor(textColor));
            } else {
                messageContent.setTextColor(Color.parseColor("#000000"));
            }

            boolean showVip = false;
            // The VIP badge appears only on plain bubbles; a styled bubble hides it even for a VIP
            // sender.
            if (voiceMessage.getBubble() == null || voiceMessage.getBubble().getBubbleInfo() == null) {
                if (message.getUser() != null && (message.getUser().getUserInfo()).isVip()) {
                    showVip = true;
                }
            }
            ivVip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached. The isRegistered check avoids
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(VoiceMsgPlayStartEvent event) {
        // Every attached voice view gets each start event, and only the view whose message id
        // equals the event's id animates. An empty id, which is posted when playback completes,
        // stops them all. message must be set by then.
        onPlayStateChanged(event.getMessageId().equals(message.getId()));
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        setPlaying(isPlaying);
    }

    /**
     * The playing branch also calls refreshReadState, so the read flag set by clickPlayVoice shows
     * at once.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            voiceImg.setBackgroundResource(getVoicePlayingImg());
            Drawable drawable = voiceImg.getBackground();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
            refreshReadState();
        } else {
            voiceImg.setBackgroundResource(getVoiceUnPlayingImg());
        }
    }

    @OnClick(7263)
    public void clickPlayVoice() {
        if (BackPressGuard.shouldBlock()) {
            return;
        }

        if (message == null || !(message.getMsgContent() instanceof VoiceMessage)) return;

        String messageId = message.getId();

        Context context = getContext();
        // playingVoiceMessageId is set to this id before playback, so a rebind during playback keeps the animation
        // on.
        IMChatActivity.voiceReadFinished = false;
        IMChatActivity.playingVoiceMessageId = messageId;

        // Only incoming clips not yet read are marked. The local flag is set first so that
        // refreshReadState updates the view before XdpImClient.markMessageRead is called.
        final boolean needMarkRead = !message.isSelfSend() && !message.isRead();
        if (needMarkRead) {
            message.setRead(true);
            refreshReadState();
            XdpImClient.getInstance().markMessageRead(messageId);
        }

        // On completion, playingVoiceMessageId is cleared and a start event with an empty id is posted, which stops
        // every voice view's animation. The finish event is posted only for messages that this
        // click marked as read.
        VoicePlayer.getInstance().setCompleteListener(new VoicePlayer.CompleteListener() {
            @Override
            public void onComplete() {
                IMChatActivity.playingVoiceMessageId = "";
                EventBus.getDefault().post(new VoiceMsgPlayStartEvent(""));
                if (needMarkRead) {
                    IMChatActivity.voiceReadFinished = true;
                    EventBus.getDefault().post(new VoiceMsgPlayFinishEvent(messageId));
                }
            }
        });
        // The player is a shared singleton, so these listeners replace any set by an earlier
        // click; a stop resets only this view's icon.
        VoicePlayer.getInstance().setStopListener(new VoicePlayer.StopListener() {
            @Override
            public void onStop() {
                setPlaying(false);
            }
        });
        // Plays the clip's remote URL, and the player's state changes are routed to this view's
        // setPlaying.
        VoicePlayer.getInstance().play(((VoiceMessage) (message.getMsgContent())).getRemoteUrl(), context, new VoicePlayer.VoicePlayListener() {
            @Override
            public void onPlayStateChanged(boolean isPlaying) {
                setPlaying(isPlaying);
            }
        });
    }
}
