package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class ResLayouts {
    public static final int activity_receive_red_packet_detail = R.layout.activity_receive_red_packet_detail;
    public static final int activity_search_inner_friend = R.layout.activity_search_inner_friend;
    public static final int header_red_packet_receive_info = R.layout.header_red_packet_receive_info;
    public static final int view_search_box = R.layout.view_search_box;
}
