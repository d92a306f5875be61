/*
 * Parses one Lottie font character object into a FontCharacter. The reader walks the object's keys
 * against option table a_4. The data key holds a nested object whose shapes array is read, using
 * option table b, through ContentModelParser. Any other key at either level is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.ContentModelParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class dm {
    /**
     * The option order fixes the case indices in a: ch is 0, size 1, w 2, style 3, fFamily 4 and
     * data 5, so reordering these breaks the switch.
     */
    public static final JsonReader.Options a_4 = JsonReader.Options.of(
            "ch", "size", "w", "style", "fFamily", "data"
    );

    public static final JsonReader.Options b = JsonReader.Options.of(
            "shapes"
    );

    public static FontCharacter a(JsonReader reader, LottieComposition composition) throws IOException {
        String fontFamily = null;
        String fontStyle = null;
        // Missing keys leave these defaults: numbers 0, text the NUL character, and style and
        // family null.
        double fontSize = 0;
        double lineHeight = 0;
        char text = '\0';
        List<ShapeGroup> shapes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(a_4)) {
                case 0:
                    // Only the first char of ch is kept; an empty string throws.
                    text = reader.nextString().charAt(0);
                    break;
                case 1:
                    fontSize = reader.nextDouble();
                    break;
                case 2:
                    lineHeight = reader.nextDouble();
                    break;
                case 3:
                    fontStyle =  reader.nextString();
                    break;
                case 4:
                    fontFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch(reader.selectName(b)) {
                            case 0:
                                reader.beginArray();
                                while (reader.hasNext()) {
                                    // Each element is cast to ShapeGroup, so content of another
                                    // type fails with ClassCastException.
                                    shapes.add((ShapeGroup) ContentModelParser.parse(reader, composition));
                                }
                                reader.endArray();
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    // skipName then skipValue discards an unknown key together with its value,
                    // which keeps the reader in step.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new FontCharacter(shapes, text, fontSize, lineHeight, fontStyle, fontFamily);
    }
}
