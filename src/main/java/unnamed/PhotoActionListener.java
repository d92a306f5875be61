package unnamed;

/**
 * What a post's share menu asks of the list that shows the post.
 */
public interface PhotoActionListener {
    void deletePhoto(String photoId);

    void setPhotoTop(String photoId, boolean isTop);

    void reportPhoto(String photoId);

    void removePhotoItems(String photoId);

    /** Sending the post to a chat is done by the share dialog itself; a list may add to it. */
    default void chat(String photoId) {
    }
}
