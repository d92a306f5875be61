package com.ralrelio.xiaodupi.model.event;

/**
 * Asks the photo page to show the item at position; isReload says whether it reloads it too.
 */
public class SwitchPhotoItem {
    public final int position;
    private boolean reload;

    public SwitchPhotoItem(int position) {
        this.position = position;
    }

    public boolean isReload() {
        return reload;
    }

    public void setIsReload(boolean reload) {
        this.reload = reload;
    }
}
