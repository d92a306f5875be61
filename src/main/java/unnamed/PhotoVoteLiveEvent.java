package unnamed;

/**
 * Posted on the LiveEventBus when the user voted on a post: the post, the option voted for and
 * the index of the vote comment.
 */
public class PhotoVoteLiveEvent implements com.jeremyliao.liveeventbus.core.LiveEvent {
    public final String photoId;
    public final int position;
    public final int commentNum;

    public PhotoVoteLiveEvent(String photoId, int position, int commentNum) {
        this.photoId = photoId;
        this.position = position;
        this.commentNum = commentNum;
    }

    public String getPhotoId() {
        return photoId;
    }

    public int getPosition() {
        return position;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
