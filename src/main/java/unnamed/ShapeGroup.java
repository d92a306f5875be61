package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of shapes.
 */
public class ShapeGroup implements ok {
  public final String shapeName;
  public final List<ok> shapes;
  public final boolean hidden;

  public ShapeGroup(String shapeName, List<ok> shapes,
      boolean hidden) {
    this.shapeName = shapeName;
    this.shapes = shapes;
    this.hidden = hidden;
  }

  /**
   * Returns the list as passed to the constructor, not a copy.
   */
  public List<ok> getShapes() {
    return shapes;
  }

  public String getName() {
    return shapeName;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    return "ShapeGroup{" +
        "name='" + shapeName + "'" +
        " Shapes: " + Arrays.toString(shapes.toArray()) +
        '}';
  }

  /**
   * Builds the drawing content for this group; toString prints every child shape.
   */
  @Override public hi a(qh drawable, el layer) {
    return new ii(drawable, layer, this);
  }
}
