/*
 * An Interpolator that samples a path into parallel x and y arrays at construction, one point per
 * 0.002 of path length. It maps each input by binary search over x and linear interpolation
 * between the two bracketing y values.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Interpolator defined by a path, or by a cubic bezier curve from (0,0) to (1,1) whose two
 * intermediate control points are given.
 */
public class PathInterpolatorCompat implements Interpolator {

  private static final float PRECISION = 0.002f;

  public final float[] xValues;
  public final float[] yValues;

  public PathInterpolatorCompat(float controlX1, float controlY1, float controlX2, float controlY2) {
    this(createCubicPath(controlX1, controlY1, controlX2, controlY2));
  }

  public static Path createCubicPath(float controlX1, float controlY1, float controlX2,
      float controlY2) {
    Path path = new Path();
    path.moveTo(0, 0);
    path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1, 1);
    return path;
  }

  public PathInterpolatorCompat(Path path) {
    PathMeasure pathMeasure = new PathMeasure(path, false);
    float pathLength = pathMeasure.getLength();
    // A path of length 1.5 gives 750 + 1 = 751 points, sampled at evenly spaced distances, the
    // last at the full length.
    int numPoints = (int) (pathLength / PRECISION) + 1;
    xValues = new float[numPoints];
    yValues = new float[numPoints];

    float[] position = new float[2];
    for (int i = 0; i < numPoints; i++) {
      float distance = (i * pathLength) / (numPoints - 1);
      pathMeasure.getPosTan(distance, position, null);
      xValues[i] = position[0];
      yValues[i] = position[1];
    }
  }

  @Override
  public float getInterpolation(float v) {
    if (v <= 0) {
      return 0f;
    }
    if (v >= 1) {
      return 1f;
    }

    int startIndex = 0;
    int endIndex = xValues.length - 1;

    // Relies on xValues never decreasing, and narrows to two adjacent samples bracketing v.
    while (endIndex - startIndex > 1) {
      int midIndex = (startIndex + endIndex) / 2;
      if (v < xValues[midIndex]) {
        endIndex = midIndex;
      } else {
        startIndex = midIndex;
      }
    }

    float xRange = xValues[endIndex] - xValues[startIndex];
    // Equal x values, as on a vertical segment, return the start y instead of dividing by zero.
    if (xRange == 0) {
      return yValues[startIndex];
    }

    float fractionInRange = v - xValues[startIndex];
    float startY = yValues[startIndex];
    float endY = yValues[endIndex];
    float fraction = fractionInRange / xRange;
    // Example: x from 0.2 to 0.3 and y from 0.1 to 0.5 with v = 0.25 give fraction 0.5 and result
    // 0.3.
    return startY + (fraction * (endY - startY));
  }
}
