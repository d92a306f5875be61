package unnamed;

/**
 * How far a pull-to-refresh layout's content is pulled down.
 */
public class PtrIndicator {
    public int currentPosY;

    /** The current offset of the content, in pixels. */
    public int getCurrentPosY() {
        return currentPosY;
    }

    /** Sets the current offset of the content. */
    public void setCurrentPos(int posY) {
        currentPosY = posY;
    }
}
