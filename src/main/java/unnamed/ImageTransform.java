package unnamed;

/**
 * Held by ImageLoadRequest for a transformation of the loaded image; no caller sets one.
 */
public interface ImageTransform {
}
