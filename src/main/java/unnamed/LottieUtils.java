/*
 * Collects static helpers for path geometry, matrix checks, trim paths, display density, bitmap
 * resizing, exception classification, canvas layers, hashing and position ordering. The
 * thread-local caches give each thread reusable PathMeasure, Path and float[] scratch objects:
 * trimPath overwrites the three path-related ones, while isMatrixDegenerate and getMatrixScale
 * share the float array, so callers must not hold these objects across calls. applyTrimPath reads
 * the trim content's animated values and hands them to trimPath.
 */
package unnamed;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.utils.MiscUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.Closeable;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.ClosedChannelException;

import javax.net.ssl.SSLException;
import com.airbnb.lottie.animation.content.TrimPathContent;

public final class LottieUtils {

  public static final ThreadLocal<PathMeasure> pathMeasureCache = new ThreadLocal<PathMeasure>() {
    @Override public PathMeasure initialValue() {
      return new PathMeasure();
    }
  };

  public static final ThreadLocal<Path> pathCache = new ThreadLocal<Path>() {
    @Override public Path initialValue() {
      return new Path();
    }
  };

  public static final ThreadLocal<Path> tempPathCache = new ThreadLocal<Path>() {
    @Override public Path initialValue() {
      return new Path();
    }
  };

  public static final ThreadLocal<float[]> matrixValuesCache = new ThreadLocal<float[]>() {
    @Override public float[] initialValue() {
      return new float[4];
    }
  };

  public static final float HALF_SQRT_2 = (float) (Math.sqrt(2) / 2);

  public static float systemDensity = -1;

  /**
   * Control points are offsets from their end points: moveTo (0,0), cubicTo (10,0), start (2,3)
   * and end (-2,3) give controls (2,3) and (8,3); a null or doubly zero-length pair gives a
   * straight line.
   */
  public static Path createCubicPath(PointF moveTo, PointF cubicTo, PointF startControlPoint, PointF endControlPoint) {
    Path path = new Path();
    path.moveTo(moveTo.x, moveTo.y);
    if (endControlPoint == null || startControlPoint == null ||
        (endControlPoint.length() == 0 && startControlPoint.length() == 0)) {
      path.lineTo(cubicTo.x, cubicTo.y);
    } else {
      float cp1x = moveTo.x + startControlPoint.x;
      float cp1y = moveTo.y + startControlPoint.y;

      float cp2x = cubicTo.x + endControlPoint.x;
      float cp2y = cubicTo.y + endControlPoint.y;
      path.cubicTo(cp1x, cp1y, cp2x, cp2y, cubicTo.x, cubicTo.y);
    }
    return path;
  }

  /**
   * Maps the origin and a second point with large nonzero coordinates; a matrix that collapses
   * either axis, such as a zero scale, maps both to the same x or y.
   */
  public static boolean isMatrixDegenerate(Matrix m) {
    float[] values = matrixValuesCache.get();
    values[0] = 0;
    values[1] = 0;
    values[2] = 37394.73f;
    values[3] = 39575.234f;
    m.mapPoints(values);
    // If the mapped points share an x or a y coordinate, the matrix degenerated.
    if (values[0] == values[2] || values[1] == values[3]) {
      return true;
    }
    return false;
  }

  /**
   * Does nothing for null; runtime exceptions from close propagate, checked ones are swallowed.
   */
  public static void closeQuietly(Closeable c) {
    if (c == null) {
      return;
    }

    try {
      c.close();
    } catch (RuntimeException rethrown) {
      throw rethrown;
    } catch (Exception ignored) {
    }
  }

  public static float getMatrixScale(Matrix matrix) {
    float[] matrixValues = matrixValuesCache.get();
    matrixValues[0] = 0;
    matrixValues[1] = 0;
    // Maps a unit-length diagonal and measures its scaled length.
    matrixValues[2] = HALF_SQRT_2;
    matrixValues[3] = HALF_SQRT_2;
    matrix.mapPoints(matrixValues);

    // Example: a uniform scale of 2 gives 2; a scale of (2, 1) maps the diagonal to (1.414,
    // 0.707), giving about 1.58.
    return (float) Math.hypot(matrixValues[2]-matrixValues[0], matrixValues[3]-matrixValues[1]);
  }

  /**
   * Applies the trim path's start, end and offset to the given path.
   */
  public static void applyTrimPath(Path path, TrimPathContent trimPath) {
    if (trimPath == null || trimPath.isHidden()) {
      return;
    }
    // Start and end are percentages and offset is in degrees, each turned into a fraction of the
    // path; the casts need FloatKeyframeAnimation instances or throw ClassCastException.
    final float startLength = ((FloatKeyframeAnimation) trimPath.getStart()).getFloatValue() / 100f;
    final float endLength = ((FloatKeyframeAnimation) trimPath.getEnd()).getFloatValue() / 100f;
    final float offset = ((FloatKeyframeAnimation) trimPath.getOffset()).getFloatValue() / 360f;

    trimPath(path, startLength, endLength, offset);
  }

