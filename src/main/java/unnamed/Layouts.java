package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class Layouts {
    public static final int activity_friend_list = R.layout.activity_friend_list;
    public static final int activity_teenager_forbidden = R.layout.activity_teenager_forbidden;
    public static final int dialog_dppay_option = R.layout.dialog_dppay_option;
    public static final int dialog_picker_group = R.layout.dialog_picker_group;
    public static final int view_mine_gift_head = R.layout.view_mine_gift_head;
    public static final int view_mine_head_item = R.layout.view_mine_head_item;
    public static final int view_pay_option_item = R.layout.view_pay_option_item;
}
