/*
 * Shows a red-envelope dialog whose open button hands control to a caller-supplied listener and
 * then spins. showResult switches the layout to show the outcome. Callers set listener and
 * chatItem before the user taps open; with no listener, a tap does nothing. The animator field is
 * shared by startRotation and onStop, which cancels it. The user's id and nickname are read once,
 * at construction.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.BaseBindingDialog;
import kotlin.jvm.functions.Function1;
import unnamed.OpenRedEnvelopeBinding;
import unnamed.UserUtils;

public class OpenRedEnvelopeDialog extends BaseBindingDialog<OpenRedEnvelopeBinding> {

    public interface OpenRedEnvelopeListener {
        void onEnvelopeOpen(OpenRedEnvelopeDialog dialog, FriendChatItem leftChatItem);
    }

    public String userId;
    public String nickName;
    public OpenRedEnvelopeListener listener;
    public FriendChatItem chatItem;
    public ObjectAnimator animator;

    @Override
    public Function1<LayoutInflater, OpenRedEnvelopeBinding> getBindingInflater() {
        // Gives the base class OpenRedEnvelopeBinding::inflate as the function that builds the
        // binding from a LayoutInflater.
        return OpenRedEnvelopeBinding::inflate;
    }

    public void showResult(int scripCount, String text) {
        // Appending an empty string turns the int count into its decimal text. The following lines
        // show the count and message rows and hide the hint, the open button and the cover.
        getBinding().tvScripCount.setText(scripCount + "");
        getBinding().tvResultText.setText(text);
        getBinding().tvScripCount.setVisibility(View.VISIBLE);
        getBinding().tvResultText.setVisibility(View.VISIBLE);
        getBinding().hintView.setVisibility(View.INVISIBLE);
        getBinding().ivOpen.setVisibility(View.INVISIBLE);
        getBinding().coverView.setVisibility(View.INVISIBLE);
    }

    public final void startRotation(ImageView icon) {
        // Spins about the vertical axis once per second at constant speed and restarts until the
        // dialog is dismissed. Each call cancels the animator it replaces.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(icon, "rotationY", 0F, 360F);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setTarget(icon);
        animator.start();
    }

    public OpenRedEnvelopeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.userId = UserUtils.INSTANCE.getUserInfo().getUid();
        this.nickName = UserUtils.INSTANCE.getUserInfo().getNickName();
    }

    public void closeDialog() {
        this.dismiss();
    }

    public final void bindClickListeners() {
        getBinding().ivOpen.setOnClickListener(v -> openEnvelope());
        getBinding().btnClose.setOnClickListener(v -> closeDialog());
    }

    public void openEnvelope() {
        if (listener != null) {
            listener.onEnvelopeOpen(this, chatItem);
            // The spin starts only after the listener returns, and only when a listener is set.
            startRotation(getBinding().ivOpen);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are attached after super.onCreate, so getBinding is first used once the base
        // class's onCreate has run.
        bindClickListeners();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animator != null) {
            animator.cancel();
        }
    }
}
