package unnamed;

import android.graphics.Path;

import java.io.IOException;
import java.util.Collections;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class FillParser {
    /**
     * Key order fixes the case indices in the switch below.
     */
    public static final JsonReader.a SHAPE_KEYS = JsonReader.a.a("nm", "c", "o", "fillEnabled", "r", "hd");

    public static zk parseFill(JsonReader reader, oh composition)
            throws IOException {
        String name = null;
        // color stays null when "c" is absent.
        zj color = null;
        ck opacity = null;
        // Fill rule 1 gives WINDING and any other value gives EVEN_ODD. When "r" is absent, the
        // default is 1.
        int fillType = 1;
        boolean fillEnabled = false;
        boolean hidden = false;
        while (reader.j()) {
            switch (reader.a(SHAPE_KEYS)) {
                case 0:
                    name = reader.y();
                    break;
                case 1:
                    color = xl.a(reader, composition);
                    break;
                case 2:
                    opacity = xl.d(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.k();
                    break;
                case 4:
                    fillType = reader.w();
                    break;
                case 5:
                    hidden = reader.k();
                    break;
                default:
                    // Unknown keys are skipped together with their value, so parsing continues.
                    reader.z();
                    reader.A();
            }
        }

        // missing opacity means fully opaque
        if (opacity == null) {
            opacity = new ck(Collections.singletonList(new rn<>(100)));
        }
        Path.FillType fT = fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;

        return new zk(name, fillEnabled, fT, color, opacity, hidden);
    }
}
