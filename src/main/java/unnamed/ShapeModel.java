package unnamed;

/**
 * Holds four corners and four edges.
 */
public class ShapeModel {

    public static final Corner DEFAULT_CORNER = new Corner();
    public static final ValueDispatcher DEFAULT_EDGE = new ValueDispatcher();
    /**
     * Every field starts as a shared static default, so all models share those instances until a
     * field is replaced. Changing a default's state affects every model that still uses it.
     */
    public Corner topLeftCorner = DEFAULT_CORNER;
    public Corner topRightCorner = DEFAULT_CORNER;
    public Corner bottomRightCorner = DEFAULT_CORNER;
    public Corner bottomLeftCorner = DEFAULT_CORNER;
    public ValueDispatcher topEdge = DEFAULT_EDGE;
    public ValueDispatcher rightEdge = DEFAULT_EDGE;
    public ValueDispatcher bottomEdge = DEFAULT_EDGE;
    public ValueDispatcher leftEdge = DEFAULT_EDGE;

    public Corner getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public Corner getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public ValueDispatcher getLeftEdge() {
        return this.leftEdge;
    }

    public ValueDispatcher getRightEdge() {
        return this.rightEdge;
    }

    public ValueDispatcher getTopEdge() {
        return this.topEdge;
    }

    /**
     * This is the only setter here. Other parts change through the public fields.
     */
    public void setTopEdge(ValueDispatcher edge) {
        this.topEdge = edge;
    }

    public ValueDispatcher getBottomEdge() {
        return this.bottomEdge;
    }

    public Corner getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public Corner getTopRightCorner() {
        return this.topRightCorner;
    }

}
