/*
 * Immutable list item that pairs a photo's share info with its photo id and reports item type 14
 * as an IPhotoModel. Equality, hashing and the text form all use both fields, and the id is read
 * through getPhotoId.
 */
package unnamed;

import com.ralrelio.xiaodupi.model.photo.PhotoShareInfo;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoEmotionShareModel extends IPhotoModel {

    public final PhotoShareInfo shareInfo;
    public final String photoId;

    public PhotoEmotionShareModel(PhotoShareInfo shareInfo, String photoId) {
        // Both values are required; a null for either one throws here.
        Intrinsics.checkNotNullParameter(shareInfo, "shareInfo");
        Intrinsics.checkNotNullParameter(photoId, "photoId");
        this.shareInfo = shareInfo;
        this.photoId = photoId;
    }

    @Override
    public int getItemType() {
        // Constant type code; every instance reports 14.
        return 14;
    }

    @Override
    public String getPhotoId() {
        return photoId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhotoEmotionShareModel) {
                PhotoEmotionShareModel otherModel = (PhotoEmotionShareModel) other;
                // Equal when the share infos are equal by their own equals and the ids match as
                // strings.
                return Intrinsics.areEqual(this.shareInfo, otherModel.shareInfo)
                        && Intrinsics.areEqual((Object) getPhotoId(), (Object) otherModel.getPhotoId());
            }
            return false;
        } else {
            return true;
        }
    }

    public final PhotoShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public int hashCode() {
        PhotoShareInfo info = this.shareInfo;
        // Example: a share hash of 5 and an id hash of 7 give 5 * 31 + 7 = 162.
        int result = ((info != null ? info.hashCode() : 0) + 0) * 31;
        String id = this.getPhotoId();
        return result + (id != null ? id.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PhotoEmotionShareModel(shareInfo=" + this.shareInfo + ", photoId=" + this.getPhotoId() + ")";
    }

}
