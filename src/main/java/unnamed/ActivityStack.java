package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created (init registers for their lifecycle),
 * with the process and device checks and the small number, image and view helpers that the
 * screens share.
 */
public final class ActivityStack {

    public interface CaptureCallback {
        void onCaptured(Bitmap bitmap);
    }

    private static final ActivityStack instance = new ActivityStack();
    private static final List<Activity> activities = new ArrayList<>();
    private static int startedCount;

    public static ActivityStack getInstance() {
        return instance;
    }

    /** Called once as the process starts, when no activity is open yet. */
    public static void init(Context context) {
        activities.clear();
        startedCount = 0;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                remove(activity);
            }
        });
    }

    /** The activity created last and not yet destroyed, or null. */
    public static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public boolean isTopActivity(Context context, String className) {
        Activity top = top();
        return top != null && top.getClass().getName().equals(className);
    }

    public static boolean isAppInForeground(Context context) {
        return startedCount > 0;
    }

    /** The name of this process; the package name when the system lists none. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** Whether the IM calls run in this process, the app's main one, rather than through a remote service. */
    public static boolean isLocalMode() {
        Context context = AppContextHolder.context;
        return context == null || context.getPackageName().equals(getProcessName(context));
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device has a camera to take a photo with. */
    public static boolean isCameraAllowed() {
        Context context = AppContextHolder.context;
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The value rounded half up to the given digits, trailing zeros dropped: 2.04 with 1 digit gives "2". */
    public static String formatFloat(float value, int digits) {
        return new BigDecimal(Float.toString(value)).setScale(digits, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String formatDecimal(float value, int digits) {
        return formatFloat(value, digits);
    }

    public static String round(float value, int digits) {
        return formatFloat(value, digits);
    }

    /** {width, height} of the image file, read without decoding it. */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** {width, height} in pixels of the drawable resource as it is shown on this screen. */
    public static int[] getImageSize(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** The view drawn into a bitmap of its size; null before the view is laid out. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Captures the view once it is laid out, then hands the bitmap to the callback. */
    public static void capture(final View view, final CaptureCallback callback) {
        view.post(new Runnable() {
            @Override
            public void run() {
                callback.onCaptured(captureView(view));
            }
        });
    }

    /** Lets go of the image that a removed view shows. */
    public static void release(ImageView imageView) {
        imageView.setImageDrawable(null);
    }

    /** A topic whose page could not be found: there is no page to open, so it is logged. */
    public static void openTopic(String topic) {
        Logger2.log("ActivityStack", "no page for topic " + topic);
    }

    public static void handleTopicRequestFailed(String topicName) {
        openTopic(topicName);
    }
}
