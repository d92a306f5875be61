/*
 * Holds the animatable values of a Lottie transform, one field per property such as anchor,
 * position, scale, rotation, skew or opacity. Each value is set once through the constructor and
 * read through getters. createContent wraps the model in an AnimatableTransform. toContent returns
 * null, so this model adds no drawable content to a layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.animatable.AnimatablePathValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import android.graphics.PointF;

public class ShapeTransform implements ContentModel {
    /**
     * Every field is final and may be null, since the constructor stores its arguments without
     * checks.
     */
    public final AnimatablePathValue anchor;
    public final AnimatableFloatValue endOpacity;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue skew;
    public final AnimatableValue<PointF, PointF> position;
    public final AnimatableFloatValue rotation;
    public final AnimatableScaleValue scale;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableIntegerValue opacity;

    /**
     * Every property is null here, so each getter returns null on an instance made this way.
     */
    public ShapeTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters come in a different order from the field declarations, so match arguments by name
     * rather than position. Opacity is the only property held as AnimatableIntegerValue.
     */
    public ShapeTransform(AnimatablePathValue anchorKeyframes, AnimatableValue<PointF, PointF> positionKeyframes, AnimatableScaleValue scaleKeyframes, AnimatableFloatValue rotationKeyframes, AnimatableIntegerValue opacityKeyframes, AnimatableFloatValue endOpacityKeyframes, AnimatableFloatValue skewAngleKeyframes, AnimatableFloatValue skewKeyframes, AnimatableFloatValue startOpacityKeyframes) {
        this.anchor = anchorKeyframes;
        this.position = positionKeyframes;
        this.scale = scaleKeyframes;
        this.rotation = rotationKeyframes;
        this.opacity = opacityKeyframes;
        this.endOpacity = endOpacityKeyframes;
        this.skewAngle = skewAngleKeyframes;
        this.skew = skewKeyframes;
        this.startOpacity = startOpacityKeyframes;
    }

    /**
     * Each call creates a new AnimatableTransform from this model.
     */
    public AnimatableTransform createContent() {
        return new AnimatableTransform(this);
    }

    public AnimatablePathValue getAnchor() {
        return anchor;
    }

    public AnimatableFloatValue getSkewAngle() {
        return skewAngle;
    }

    public AnimatableIntegerValue getOpacity() {
        return opacity;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatableFloatValue getRotation() {
        return rotation;
    }

    public AnimatableScaleValue getScale() {
        return scale;
    }

    public AnimatableFloatValue getSkew() {
        return skew;
    }

    public AnimatableFloatValue getStartOpacity() {
        return startOpacity;
    }

    public AnimatableFloatValue getEndOpacity() {
        return endOpacity;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Returns null, so a layer gets no Content object from this model.
        return null;
    }

}
