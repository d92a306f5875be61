/*
 * Inflates the phrase confirmation dialog layout once and keeps its views in final fields, so
 * callers reach them without further lookups. getRoot returns the top view through HasRootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.xiaodupi.view.widget.VipNameView;

/**
 * Binds the phrase confirmation dialog (text_confirm_dialog): the phrase, its author's avatar and
 * name, and the confirm and cancel buttons.
 */
public final class TextConfirmDialogBinding implements HasRootView {
    public final FrameLayout root;
    public final View contentPanel;
    public final View btnConfirm;
    public final View btnCancel;
    public final TextView tvContent;
    public final VipNameView userNameView;
    public final ImageView ivAvatar;

    public TextConfirmDialogBinding(FrameLayout root, View contentPanel, View btnConfirm, View btnCancel, TextView tvContent,
                                    VipNameView userNameView, ImageView ivAvatar) {
        this.root = root;
        this.contentPanel = contentPanel;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
        this.tvContent = tvContent;
        this.userNameView = userNameView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static TextConfirmDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the layout's root comes back unattached and its layout
        // params are not applied until the caller adds it somewhere.
        View v = inflater.inflate(R.layout.text_confirm_dialog, null, false);
        // The cast needs the layout's root to be a FrameLayout. Each lookup gives null if its id
        // is missing, and nothing checks for that. The cancel button's id is btn_cancel, unlike
        // its field name.
        return new TextConfirmDialogBinding((FrameLayout) v, v.findViewById(R.id.contentPanel), v.findViewById(R.id.btnConfirm),
                v.findViewById(R.id.btn_cancel), v.findViewById(R.id.tvContent), v.findViewById(R.id.userNameView),
                v.findViewById(R.id.ivAvatar));
    }
}
