package unnamed;

/**
 * Aliases for the generated R styleable resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class Styleables {
    public static final int[] MyGiftItem = R.styleable.MyGiftItem;
    public static final int MyGiftItem_gift_number_color = R.styleable.MyGiftItem_gift_number_color;
    public static final int MyGiftItem_gift_name_color = R.styleable.MyGiftItem_gift_name_color;

    private Styleables() {
    }
}
