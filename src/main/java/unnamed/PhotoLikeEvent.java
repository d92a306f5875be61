package unnamed;

/**
 * Posted on the LiveEventBus when a post was liked or unliked, with its new like count.
 */
public class PhotoLikeEvent implements com.jeremyliao.liveeventbus.core.LiveEvent {
    public final String photoId;
    public final int agreeNum;
    public final boolean isAgree;

    public PhotoLikeEvent(String photoId, int agreeNum, boolean isAgree) {
        this.photoId = photoId;
        this.agreeNum = agreeNum;
        this.isAgree = isAgree;
    }
}
