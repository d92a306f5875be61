/*
 * Builds keyframe animations for the anchor, position, scale, rotation, skew, skew angle and three
 * opacity values of a ShapeTransform, leaving a field null when the source has no such value. A
 * layer registers them through addAnimations, and setProgress moves every present one to one
 * shared progress. getMatrix or getMatrixForRepeater then turns their current values into a
 * matrix. Both matrix methods reset and return the same transformMatrix, so a result is
 * overwritten by the next call. applyValueCallback can later install or replace callback-driven
 * animations.
 */
package unnamed;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class AnimatableTransform {
  /**
   * Shared output of getMatrix and getMatrixForRepeater; a caller that keeps a result across calls
   * must copy it.
   */
  public final Matrix transformMatrix = new Matrix();
  @Nullable public BaseKeyframeAnimation<?, PointF> position;
  @Nullable public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
  @Nullable public BaseKeyframeAnimation<Float, Float> rotation;
  @Nullable public BaseKeyframeAnimation<?, Float> startOpacity;
  @Nullable public BaseKeyframeAnimation<?, Float> endOpacity;
  @Nullable public BaseKeyframeAnimation<Integer, Integer> opacity;
  @Nullable public BaseKeyframeAnimation<PointF, PointF> anchorPoint;

  /**
   * Both are read in degrees: getMatrix passes skew to tan and skewAngle to cos and sin after
   * Math.toRadians.
   */
  @Nullable public FloatKeyframeAnimation skew;
  @Nullable public FloatKeyframeAnimation skewAngle;

  /**
   * Scratch buffers for getMatrix, allocated only when a skew animation exists at construction and
   * null otherwise; getMatrix touches them only inside its skew != null branch.
   */
  public final Matrix skewMatrix1;
  public final Matrix skewMatrix2;
  public final Matrix skewMatrix3;
  public final float[] skewValues;


  /**
   * Each animatable value becomes its own animation through createAnimation; a missing value
   * leaves the matching field null, and opacity keeps its default null because it has no else
   * branch.
   */
  public AnimatableTransform(ShapeTransform shapeTransform) {
    anchorPoint = shapeTransform.getAnchor() == null ? null : shapeTransform.getAnchor().createAnimation();
    position = shapeTransform.getPosition() == null ? null : shapeTransform.getPosition().createAnimation();
    scale = shapeTransform.getScale() == null ? null : shapeTransform.getScale().createAnimation();
    rotation = shapeTransform.getRotation() == null ? null : shapeTransform.getRotation().createAnimation();

    // The cast requires the skew value's createAnimation to return a FloatKeyframeAnimation, since
    // getMatrix reads it with getFloatValue.
    skew = shapeTransform.getSkew() == null ? null
            : (FloatKeyframeAnimation) shapeTransform.getSkew().createAnimation();
    if (skew != null) {
      skewMatrix1 = new Matrix();
      skewMatrix2 = new Matrix();
      skewMatrix3 = new Matrix();
      skewValues = new float[9];
    } else {
      skewMatrix1 = null;
      skewMatrix2 = null;
      skewMatrix3 = null;
      skewValues = null;
    }

    skewAngle = shapeTransform.getSkewAngle() == null ? null
            : (FloatKeyframeAnimation) shapeTransform.getSkewAngle().createAnimation();


    if (shapeTransform.getOpacity() != null) {
      opacity = shapeTransform.getOpacity().createAnimation();
    }

    if (shapeTransform.getStartOpacity() != null) {
      startOpacity = shapeTransform.getStartOpacity().createAnimation();
    } else {
      startOpacity = null;
    }
    if (shapeTransform.getEndOpacity() != null) {
      endOpacity = shapeTransform.getEndOpacity().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  public void addAnimations(BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  /**
   * All present animations get the same progress, so the parts of the transform stay in step;
   * absent ones are skipped.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }

  /**
   * Steps are pre-concatenated, so they act on a point in reverse of code order: subtract the
   * anchor, scale, skew, rotate, then add the position. With anchor (10, 0), scale 2 and position
   * (100, 0), the point (15, 0) becomes (5, 0), then (10, 0), then (110, 0).
   */
  public Matrix getMatrix() {
    transformMatrix.reset();
    if (position != null) {
      PointF position = this.position.getValue();
      if (position.x != 0f || position.y != 0f) {
        transformMatrix.preTranslate(position.x, position.y);
      }
    }
    if (rotation != null) {
      float rotation;
      // Only a ValueCallbackKeyframeAnimation is read through getValue. Any other rotation
      // animation is cast to FloatKeyframeAnimation.
      if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
        rotation = this.rotation.getValue();
      } else {
        rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
      }
      if (rotation != 0f) {
        transformMatrix.preRotate(rotation);
      }
    }

    if (skew != null) {
        // skewX and skewY are the cosine and sine of (90 - skewAngle) degrees; with no skew angle
        // they default to 0 and 1, the same as an angle of 0, and a skew angle of 90 gives 1 and
        // 0.
        float skewX = skewAngle == null ? 0.0f : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90.0f));
        float skewY = skewAngle == null ? 1.0f : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90.0f));

        // The shear factor is the tangent of the skew in degrees, so a skew of 45 gives 1 and a
        // skew near 90 makes it very large.
        float skewCx = (float) Math.tan(Math.toRadians(skew.getFloatValue()));

        // skewValues is reused for all three matrices, so it is zeroed before each fill;
        // Matrix.setValues reads it as a row-major 3x3 in which every unset entry must be 0.
        clearSkewValues();
        //rotation matrix
        skewValues[0] = skewX;
        skewValues[1] = skewY;
        skewValues[3] = -skewY;
        skewValues[4] = skewX;
        skewValues[8] = 1f;
        skewMatrix1.setValues(skewValues);

        //skew matrix
        clearSkewValues();
        skewValues[0] = 1.0f;
        // Index 3 puts the shear factor in the second row, so y' = skewCx*x + y while x is
        // unchanged.
        skewValues[3] = skewCx;
        skewValues[4] = 1.0f;
        skewValues[8] = 1.0f;
        skewMatrix2.setValues(skewValues);

        //rotation matrix back
        clearSkewValues();
        // The transpose of skewMatrix1, which undoes that rotation because skewX and skewY are a
        // cosine and sine pair and a pure rotation's inverse is its transpose.
        skewValues[0] = skewX;
        skewValues[1] = -skewY;
        skewValues[3] = skewY;
        skewValues[4] = skewX;
        skewValues[8] = 1.0f;
        skewMatrix3.setValues(skewValues);

        // After these two calls skewMatrix3 = M3 x M2 x M1, so a point is rotated by M1, sheared
        // along the rotated axis, then rotated back; the combined skew acts after scale and before
        // rotation in point order.
        skewMatrix2.preConcat(skewMatrix1);
        skewMatrix3.preConcat(skewMatrix2);
        transformMatrix.preConcat(skewMatrix3);

    }

    if (scale != null) {
      ScaleXY scale = this.scale.getValue();
      // Scale is skipped only when both factors are exactly 1.
      if (scale.getScaleX() != 1f || scale.getScaleY() != 1f) {
        transformMatrix.preScale(scale.getScaleX(), scale.getScaleY());
      }
    }
    if (anchorPoint != null) {
      PointF anchorPoint = this.anchorPoint.getValue();
      if (anchorPoint.x != 0f || anchorPoint.y != 0f) {
        transformMatrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
      }
    }
    return transformMatrix;
  }

  @Nullable
  public BaseKeyframeAnimation<?, Integer> getOpacity() {
    return opacity;
  }

  @Nullable
  public BaseKeyframeAnimation<?, Float> getStartOpacity() {
    return startOpacity;
  }
  /**
   * Attaches to the animations present now; animations that applyValueCallback creates later do
   * not receive this listener.
   */
  public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  @Nullable
  public BaseKeyframeAnimation<?, Float> getEndOpacity() {
    return endOpacity;
  }
  /**
   * Requires skewValues, which exists only when skew was present at construction; getMatrix calls
   * it only in that case.
   */
  public final void clearSkewValues() {
    for (int i = 0; i < 9; i++) {
      skewValues[i] = 0;
    }
  }

    /**
     * Builds the transform for a repeater copy scaled by amount: position grows linearly, scale
     * exponentially through Math.pow, and rotation linearly about the anchor point, while skew and
     * the anchor translation are not applied. With amount 2, position (10, 5), scale 1.5 and
     * rotation 30 this gives a translation of (20, 10), a scale of 2.25 and 60 degrees. Unlike
     * getMatrix it skips no identity steps and reads rotation through getValue.
     */
    public Matrix getMatrixForRepeater(float amount) {
    PointF anchorPoint = null;
    PointF position = null;
    ScaleXY scale = null;
    if (this.position != null) {
      position = this.position.getValue();
    }
    if (this.scale != null) {
      scale = this.scale.getValue();
    }

    transformMatrix.reset();
    if (position != null) {
      transformMatrix.preTranslate(position.x * amount, position.y * amount);
    }
    if (scale != null) {
      double scaleX = Math.pow(scale.getScaleX(), amount);
      double scaleY = Math.pow(scale.getScaleY(), amount);
      transformMatrix.preScale((float) scaleX, (float) scaleY);
    }
    if (this.rotation != null) {
      float rotation = this.rotation.getValue();
      if (this.anchorPoint != null) {
        anchorPoint = this.anchorPoint.getValue();
      }
      // With no anchor animation the rotation pivots around the origin.
      transformMatrix.preRotate(rotation * amount, anchorPoint == null ? 0f : anchorPoint.x,
          anchorPoint == null ? 0f : anchorPoint.y);
    }
    return transformMatrix;
  }

  /**
   * Apply a property callback <T> to this transform.
   *
   * @param property    Property to set callback for.
   * @param callback    The callback new value.
   * @param <T>         Type of value that the property returns.
   * @return True if the property was applied or false if it could not be applied.
   */
  public <T> boolean applyValueCallback(final T property,
      @Nullable LottieValueCallback<T> callback) {
    // Anchor, position, scale, rotation and opacity accept a callback even when absent, by
    // creating a ValueCallbackKeyframeAnimation with a fixed initial value. Start opacity, end
    // opacity, skew and skew angle take one only when their animation already exists, and position
    // X or Y only when position is a PathKeyframeAnimation. Anything else returns false. A newly
    // created animation is not registered with a layer or listener here.
    if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
      } else {
        anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION) {
      if (position == null) {
        position = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<PointF>) callback, new PointF());
      } else {
        position.setValueCallback((LottieValueCallback<PointF>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_POSITION_X &&
        position instanceof PathKeyframeAnimation) {
      ((PathKeyframeAnimation) position).setXValueCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.TRANSFORM_POSITION_Y &&
        position instanceof PathKeyframeAnimation) {
      ((PathKeyframeAnimation) position).setYValueCallback((LottieValueCallback) callback);
    } else if (property == LottieProperty.TRANSFORM_SCALE) {
      if (scale == null) {
        scale = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ScaleXY>) callback, new ScaleXY());
      } else {
        scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_ROTATION) {
      if (rotation == null) {
        // A rotation made here is a ValueCallbackKeyframeAnimation, which getMatrix reads through
        // getValue instead of the FloatKeyframeAnimation cast.
        rotation = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Float>) callback, 0f);
      } else {
        rotation.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_OPACITY) {
      if (opacity == null) {
        opacity = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<Integer>) callback, 100);
      } else {
        opacity.setValueCallback((LottieValueCallback<Integer>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
      if (startOpacity == null) {
        startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
      if (endOpacity == null) {
        endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
      } else {
        endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
      }
    } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
      if (skew == null) {
        skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0.0f)));
      }
      skew.setValueCallback((LottieValueCallback<Float>) callback);
    } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
      if (skewAngle == null) {
        skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0.0f)));
      }
      skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
    } else {
      return false;
    }
    return true;
  }

}
