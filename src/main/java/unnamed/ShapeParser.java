/*
 * Reads one shape object from Lottie JSON. It scans members until the "ty" type and hands the same
 * reader, positioned just after "ty", to the parser for that type. It then skips whatever members
 * remain and closes the object. A "d" value read before "ty" is passed only to the ellipse parser,
 * and objects with no type or an unknown type give null.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.ShapeGroupParser;
import com.airbnb.lottie.parser.ShapeStrokeParser;
import com.airbnb.lottie.parser.GradientStrokeParser;
import com.airbnb.lottie.parser.ShapeFillParser;
import com.airbnb.lottie.parser.GradientFillParser;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.ShapePathParser;
import com.airbnb.lottie.parser.CircleShapeParser;
import com.airbnb.lottie.parser.RectangleShapeParser;
import com.airbnb.lottie.parser.ShapeTrimPathParser;
import com.airbnb.lottie.parser.PolystarShapeParser;
import com.airbnb.lottie.parser.MergePathsParser;
import com.airbnb.lottie.parser.RepeaterParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Logger;

import java.io.IOException;

/**
 * Parses a shape content model from JSON.
 */
public class ShapeParser {

  /**
   * selectName returns 0 for "ty" and 1 for "d"; any other name falls to the default branch.
   */
  public static JsonReader.Options SHAPE_TYPE_KEY = JsonReader.Options.of("ty", "d");

  public static ContentModel parseShape(
      JsonReader reader, LottieComposition composition) throws IOException {
    String type = null;
    // Stays 2 when "d" is absent or comes after "ty", since the scan stops at "ty". Example:
    // {"d":3,"ty":"el"} passes 3, while {"ty":"el","d":3} passes 2.
    int hd = 2;
    reader.beginObject();
    typeLoop:
    while (reader.hasNext()) {
      switch (reader.selectName(SHAPE_TYPE_KEY)) {
        case 0:
          type = reader.nextString();
          // The labeled break leaves the while loop and not only the switch, so members after "ty"
          // are left for the type's parser.
          break typeLoop;
        case 1:
          hd = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // With no "ty" found, the loop has consumed every member, so the object can be closed at once.
    if (type == null) {
      reader.endObject();
      return null;
    }

    ContentModel model = null;
    switch (type) {
      case "gr":
        model = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        model = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        model = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        model = ShapeFillParser.parse(reader, composition);
        break;
      case "gf":
        model = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        model = AnimatableTransformParser.parse(reader, composition);
        break;
      case "sh":
        model = ShapePathParser.parse(reader, composition);
        break;
      case "el":
        model = CircleShapeParser.parse(reader, composition, hd);
        break;
      case "rc":
        model = RectangleShapeParser.parse(reader, composition);
        break;
      case "tm":
        model = ShapeTrimPathParser.parse(reader, composition);
        break;
      case "sr":
        model = PolystarShapeParser.parse(reader, composition);
        break;
      case "mm":
        model = MergePathsParser.parse(reader);
        // Merge paths are still parsed, and the composition also records a warning.
        composition.addWarning(
            "Animation contains merge paths. Merge paths are only supported on KitKat+ "
                + "and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        model = RepeaterParser.parse(reader, composition);
        break;
      default:
        Logger.warning("Unknown shape type " + type);
    }

    // Drains the members a type parser left, and all members left for an unknown type, so that
    // endObject finds the object's end.
    while (reader.hasNext()) {
      reader.skipValue();
    }

    reader.endObject();
    return model;
  }
}
