/*
 * Static helpers that read a Lottie keyframe list from a JsonReader through KeyframesParser.parse,
 * each with a given value parser, and wrap the list in the matching Animatable type. The helpers
 * differ only in the value parser, the scale and one final flag. Positions, text, shapes and
 * density scalars use Utils.dpScale() as the scale; the others use 1. Every helper passes the
 * composition through unchanged and passes on any IOException from malformed JSON.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableScaleValue;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.animatable.AnimatableTextFrame;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.DocumentDataParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.KeyframesParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.ScaleXYParser;
import com.airbnb.lottie.parser.ShapeDataParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

public class KeyframeParser2 {
    /**
     * This reads at scale 1 with the last flag false, so parsed values are used as written in the
     * JSON.
     */
    public static <T> List<Keyframe<T>> parseKeyframes(
            JsonReader reader, LottieComposition composition,
            ValueParser<T> valueParser) throws IOException {
        return KeyframesParser.parse(reader, composition, 1, valueParser, false);
    }

    /**
     * The scale is passed to the value parser and multiplies each parsed value; for example, a
     * scale of 2 turns a value of 10 into 20.
     */
    public static <T> List<Keyframe<T>> parseKeyframesScaled(
            JsonReader reader, float scale, LottieComposition composition,
            ValueParser<T> valueParser) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser, false);
    }

    /**
     * The points argument sets how many gradient color stops the parser reads. The scale is 1.
     */
    public static AnimatableGradientColorValue parseIntValue(JsonReader reader, LottieComposition composition, final int points) throws IOException {
        // A new GradientColorParser is built for each call with the given points.
        return new AnimatableGradientColorValue(parseKeyframes(reader, composition, new GradientColorParser(points)));
    }

    /**
     * With a dpScale of 2, a keyframe point of (10,20) is read as (20,40).
     */
    public static AnimatablePointValue parsePosition(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatablePointValue(parseKeyframesScaled(reader, Utils.dpScale(), composition, PointFParser.INSTANCE));
    }

    public static AnimatableTextFrame parseTextKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        // Text keyframes use Utils.dpScale() as the scale, not 1.
        return new AnimatableTextFrame(parseKeyframesScaled(reader, Utils.dpScale(), composition, DocumentDataParser.INSTANCE));
    }

    /**
     * ScaleXYParser reads each keyframe at scale 1, and the list is wrapped as an
     * AnimatableScaleValue.
     */
    public static AnimatableScaleValue parseStrokeWidth(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableScaleValue(parseKeyframes(reader, composition, ScaleXYParser.INSTANCE));
    }

    public static AnimatableShapeValue parseShapeKeyframes(JsonReader reader,
                                         LottieComposition composition) throws IOException {
        // Only shape keyframes pass true as the last argument, along with the Utils.dpScale() scale.
        return new AnimatableShapeValue(KeyframesParser.parse(reader, composition, Utils.dpScale(), ShapeDataParser.INSTANCE, true));
    }


    /**
     * IntegerParser reads each keyframe at scale 1, and the list is wrapped as an
     * AnimatableIntegerValue.
     */
    public static AnimatableIntegerValue parseGradient(JsonReader reader,
                                   LottieComposition composition) throws IOException {

        AnimatableIntegerValue colorKeyframes = new AnimatableIntegerValue(parseKeyframes(reader, composition, IntegerParser.INSTANCE));

        return colorKeyframes;
    }

    public static AnimatableFloatValue parseScalarDefault(JsonReader reader,
                                        LottieComposition composition) throws IOException {
        return parseScalar(reader, composition, true);
    }

    /**
     * A density of true uses Utils.dpScale() as the scale and false uses 1; parseScalarDefault passes true.
     */
    public static AnimatableFloatValue parseScalar(JsonReader reader,
                                 LottieComposition composition, boolean density) throws IOException {
        // With a dpScale of 3, a keyframe value of 4 becomes 12 when density is true and stays 4
        // when it is false.
        return new AnimatableFloatValue(parseKeyframesScaled(reader, density ? Utils.dpScale() : 1f, composition, FloatParser.INSTANCE));
    }

    /**
     * ColorParser reads each keyframe at scale 1, and the list is wrapped as an
     * AnimatableColorValue.
     */
    public static AnimatableColorValue parseColorValue(JsonReader reader,
                                     LottieComposition composition) throws IOException {
        AnimatableColorValue keyframeAnimation = new AnimatableColorValue(parseKeyframes(reader, composition, ColorParser.INSTANCE));
        return keyframeAnimation;
    }

}
