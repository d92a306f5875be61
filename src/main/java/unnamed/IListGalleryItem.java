package unnamed;

/**
 * A picture from the device's albums, listed in the local photo picker.
 */
public interface IListGalleryItem extends GalleryItem {
}
