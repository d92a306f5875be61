package unnamed;

import java.util.List;

public class GradientColorKeyframeProvider extends BaseKeyframeList<GradientColor, GradientColor> {
    public GradientColorKeyframeProvider(List<Keyframe<GradientColor>> list) {
        super(list);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorAnimation(this.keyframes);
    }
}
