/*
 * Opens the conversation share screen with a photo share message built from the given photo item.
 */
package unnamed;

import android.content.Context;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.PhotoShareMessage;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareMessageActivity;
import com.ralrelio.xiaodupi.model.photo.newPhoto.PhotoItemX;

public final class PhotoShareUtil {
    static {
        new PhotoShareUtil();
    }

    public static final void sharePhoto(Context context, PhotoItemX currentPhotoItem) {
        ConversationShareMessageActivity.start(context, PhotoShareMessage.obtain(currentPhotoItem));
    }
}
