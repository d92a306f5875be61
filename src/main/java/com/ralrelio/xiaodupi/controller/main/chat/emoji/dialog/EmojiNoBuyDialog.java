/*
 * Shows a full-screen dialog for an emoji with its image, name, sales count, an optional voice
 * clip and a button that adds the emoji to the user's collection. setEmojiInfo stores the info and
 * binds the views at once, and bindData starts voice playback itself when a voice URL is present.
 * The added flag mirrors whether the emoji already belongs to the user, blocks repeat add requests
 * and picks the button's look through updateButton. dismiss stops the shared voice player and
 * resets the play icon, so closing by any route leaves no clip playing.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DrawableRes;
import unnamed.EmojiBuyDialogBinding;
import unnamed.EmojiManager;
import unnamed.HttpHelper;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.StyleRes;
import unnamed.ToastHelper;
import unnamed.VoicePlayer;

/*
 * 没买过的表情 表情Info必须包括所有数据
 * */
public class EmojiNoBuyDialog extends BaseBindingDialog<EmojiBuyDialogBinding> {

    /**
     * Called only after a successful add, never on an error or when the add is skipped because the
     * emoji is already added.
     */
    public interface EmojiNoBuyListener {
        void onSuccess();
    }

    public EmojiNoBuyListener listener;
    public EmojiInfo emojiInfo;

    /**
     * Set from isUserEmotion in bindData and switched to true by a successful add; only a later
     * bindData can set it back to false.
     */
    public boolean added = false;

    /**
     * Also acts as a load-once marker, because bindData loads the image only while this is empty.
     */
    public String imageUrl;

    public void setListener(EmojiNoBuyListener listener) {
        this.listener = listener;
    }

    public void setEmojiInfo(EmojiInfo emojiInfo) {
        // Binds straight away instead of waiting for onCreate, so each new info refreshes the
        // name, sales, voice and button state.
        this.emojiInfo = emojiInfo;
        bindData();
    }

    public EmojiNoBuyDialog(Context context) {
        super(context, StyleRes.FullScreenDialogTheme);
    }

    /**
     * Each state sets the background, text and text colour together, so switching back and forth
     * never mixes the two looks.
     */
    public final void updateButton(boolean added) {
        if (added) {
            getBinding().addEmotionBtn.setBackgroundResource(DrawableRes.btn_xiaozhishi_common_yellow_xiao_miaobian);
            getBinding().addEmotionBtn.setText("\u5df2\u6dfb\u52a0");
            getBinding().addEmotionBtn.setTextColor(Color.parseColor("#FFBC13"));
        } else {
            getBinding().addEmotionBtn.setBackgroundResource(DrawableRes.btn_xiaozhishi_common_yellow_xiao);
            getBinding().addEmotionBtn.setText("\u6dfb\u52a0\u5230\u8868\u60c5");

            getBinding().addEmotionBtn.setTextColor(Color.WHITE);
        }
    }

    @Override
    public Function1<LayoutInflater, EmojiBuyDialogBinding> getBindingInflater() {
        return EmojiBuyDialogBinding::inflate;
    }

    @Override
    public void dismiss() {
        VoicePlayer.getInstance().stop();

        getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
        super.dismiss();
    }

    public void addEmoji() {
        // Prevents a second add request for an emoji that is already the user's or was just added.
        if (added) {
            return;
        }
        EmojiManager.getInstance().addEmotion(emojiInfo, new HttpHelper.ResultCallback2() {
            @Override
            public void onResult(Object result, HttpHelper.RequestError error) {
                if (error == null) {
                    added = true;
                    updateButton(true);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // Errors with a code of 3 or lower end silently. For example, code 5 shows its
                    // message in a toast and code 2 shows nothing, and in both cases the button
                    // keeps its not-added look.
                    if (error.code > 3) {
                        ToastHelper.INSTANCE.show(EmojiNoBuyDialog.this.getContext(), error.getMessage());
                    }
                }
            }
        });
    }

    public void playVoice() {
        Context context = getContext();
        // On each callback, the animated background is put back on, then either started while
        // playing or stopped and replaced with the static play icon.
        VoicePlayer.getInstance().play(emojiInfo.getVoiceUrl(), context, isPlaying -> {

            getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.animation_chat_emotion_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) getBinding().emotionPlayBtn.getBackground();
            if (isPlaying) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
            }
        });
    }

    public void close() {
        dismiss();
    }

    public final void bindData() {
        // Once imageUrl holds a value the image is not reloaded, so a later setEmojiInfo with
        // another emoji keeps the first picture.
        if (!TextUtils.isEmpty(imageUrl)) {
        } else {
            imageUrl = emojiInfo.getUrl();
            ImageLoadRequest request = ImageLoader.with(getContext()).load(imageUrl);
            request.setPlaceholderResId(DrawableRes.img_xiaozhishi_default_da);
            request.setOverrideSize(emojiInfo.getWidth(), emojiInfo.getHeight());
            request.into(getBinding().rivEmojiBuyDialog);
        }

        if (!TextUtils.isEmpty(emojiInfo.getVoiceUrl())) {
            getBinding().emotionPlayBtn.setVisibility(View.VISIBLE);
            // Stops any clip already playing before this one starts, so rebinding does not overlap
            // two clips.
            VoicePlayer.getInstance().stop();
            getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.animation_chat_emotion_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) getBinding().emotionPlayBtn.getBackground();
            // Starts the animation at once, so the button looks active before the player's first
            // callback arrives.
            animationDrawable.start();
            playVoice();
        } else {
            getBinding().emotionPlayBtn.setVisibility(View.GONE);
        }
        getBinding().tvNameEmojiBuyDialog.setText(emojiInfo.getName());
        getBinding().tvNameEmojiBuyDialog.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(emojiInfo.getSoldNum())) {
            getBinding().tvSalesEmojiBuyDialog.setText("\u5df2\u552e" + emojiInfo.getSoldNum());
            getBinding().tvSalesEmojiBuyDialog.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvSalesEmojiBuyDialog.setVisibility(View.GONE);
        }
        // The button state is read from the info on every bind, which overrides the result of an
        // earlier successful add.
        added = emojiInfo.isUserEmotion();
        updateButton(added);
        getBinding().addEmotionBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // A tap on the root closes the dialog. The empty listener on mainView makes the content
        // clickable, so taps inside it are consumed instead of reaching the root.
        getBinding().rootView.setOnClickListener(v -> dismiss());
        getBinding().mainView.setOnClickListener(v -> {
        });
        getBinding().addEmotionBtn.setOnClickListener(v -> addEmoji());
        getBinding().btnCloseEmojiBuyDialog.setOnClickListener(v -> close());
        // Tapping the play button replays the clip through the same path that bindData uses.
        getBinding().emotionPlayBtn.setOnClickListener(v -> playVoice());
    }
}
