// Stand-in for the Meizu push SDK's PushNotificationBuilder (vendor push, not served here): the
// app's settings for the notifications the SDK shows.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int statusBarIcon;

    public int getStatusBarIcon() {
        return statusBarIcon;
    }

    public void setStatusBarIcon(int statusBarIcon) {
        this.statusBarIcon = statusBarIcon;
    }
}
