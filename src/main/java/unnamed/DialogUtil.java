/*
 * Shows the app's confirm and tip dialogs and its share dialog, and returns each one already
 * showing. Every public confirm variant ends in the private show(); they differ only in style 0 or
 * 1 and in whether the dialog is cancelable. The share variants end in the private
 * showShareDialog() and then bind the recipient. The callback interfaces adapt Java listeners to
 * the builder's Kotlin lambdas and to the dialog's listeners.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.ralrelio.component.base.view.CommonDialog;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.model.chat.ConversationInfo;
import com.ralrelio.xiaodupi.model.chat.IMFriend;
import com.ralrelio.xiaodupi.view.dialog.ShareAndLeaveMessageDialog;

import kotlin.Unit;

/**
 * The app's confirm and tip dialogs (a CommonDialog with the text, confirm and cancel buttons), and
 * the share dialog that shows the recipient with a message field (ShareAndLeaveMessageDialog). A
 * button closes its dialog, then runs its callback; a null callback only closes it.
 */
public final class DialogUtil {

    /**
     * Runs after the confirm button has dismissed the dialog.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }

    /**
     * Adds nothing to CancelCallback, so a ConfirmListener can be passed wherever a CancelCallback
     * is expected.
     */
    public interface ConfirmListener extends CancelCallback {
    }

    /** Gets the message typed in the share dialog, trimmed and possibly empty. */
    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public interface OnShareConfirmListener extends OnConfirmListener {
    }

    /**
     * Lets a listener implement onFriendSelected instead of onConfirm; the default onConfirm
     * forwards the typed message to it unchanged.
     */
    public interface ShareListener extends OnConfirmListener {
        void onFriendSelected(String message);

        @Override
        default void onConfirm(String text) {
            onFriendSelected(text);
        }
    }

    private DialogUtil() {
    }

    /** The text with one confirm button. */
    public static CommonDialog showTip(Context context, String text, ConfirmCallback confirm) {
        // Style 0 with a null cancel callback, so the second button only dismisses the dialog.
        return show(context, 0, text, true, confirm, null);
    }

    public static CommonDialog showConfirm(Context context, String text, ConfirmCallback confirm, CancelCallback cancel) {
        return show(context, 1, text, true, confirm, cancel);
    }

    public static CommonDialog showConfirm(Context context, String text, boolean cancelable, ConfirmCallback confirm, CancelCallback cancel) {
        return show(context, 1, text, cancelable, confirm, cancel);
    }

    /**
     * Same effect as showConfirm(context, text, confirm, cancel): style 1 and cancelable.
     */
    public static CommonDialog showConfirmDialog(Context context, String text, ConfirmCallback confirm, CancelCallback cancel) {
        return show(context, 1, text, true, confirm, cancel);
    }

    public static CommonDialog show(Context context, String text, ConfirmCallback confirm, CancelCallback cancel) {
        return show(context, 1, text, true, confirm, cancel);
    }

    /**
     * Same effect as the showConfirm overload that takes the cancelable flag.
     */
    public static CommonDialog showConfirmGameDialog(Context context, String text, boolean cancelable, ConfirmCallback confirm, CancelCallback cancel) {
        return show(context, 1, text, cancelable, confirm, cancel);
    }

    /** style 0: confirm and close buttons, 1: confirm and cancel buttons (CommonDialog's styles). */
    private static CommonDialog show(Context context, int style, String text, boolean cancelable,
                                     final ConfirmCallback confirm, final CancelCallback cancel) {
        // The click lambdas are Kotlin function types called from Java, so each must return a
        // value.
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setStyle(style)
                .setContent(2, text, null)
                .setCancelable(cancelable)
                .setConfirmClick((Dialog d) -> {
                    // Dismissing before the callback runs means that a callback which opens
                    // another dialog does so after this one is already closing.
                    d.dismiss();
                    if (confirm != null) {
                        confirm.onConfirm();
                    }
                    // Unit.INSTANCE is how Java returns Kotlin's Unit from a function type.
                    return Unit.INSTANCE;
                })
                .setCancelClick((Dialog d) -> {
                    d.dismiss();
                    if (cancel != null) {
                        cancel.onCancel();
                    }
                    return Unit.INSTANCE;
                })
                .build();
        // Dialog.setCancelable decides whether the back key dismisses the dialog. It is applied
        // directly to the built dialog, in addition to the builder's setting.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static ShareAndLeaveMessageDialog showShareDialog(Context context, ConversationInfo info, OnConfirmListener listener, CancelCallback cancel) {
        // The dialog is already showing when the recipient is bound, because the helper calls
        // show() before returning.
        ShareAndLeaveMessageDialog dialog = showShareDialog(context, listener, cancel);
        dialog.bindConversationInfo(info);
        return dialog;
    }

    public static ShareAndLeaveMessageDialog showShareDialog(Context context, IMFriend friend, OnConfirmListener listener, CancelCallback cancel) {
        ShareAndLeaveMessageDialog dialog = showShareDialog(context, listener, cancel);
        dialog.bindFriend(friend);
        return dialog;
    }

    public static ShareAndLeaveMessageDialog showShareDialog(Context context, DPConversation conversation, OnConfirmListener listener, CancelCallback cancel) {
        ShareAndLeaveMessageDialog dialog = showShareDialog(context, listener, cancel);
        dialog.bindConversation(conversation);
        return dialog;
    }

    public static ShareAndLeaveMessageDialog showShareConfirm(Context context, ConversationInfo info, OnConfirmListener listener) {
        // Passes no cancel callback, so no cancel listener is set on the dialog.
        return showShareDialog(context, info, listener, null);
    }

    private static ShareAndLeaveMessageDialog showShareDialog(Context context, final OnConfirmListener listener, final CancelCallback cancel) {
        ShareAndLeaveMessageDialog dialog = new ShareAndLeaveMessageDialog(context, StyleRes.DialogTheme);
        // A null listener or a null cancel callback leaves the matching dialog listener unset.
        if (listener != null) {
            dialog.setSendListener(listener::onConfirm);
        }
        if (cancel != null) {
            dialog.setCancelListener(cancel::onCancel);
        }
        dialog.show();
        return dialog;
    }
}
