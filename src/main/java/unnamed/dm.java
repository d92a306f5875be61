package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class dm {
    public static final JsonReader.Options a_4 = JsonReader.Options.of(
            "ch", "size", "w", "style", "fFamily", "data"
    );

    public static final JsonReader.Options b = JsonReader.Options.of(
            "shapes"
    );

    /**
     * Fields absent from the input keep their defaults: text '\0', sizes 0, style and family null,
     * shapes empty.
     */
    public static FontCharacter a(JsonReader reader, LottieComposition composition) throws IOException {
        String fontFamily = null;
        String fontStyle = null;
        double fontSize = 0;
        double lineHeight = 0;
        char text = '\0';
        List<ShapeGroup> shapes = new ArrayList<>();
        reader.c();
        while (reader.j()) {
            // Case numbers are indexes into a_4, so reordering its names means reordering these
            // cases.
            switch (reader.a(a_4)) {
                case 0:
                    // Only the first character of "ch" is kept; an empty string throws
                    // StringIndexOutOfBoundsException.
                    text = reader.y().charAt(0);
                    break;
                case 1:
                    fontSize = reader.v();
                    break;
                case 2:
                    lineHeight = reader.v();
                    break;
                case 3:
                    fontStyle =  reader.y();
                    break;
                case 4:
                    fontFamily = reader.y();
                    break;
                case 5:
                    reader.c();
                    while (reader.j()) {
                        switch(reader.a(b)) {
                            case 0:
                                reader.a();
                                while (reader.j()) {
                                    // Each parsed shape must be a ShapeGroup, or the cast throws
                                    // ClassCastException.
                                    shapes.add((ShapeGroup) ContentModelParser.parse(reader, composition));
                                }
                                reader.e();
                                break;
                            default:
                                reader.z();
                                reader.A();
                                break;
                        }
                    }
                    reader.f();
                    break;
                default:
                    reader.z();
                    reader.A();
            }
        }
        reader.f();
        return new FontCharacter(shapes, text, fontSize, lineHeight, fontStyle, fontFamily);
    }
}
