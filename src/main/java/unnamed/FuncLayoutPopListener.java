package unnamed;

/**
 * Told when the chat keyboard's function panel opens (with the bottom margin that it takes) and
 * when it closes.
 */
public interface FuncLayoutPopListener {
    void onBottomMarginChanged(int margin);

    void close();
}
