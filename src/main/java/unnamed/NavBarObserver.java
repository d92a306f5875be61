/*
 * Watches a system setting tied to the navigation bar on MIUI and EMUI and passes a boolean
 * derived from it to every listener in listeners. One instance, whose handler runs on the main
 * looper, is shared through InstanceHolder. register stores the Application and subscribes this
 * observer to the setting's URI once. onChange later reads the same setting as an integer and
 * notifies each listener.
 */
package unnamed;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.OnNavigationBarListener;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * 监听导航栏变化
 */
public final class NavBarObserver extends ContentObserver {

    public Application application;
    public ArrayList<OnNavigationBarListener> listeners;
    /**
     * Boxed flag that stops a second registration; it is set only after a URI was found and
     * registered.
     */
    public Boolean registered = false;

    public NavBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * 获取单例
     */
    public static NavBarObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {

        public static final NavBarObserver INSTANCE = new NavBarObserver();

        public static NavBarObserver getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 注册监听
     *
     * @param application Application
     */
    public void register(Application application) {
        // Stored before the version and null checks, so onChange sees this application even when
        // registration was skipped.
        this.application = application;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        if (application == null) {
            return;
        }
        if (application.getContentResolver() == null) {
            return;
        }
        if (!registered) {
            // Only MIUI and EMUI pick a URI; on other systems uri stays null and nothing is
            // registered.
            Uri uri = null;
            if (OSUtils.isMIUI()) {
                uri = Settings.Global.getUriFor("force_fsg_nav_bar");
            } else if (OSUtils.isEMUI()) {
                // EMUI newer than 3.x on Lollipop or later uses the Global table, otherwise the
                // System table; onChange repeats the same choice, so it reads the table it
                // watches.
                if (!OSUtils.isEMUI3_x() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    uri = Settings.Global.getUriFor("navigationbar_is_min");
                }else{
                    uri = Settings.System.getUriFor("navigationbar_is_min");
                }
            }
            if (uri != null) {
                this.application.getContentResolver().registerContentObserver(uri, true, this);
                registered = true;
            }
        }
    }

    /**
     * 移除监听
     */
    public void removeListener(OnNavigationBarListener listener) {
        if (null != listener && null != listeners)
            listeners.remove(listener);

    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            return;
        }
        if (application == null) {
            return;
        }
        if (application.getContentResolver() == null) {
            return;
        }

        // With no listeners the setting is not read at all.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // An absent setting reads as 0, and on systems other than MIUI and EMUI mode stays 0.
        int mode = 0;
        if (OSUtils.isMIUI()) {
            mode = Settings.Global.getInt(application.getContentResolver(), "force_fsg_nav_bar", 0);
        } else if (OSUtils.isEMUI()) {
            if (!OSUtils.isEMUI3_x() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                mode = Settings.Global.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
            }else {
                mode = Settings.System.getInt(application.getContentResolver(), "navigationbar_is_min", 0);
            }
        }
        int navBarMode = mode;
        for (OnNavigationBarListener navBarListener : listeners) {
            // Each listener receives false only when the setting is 1; 0 or any other value gives
            // true.
            navBarListener.onNavigationBarChange(navBarMode != 1);
        }
    }

}
