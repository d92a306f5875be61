package unnamed;

import android.app.Activity;
import android.os.Process;

import com.ralrelio.xiaodupi.controller.SampleApplicationLike;

import java.util.ArrayList;

/**
 * Leaves the app: finishes every live activity (newest first) and ends the process.
 */
public final class AppExitHelper {
    private AppExitHelper() {
    }

    public static void exit() {
        ArrayList<Activity> activities = new ArrayList<>(SampleApplicationLike.activityList);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        Process.killProcess(Process.myPid());
    }
}
