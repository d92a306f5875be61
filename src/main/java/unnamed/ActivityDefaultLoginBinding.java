/*
 * Holds the ConstraintLayout root of activity_default_login and thirteen child views found in it
 * by ID. bind wraps any already inflated root, and inflate inflates the layout without a parent
 * and passes it to bind. Lookups are not checked, so an ID absent from the layout leaves its field
 * null rather than failing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the login screen (activity_default_login): the saved-account panel, the account
 * list, the phone and other-login buttons and the agreement tick.
 */
public final class ActivityDefaultLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as TextView, so the view with this ID must be a TextView or the assignment throws
     * ClassCastException.
     */
    public final TextView ivTitle;
    public final ConstraintLayout clDefaultAccount;
    public final ConstraintLayout clLocalAccount;
    public final ImageView ivAvatar;
    public final TextView tvName;
    /**
     * Also a TextView, despite serving as a button.
     */
    public final TextView btnMore;
    public final Button btnLogin;
    public final ConstraintLayout clAccountList;
    public final RecyclerView rvAccountList;
    public final Button btnPhoneLogin;
    public final TextView btnOtherLogin;
    /**
     * An ImageView, so the view with this ID must be one.
     */
    public final ImageView btnProtocol;
    public final TextView tvAgreement;

    private ActivityDefaultLoginBinding(View root) {
        // Cast before any lookup: a root that is not a ConstraintLayout throws at once.
        this.rootView = (ConstraintLayout) root;
        this.ivTitle = root.findViewById(R.id.ivTitle);
        this.clDefaultAccount = root.findViewById(R.id.clDefaultAccount);
        this.clLocalAccount = root.findViewById(R.id.clLocalAccount);
        this.ivAvatar = root.findViewById(R.id.ivAvatar);
        this.tvName = root.findViewById(R.id.tvName);
        this.btnMore = root.findViewById(R.id.btnMore);
        this.btnLogin = root.findViewById(R.id.btnLogin);
        this.clAccountList = root.findViewById(R.id.clAccountList);
        this.rvAccountList = root.findViewById(R.id.rvAccountList);
        this.btnPhoneLogin = root.findViewById(R.id.btnPhoneLogin);
        this.btnOtherLogin = root.findViewById(R.id.btnOtherLogin);
        this.btnProtocol = root.findViewById(R.id.btnProtocol);
        this.tvAgreement = root.findViewById(R.id.tvAgreement);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDefaultLoginBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_default_login, null, false));
    }

    /**
     * Searches only the given view's subtree, so it also works on a view inflated elsewhere.
     */
    public static ActivityDefaultLoginBinding bind(View root) {
        return new ActivityDefaultLoginBinding(root);
    }
}
