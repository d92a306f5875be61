package unnamed;

/**
 * Hears a share sheet: each screen overrides the steps it needs. A tap on an icon reaches
 * onShareClick, onMenuSelected and handleMenuAction; a share to an outside app starts with
 * onShareStart and ends with onShareEnd, after onShareSuccess and onShareComplete when it went
 * through; closing the sheet reaches onMenuDismiss.
 */
public interface ShareListener {
    default void onMenuShown(ShareContentType type) {
    }

    default void onShareClick(ShareContentType type) {
    }

    default void onMenuSelected(ShareContentType type) {
    }

    default void handleMenuAction(ShareContentType type) {
    }

    default void onShareStart(ShareContentType type) {
    }

    default void onShareSuccess(ShareContentType type) {
    }

    default void onShareComplete(ShareContentType type) {
    }

    default void onShareEnd(ShareContentType type) {
    }

    default void onMenuDismiss(ShareContentType type) {
    }
}
