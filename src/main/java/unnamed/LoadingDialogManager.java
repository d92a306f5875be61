package unnamed;

import android.content.Context;

/**
 * The one loading dialog of the IM calls: show() opens it over the top activity, dismiss() closes
 * it.
 */
public class LoadingDialogManager {
    private static LoadingDialogManager instance;

    private LoadingDialog dialog;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Context context = ActivityStack.top();
        if (context == null) {
            return;
        }
        dialog = LoadingDialog.show(context, "", "", true, false);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