  public static void trimPath(Path path, float startLength, float endLength, float offset) {
    // Every return path must call endSection for this section, so keep the pairing when adding
    // exits.
    L.beginSection("applyTrimPathIfNeeded");
    PathMeasure pathMeasure = LottieUtils.pathMeasureCache.get();
    Path trimPathPath = LottieUtils.pathCache.get();
    Path tempPath = LottieUtils.tempPathCache.get();
    pathMeasure.setPath(path, false);
    float length = pathMeasure.getLength();
    // Nothing to trim: the path stays unchanged.
    if (startLength == 1f && endLength == 0f ||
        length < 1f || Math.abs(endLength - startLength - 1f) < 0.01) {
      L.endSection("applyTrimPathIfNeeded");
      return;
    }
    // Example: length 100, start 0.2, end 0.5, offset 0.9 give 20 and 50, shifted to 110 and 140,
    // folded to 10 and 40.
    float start = length * startLength;
    float end = length * endLength;
    float newStart = Math.min(start, end);
    float newEnd = Math.max(start, end);

    float offsetLength = offset * length;
    newStart += offsetLength;
    newEnd += offsetLength;

    // If the trim path has rotated around the path, we need to shift it back.
    if (newStart >= length && newEnd >= length) {
      newStart = MiscUtils.floorMod(newStart, length);
      newEnd = MiscUtils.floorMod(newEnd, length);
    }

    // After the above shifting, the start and end values can still be below 0
    if (newStart < 0) {
      newStart = MiscUtils.floorMod(newStart, length);
    }

    if (newEnd < 0) {
      newEnd = MiscUtils.floorMod(newEnd, length);
    }

    // If the start and end points are the same, return an empty path
    if (newStart == newEnd) {
      path.reset();
      L.endSection("applyTrimPathIfNeeded");
      return;
    }

    // A start after the end means the visible part wraps past the path's end: in the example above
    // 80 becomes -20.
    if (newStart >= newEnd) {
      newStart -= length;
    }

    trimPathPath.reset();
    // getSegment clamps a negative start to 0 and an end beyond the length to the length; the
    // branch below adds the wrapped rest.
    pathMeasure.getSegment(newStart, newEnd, trimPathPath, true);

    if (newEnd > length) {
      tempPath.reset();
      // Example: start 0.5, end 0.8, offset 0.3 on length 100 give 80 to 110: 80..100 above plus
      // 0..10 here.
      pathMeasure.getSegment(0, newEnd % length, tempPath, true);
      trimPathPath.addPath(tempPath);
    } else if (newStart < 0) {
      tempPath.reset();
      // For -20 to 10 this adds 80..100 to the 0..10 taken above.
      pathMeasure.getSegment(newStart + length, length, tempPath, true);
      trimPathPath.addPath(tempPath);
    }

    // The input path is replaced in place; the cached path stays owned by this thread's cache.
    path.set(trimPathPath);
    L.endSection("applyTrimPathIfNeeded");
  }

  public static float getDisplayDensity() {
    if (systemDensity == -1) {
      DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
      systemDensity = metrics.density;
    }
    return systemDensity;
  }

  public static float getAnimationDurationScale(Context context){
    float animationScale;
    if (Build.VERSION.SDK_INT >= 17) {
      // Defaults to 1 when the setting is absent; 0 means the user turned animator durations off.
      animationScale = Settings.Global.getFloat(
          context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
    } else {
      //noinspection deprecation
      animationScale = Settings.System.getFloat(
          context.getContentResolver(), Settings.System.ANIMATOR_DURATION_SCALE, 1f);
    }
    return animationScale;
  }

  public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
    if (bitmap.getWidth() == newWidth && bitmap.getHeight() == newHeight) {
      return bitmap;
    }

    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    // The input is recycled once a scaled copy exists, so callers must use only the returned
    // bitmap; an unchanged size returns the same object unrecycled.
    bitmap.recycle();
    return scaledBitmap;
  }

  public static boolean isNetworkException(Throwable t) {
    // Checks only the throwable's own type, not its cause chain.
    return
        t instanceof SocketException ||
        t instanceof ClosedChannelException ||
        t instanceof InterruptedIOException ||
        t instanceof ProtocolException ||
        t instanceof SSLException ||
        t instanceof UnknownHostException ||
        t instanceof UnknownServiceException;
  }

  public static void saveLayer(Canvas canvas, RectF layerBounds, Paint paint) {
    saveLayerCompat(canvas, layerBounds, paint, 31);
  }

  @SuppressWarnings("deprecation")
  public static void saveLayerCompat(Canvas canvas, RectF bounds, Paint paint, int flags) {
    L.beginSection("Utils#saveLayer");
    // From API 23 on, the two-argument overload is used and the flags are not passed; callers must
    // still restore the canvas.
    if (Build.VERSION.SDK_INT < 23) {
      canvas.saveLayer(bounds, paint, flags);
    } else {
      canvas.saveLayer(bounds, paint);
    }
    L.endSection("Utils#saveLayer");
  }

  public static int computeHash(float f1, float f2, float f3, float f4) {
    int result = 17;
    if (f1 != 0) {
      // Multiplies rather than adds, truncating to int each step and skipping zeros: (2, 0, 0, 0)
      // gives 31 * 17 * 2 = 1054.
      result = (int) (31 * result * f1);
    }
    if (f2 != 0) {
      result = (int) (31 * result * f2);
    }
    if (f3 != 0) {
      result = (int) (31 * result * f3);
    }
    if (f4 != 0) {
      result = (int) (31 * result * f4);
    }
    return result;
  }

  /**
   * Returns true if the first triple is greater than or equal to the second, compared in order.
   */
  public static boolean isPointAfter(int lineNumber0, int charNumber0, int pointIdx0, int p2Line, int p2Char, int p2Idx) {

    // Compares lexicographically: (3, 5, 0) against (3, 4, 9) returns true at the second field;
    // equal triples return true.
    if (lineNumber0 < p2Line) {
      return false;
    } else if (lineNumber0 > p2Line) {
      return true;
    }

    if (charNumber0 < p2Char) {
      return false;
    } else if (charNumber0 > p2Char) {
      return true;
    }

    return pointIdx0 >= p2Idx;
  }
}
