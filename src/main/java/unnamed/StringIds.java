package unnamed;

/**
 * Aliases for the generated R string resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class StringIds {
    public static final int base_error_network = R.string.base_error_network;
    public static final int base_error_network_disconnect = R.string.base_error_network_disconnect;
    public static final int base_error_server = R.string.base_error_server;
    public static final int delete_success = R.string.delete_success;
    public static final int photo_picker_limit = R.string.photo_picker_limit;
    public static final int toast_send_expression = R.string.toast_send_expression;
}
