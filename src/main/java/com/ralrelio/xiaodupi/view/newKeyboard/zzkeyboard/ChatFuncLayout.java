/*
 * Hosts an apps panel view inside the chat keyboard area and switches it on or off by a numeric
 * status. The panel is attached once through setSimpleAppsGridView, after which setStatus shows
 * this layout and either shows or hides the panel, running onFuncShown or onFuncHidden. App clicks
 * received through onAppClick are passed on to whatever listener was set with
 * setOnAppsClickListener.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.AppsPanelView;

public class ChatFuncLayout extends RelativeLayout implements AppsPanelView.OnAppsClickListener {
    public AppsPanelView simpleAppsGridView;
    public int status = 0;
    public AppsPanelView.OnAppsClickListener appsClickListener;

    public ChatFuncLayout(Context context) {
        this(context, null);
    }

    public ChatFuncLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatFuncLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs setSimpleAppsGridView to have run first, since the panel field is used without a null
     * check; this layout itself always becomes visible here, and only the panel changes.
     */
    public void setStatus(int status) {
        this.status = status;
        setVisibility(VISIBLE);
        // status 1 hides the apps panel
        if (status != 1) {
            simpleAppsGridView.setVisibility(VISIBLE);
            onFuncShown();
        } else {
            simpleAppsGridView.setVisibility(GONE);
            onFuncHidden();
        }
    }


    public void setSimpleAppsGridView(AppsPanelView simpleAppsGridView) {
        this.simpleAppsGridView = simpleAppsGridView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(simpleAppsGridView, params);

    }


    public AppsPanelView getSimpleAppsGridView() {
        return simpleAppsGridView;
    }

    public void setOnAppsClickListener(AppsPanelView.OnAppsClickListener listener) {
        appsClickListener = listener;
    }

    @Override
    public void onAppClick(String type) {
        if (appsClickListener != null)
            appsClickListener.onAppClick(type);
    }

    /**
     * Empty hooks, run after the panel's visibility has been switched.
     */
    public void onFuncShown() {
    }

    public void onFuncHidden() {
    }

    /**
     * Any hide of the whole layout, GONE or INVISIBLE, also runs onFuncHidden, so the hook can
     * fire without setStatus being called.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            onFuncHidden();
        }
    }

    public int getStatus() {
        return status;
    }
}
