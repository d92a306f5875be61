/*
 * Inflates dialog_emoji_detail with no parent, looks up five views, and wraps them with the root
 * cast to ConstraintLayout. All lookups happen first, and then one chained conditional names the
 * first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.emoji.view.EmojiStatusButton;

/**
 * View binding of a sticker's detail dialog: close button, picture, name, sales and status button.
 */
public final class DialogEmojiDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ScaleButton closeBtn;
    public final ImageView image;
    public final TextView tvName;
    public final TextView tvSales;
    public final EmojiStatusButton statusButton;

    private DialogEmojiDetailBinding(ConstraintLayout rootView, ScaleButton closeBtn, ImageView image, TextView tvName, TextView tvSales, EmojiStatusButton statusButton) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.image = image;
        this.tvName = tvName;
        this.tvSales = tvSales;
        this.statusButton = statusButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The only way to build this binding; no method takes an already-inflated view.
     */
    public static DialogEmojiDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_emoji_detail, null, false);
        // The id close_btn is snake case while the field is closeBtn; the error message uses the
        // id.
        ScaleButton closeBtn = root.findViewById(R.id.close_btn);
        ImageView image = root.findViewById(R.id.image);
        TextView tvName = root.findViewById(R.id.tvName);
        TextView tvSales = root.findViewById(R.id.tvSales);
        EmojiStatusButton statusButton = root.findViewById(R.id.statusButton);
        // Checked in the order close_btn, image, tvName, tvSales, statusButton, and null means
        // every view was found; if image and tvSales are both absent, missingId is "image".
        String missingId = closeBtn == null ? "close_btn" : image == null ? "image" : tvName == null ? "tvName" : tvSales == null ? "tvSales" : statusButton == null ? "statusButton" : null;
        if (missingId != null) {
            // Only the first missing id is reported, so once it is added to the layout, the next
            // missing one can surface.
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // Reached only when every view was found; the cast throws if the layout root is not a
        // ConstraintLayout.
        return new DialogEmojiDetailBinding((ConstraintLayout) root, closeBtn, image, tvName, tvSales, statusButton);
    }
}
