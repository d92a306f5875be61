package unnamed;

import android.graphics.PointF;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class RectangleShapeParser {
    public static JsonReader.a RECT_KEYS = JsonReader.a.a("nm", "p", "s", "hd", "d");

    public static nk parseRectangle(JsonReader reader, oh composition, int fileVersion) throws IOException {

        // Version 3 starts reversed. A "d" key, when present, overrides this.
        boolean reversed = fileVersion == 3;
        String name = null;
        // position and size stay null when their keys are absent.
        lk<PointF, PointF> position = null;
        ek size = null;
        boolean hidden = false;

        while (reader.j()) {
            switch (reader.a(RECT_KEYS)) {
                case 0:
                    name = reader.y();
                    break;
                case 1:
                    position = ul.b(reader, composition);
                    break;
                case 2:
                    size = xl.e(reader, composition);
                    break;
                case 3:
                    hidden = reader.k();
                    break;
                case 4:
                    // A direction value of 3 means reversed, and any other value means not
                    // reversed.
                    reversed = reader.w() == 3;
                    break;
                default:
                    // Unknown keys are skipped together with their value.
                    reader.z();
                    reader.A();
            }
        }

        return new nk(name, position, size, reversed, hidden);
    }
}
