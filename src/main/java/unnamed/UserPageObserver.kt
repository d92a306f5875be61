/*
 * Copies each user page update into the wardrobe cache and the cloth kinds. Null updates are
 * skipped, and so are null or empty parts.
 */
package unnamed

import androidx.lifecycle.Observer
import com.ralrelio.component.base.model.userPage.UserPageModel

object UserPageObserver : Observer<UserPageModel?> {
    override fun onChanged(userPageModel: UserPageModel?) {
        if (userPageModel == null) return
        if (userPageModel.clothList != null) {
            // A non-null but empty list still counts here and drops every owned cloth.
            WardrobeClothCache.updateClothes(userPageModel.clothList)
        }
        if (!userPageModel.wardrobeKinds.isNullOrEmpty()) {
            ClothUtil.setKindsMap(userPageModel.wardrobeKinds)
        }
        if (!userPageModel.slotAttachmentsMap.isNullOrEmpty()) {
            // putAll merges, so kinds missing from the update keep their earlier attachment lists.
            WardrobeClothCache.slotAttachments.putAll(userPageModel.slotAttachmentsMap)
        }
        if (!userPageModel.bodySlotAttachmentsMap.isNullOrEmpty()) {
            WardrobeClothCache.bodySlotAttachments.putAll(userPageModel.bodySlotAttachmentsMap)
        }
    }
}
