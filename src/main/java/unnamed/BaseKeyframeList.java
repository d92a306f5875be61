/*
 * Holds the keyframes of an animatable value, given either as a list or as one keyframe wrapping
 * an initial value; subclasses supply the rest of AnimatableValue.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

public abstract class BaseKeyframeList<V, O> implements AnimatableValue<V, O>  {
  public final List<Keyframe<V>> keyframes;

  public BaseKeyframeList(V initialValue) {
    this(Collections.singletonList(new Keyframe<>(initialValue)));
  }

  /**
   * The list is kept as given; the single-value constructor's list is immutable.
   */
  public BaseKeyframeList(List<Keyframe<V>> keyframes) {
    this.keyframes = keyframes;
  }

  @Override
  public List<Keyframe<V>> getKeyframes() {
    return keyframes;
  }

  @Override
  public boolean isStatic() {
    return keyframes.isEmpty() ||
        (keyframes.size() == 1 && keyframes.get(0).isStatic());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    if (!keyframes.isEmpty()) {
      sb.append("values=").append(Arrays.toString(keyframes.toArray()));
    }
    return sb.toString();
  }
}
