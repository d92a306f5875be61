/*
 * Describes one animated shape path of a Lottie layer by its name, position index, shape value and
 * hidden flag. It turns itself into shape content bound to a drawable and a layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeContent;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapePath implements ContentModel {
    public final boolean hidden;
    /**
     * Within this class the index is used only by toString.
     */
    public final int index;
    public final String name;
    public final AnimatableShapeValue shape;

    public ShapePath(String name, int index, AnimatableShapeValue shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableShapeValue getShape() {
        return this.shape;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public String toString() {
        return "ShapePath{name=" + this.name + ", index=" + this.index + '}';
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer baseLayer) {
        // Each call builds a new content object.
        return new ShapeContent(drawable, baseLayer, this);
    }
}
