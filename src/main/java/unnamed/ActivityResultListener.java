package unnamed;

/**
 * The activity-result callback under the name BaseActivity and the share helpers use.
 */
public interface ActivityResultListener extends ActivityResultListener2 {
}
