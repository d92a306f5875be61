package unnamed;

/**
 * Immutable once built; all five fields are final and set only in the constructor.
 */
public class ShapeLayerData implements ok {
    public final String name;
    public final ak startPoint;
    public final ak endPoint;
    public final kk shape;
    public final boolean hidden;

    public ShapeLayerData(String name, ak startPoint, ak endPoint, kk shape, boolean hidden) {
        this.name = name;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.shape = shape;
        this.hidden = hidden;
    }

    public ak getStartPoint() {
        return startPoint;
    }

    public String getName() {
        return name;
    }

    public ak getEndPoint() {
        return endPoint;
    }

    public kk getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Builds a new ui on every call, passing this data along with the drawable and the layer.
     */
    @Override
    public hi a(qh drawable, el layer) {
        return new ui(drawable, layer, this);
    }
}
