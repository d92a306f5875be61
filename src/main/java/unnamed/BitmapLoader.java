package unnamed;

import android.graphics.Bitmap;

/**
 * Fixes the ResourceLoader type to Bitmap and adds no members.
 */
public interface BitmapLoader extends ResourceLoader<Bitmap> {

}
