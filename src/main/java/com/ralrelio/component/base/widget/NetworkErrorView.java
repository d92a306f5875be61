/*
 * Shows an image and a message for a failed request. The constructor inflates the error layout
 * into this view, and ButterKnife.bind fills the two fields through NetworkErrorView_ViewBinding.
 * setErrorType then picks the message from the error's code and cause.
 */
package com.ralrelio.component.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.HttpHelper;
import unnamed.LayoutIds;
import unnamed.StringIds;

public class NetworkErrorView extends RelativeLayout {

    @BindView(2406)
    public ImageView errorImg;
    @BindView(2407)
    public TextView errorTextView;

    public NetworkErrorView(Context context) {
        this(context, null);
    }

    public NetworkErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both fields stay null until ButterKnife.bind returns, so setErrorType cannot run before
     * construction ends.
     */
    public NetworkErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_netword_error, this, true);
        ButterKnife.bind(this);
    }

    public ImageView getErrorImg() {
        return errorImg;
    }

    public TextView getErrorTextView() {
        return errorTextView;
    }

    /**
     * A null requestError throws at the first line. Code -2 shows the disconnect string. Any other
     * code outside the skipped pair shows the server string when the cause is an
     * HttpHelper.HttpCodeException, and the general network string otherwise.
     */
    public void setErrorType(HttpHelper.RequestError requestError) {

        int errorCode = requestError.code;
        // codes 201 and 404 leave the current text unchanged
        if (errorCode != 201 && errorCode != 404) {
            if (errorCode == -2) {
                errorTextView.setText(getResources().getString(StringIds.base_error_network_disconnect));
            } else {

                if (requestError.getCause() instanceof HttpHelper.HttpCodeException) {
                    errorTextView.setText(getResources().getString(StringIds.base_error_server));
                } else {
                    errorTextView.setText(getResources().getString(StringIds.base_error_network));
                }
            }
        }
    }
}
