/*
 * Wraps an ImmersionBar chosen by the host type and relays lifecycle calls to it. On a
 * configuration change it fills a BarProperties with orientation and rotation, then posts itself
 * to the decor view. run later measures bar sizes with BarConfig and passes the updated config to
 * the OnBarListener taken from the delegate's bar params. config and navigationBarHeight persist
 * between changes; onDestroy clears config.
 */
package unnamed;

import com.gyf.immersionbar.BarConfig;
import com.gyf.immersionbar.BarProperties;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnBarListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Forwards lifecycle calls to an ImmersionBar. As a Runnable, it reports bar sizes and
 * orientation to the delegate's barListener.
 */
public class ImmersionBarHelper implements Runnable {

    /**
     * Created on the first adjustment and reused afterwards; run writes into the same object.
     */
    public BarProperties config;
    public ImmersionBar delegate;
    /**
     * Zero until a navigation bar is first measured; after that, run keeps this cached height.
     */
    public int navigationBarHeight;
    /**
     * Re-read from the delegate's params on each adjustment and used by run when the post fires.
     */
    public OnBarListener listener;

    public ImmersionBar getDelegate() {
        return delegate;
    }

    /*Updates the bar config from the orientation and display rotation, then posts this runnable*/
    public final void adjustNavigationBar(Configuration cfg) {
        // Skipped below API 19, before the delegate is initialized, and after onDestroy has nulled
        // the delegate.
        if (delegate != null && delegate.initialized() && Build.VERSION.SDK_INT >= 19) {
            listener = delegate.getBarParams().onBarListener;
            if (listener != null) {
                Activity activity = delegate.getActivity();
                if (config == null) {
                    config = new BarProperties();
                }
                boolean isPortrait = cfg.orientation == Configuration.ORIENTATION_PORTRAIT;
                config.setPortrait(isPortrait);
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // ROTATION_90 marks landscape-left and ROTATION_270 marks landscape-right; 0 and
                // 180 clear both flags.
                if (rotation == Surface.ROTATION_90) {
                    config.setLandscapeLeft(true);
                    config.setLandscapeRight(false);
                } else if (rotation == Surface.ROTATION_270) {
                    config.setLandscapeLeft(false);
                    config.setLandscapeRight(true);
                } else {
                    config.setLandscapeLeft(false);
                    config.setLandscapeRight(false);
                }
                // run() executes later on the UI thread and overwrites these flags with values
                // measured by BarConfig.
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    /**
     * DialogFragment is tested before its Fragment superclass, for both androidx and platform
     * fragments. Any other object, or null, leaves delegate null, so the guarded methods do
     * nothing.
     */
    public ImmersionBarHelper(Object object) {
        if (object != null) {
            if (object instanceof Activity) {
                if (delegate == null) {
                    delegate = new ImmersionBar((Activity) object);
                }
            } else if (object instanceof Fragment) {
                if (delegate == null) {
                    if (object instanceof DialogFragment) {
                        delegate = new ImmersionBar((DialogFragment) object);
                    } else {
                        delegate = new ImmersionBar((Fragment) object);
                    }
                }
            } else if (object instanceof android.app.Fragment) {
                if (delegate == null) {
                    if (object instanceof android.app.DialogFragment) {
                        delegate = new ImmersionBar((android.app.DialogFragment) object);
                    } else {
                        delegate = new ImmersionBar((android.app.Fragment) object);
                    }
                }
            }
        }
    }

    public ImmersionBarHelper(Activity activity, Dialog dialog) {
        if (delegate == null) {
            delegate = new ImmersionBar(activity, dialog);
        }
    }

    public void onResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    /**
     * Unlike onConfigurationChanged, this does not forward the change to the delegate; it only
     * refreshes the bar config.
     */
    public void handleConfigurationChange(Configuration configuration) {
        adjustNavigationBar(configuration);
    }

    @Override
    public void run() {
        if (delegate != null) {
            if (delegate.getActivity() != null) {
                Activity activity = delegate.getActivity();
                BarConfig barParams = new BarConfig(activity);
                config.setPortrait(barParams.isPortrait());
                config.setStatusBarHeight(barParams.getStatusBarHeight());
                config.setLandscapeRight(barParams.isLandscapeRight());
                config.setActionBarHeight(barParams.getActionBarHeight());
                config.setLandscapeLeft(barParams.isLandscapeLeft());
                boolean hasNavigationBar = ImmersionBar.hasNavigationBar(activity);
                config.setNavigationBar(hasNavigationBar);
                // The height is measured only while the cached value is 0. Later runs leave the
                // height already stored in config untouched.
                if (hasNavigationBar && navigationBarHeight == 0) {
                    navigationBarHeight = ImmersionBar.getNavigationBarHeight(activity);
                    config.setNavigationBarHeight(navigationBarHeight);
                }
                // Uses the listener captured by the last adjustNavigationBar call.
                listener.onBarChange(config);
            }
        }
    }

    public void onDestroy() {
        // The next adjustment then starts with a new BarProperties, while navigationBarHeight
        // stays cached.
        config = null;
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
            adjustNavigationBar(configuration);
        }
    }


}
