/*
 * Carries a post's first comments as item type 3, the type PhotoFooterProvider binds. The list
 * reference is stored as given and passed to the comment view unchanged.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoComment;

import java.util.List;

/**
 * The row of a post that shows its first comments.
 */
public final class PhotoCommentModel extends IPhotoModel {
    public final List<PhotoComment> comments;
    public final String photoId;

    public PhotoCommentModel(List<PhotoComment> comments, String photoId) {
        this.comments = comments;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
