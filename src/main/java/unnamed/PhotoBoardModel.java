package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.MessageBoard;

/**
 * The row of a post that shows its message board.
 */
public final class PhotoBoardModel extends IPhotoModel {
    public final MessageBoard board;
    public final String photoId;

    public PhotoBoardModel(MessageBoard board, String photoId) {
        this.board = board;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 10;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
