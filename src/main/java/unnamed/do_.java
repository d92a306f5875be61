/*
 * Holds two enums: a, with six constants from Default to URI, and Orientation, with Landscape and
 * Portrait.
 */
package unnamed;

public interface do_ {
    enum a {
        Default,
        NumberPad,
        PhonePad,
        Email,
        Password,
        URI
    }

    enum Orientation {Landscape, Portrait}
}
