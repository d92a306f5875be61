/*
 * Holds the data of one post's header row as an item of the post list. Each field is set once in
 * the constructor, except userInfo and star, which stay writable after the row is built.
 */
package unnamed;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;
import com.ralrelio.xiaodupi.model.photo.newPhoto.RedPacket;

import java.util.Date;

/**
 * The header row of a post: author, star flag, time, red envelope and share data.
 */
public final class PhotoShareData extends IPhotoModel {
    /**
     * Not final, so the author's data can be replaced on a row that already exists. The same holds
     * for star.
     */
    public UserInfo userInfo;
    public int star;
    public final Date time;
    public final RedPacket redPacket;
    public final String shareKey;
    public final String shareUrl;
    public final PhotoItemX photoItem;
    public final String photoId;

    public PhotoShareData(UserInfo userInfo, int star, Date time, RedPacket redPacket, String shareKey,
                          String shareUrl, PhotoItemX photoItem, String photoId) {
        this.userInfo = userInfo;
        this.star = star;
        this.time = time;
        this.redPacket = redPacket;
        this.shareKey = shareKey;
        this.shareUrl = shareUrl;
        this.photoItem = photoItem;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        // Item type 1 picks the cell that draws this row. Each row model returns its own number,
        // as PhotoShareModel returns 11 and PhotoTipModel returns 5.
        return 1;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }
}
