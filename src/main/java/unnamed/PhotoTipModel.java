package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

/**
 * The row of a post that shows the avatars of the users who liked or tipped it.
 */
public final class PhotoTipModel extends IPhotoModel {
    public PhotoItemX photoItem;
    public final boolean showTip;
    public final String photoId;

    public PhotoTipModel(PhotoItemX photoItem, boolean showTip, String photoId) {
        this.photoItem = photoItem;
        this.showTip = showTip;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
