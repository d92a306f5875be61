/*
 * Carries the share info of a post that recommends a friend as item type 12, the type
 * PhotoAgreeProvider binds. photoId ties the row to its post.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;

/**
 * The row of a post that recommends a friend.
 */
public final class PhotoFriendShareModel extends IPhotoModel {
    public final PhotoShareInfo shareInfo;
    public final String photoId;

    public PhotoFriendShareModel(PhotoShareInfo shareInfo, String photoId) {
        this.shareInfo = shareInfo;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
