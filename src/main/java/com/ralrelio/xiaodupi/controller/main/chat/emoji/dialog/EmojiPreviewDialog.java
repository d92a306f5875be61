/*
 * Shows a preview-only full-screen dialog for a custom emoji, with its image, name and an optional
 * voice clip but no add button. showEntity copies the entity's name, icon URI, price, voice URL
 * and duration into a fresh EmojiInfo and binds it at once. bindData loads the image and, when a
 * voice URL exists, starts the play animation and plays the clip. The player callback keeps the
 * play button in step with playback, and dismiss stops the shared player and restores the static
 * icon, so no clip outlives the dialog.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrelio.xiaodupi.model.chat.CustomEmoticonEntity;
import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.DrawableRes;
import unnamed.EmojiPreviewDialogBinding;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.StyleRes;
import unnamed.VoicePlayer;

/*
 * 表情预览 自定义表情 不能添加 仅仅预览
 * */
public class EmojiPreviewDialog extends BaseBindingDialog<EmojiPreviewDialogBinding> {

    public EmojiInfo emojiInfo;
    public String imageUrl;

    public EmojiPreviewDialog(Context context) {
        super(context, StyleRes.FullScreenDialogTheme);
    }

    public void showEntity(CustomEmoticonEntity entity) {
        EmojiInfo info = new EmojiInfo();
        info.setName(entity.getName());
        info.setUrl(entity.getIconUri());
        // The price is stored as its String.valueOf form, because EmojiInfo keeps price as text.
        info.setPrice(String.valueOf(entity.getPrice()));
        info.setVoiceUrl(entity.getVoiceUrl());
        info.setDuration(entity.getDuration());
        // Replaces any earlier info, but bindData keeps the first image because imageUrl stays set
        // after the first load.
        emojiInfo = info;
        bindData();
    }

    @Override
    public Function1<LayoutInflater, EmojiPreviewDialogBinding> getBindingInflater() {
        return EmojiPreviewDialogBinding::inflate;
    }

    @Override
    public void dismiss() {
        VoicePlayer.getInstance().stop();

        getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.talk_btn_bofangyuyinbiaoqing);
        super.dismiss();
    }

    public void playVoice() {
        Context context = getContext();
        // On each callback, the animated background is put back on, then either started while
        // playing or stopped and replaced with the static icon.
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
        if (!TextUtils.isEmpty(imageUrl)) {
        } else {
            imageUrl = emojiInfo.getUrl();
            ImageLoadRequest request = ImageLoader.with(getContext()).load(imageUrl);
            request.setPlaceholderResId(DrawableRes.img_xiaozhishi_default_da);
            // Loaded without an override size, since showEntity sets no width or height on the
            // info.
            request.into(getBinding().rivEmojiBuyDialog);
        }
        // Playback starts automatically whenever the info carries a voice URL, with no tap needed.
        if (!TextUtils.isEmpty(emojiInfo.getVoiceUrl())) {
            getBinding().emotionPlayBtn.setVisibility(View.VISIBLE);
            getBinding().emotionPlayBtn.setBackgroundResource(DrawableRes.animation_chat_emotion_voice);
            AnimationDrawable animationDrawable = (AnimationDrawable) getBinding().emotionPlayBtn.getBackground();
            animationDrawable.start();
            playVoice();
        } else {
            getBinding().emotionPlayBtn.setVisibility(View.GONE);
        }

        getBinding().tvNameEmojiBuyDialog.setText(emojiInfo.getName());
        getBinding().tvNameEmojiBuyDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        getBinding().rootView.setOnClickListener(v -> dismiss());
        // The empty listener makes the content area consume taps, so only taps outside it reach
        // the root and dismiss the dialog.
        getBinding().mainView.setOnClickListener(v -> {
        });
        getBinding().btnCloseEmojiBuyDialog.setOnClickListener(v -> close());
        getBinding().emotionPlayBtn.setOnClickListener(v -> playVoice());
    }
}
