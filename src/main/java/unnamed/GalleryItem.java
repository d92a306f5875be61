package unnamed;

import android.widget.ImageView;

/**
 * One entry of a picture grid or picker (a local photo, a warehouse picture, an emoticon...):
 * its row type, the path it stands for and how it draws its thumbnail.
 */
public interface GalleryItem {
    int getItemType();

    String getPhotoPath();

    void displayImage(ImageView imageView);
}
