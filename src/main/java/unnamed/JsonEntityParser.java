package unnamed;

import java.io.IOException;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class JsonEntityParser {
    /**
     * The position of each key here is its case number in the switch below. Reordering the keys
     * means renumbering the cases.
     */
    public static JsonReader.Options NAME_OPTIONS = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    public static TrimPath parseEntity(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        TrimPath.Type type = null;
        FloatKeyframeSet start = null;
        FloatKeyframeSet end = null;
        FloatKeyframeSet offset = null;
        boolean hidden = false;
        // Unknown keys are skipped. Keys that are absent leave their field null, and hidden false,
        // when the TrimPath is built.
        while (reader.hasNext()) {
            switch (reader.selectName(NAME_OPTIONS)) {
                case 0:
                    start = KeyframeParser2.parseScalar(reader, composition, false);
                    break;
                case 1:
                    end = KeyframeParser2.parseScalar(reader, composition, false);
                    break;
                case 2:
                    offset = KeyframeParser2.parseScalar(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The numeric id from the JSON is mapped through TrimPath.Type.forId.
                    type = TrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new TrimPath(name, type, start, end, offset, hidden);
    }
}
