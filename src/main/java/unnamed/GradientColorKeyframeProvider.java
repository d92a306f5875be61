/*
 * Holds a list of gradient keyframes and builds a keyframe animation from them on request, handing
 * the stored list to the library's gradient animation class.
 */
package unnamed;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

public class GradientColorKeyframeProvider extends BaseKeyframeList<GradientColor, GradientColor> {
    public GradientColorKeyframeProvider(List<Keyframe<GradientColor>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorKeyframeAnimation(this.keyframes);
    }
}
