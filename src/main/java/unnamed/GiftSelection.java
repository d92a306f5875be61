package unnamed;

/**
 * The gift picked in the gift dialog: its id, the category page (type) it sits on and its position
 * there.
 */
public class GiftSelection {
    private final String giftId;
    private final int type;
    private final int position;

    public GiftSelection(String giftId, int type, int position) {
        this.giftId = giftId;
        this.type = type;
        this.position = position;
    }

    public String getGiftId() {
        return giftId;
    }

    /** True for the cell at this position of this category. */
    public boolean matches(int type, int position) {
        return this.type == type && this.position == position;
    }
}
