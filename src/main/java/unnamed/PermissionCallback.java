package unnamed;

import java.util.List;

/**
 * The outcome of a PermissionRequest: the permissions granted (all tells whether every requested
 * one was), and the permissions denied (never tells whether the system will no longer ask).
 */
public interface PermissionCallback {

    void onPermissionsGranted(List<String> permissions, boolean all);

    void onPermissionsDenied(List<String> permissions, boolean never);
}
