/*
 * An immutable Lottie content model that holds a name, two animatable float values, an animatable
 * transform and a hidden flag. All fields are set once in the constructor, and each getter returns
 * the stored object itself, not a copy. Lottie calls toContent to turn the model into a
 * RepeaterContent drawn for the given layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.RepeaterContent;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class ShapeLayerData implements ContentModel {
    public final String name;
    public final AnimatableFloatValue startPoint;
    public final AnimatableFloatValue endPoint;
    public final AnimatableTransform shape;
    /**
     * The hidden flag is stored and returned by isHidden; toContent does not read it.
     */
    public final boolean hidden;

    public ShapeLayerData(String name, AnimatableFloatValue startPoint, AnimatableFloatValue endPoint, AnimatableTransform shape, boolean hidden) {
        this.name = name;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.shape = shape;
        this.hidden = hidden;
    }

    public AnimatableFloatValue getStartPoint() {
        return startPoint;
    }

    public String getName() {
        return name;
    }

    public AnimatableFloatValue getEndPoint() {
        return endPoint;
    }

    public AnimatableTransform getShape() {
        return shape;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Builds a new RepeaterContent on every call, passing this data along with the drawable and the layer.
     */
    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new RepeaterContent(drawable, layer, this);
    }
}
