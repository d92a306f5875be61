package unnamed;

/**
 * The row of a post with a single picture: its full and small image urls.
 */
public final class PhotoImageModel extends IPhotoModel {
    public final String originUrl;
    public final String thumbUrl;
    public final String photoId;

    public PhotoImageModel(String originUrl, String thumbUrl, String photoId) {
        this.originUrl = originUrl;
        this.thumbUrl = thumbUrl;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
