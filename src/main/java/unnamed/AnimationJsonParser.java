/*
 * Parses one path-valued keyframe from the JSON stream, scaled by the system display density, and
 * wraps it as a PathKeyframe of the given composition.
 */
package unnamed;

import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.PathParser;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class AnimationJsonParser {

  public static PathKeyframe parseAnimation(JsonReader reader, LottieComposition composition) throws IOException {
    // peek only inspects the next token, so the keyframe parser still sees the opening brace.
    boolean hold = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    Keyframe model =
        KeyframeParser.parseKeyframe(reader, composition, LottieUtils.getDisplayDensity(), PathParser.INSTANCE, hold, false);
    return new PathKeyframe(composition, model);
  }
}
