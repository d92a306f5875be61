package unnamed;

/**
 * How a share sheet is shown: DIALOG as the bottom sheet (ShareDialog), ACTIVITY_SHARE as the
 * picture screen (ShareActivity). A screen that implements it marks itself as a share host.
 */
public interface ShareCallback {
    ShareCallback DIALOG = new ShareCallback() {
    };
    ShareCallback ACTIVITY_SHARE = new ShareCallback() {
    };
}
