/*
 * Reads one trim-path entry of a Lottie animation from a JsonReader into a ShapeTrimPath. It walks
 * the current object's fields: s, e and o are parsed as animatable floats for start, end and
 * offset, nm as the name, m as the type id and hd as the hidden flag. It neither opens nor closes
 * the object, so the caller must do both around the call.
 */
package unnamed;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.AnimatableValueParser;

public class JsonEntityParser {
    /**
     * selectName returns each key's position in this list, and the switch cases follow that order;
     * reordering the keys requires the same change to the cases.
     */
    public static JsonReader.Options NAME_OPTIONS = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    public static ShapeTrimPath parseEntity(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue end = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;
        // Unknown keys are skipped. Keys that are absent leave their field null, and hidden false,
        // when the ShapeTrimPath is built.
        while (reader.hasNext()) {
            switch (reader.selectName(NAME_OPTIONS)) {
                case 0:
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The numeric id from the JSON is mapped through ShapeTrimPath.Type.forId.
                    type = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
