/*
 * Reads one mask object from a Lottie JSON stream into a Mask, filling mode, path, opacity and
 * inversion from the keys it recognizes and skipping any others. The reader must be positioned at
 * the start of the mask object, and it is left just past that object's end.
 */
package unnamed;

import com.airbnb.lottie.utils.Logger;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class MaskJsonParser {

  public static Mask parse(JsonReader reader, LottieComposition composition)
      throws IOException {
    // Any key absent from the JSON leaves its value null (inverted stays false), and those values
    // go to the Mask unchanged.
    Mask.MaskMode maskMode = null;
    AnimatableShapeValue maskPath = null;
    AnimatableIntegerValue opacity = null;
    boolean inverted = false;

    reader.beginObject();
    while (reader.hasNext()) {
      // Keys may come in any order, and each case consumes exactly one value so the loop stays
      // aligned with the next name.
      switch (reader.nextName()) {
        case "mode":
          String mode = reader.nextString();
          switch (mode) {
            case "a":
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            case "i":
              // The intersect code records a warning on the composition before the mode is set.
              composition.addWarning(
                  "Animation contains intersect masks. They are not supported but will be treated like add masks.");
              maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            default:
              // An unrecognized mode letter, for example "x", is logged and falls back to the add
              // mode.
              Logger.warning("Unknown mask mode " + mode + ". Defaulting to Add.");
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          maskPath = KeyframeParser2.parseShapeKeyframes(reader, composition);
          break;
        case "o":
          // The "o" value is read through KeyframeParser2.parseGradient into the integer opacity
          // value.
          opacity = KeyframeParser2.parseGradient(reader, composition);
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        default:
          // Skipping unknown values keeps the reader on the next name instead of throwing on an
          // unexpected token.
          reader.skipValue();
      }
    }
    reader.endObject();
    // The mask is built only after the whole object is consumed, so later keys overwrite earlier
    // duplicates.
    return new Mask(maskMode, maskPath, opacity, inverted);
  }
}
