package unnamed;

public class ShapePath implements ContentModel {
    public final boolean hidden;
    public final int index;
    public final String name;
    public final ShapeType shape;

    public ShapePath(String name, int index, ShapeType shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public ShapeType getShape() {
        return this.shape;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    /**
     * Only name and index are printed; shape and hidden are left out.
     */
    @Override
    public String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }

    /**
     * Each call creates a new ShapeContent bound to the given drawable and layer.
     */
    @Override
    public Content content(CompositionDrawable drawable, BaseLayer baseLayer) {
        return new ShapeContent(drawable, baseLayer, this);
    }
}
