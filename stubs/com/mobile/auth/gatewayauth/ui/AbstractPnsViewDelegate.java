// Stand-in for the carrier one-key login SDK's AbstractPnsViewDelegate (a sign-in service, not
// served here): told when the auth page's custom layout is made, which the stand-in never does.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
