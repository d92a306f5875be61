/*
 * Describes a shape's four corners and four edges as treatment objects, each starting at a shared
 * default. Only the top edge has a setter; the other sides and all corners can be changed through
 * their public fields.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

public class ShapeModel {

    /**
     * One instance is shared by every corner of every ShapeModel, so mutating it would affect all
     * shapes that still use the default.
     */
    public static final CornerTreatment DEFAULT_CORNER = new CornerTreatment();
    /**
     * Likewise shared by all edges that keep the default.
     */
    public static final EdgeTreatment DEFAULT_EDGE = new EdgeTreatment();
    public CornerTreatment topLeftCorner = DEFAULT_CORNER;
    public CornerTreatment topRightCorner = DEFAULT_CORNER;
    public CornerTreatment bottomRightCorner = DEFAULT_CORNER;
    public CornerTreatment bottomLeftCorner = DEFAULT_CORNER;
    public EdgeTreatment topEdge = DEFAULT_EDGE;
    public EdgeTreatment rightEdge = DEFAULT_EDGE;
    public EdgeTreatment bottomEdge = DEFAULT_EDGE;
    public EdgeTreatment leftEdge = DEFAULT_EDGE;

    public CornerTreatment getBottomLeftCorner() {
        return this.bottomLeftCorner;
    }

    public CornerTreatment getBottomRightCorner() {
        return this.bottomRightCorner;
    }

    public EdgeTreatment getLeftEdge() {
        return this.leftEdge;
    }

    public EdgeTreatment getRightEdge() {
        return this.rightEdge;
    }

    public EdgeTreatment getTopEdge() {
        return this.topEdge;
    }

    public void setTopEdge(EdgeTreatment edge) {
        this.topEdge = edge;
    }

    public EdgeTreatment getBottomEdge() {
        return this.bottomEdge;
    }

    public CornerTreatment getTopLeftCorner() {
        return this.topLeftCorner;
    }

    public CornerTreatment getTopRightCorner() {
        return this.topRightCorner;
    }

}
