/*
 * Listener attached to the ellipsizing text view. When onEllipsize fires, it sets the item's
 * selected flag and shows the full-text button, and later binds of that item keep the button
 * visible by reading the flag.
 */
package unnamed;

import android.widget.TextView;
import android.view.View;

import com.ralrelio.xiaodupi.view.widget.TextViewEllipseEndFixed;

public final class EllipsizeCallback implements TextViewEllipseEndFixed.EllipsizeListener {
    public final TextModel val$item;
    public final TextView val$textView;

    public EllipsizeCallback(TextModel textModel, TextView textView) {
        this.val$item = textModel;
        this.val$textView = textView;
    }

    @Override
    public final void onEllipsize() {
        this.val$item.setSelected(true);
        this.val$textView.setVisibility(View.VISIBLE);
    }
}
