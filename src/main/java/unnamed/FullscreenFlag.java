package unnamed;

public enum FullscreenFlag {
    /**
     * 隐藏 status bar
     */
    FLAG_HIDE_STATUS_BAR,
    /**
     * 隐藏navigation bar
     */
    FLAG_HIDE_NAVIGATION_BAR,

    /**
     * 隐藏 bars
     */
    FLAG_HIDE_BAR,

    /**
     * 显示 bars
     */
    FLAG_SHOW_BAR,
}
