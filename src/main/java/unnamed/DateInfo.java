package unnamed;

import java.util.Date;

/**
 * The footprint entry that a row of a post on the home page belongs to: its id, its creation time
 * and whether the row shows the day (only the first non-top post of each day does).
 */
public class DateInfo {
    public final String itemId;
    public final String type;
    public final String createDateTime;
    public final String weight;
    public final boolean isTop;
    public boolean showData;

    public DateInfo(String itemId, String type, String createDateTime, String weight, boolean isTop) {
        this.itemId = itemId;
        this.type = type;
        this.createDateTime = createDateTime;
        this.weight = weight;
        this.isTop = isTop;
    }

    public String getId() {
        return itemId;
    }

    public Date getDate() {
        Date date = TimeFormatter.parse(createDateTime, true, true);
        return date == null ? new Date() : date;
    }

    public boolean isToday() {
        return TimeFormatter.isSameDay(new Date(), getDate());
    }

    public boolean isShowDate() {
        return showData;
    }

    /** Top posts carry the top mark in place of a date. */
    public boolean isTimeHidden() {
        return isTop;
    }

    /** "2024" from "2024-03-07 10:00:00". */
    public String getYear() {
        return createDateTime == null || createDateTime.length() < 4 ? "" : createDateTime.substring(0, 4);
    }

    /** "03-07" for a row that shows its day, else empty. */
    public String getDay() {
        return !showData || createDateTime == null || createDateTime.length() < 10 ? "" : createDateTime.substring(5, 10);
    }
}
