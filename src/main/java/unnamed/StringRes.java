/*
 * Exposes the ids of the app's string resources as plain int constants. Each one is copied from
 * the generated R.string entry of the same name when the class initializes. The class has no state
 * or behaviour beyond these fields, and callers read them wherever a string id is needed.
 */
package unnamed;

/**
 * Aliases for the generated R string resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class StringRes {
    /**
     * Every field name here equals its resource name exactly, spelling included. A new alias must
     * use the resource's own name, and renaming or removing that resource stops this file from
     * compiling.
     */
    public static final int app_name = R.string.app_name;
    public static final int barrage_started = R.string.barrage_started;
    public static final int board_expired = R.string.board_expired;
    public static final int collect_success = R.string.collect_success;
    public static final int common_time_count_down = R.string.common_time_count_down;
    public static final int common_warning_message = R.string.common_warning_message;
    /**
     * The big and small countdown variants are separate resources with separate ids, and each must
     * exist on its own.
     */
    public static final int custom_decoration_limit_time_count_down_big = R.string.custom_decoration_limit_time_count_down_big;
    public static final int custom_decoration_limit_time_count_down_small = R.string.custom_decoration_limit_time_count_down_small;
    public static final int default_cloth = R.string.default_cloth;
    /**
     * Reads R.string.delete_success just as StringIds.delete_success does, so both fields always
     * hold the same id.
     */
    public static final int delete_success = R.string.delete_success;
    public static final int dialog_barrage_stoped = R.string.dialog_barrage_stoped;
    public static final int dialog_city_no = R.string.dialog_city_no;
    public static final int dialog_enough = R.string.dialog_enough;
    public static final int dialog_goto_cicy_success = R.string.dialog_goto_cicy_success;
    public static final int dialog_isbottom = R.string.dialog_isbottom;
    public static final int error_take_picture = R.string.error_take_picture;
    public static final int get_only_friend = R.string.get_only_friend;
    public static final int leave_to_others = R.string.leave_to_others;
    public static final int list_footer_end = R.string.list_footer_end;
    public static final int photo_cancel_text = R.string.photo_cancel_text;
    public static final int pk_chest_select_suit = R.string.pk_chest_select_suit;
    public static final int prepare_funding_share_desc = R.string.prepare_funding_share_desc;
    public static final int prepare_funding_share_title = R.string.prepare_funding_share_title;
    public static final int prepare_raise_good_name = R.string.prepare_raise_good_name;
    public static final int prepare_raise_price = R.string.prepare_raise_price;
    public static final int red_packet_none = R.string.red_packet_none;
    /**
     * The three received-tip strings are distinct resources. A caller choosing among them must
     * pick the field itself, because nothing here maps one to another.
     */
    public static final int red_packet_received_tip_association = R.string.red_packet_received_tip_association;
    public static final int red_packet_received_tip_discussion = R.string.red_packet_received_tip_discussion;
    public static final int red_packet_received_tip_private = R.string.red_packet_received_tip_private;
    public static final int save_image_toast = R.string.save_image_toast;
    public static final int select_please = R.string.select_please;
    public static final int shop_my_shop = R.string.shop_my_shop;
    public static final int success_change = R.string.success_change;
    public static final int success_change_avatar = R.string.success_change_avatar;
    public static final int toast_send_barrage = R.string.toast_send_barrage;
}
