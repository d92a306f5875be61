/*
 * Carries the footprint list, the tapped item's two click numbers and a user id from the list page
 * to the picture viewer. The fields are final, but the list is kept as the same reference that was
 * passed in, so any later change the sender makes to it shows through.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX;
import java.util.List;

/**
 * Hands the picture viewer its footprint list and the clicked item.
 */
public class PictureViewSetDataEvent {
    private final List<FootPrintItemX> footprintItemList;
    private final int clickIndex;
    private final int clickPosition;
    private final String userId;

    public PictureViewSetDataEvent(List<FootPrintItemX> footprintItemList, int clickIndex, int clickPosition, String userId) {
        this.footprintItemList = footprintItemList;
        this.clickIndex = clickIndex;
        this.clickPosition = clickPosition;
        this.userId = userId;
    }

    public List<FootPrintItemX> getFootprintItemList() {
        return footprintItemList;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public String getUserId() {
        return userId;
    }
}
