package unnamed;

/**
 * The bitmap load listener under the name some callers use.
 */
public interface ImageLoadListener extends BitmapLoadListener {
}
