package unnamed;

import java.io.IOException;
import java.util.List;

public class KeyframeParser2 {
    /**
     * Passes scale 1 and false to lm.a; the Scaled variant lets the caller choose the scale.
     */
    public static <T> List<rn<T>> parseKeyframes(
            gn reader, oh composition,
            dn<T> valueParser) throws IOException {
        return lm.a(reader, composition, 1, valueParser, false);
    }

    public static <T> List<rn<T>> parseKeyframesScaled(
            gn reader, float scale, oh composition,
            dn<T> valueParser) throws IOException {
        return lm.a(reader, composition, scale, valueParser, false);
    }

    public static bk parseIntValue(gn reader, oh composition, final int points) throws IOException {
        // A new fm is built for each call with the given points.
        return new bk(parseKeyframes(reader, composition, new fm(points)));
    }

    public static zj parsePosition(gn reader, oh composition) throws IOException {
        return new zj(parseKeyframes(reader, composition, zl.a));
    }

    public static gk parseTextKeyframes(gn reader, oh composition) throws IOException {
        // Text keyframes use qn.a() as the scale, not 1.
        return new gk(parseKeyframesScaled(reader, qn.a(), composition, xm.a_4));
    }

    public static fk parseStrokeWidth(gn reader, oh composition) throws IOException {
        return new fk(parseKeyframes(reader, composition, wm.a));
    }

    public static ek parseShapeKeyframes(gn reader,
                                         oh composition) throws IOException {
        // Only shape keyframes pass true as the last argument, along with the qn.a() scale.
        return new ek(lm.a(reader, composition, qn.a(), sm.a, true));
    }


    public static ck parseGradient(gn reader,
                                   oh composition) throws IOException {

        ck colorKeyframes = new ck(parseKeyframes(reader, composition, im.a));

        return colorKeyframes;
    }

    public static ak parseScalarDefault(gn reader,
                                        oh composition) throws IOException {
        return parseScalar(reader, composition, true);
    }

    /**
     * A density of true uses qn.a() as the scale and false uses 1; parseScalarDefault passes true.
     */
    public static ak parseScalar(gn reader,
                                 oh composition, boolean density) throws IOException {
        return new ak(parseKeyframesScaled(reader, density ? qn.a() : 1f, composition, cm.a));
    }

    public static ik parseColorValue(gn reader,
                                     oh composition) throws IOException {
        ik keyframeAnimation = new ik(parseKeyframes(reader, composition, bm.a_4));
        return keyframeAnimation;
    }

}
