/*
 * Declares the view references of a picture-detail dialog layout for Android data binding; because
 * the class is abstract, the concrete instance comes from the binding component that
 * ViewDataBinding.inflateInternal uses. Both inflate paths produce a view that has no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.mine.RoundImageView;

public abstract class DialogPictureDetailBinding extends ViewDataBinding {
    public final ScaleButton cancelButton;

    public final ScaleButton confirmButton;

    public final ConstraintLayout contentLayout;

    public final RoundedAvatarView avatarView;
    public final RoundImageView leftImageView;
    public final RoundImageView rightImageView;
    public final ConstraintLayout bottomLayout;
    public final TextView titleView;
    public final XDPTextView descriptionView;

    /**
     * obj is the binding component and i the count of observable local fields, both forwarded to
     * ViewDataBinding; the view arguments are stored exactly as given.
     */
    public DialogPictureDetailBinding(Object obj, View view, int i, ScaleButton scaleButton, ScaleButton scaleButton2, ConstraintLayout constraintLayout, RoundedAvatarView avatarView, RoundImageView leftImageView, RoundImageView rightImageView, ConstraintLayout bottomLayout, TextView titleView, XDPTextView descriptionView) {
        super(obj, view, i);
        this.cancelButton = scaleButton;
        this.confirmButton = scaleButton2;
        this.contentLayout = constraintLayout;
        this.avatarView = avatarView;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public static DialogPictureDetailBinding inflate(LayoutInflater layoutInflater) {
        // Passes the default binding component to the deprecated overload.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPictureDetailBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Passing a null parent and attachToRoot false leaves the root unattached and without
        // parent layout parameters; the cast succeeds only if the binding produced for this layout
        // extends this class.
        return (DialogPictureDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.dialog_pictrue_detail, null, false, obj);
    }
}
