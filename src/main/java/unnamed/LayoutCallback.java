package unnamed;

/**
 * Callback interface for layout changes.
 */
public interface LayoutCallback {
    /**
     * @param visible True if contents are visible, false otherwise.
     */
    void onVisibilityChanged(boolean visible);

    void onSizeChanged(int width, int height);

    /**
     * Edges come as floats, while width and height come as ints.
     */
    void onBoundsChanged(float left, float top, float right, float bottom, int width, int height);
}
