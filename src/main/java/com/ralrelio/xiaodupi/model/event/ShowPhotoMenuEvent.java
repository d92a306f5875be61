package com.ralrelio.xiaodupi.model.event;

/**
 * Shows or hides the photo menu.
 */
public class ShowPhotoMenuEvent {
    public final boolean isShowMenu;

    public ShowPhotoMenuEvent(boolean isShowMenu) {
        this.isShowMenu = isShowMenu;
    }
}
