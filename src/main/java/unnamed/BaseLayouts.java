package unnamed;

/**
 * Aliases for the generated R layout resources under the names the code reads. The values come
 * from the generated R class and can change between builds, so never persist them.
 */
public final class BaseLayouts {
    public static final int base_my_customer_progress_dialog = R.layout.base_my_customer_progress_dialog;
}
