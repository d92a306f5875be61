/*
 * Unchecked exception for permissions missing from the manifest, optionally naming the permission
 * in its message.
 */
package unnamed;

public final class MissingPermissionException extends RuntimeException
{

    public MissingPermissionException()
    {
        super("No permissions are registered in the manifest file");
    }

    public MissingPermissionException(String permissionName)
    {
        super((permissionName + ": Permissions are not registered in the manifest file"));
    }
}
