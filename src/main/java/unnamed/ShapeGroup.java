/*
 * Named group of child shape models that can be marked hidden; toContent turns it into a
 * ContentGroup for the given drawable and layer, and toString prints the name and each child.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of shapes.
 */
public class ShapeGroup implements ContentModel {
  public final String shapeName;
  /**
   * Stored as the list passed in, and getShapes returns that same list.
   */
  public final List<ContentModel> shapes;
  public final boolean hidden;

  public ShapeGroup(String shapeName, List<ContentModel> shapes,
      boolean hidden) {
    this.shapeName = shapeName;
    this.shapes = shapes;
    this.hidden = hidden;
  }

  public List<ContentModel> getShapes() {
    return shapes;
  }

  public String getName() {
    return shapeName;
  }

  public boolean isHidden() {
    return hidden;
  }

  @Override public String toString() {
    // Calls shapes.toArray, so shapes must not be null when the group is printed.
    return "ShapeGroup{" +
        "name='" + shapeName + "'" +
        " Shapes: " + Arrays.toString(shapes.toArray()) +
        '}';
  }

  @Override public Content toContent(LottieDrawable drawable, BaseLayer layer) {
    return new ContentGroup(drawable, layer, this);
  }
}
