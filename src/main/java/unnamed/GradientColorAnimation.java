/*
 * Animates a gradient keyframe by blending its start and end gradients into one reused gradient
 * object. The constructor sizes that object from the first keyframe, and each getValue call
 * overwrites and returns it.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.KeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class GradientColorAnimation extends KeyframeAnimation<GradientColor> {
    public final GradientColor gradientColor;

    public GradientColorAnimation(List<Keyframe<GradientColor>> list) {
        super(list);
        int i = 0;
        GradientColor firstValue = list.get(0).startValue;
        // A null first start value leaves the arrays empty.
        i = firstValue != null ? firstValue.getSize() : i;
        this.gradientColor = new GradientColor(new float[i], new int[i]);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float f) {
        // A caller that keeps an earlier result sees it change on the next call.
        this.gradientColor.lerp(keyframe.startValue, keyframe.endValue, f);
        return this.gradientColor;
    }
}
