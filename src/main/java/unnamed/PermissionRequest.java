/*
 * Collects permission names through chained calls, then request checks them against the manifest,
 * finds the ones not yet held, and either reports at once or adds a RequestFragment to the
 * activity. The fragment asks the system for the whole list and rechecks each permission when the
 * answer comes. It then removes itself and passes the result to report. That method calls the
 * callback with the denied permissions before the granted ones. The fragment holds the request
 * object and uses its permissions list, isGranted and report, so both the system dialog path and
 * the direct path end in the same report.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionCallback. Permissions already
 * held are reported at once; the others are asked for through a headless fragment of the context's
 * activity. Each permission must be declared in the manifest. From Android 13 on the storage
 * permissions are no longer granted to apps: the app's files and the gallery need none there, so
 * they count as held.
 */
public final class PermissionRequest {

    /**
     * From API 33 (TIRAMISU) on, isGranted treats these two names as held without asking the
     * system.
     */
    private static final List<String> STORAGE = Arrays.asList(
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");

    private final Context context;
    /**
     * Names are kept in the order they were added, and duplicates are kept too, so a name given
     * twice is checked, asked for and listed twice.
     */
    private final List<String> permissions = new ArrayList<>();

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public static PermissionRequest create(Context context) {
        return with(context);
    }

    /**
     * Appends to the list and returns this for chaining. The three aliases below do the same, so
     * each call adds names and none replaces them.
     */
    public PermissionRequest permission(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    public PermissionRequest permissions(String... names) {
        return permission(names);
    }

    public PermissionRequest addPermissions(String... names) {
        return permission(names);
    }

    public PermissionRequest setPermissions(String... names) {
        return permission(names);
    }

    /**
     * Both methods start the request at once, so the permissions must be added before either is
     * called.
     */
    public void onDenied(PermissionCallback callback) {
        request(callback);
    }

    public void setCallback(PermissionCallback callback) {
        request(callback);
    }

    /**
     * Throws MissingPermissionException before anything is asked if a name is not declared. When
     * every permission is held, or when no activity stands behind the context, the result is
     * reported synchronously. For example, nothing held and no activity gives
     * onPermissionsDenied(all, true). Otherwise the fragment asks for the whole list, including
     * the permissions already held.
     */
    public void request(PermissionCallback callback) {
        checkManifest();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        Activity activity = ContextUtils.getActivity(context);
        if (missing.isEmpty() || activity == null) {
            report(new ArrayList<>(permissions), missing, activity, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state. The system request itself starts in the fragment's onCreate.
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    private boolean isGranted(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && STORAGE.contains(permission)) {
            return true;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If the package cannot be found, the check is skipped. A manifest that declares no
     * permissions throws even when nothing was asked for.
     */
    private void checkManifest() {
        List<String> declared;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions == null ? Collections.<String>emptyList() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (declared.isEmpty()) {
            throw new MissingPermissionException();
        }
        for (String permission : permissions) {
            if (!declared.contains(permission)) {
                throw new MissingPermissionException(permission);
            }
        }
    }

    /** Denied ones first (never: the system won't ask again), then the granted ones. */
    private void report(List<String> asked, List<String> denied, Activity activity, PermissionCallback callback) {
        // Without a callback nothing is reported, although the system dialog may already have been
        // shown.
        if (callback == null) {
            return;
        }
        // Example: asked [A, B] and denied [B] give granted [A]. The callback then receives
        // onPermissionsDenied([B], never) followed by onPermissionsGranted([A], false).
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(denied);
        if (!denied.isEmpty()) {
            boolean never = false;
            // never becomes true if there is no activity, or if any single denied permission has
            // no rationale to show. The platform also returns false for a permission that was
            // never asked.
            for (String permission : denied) {
                never |= activity == null || !activity.shouldShowRequestPermissionRationale(permission);
            }
            callback.onPermissionsDenied(denied, never);
        }
        if (!granted.isEmpty()) {
            // all is true only when nothing was denied.
            callback.onPermissionsGranted(granted, denied.isEmpty());
        }
    }

    /** Asks for the missing permissions and removes itself when the answer comes. */
    public static class RequestFragment extends Fragment {
        /**
         * request sets both fields before it adds the fragment. A fragment that the system
         * recreates has them null, and onCreate removes it.
         */
        PermissionRequest request;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is fixed, and the result handler does not read it.
            requestPermissions(request.permissions.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            // The names and results from the system are not used. Each permission is checked again
            // through isGranted, so the storage rule and permissions held earlier also count as
            // granted.
            List<String> denied = new ArrayList<>();
            for (String permission : request.permissions) {
                if (!request.isGranted(permission)) {
                    denied.add(permission);
                }
            }
            // The activity is read before the fragment is removed, so report can still ask it for
            // rationales.
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.report(new ArrayList<>(request.permissions), denied, activity, callback);
        }
    }
}
