package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the main page to show a tab: 0 photo, 1 chat, 2 mine.
 */
public class TabJumpEvent {
    public final int tabIndex;

    public TabJumpEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
