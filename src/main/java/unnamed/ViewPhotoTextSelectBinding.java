package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.ralrelio.xiaodupi.view.ButtonTextView;

/**
 * Binds a phrase card (view_photo_text_select): the text with its delete button.
 */
public final class ViewPhotoTextSelectBinding implements HasRootView {
    public final LinearLayout root;
    public final ButtonTextView tvPhotoText;

    public ViewPhotoTextSelectBinding(LinearLayout root, ButtonTextView tvPhotoText) {
        this.root = root;
        this.tvPhotoText = tvPhotoText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * view is the layout's root, or a view that the layout was inflated into.
     */
    public static ViewPhotoTextSelectBinding bind(View view) {
        ButtonTextView tvPhotoText = view.findViewById(R.id.tvPhotoText);
        if (tvPhotoText == null) {
            throw new NullPointerException("Missing required view with ID: tvPhotoText");
        }
        return new ViewPhotoTextSelectBinding((LinearLayout) tvPhotoText.getParent(), tvPhotoText);
    }
}
