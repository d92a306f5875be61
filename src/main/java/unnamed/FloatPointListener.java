/*
 * Callback receiving a point with two, three or four float coordinates.
 */
package unnamed;

public interface FloatPointListener {
    void onPoint2D(float x, float y);

    void onPoint3D(float x, float y, float z);

    void onPoint4D(float x, float y, float z, float w);
}
