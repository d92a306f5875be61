/*
 * Opens the profile route for a notification's user when its avatar is tapped, using ARouter and
 * passing the uid as the UserId extra. The tap is dropped when ClickGuard.onClick returns true.
 * Nothing opens when UserUtils.isCurrentUser accepts the uid.
 */
package unnamed;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.base.Notification;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarClickListener implements View.OnClickListener {
    public final Notification notification;

    public AvatarClickListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public final void onClick(View v) {
        if (ClickGuard.onClick(v)) {
            return;
        }
        UserInfo userInfo = this.notification.getUserInfo();
        UserUtils instance = UserUtils.INSTANCE;
        String uid = userInfo.uid;
        // Throws when uid is null, so no route is built for a user without a uid.
        Intrinsics.checkNotNullExpressionValue((Object) uid, "it.uid");
        if (!instance.isCurrentUser(uid)) {
            ARouter.getInstance().build("/chs/UserActivity").withString("UserId", userInfo.uid).navigation();
        }
    }
}
