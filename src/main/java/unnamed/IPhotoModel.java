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
    /** The row that shows its post's day; the label moves to the next row when this one goes. */
    public boolean showDate;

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

    /** The first row of a post that is pinned to the top shows the top mark. */
    public boolean hasTopPhoto() {
        return isFirst && dateInfo != null && dateInfo.isTop;
    }

    /** A post has a gap above its first row and below its last (DividerDecoration). */
    public boolean hasTopSpace() {
        return isFirst;
    }

    public boolean hasBottomSpace() {
        return isLast;
    }
}
