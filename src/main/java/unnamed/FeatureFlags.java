/*
 * Global on/off switch, false until something assigns the public enabled field.
 */
package unnamed;

public class FeatureFlags {
    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }
}
