/*
 * Pairs a post's shared-link info with the post's id as one row of the post list.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;

/**
 * The row of a post that shows a shared link.
 */
public final class PhotoShareModel extends IPhotoModel {
    public final PhotoShareInfo shareInfo;
    public final String photoId;

    public PhotoShareModel(PhotoShareInfo shareInfo, String photoId) {
        this.shareInfo = shareInfo;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        // Item type 11 picks the cell that draws this row.
        return 11;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
