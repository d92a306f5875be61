package unnamed;

import android.widget.ImageView;

/**
 * The tile at the head of a selectable gallery that opens the phone's own pictures (/chs/PhotoPickLocalActivity).
 */
public final class AddPhotoItem implements GalleryItem {
    /** The view type of the tile (EmptyView shows it). */
    public static final int ITEM_TYPE = 4;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    @Override
    public String getPhotoPath() {
        return "";
    }

    @Override
    public void displayImage(ImageView imageView) {
    }
}
