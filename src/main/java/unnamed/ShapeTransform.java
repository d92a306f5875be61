package unnamed;

import android.graphics.PointF;

/**
 * Holds the keyframe sets for one transform. Any field may be null; the no-argument constructor
 * leaves every one of them null.
 */
public class ShapeTransform implements ContentModel {
    public final AnchorKeyframes anchor;
    public final FloatKeyframeSet endOpacity;
    public final FloatKeyframeSet skewAngle;
    public final FloatKeyframeSet skew;
    public final Animatable<PointF, PointF> position;
    public final FloatKeyframeSet rotation;
    public final ScaleKeyframes scale;
    public final FloatKeyframeSet startOpacity;
    public final ColorKeyframes opacity;

    public ShapeTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters come in a different order from the field declarations, so match arguments by name
     * rather than position. Opacity is the only property held as ColorKeyframes.
     */
    public ShapeTransform(AnchorKeyframes anchorKeyframes, Animatable<PointF, PointF> positionKeyframes, ScaleKeyframes scaleKeyframes, FloatKeyframeSet rotationKeyframes, ColorKeyframes opacityKeyframes, FloatKeyframeSet endOpacityKeyframes, FloatKeyframeSet skewAngleKeyframes, FloatKeyframeSet skewKeyframes, FloatKeyframeSet startOpacityKeyframes) {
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
     * Each call wraps this same model in a new AnimatableTransform.
     */
    public AnimatableTransform createContent() {
        return new AnimatableTransform(this);
    }

    public AnchorKeyframes getAnchor() {
        return anchor;
    }

    public FloatKeyframeSet getSkewAngle() {
        return skewAngle;
    }

    public ColorKeyframes getOpacity() {
        return opacity;
    }

    public Animatable<PointF, PointF> getPosition() {
        return position;
    }

    public FloatKeyframeSet getRotation() {
        return rotation;
    }

    public ScaleKeyframes getScale() {
        return scale;
    }

    public FloatKeyframeSet getSkew() {
        return skew;
    }

    public FloatKeyframeSet getStartOpacity() {
        return startOpacity;
    }

    public FloatKeyframeSet getEndOpacity() {
        return endOpacity;
    }

    @Override
    public Content createNode(LottieDrawable drawable, BaseLayer layer) {
        return null;
    }

}
