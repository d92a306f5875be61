package unnamed;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class AnimationJsonParser {

  public static CompositionKeyframe parseAnimation(JsonReader reader, LottieComposition composition) throws IOException {
    // The hold flag is true only when the value starts with a JSON object.
    boolean hold = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    Keyframe model =
        KeyframeParser.parseKeyframe(reader, composition, LottieUtils.getDisplayDensity(), KeyframeValueParser.INSTANCE, hold, false);
    return new CompositionKeyframe(composition, model);
  }
}
