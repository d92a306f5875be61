package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ralrelio.xiaodupi.model.chat.EmoticonEntity;

/**
 * The enlarged emoticon that a long press on an emoticon grid shows above the pressed cell.
 */
public class EmoticonPreviewPopup extends PopupWindow {
    public final ImageView imageView;
    public EmoticonEntity emoticon;

    public EmoticonPreviewPopup(Context context) {
        super(DensityUtil2.dp(100), DensityUtil2.dp(100));
        imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.WHITE);
        setContentView(imageView);
    }

    public void setEmoticon(EmoticonEntity emoticon) {
        this.emoticon = emoticon;
    }

    /** Shows the emoticon set last. */
    public void updateView() {
        ImageLoader.with(imageView.getContext()).load(emoticon.getIconUri()).into(imageView);
    }

    /** Above the anchor, centred on it. */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + (anchor.getWidth() - getWidth()) / 2, location[1] - getHeight());
    }

    public void reshow(View anchor) {
        dismiss();
        show(anchor);
    }
}
