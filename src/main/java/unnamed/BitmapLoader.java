package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.model.ResourceLoader;

/**
 * Fixes the ResourceLoader type to Bitmap and adds no members.
 */
public interface BitmapLoader extends ResourceLoader<Bitmap> {

}
