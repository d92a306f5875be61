package unnamed;

/**
 * A thing bought through the pay dialog: the name it shows, an extra tip after paying and whether
 * the result has a confirm button.
 */
public interface DPPayable {
    String getDPPayName();

    String getExtraTips();

    boolean showSureBtn();
}
