/*
 * Parses Lottie keyframe JSON into Keyframe objects and builds easing interpolators for them.
 * parseKeyframe picks one of three readers: a bare static value, a simple keyframe object with one
 * interpolator, or a path keyframe object whose control points may differ per axis. Each keyframe
 * reader walks the object's keys with selectName against NAMES and collects start and end values
 * through the supplied ValueParser. It then chooses hold, bezier or linear easing. Bezier
 * interpolators come from createInterpolator, which clamps the control points and shares instances
 * through a class-wide weak-reference cache keyed by a hash of the clamped values.
 */
package unnamed;

import com.airbnb.lottie.utils.MiscUtils;

import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.JsonUtils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.IOException;
import java.lang.ref.WeakReference;
import com.airbnb.lottie.parser.moshi.JsonReader;

public class KeyframeParser {

    /**
     * NAMES positions match the switch cases below: 0 t start frame, 1 s start value, 2 e end
     * value, 3 o and 4 i control points, 5 h hold flag, 6 to and 7 ti spatial tangents.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    public static JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Maps a control-point hash to a weakly held interpolator, so identical easing curves share
     * one instance while it is referenced elsewhere, and the interpolator can be rebuilt once it
     * is collected. Access goes through the class lock.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

    public static WeakReference<Interpolator> getCachedInterpolator(int hash) {
        synchronized (KeyframeParser.class) {
            return (WeakReference) getInterpolatorCache().get(hash);
        }
    }

    /**
     * Lazily creates the cache; this method takes no lock itself but is reached from
     * getCachedInterpolator inside the class lock.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat<>();
        }
        return interpolatorCache;
    }

    /**
     * Reads the field directly, so the cache must already exist; createInterpolator ensures this
     * by looking up before storing.
     */
    public static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }

    /**
     * Parses one keyframe object whose o and i control points may be split per axis, giving
     * separate X and Y easing. Unknown keys are skipped, and every field is optional, defaulting
     * to null, 0 or false.
     */
    public static <T> Keyframe<T> parsePathKeyframe(LottieComposition composition, JsonReader reader, float frame, ValueParser<T> valueParser) throws IOException {
        Keyframe<T> result;
        PointF spatialInTangent = null;
        reader.beginObject();
        PointF xControlPoint1 = null;
        PointF yControlPoint1 = null;
        PointF xControlPoint2 = null;
        PointF yControlPoint2 = null;
        PointF controlPoint1 = null;
        T startValue = null;
        PointF spatialOutTangent = null;
        PointF controlPoint2 = null;
        float startFrame = 0.0f;
        boolean hold = false;
        T endValue = null;
        // Keys are read in any order; the last occurrence of a repeated key wins.
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, frame);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, frame);
                    break;
                case 3:
                    // An object form lists x and y, each a number or an array of one or two
                    // numbers. First entries form the X-axis control point and second entries the
                    // Y-axis one, e.g. {"x":[0.2,0.4],"y":[0.1,0.3]} gives (0.2,0.1) and
                    // (0.4,0.3). A single number is used for both.
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float xSecond = 0.0f;
                        float ySecond = 0.0f;
                        float xFirst = 0.0f;
                        float yFirst = 0.0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(POINT_NAMES)) {
                                case 0:
                                    if (reader.peek() != JsonReader.Token.NUMBER) {
                                        reader.beginArray();
                                        xFirst = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            xSecond = (float) reader.nextDouble();
                                        } else {
                                            // A one-element array reuses the first value as the
                                            // second.
                                            xSecond = xFirst;
                                        }
                                        reader.endArray();
                                        break;
                                    } else {
                                        xFirst = (float) reader.nextDouble();
                                        xSecond = xFirst;
                                        break;
                                    }
                                case 1:
                                    if (reader.peek() != JsonReader.Token.NUMBER) {
                                        reader.beginArray();
                                        yFirst = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            ySecond = (float) reader.nextDouble();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.endArray();
                                        break;
                                    } else {
                                        yFirst = (float) reader.nextDouble();
                                        ySecond = yFirst;
                                        break;
                                    }
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        // The points are built only after the object ends, so a missing x or y
                        // leaves that coordinate at 0.
                        xControlPoint1 = new PointF(xFirst, yFirst);
                        yControlPoint1 = new PointF(xSecond, ySecond);
                        reader.endObject();
                        break;
                    } else {
                        // Any other form is read as a single point, with frame passed where
                        // parseSimpleKeyframe passes 1.0f, and gives one shared interpolator.
                        controlPoint1 = JsonUtils.jsonToPoint(reader, frame);
                        break;
                    }
                // Handled the same way as o, filling the second control points.
                case 4:
                    if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        reader.beginObject();
                        float xSecond = 0.0f;
                        float ySecond = 0.0f;
                        float xFirst = 0.0f;
                        float yFirst = 0.0f;
                        while (reader.hasNext()) {
                            switch (reader.selectName(POINT_NAMES)) {
                                case 0:
                                    if (reader.peek() != JsonReader.Token.NUMBER) {
                                        reader.beginArray();
                                        xFirst = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            xSecond = (float) reader.nextDouble();
                                        } else {
                                            xSecond = xFirst;
                                        }
                                        reader.endArray();
                                        break;
                                    } else {
                                        xFirst = (float) reader.nextDouble();
                                        xSecond = xFirst;
                                        break;
                                    }
                                case 1:
                                    if (reader.peek() != JsonReader.Token.NUMBER) {
                                        reader.beginArray();
                                        yFirst = (float) reader.nextDouble();
                                        if (reader.peek() == JsonReader.Token.NUMBER) {
                                            ySecond = (float) reader.nextDouble();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.endArray();
                                        break;
                                    } else {
                                        yFirst = (float) reader.nextDouble();
                                        ySecond = yFirst;
                                        break;
                                    }
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        xControlPoint2 = new PointF(xFirst, yFirst);
                        yControlPoint2 = new PointF(xSecond, ySecond);
                        reader.endObject();
                        break;
                    } else {
                        controlPoint2 = JsonUtils.jsonToPoint(reader, frame);
                        break;
                    }
                case 5:
                    // Only the integer 1 turns hold on.
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialOutTangent = JsonUtils.jsonToPoint(reader, frame);
                    break;
                case 7:
                    spatialInTangent = JsonUtils.jsonToPoint(reader, frame);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        Interpolator yInterpolator;
        // A hold keyframe keeps its start value for the whole span, so the end value is
        // overwritten and all control points are ignored.
        if (hold) {
            interpolator = linearInterpolator;
            endValue = startValue;
            yInterpolator = null;
        } else if (controlPoint1 == null || controlPoint2 == null) {
            if (xControlPoint1 != null && yControlPoint1 != null && xControlPoint2 != null && yControlPoint2 != null) {
                interpolator = createInterpolator(xControlPoint1, xControlPoint2);
                yInterpolator = createInterpolator(yControlPoint1, yControlPoint2);
            } else {
                interpolator = linearInterpolator;
                yInterpolator = null;
            }
        } else {
            interpolator = createInterpolator(controlPoint1, controlPoint2);
            yInterpolator = null;
        }
        // Two interpolators go to the per-axis Keyframe constructor only when a Y interpolator
        // exists; every other case uses the single-interpolator form.
        if (interpolator == null || yInterpolator == null) {
            result = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        } else {
            result = new Keyframe<>(composition, startValue, endValue, interpolator, yInterpolator, startFrame, null);
        }
        ((Keyframe<T>) result).spatialOutTangent = spatialOutTangent;
        ((Keyframe<T>) result).spatialInTangent = spatialInTangent;
        return result;
    }

    /**
     * useType selects a full keyframe object over a bare value, and fromPath then picks the
     * per-axis parser; fromPath alone has no effect.
     */
    public static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, float frame, ValueParser<T> valueParser, boolean useType, boolean fromPath) throws IOException {
        if (useType && fromPath) {
            return parsePathKeyframe(composition, reader, frame, valueParser);
        }
        if (!useType) {
            return parseSingleValue(reader, frame, valueParser);
        }
        return parseSimpleKeyframe(composition, reader, frame, valueParser);
    }

    public static <T> Keyframe<T> parseSimpleKeyframe(LottieComposition composition, JsonReader reader, float frame, ValueParser<T> valueParser) throws IOException {
        reader.beginObject();
        float startFrame = 0.0f;
        PointF controlPoint1 = null;
        PointF controlPoint2 = null;
        PointF spatialOutTangent = null;
        PointF spatialInTangent = null;
        T startValue = null;
        T endValue = null;

        boolean hold = false;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    startFrame = (float) reader.nextDouble();
                    break;
                case 1:
                    startValue = valueParser.parse(reader, frame);
                    break;
                case 2:
                    endValue = valueParser.parse(reader, frame);
                    break;
                case 3:
                    // Control points here are read with a fixed scale of 1.0f and have no per-axis
                    // form.
                    controlPoint1 = JsonUtils.jsonToPoint(reader, 1.0f);
                    break;
                case 4:
                    controlPoint2 = JsonUtils.jsonToPoint(reader, 1.0f);
                    break;
                case 5:
                    hold = reader.nextInt() == 1;
                    break;
                case 6:
                    spatialOutTangent = JsonUtils.jsonToPoint(reader, frame);
                    break;
                case 7:
                    spatialInTangent = JsonUtils.jsonToPoint(reader, frame);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        Interpolator interpolator;
        // Same precedence as the path parser without the split case: hold first, then both control
        // points, otherwise linear.
        if (hold) {
            interpolator = linearInterpolator;
            endValue = startValue;
        } else if (controlPoint1 == null || controlPoint2 == null) {
            interpolator = linearInterpolator;
        } else {
            interpolator = createInterpolator(controlPoint1, controlPoint2);
        }
        Keyframe<T> keyframe = new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        keyframe.spatialOutTangent = spatialOutTangent;
        keyframe.spatialInTangent = spatialInTangent;
        return keyframe;
    }

    /**
     * Clamps the passed points in place, x to [-1, 1] and y to [-100, 100], so callers see the
     * clamped values afterwards; e.g. (1.5, 0.2) becomes (1.0, 0.2). The clamped values are then
     * hashed to find a cached interpolator.
     */
    public static Interpolator createInterpolator(PointF controlPoint1, PointF controlPoint2) {
        controlPoint1.x = MiscUtils.clamp(controlPoint1.x, -1.0f, 1.0f);
        controlPoint1.y = MiscUtils.clamp(controlPoint1.y, -100.0f, 100.0f);
        controlPoint2.x = MiscUtils.clamp(controlPoint2.x, -1.0f, 1.0f);
        controlPoint2.y = MiscUtils.clamp(controlPoint2.y, -100.0f, 100.0f);
        int hash = LottieUtils.computeHash(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
        WeakReference<Interpolator> ref = getCachedInterpolator(hash);
        Interpolator interpolator = ref != null ? (Interpolator) ref.get() : null;
        // A missing entry and a cleared weak reference both lead to a rebuild.
        if (ref == null || interpolator == null) {
            try {
                interpolator = PathInterpolatorCompat.create(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y);
            } catch (IllegalArgumentException e) {
                // Only the loop-back error triggers a retry with x1 capped at 1 and x2 floored at
                // 0; any other rejected curve becomes a new linear interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    interpolator = PathInterpolatorCompat.create(Math.min(controlPoint1.x, 1.0f), controlPoint1.y, Math.max(controlPoint2.x, 0.0f), controlPoint2.y);
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            try {
                // A failure to store in the cache is ignored, since the interpolator is already
                // built and is returned anyway.
                cacheInterpolator(hash, new WeakReference<>(interpolator));
            } catch (ArrayIndexOutOfBoundsException ignored) {
            }
        }
        return interpolator;
    }

    /**
     * Parses the whole value as a static Keyframe, without reading any keyframe object, frame
     * timing or control points.
     */
    public static <T> Keyframe<T> parseSingleValue(JsonReader reader, float frame, ValueParser<T> valueParser) throws IOException {
        T value = valueParser.parse(reader, frame);
        return new Keyframe<>(value);
    }

}
