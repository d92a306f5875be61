/*
 * Passes a send outcome back to the share activity. Both callbacks tell the activity what
 * happened, hide the keyboard using the list's window token, set RESULT_OK and finish the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SendResultListener implements MessageReadManager.SendListener {
    public final SendConversationCallback callback;

    public SendResultListener(SendConversationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResultReceived(int code, String msg) {
        // The result code and message are forwarded together with the conversation held by the
        // callback.
        callback.activity.onShareResult(code, msg, callback.conversation);
        ((InputMethodManager) callback.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(callback.activity.binding.rvConversation.getWindowToken(), 0);
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

    @Override
    public void onConfirmed() {
        // A confirmation calls onMessageSent. It does not carry a code and message the way
        // onResultReceived does.
        callback.activity.onMessageSent();
        ((InputMethodManager) callback.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(callback.activity.binding.rvConversation.getWindowToken(), 0);
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }
}
