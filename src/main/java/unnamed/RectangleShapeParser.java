/*
 * Reads a shape object's name, position, size, hidden flag and direction from Lottie JSON and
 * returns them as a CircleShape.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.parser.AnimatablePathValueParser;
import com.airbnb.lottie.parser.AnimatableValueParser;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class RectangleShapeParser {
    /**
     * The index of each name here is its case number in parseRectangle's switch.
     */
    public static JsonReader.Options RECT_KEYS = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    public static CircleShape parseRectangle(JsonReader reader, LottieComposition composition, int fileVersion) throws IOException {

        // Direction starts reversed when fileVersion is 3. A "d" key overrides it and is reversed
        // only when its value is 3, so "d": 1 gives false.
        boolean reversed = fileVersion == 3;
        String name = null;
        AnimatableValue<PointF, PointF> position = null;
        AnimatablePointValue size = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(RECT_KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // parseSplitPath reads the position either as one animated point or as
                    // separate x and y values.
                    position = AnimatablePathValueParser.parseSplitPath(reader, composition);
                    break;
                case 2:
                    size = AnimatableValueParser.parsePoint(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Position and size stay null when their keys are absent.
        return new CircleShape(name, position, size, reversed, hidden);
    }
}
