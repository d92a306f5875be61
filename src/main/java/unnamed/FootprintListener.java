package unnamed;

import com.ralrelio.xiaodupi.model.photo.newPhoto.FootPrintItemX;

/**
 * What the footprint (album) rows ask of their list: the footprint entry behind a row, and opening
 * the picture viewer at an entry.
 */
public interface FootprintListener {
    FootPrintItemX findFootPrint(String itemId);

    void openPictureViewer(String itemId, int position);
}
