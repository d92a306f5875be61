/*
 * Custom layout for the add-friend control: a logo toggles a panel of two invite buttons held in
 * rotateView, and a separate add button sits beside it. init() inflates the layout, binds the
 * views and calls reset(), which puts the panel in the closed state 0. Each logo tap switches
 * between closed and open (state 1). It enables or disables the buttons, shows or hides the panel
 * and sets its angle and scale through the overridden setRotation. setState records the new state
 * and reports it to the optional OutSideListener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.InviteMoreDialog;

import unnamed.LayoutIds;

public class InviteView extends RelativeLayout {

    @BindView(4819)
    public ScaleButton addBtn;

    @BindView(4826)
    public ImageView addLogo;
    /**
     * Optional; setState skips the callback while it is null.
     */
    public OutSideListener outSideListener;

    @BindView(4827)
    public ScaleButton outBtn;

    @BindView(4824)
    public ScaleButton inBtn;

    @BindView(6366)
    public RelativeLayout rotateView;
    /**
     * 0 means closed and 1 means open; only setState writes it.
     */
    public int state;

    public interface OutSideListener {
        void onStateChanged(int state);
    }

    private void setState(int state) {
        this.state = state;
        OutSideListener outSideListener = this.outSideListener;
        if (outSideListener != null) {
            outSideListener.onStateChanged(state);
        }
    }

    @OnClick(4819)
    public void addClick() {
        ARouter.getInstance().build("/chs/AddFriend").navigation(getContext());
    }

    public void reset() {
        setBtnEnable(false);
        setViewVisible(false);
        // The closed pose is set directly here: reset leaves the panel at scale 0.2, whereas
        // closing through setRotation(-45) gives scale 0.
        this.rotateView.setRotation(-45.0f);
        this.rotateView.setScaleX(0.2f);
        this.rotateView.setScaleY(0.2f);
        this.addLogo.setRotation(0.0f);
        setState(0);
    }

    public InviteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(LayoutIds.view_invite, this, true);
        // Binding must come before reset(), which reads rotateView, addLogo and both buttons.
        ButterKnife.bind(this);
        reset();
        // The logo opens and closes the invite panel: in (find friends in the app) and out (WeChat, QQ).
        addLogo.setOnClickListener(v -> {
            boolean open = state == 0;
            setBtnEnable(open);
            setViewVisible(open);
            setRotation(open ? 0.0f : -45.0f);
            setState(open ? 1 : 0);
        });
        inBtn.setOnClickListener(v -> addClick());
        // The dialog needs the view's context to be a FragmentActivity; any other context fails
        // the cast.
        outBtn.setOnClickListener(v -> new InviteMoreDialog().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "InviteMoreDialog"));
    }

    public int getState() {
        return this.state;
    }

    public void setBtnEnable(boolean enable) {
        this.inBtn.setEnabled(enable);
        this.outBtn.setEnabled(enable);
    }

    public void setOutSideListener(OutSideListener outSideListener) {
        this.outSideListener = outSideListener;
    }

    /**
     * Overrides View.setRotation, so rotating this view moves rotateView and addLogo rather than
     * the whole layout.
     */
    @Override
    public void setRotation(float rotation) {
        this.rotateView.setRotation(rotation);
        // scale grows with the rotation past -45 degrees
        float scale = (rotation + 45.0f) / 45.0f * 0.8f;
        // Example: rotation 0 gives scale (0+45)/45*0.8 = 0.8 and a logo angle of 45; rotation -45
        // gives scale 0 and a logo angle of 0.
        this.rotateView.setScaleX(scale);
        this.rotateView.setScaleY(scale);
        this.addLogo.setRotation(rotation + 45.0f);
    }

    public void setViewVisible(boolean visible) {
        // INVISIBLE, so the hidden view keeps its space.
        this.rotateView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
