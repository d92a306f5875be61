package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class LayoutRes {
    public static final int activity_my_expression = R.layout.activity_my_expression;
    public static final int activity_prepare_goods_item_raise = R.layout.activity_prepare_goods_item_raise;
    public static final int activity_scan_code = R.layout.activity_scan_code;
    public static final int activity_wxpay_call_back = R.layout.activity_wxpay_call_back;
    public static final int dialog_edit_funding_describe = R.layout.dialog_edit_funding_describe;
    public static final int dialog_edit_text = R.layout.dialog_edit_text;
    public static final int item_emoji_manager = R.layout.item_emoji_manager;
    public static final int popupwindow = R.layout.popupwindow;
    public static final int view_cosplay_footer_view = R.layout.view_cosplay_footer_view;
    public static final int view_cosplay_grid_view = R.layout.view_cosplay_grid_view;
    public static final int view_option_friend = R.layout.view_option_friend;
    public static final int view_prepare_raise_source_item = R.layout.view_prepare_raise_source_item;
    public static final int view_xdp_coin_reduce_detail_item = R.layout.view_xdp_coin_reduce_detail_item;
    public static final int xdp_recycle_item_photo_one_picture = R.layout.xdp_recycle_item_photo_one_picture;
    public static final int xdp_recycle_item_photo_operation = R.layout.xdp_recycle_item_photo_operation;
}
