package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * RequestManager under the name that the screens' request callbacks use, and the app-wide dialog
 * defaults that SampleApplicationLike sets at start (INSTANCE).
 */
public class DialogHelper extends RequestManager {
    public static final DialogHelper INSTANCE = new DialogHelper(null);

    public Application application;
    public DialogConfig defaultConfig;

    public interface ResponseCallback extends RequestManager.SuccessListener {
    }

    public interface ErrorCallback extends RequestManager.ErrorListener {
    }

    public interface RequestStarter extends RequestManager.RequestStarter {
    }

    public DialogHelper(Context context) {
        super(context);
    }

    public void init(Application application, DialogConfig config) {
        this.application = application;
        this.defaultConfig = config;
    }

    /** A loading dialog, shown at once, cancelable as the defaults say. */
    public LoadingDialog createLoadingDialog(Context context) {
        boolean cancelable = defaultConfig == null || defaultConfig.isCancelable();
        return LoadingDialog.createDialog(context, null, null, true, LoadingDialog.useLottie, cancelable);
    }
}
