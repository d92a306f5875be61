package unnamed;

import com.ralrelio.xiaodupi.model.emoji.EmojiInfo;

/**
 * The row of a post that shows an attached emoji.
 */
public final class PhotoEmojiModel extends IPhotoModel {
    public final EmojiInfo emotion;
    public final String photoId;

    public PhotoEmojiModel(EmojiInfo emotion, String photoId) {
        this.emotion = emotion;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 8;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
