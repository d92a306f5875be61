/*
 * Holds the counts and like state of a post's operation row as item type 4. agreeNum and agree are
 * public and mutable, so a row can be updated in place when a like changes. The differently named
 * accessors use the same fields: isAgree and isLiked both return agree, getLikeCount and
 * setLikeCount use agreeNum, and getUserPhotoId returns photoId.
 */
package unnamed;

/**
 * The operation row of a post: likes, tips and the comment count.
 */
public final class PhotoAgreeModel extends IPhotoModel {
    public int agreeNum;
    public int tipNum;
    public int gold;
    public boolean agree;
    public int commentNum;
    public final String photoId;

    public PhotoAgreeModel(int agreeNum, int tipNum, int gold, boolean agree, int commentNum, String photoId) {
        this.agreeNum = agreeNum;
        this.tipNum = tipNum;
        this.gold = gold;
        this.agree = agree;
        this.commentNum = commentNum;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isLiked() {
        return agree;
    }

    public void setLiked(boolean liked) {
        agree = liked;
    }

    public int getLikeCount() {
        return agreeNum;
    }

    public void setLikeCount(int count) {
        agreeNum = count;
    }

    public int getCommentCount() {
        return commentNum;
    }

    public int getGoldCount() {
        return gold;
    }

    public String getUserPhotoId() {
        return photoId;
    }
}
