package unnamed;

import android.os.Parcelable;

/**
 * A picked picture that travels between screens in an intent.
 */
public interface PickModel extends GalleryItem, Parcelable {
}
