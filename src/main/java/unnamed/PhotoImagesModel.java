/*
 * Carries the pictures of a post with several images as item type 7, the type PhotoImageProvider
 * binds. Its grid shows each image's small url and opens the full url on a tap.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoImage;

import java.util.List;

/**
 * The row of a post with two or more pictures.
 */
public final class PhotoImagesModel extends IPhotoModel {
    public final List<PhotoImage> images;
    public final String photoId;

    public PhotoImagesModel(List<PhotoImage> images, String photoId) {
        this.images = images;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 7;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
