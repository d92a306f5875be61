package unnamed;

/**
 * Taps on a share sheet's icons (ShareDialog, ShareView).
 */
public interface ShareClickListener {
    void onShareItemClick(ShareContentType type);

    void onClose();
}
