package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX;
import com.ralrelio.xiaodupi.view.PhotoBrowser.pictureviewer.PictureViewerActivity;

/**
 * Once the server has deleted a post (chsPhoto/deleteUserPhoto), removes it from the picture viewer.
 */
public class DeletePhotoCallback implements RequestManager.SuccessListener {
    public final PictureViewerActivity activity;
    public final FootPrintItemX item;

    public DeletePhotoCallback(PictureViewerActivity activity, FootPrintItemX item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.removePhoto(item);
    }
}
