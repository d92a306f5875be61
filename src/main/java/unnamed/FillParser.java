/*
 * Parses a Lottie shape-fill object from JSON into a ShapeFill. It reads keys until the object
 * ends, maps each known key by its index in SHAPE_KEYS and skips unknown keys with their values.
 * Defaults are a null name and colour, disabled, not hidden, winding fill and full opacity.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;

import java.io.IOException;
import java.util.Collections;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FillParser {
    /**
     * The order of these names sets the case numbers in parseFill's switch, so reordering them
     * changes which field each case fills.
     */
    public static final JsonReader.Options SHAPE_KEYS = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    public static ShapeFill parseFill(JsonReader reader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        // 1 selects WINDING, and any other value read from "r" selects EVEN_ODD. For example, "r":
        // 2 gives EVEN_ODD.
        int fillType = 1;
        boolean fillEnabled = false;
        boolean hidden = false;
        // The reader must already be inside the object, since no beginObject or endObject is
        // called here.
        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // missing opacity means fully opaque
        if (opacity == null) {
            // A single keyframe holds 100 for the whole animation.
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }
        Path.FillType fT = fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;

        return new ShapeFill(name, fillEnabled, fT, color, opacity, hidden);
    }
}
