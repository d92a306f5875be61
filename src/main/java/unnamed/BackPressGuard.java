package unnamed;

/**
 * The double-click guard under the names that the back, close and item handlers ask it by: each
 * answers ClickGuard's shared window, true when the press comes too soon and must be dropped.
 */
public final class BackPressGuard {
    private BackPressGuard() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }

    public static boolean isBlocked() {
        return ClickGuard.isFastClick();
    }

    public static boolean shouldBlock() {
        return ClickGuard.isFastClick();
    }

    public static boolean isPressedTooFast() {
        return ClickGuard.isFastClick();
    }
}
