package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the banner shortcuts to unfold (show) or fold, over duration ms.
 */
public class BannerShortcutsUnfoldEvent {
    private final boolean show;
    private final long duration;

    public BannerShortcutsUnfoldEvent(boolean show, long duration) {
        this.show = show;
        this.duration = duration;
    }

    public boolean isShow() {
        return show;
    }

    public long getDuration() {
        return duration;
    }
}
