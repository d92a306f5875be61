/*
 * inflate builds the login_failed layout without a parent. The constructor then casts the root to
 * LinearLayout and looks up the two child views by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralrelio.component.base.widget.button.ScaleButton;

/**
 * View binding for the login failure dialog (login_failed): the message and the confirm button.
 */
public final class LoginFailedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvContent;
    public final ScaleButton btnConfirm;

    /**
     * A root that is not a LinearLayout throws ClassCastException, and a missing id leaves its
     * field null.
     */
    private LoginFailedBinding(View root) {
        this.rootView = (LinearLayout) root;
        this.tvContent = root.findViewById(R.id.tvContent);
        this.btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginFailedBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root's XML layout params are not applied
        // until it is added to a container.
        return new LoginFailedBinding(inflater.inflate(R.layout.login_failed, null, false));
    }
}
