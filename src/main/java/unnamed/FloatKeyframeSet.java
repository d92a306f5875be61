/*
 * Float animatable value for Lottie: it holds either a keyframe list or one fixed value of 0, and
 * createAnimation wraps its keyframes in a FloatKeyframeAnimation.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.animatable.BaseAnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeSet extends BaseAnimatableValue<Float, Float> {
  public FloatKeyframeSet(List<Keyframe<Float>> keyframes) {
    super(keyframes);
  }

  public FloatKeyframeSet() {
    super(0f);
  }

  @Override public BaseKeyframeAnimation<Float, Float> createAnimation() {
    return new FloatKeyframeAnimation(keyframes);
  }
}
