package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a photo post in the feed and footprint lists. A post is split into several rows
 * that share its photoId; the first and last rows of a post are flagged, and the first one
 * carries the date labels.
 */
public abstract class IPhotoModel implements MultiItemEntity {
    public boolean isFirst;
    public boolean isLast;
    public String year;
    public String day;
    public DateInfo dateInfo;

    public abstract String getPhotoId();

    public final String photoId() {
        return getPhotoId();
    }

    public final int itemType() {
        return getItemType();
    }

    public DateInfo getDateInfo() {
        return dateInfo;
    }

    public void setDateInfo(DateInfo dateInfo) {
        this.dateInfo = dateInfo;
    }

    /** The date labels show on the first row of a post that was given a day. */
    public boolean hasLeftLabel() {
        return isFirst && day != null && !day.isEmpty();
    }
}
