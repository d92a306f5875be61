/*
 * Handles permission results by running an optional callback and showing a notice dialog, or by
 * handing off to the subclass's showRationale. A denial first passes this handler, the permissions
 * and the flag to ListHelper.applyToList, then runs runCallbackAndNotify; a grant calls
 * showRationale when the flag is true and runCallbackAndNotify otherwise. The nested Companion
 * builds the dialog and checks the app's notification setting.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import java.util.List;
import androidx.core.app.NotificationManagerCompat;
import kotlin.Unit;

public abstract class PermissionDeniedHandler implements PermissionCallback {

    public final Context context;
    public final String message;
    public final DialogInterface.OnClickListener listener;
    public final ValueProvider<Unit> callback;

    /**
     * Leaves listener and callback null, so results only show the notice, and only if the message
     * is non-empty.
     */
    public PermissionDeniedHandler(Context context, String message) {
        this(context, message, null, null);
    }

    public PermissionDeniedHandler(Context context, String message,
                                   DialogInterface.OnClickListener listener,
                                   ValueProvider<Unit> callback) {
        this.context = context;
        this.message = message;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Forwards to the shared companion instance; the dialog uses a Material light alert theme on
     * Lollipop and later, a Holo light one before, and a null listener leaves the button to just
     * close it.
     */
    public static final void showNoticeDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        companion.showNoticeDialog(context, message, listener);
    }

    public abstract void showRationale(List<String> permissions, boolean forever);

    /**
     * The callback runs before the dialog; a null context or a null or empty message skips only
     * the dialog.
     */
    public final void runCallbackAndNotify() {
        if (this.callback != null) {
            this.callback.invoke();
        }
        if (this.context != null && !(message == null || message.isEmpty())) {
            companion.showNoticeDialog(context, message, listener);
        }
    }

    /**
     * ListHelper.applyToList receives this handler before the callback and notice run.
     */
    @Override
    public void onPermissionsDenied(List<String> permissions, boolean forever) {
        // A denial runs the callback and shows the notice.
        ListHelper.applyToList(this, permissions, forever);
        runCallbackAndNotify();
    }

    @Override
    public void onPermissionsGranted(List<String> permissions, boolean forever) {
        // When every permission is granted the subclass's showRationale goes on with the job and
        // the callback and notice are skipped; a partial grant runs both.
        if (forever) {
            showRationale(permissions, forever);
        } else {
            runCallbackAndNotify();
        }
    }

    public static final Companion companion = new Companion();

    public static final class Companion {

        public Companion() {
        }

        /**
         * 弹框提示用户
         */
        public final void showNoticeDialog(Context context, String message, DialogInterface.OnClickListener listener) {
            (new AlertDialog.Builder(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT))
                    .setTitle("重要提示")
                    .setMessage(message)
                    .setPositiveButton("确定", listener)
                    .create()
                    .show();
        }

        /**
         * Throws NullPointerException for a null context; otherwise reports whether the app's
         * notifications are enabled as a whole.
         */
        public final boolean isNotificationEnabled(Context context) {
            if (context == null) {
                throw new NullPointerException();
            }
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            return notification.areNotificationsEnabled();
        }
    }
}
