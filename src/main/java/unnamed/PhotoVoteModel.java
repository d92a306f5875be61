/*
 * Immutable list item that pairs a PhotoItemX with a photo id and reports item type 9 to its
 * IPhotoModel base. Equality and hashing compare both fields by value, and nulls are allowed.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoVoteModel extends IPhotoModel {
    @Override
    public int getItemType() {
        return 9;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    public final PhotoItemX photoItem;
    public final String photoId;

    public PhotoVoteModel(PhotoItemX photoItemX, String photoId) {
        this.photoItem = photoItemX;
        this.photoId = photoId;
    }

    public final PhotoItemX getPhotoItem() {
        return this.photoItem;
    }

    @Override
    public String toString() {
        // Prints the item field under the label photoItemX.
        return "PhotoVoteModel(photoItemX=" + this.photoItem + ", photoId=" + this.getPhotoId() + ")";
    }

    @Override
    public int hashCode() {
        // hash = h(photoItem)*31 + h(photoId), with nulls counting as 0.
        PhotoItemX item = this.photoItem;
        int result = (item != null ? item.hashCode() : 0) * 31;
        String itemId = this.getPhotoId();
        return result + (itemId != null ? itemId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        // Identity returns true at once. Otherwise both fields must match through a null-safe
        // comparison.
        if (this != other) {
            matched:
            {
                if (other instanceof PhotoVoteModel) {
                    PhotoVoteModel model = (PhotoVoteModel) other;
                    if (Intrinsics.areEqual(this.photoItem, model.photoItem) && Intrinsics.areEqual(this.getPhotoId(), model.getPhotoId())) {
                        break matched;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }
}
