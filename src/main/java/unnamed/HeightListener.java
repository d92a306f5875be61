package unnamed;

/**
 * Told the window's height without the soft keyboard, once it is first measured.
 */
public interface HeightListener {
    void onScreenHeightChanged(int screenHeight);
}
