/*
 * Holds typed references to the views of an emoji preview dialog layout. The inflate overloads
 * inflate that layout and pass its top view to bind. bind finds six child views by ID in a fixed
 * order and throws on the first one missing. Otherwise it returns a binding whose root is the
 * bound view cast to PercentRelativeLayout, and whose other fields give direct access to the close
 * and play buttons, image, name text and inner layouts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.mine.XdpRoundImageView;

public final class EmojiPreviewDialogBinding implements HasRootView {
    @NonNull
    public final PercentRelativeLayout root;

    @NonNull
    public final Button btnCloseEmojiBuyDialog;

    @NonNull
    public final ScaleButton emotionPlayBtn;

    @NonNull
    public final PercentRelativeLayout mainView;

    @NonNull
    public final XdpRoundImageView rivEmojiBuyDialog;

    @NonNull
    public final PercentRelativeLayout rootView;

    @NonNull
    public final XDPTextView tvNameEmojiBuyDialog;

    public EmojiPreviewDialogBinding(@NonNull PercentRelativeLayout root,
            @NonNull Button btnCloseEmojiBuyDialog, @NonNull ScaleButton emotionPlayBtn,
            @NonNull PercentRelativeLayout mainView, @NonNull XdpRoundImageView rivEmojiBuyDialog,
            @NonNull PercentRelativeLayout rootView, @NonNull XDPTextView tvNameEmojiBuyDialog) {
        this.root = root;
        this.btnCloseEmojiBuyDialog = btnCloseEmojiBuyDialog;
        this.emotionPlayBtn = emotionPlayBtn;
        this.mainView = mainView;
        this.rivEmojiBuyDialog = rivEmojiBuyDialog;
        this.rootView = rootView;
        this.tvNameEmojiBuyDialog = tvNameEmojiBuyDialog;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmojiPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmojiPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the value returned is the inflated layout itself; the
        // optional attach happens after it.
        View root = inflater.inflate(LayoutIds.emoji_preview_dialog, parent, false);
        // A true attachToParent with a null parent throws NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiPreviewDialogBinding bind(@NonNull View rootView) {
        // The ID name of the first missing view is reported.
        String missingId;
        // The labeled block acts as an early exit: any null lookup records its field name and
        // breaks to the throw after the block. For example, if emotionPlayBtn and mainView are
        // both absent, only "emotionPlayBtn" is reported, because it is checked first.
        missingId: {
            Button btnCloseEmojiBuyDialog = rootView.findViewById(ViewIds2.btn_close_emoji_buy_dialog);
            if (btnCloseEmojiBuyDialog == null) {
                missingId = "btnCloseEmojiBuyDialog";
                break missingId;
            }
            ScaleButton emotionPlayBtn = rootView.findViewById(ViewIds2.emotion_play_btn);
            if (emotionPlayBtn == null) {
                missingId = "emotionPlayBtn";
                break missingId;
            }
            PercentRelativeLayout mainView = rootView.findViewById(ViewIds2.main_view);
            if (mainView == null) {
                missingId = "mainView";
                break missingId;
            }
            XdpRoundImageView rivEmojiBuyDialog = rootView.findViewById(ViewIds2.riv_emoji_buy_dialog);
            if (rivEmojiBuyDialog == null) {
                missingId = "rivEmojiBuyDialog";
                break missingId;
            }
            // The trailing underscore keeps this local from hiding the rootView parameter, which
            // is still needed below for the root cast. The reported name stays "rootView" to match
            // the field.
            PercentRelativeLayout rootView_ = rootView.findViewById(ViewIds2.root_view);
            if (rootView_ == null) {
                missingId = "rootView";
                break missingId;
            }
            XDPTextView tvNameEmojiBuyDialog = rootView.findViewById(ViewIds2.tv_name_emoji_buy_dialog);
            if (tvNameEmojiBuyDialog == null) {
                missingId = "tvNameEmojiBuyDialog";
                break missingId;
            }
            // The unchecked cast throws ClassCastException if the bound view is not a
            // PercentRelativeLayout.
            return new EmojiPreviewDialogBinding((PercentRelativeLayout) rootView, btnCloseEmojiBuyDialog,
                    emotionPlayBtn, mainView, rivEmojiBuyDialog, rootView_, tvNameEmojiBuyDialog);
        }
        // missingId is always set before this point, because the only way here is a break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
