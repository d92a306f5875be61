/*
 * Lists four image orientations in quarter-turn steps, starting from no rotation.
 */
package unnamed;

public enum ImageRotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270;
}
