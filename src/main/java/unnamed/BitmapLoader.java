package unnamed;

/**
 * A BitmapLoadListener under the name its callers use; it adds no members.
 */
public interface BitmapLoader extends BitmapLoadListener {

}
