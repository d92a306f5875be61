package unnamed;

import java.util.List;

public class FloatKeyframeSet extends mk<Float, Float> {
  public FloatKeyframeSet(List<rn<Float>> keyframes) {
    super(keyframes);
  }

  /**
   * Passes 0f to the superclass instead of a keyframe list.
   */
  public FloatKeyframeSet() {
    super(0f);
  }

  @Override public yi<Float, Float> a() {
    return new aj(a);
  }
}
