/*
 * Typed access to the fragment_delete_account_confirm layout, whose root is itself a RecyclerView.
 * inflate creates the view, and bind checks for the rvItems child, throwing a NullPointerException
 * that names it when absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class FragmentDeleteAccountConfirmBinding implements HasRootView {
    public final RecyclerView root;
    public final RecyclerView rvItems;

    public FragmentDeleteAccountConfirmBinding(RecyclerView paramRecyclerView1, RecyclerView paramRecyclerView2) {
        this.root = paramRecyclerView1;
        this.rvItems = paramRecyclerView2;
    }

    /**
     * The root is cast to RecyclerView when the binding is built, so a root of any other type
     * throws ClassCastException.
     */
    public static FragmentDeleteAccountConfirmBinding bind(View paramView) {
        RecyclerView recyclerView = (RecyclerView)paramView.findViewById(ViewIds2.rvItems);
        if (recyclerView != null)
            return new FragmentDeleteAccountConfirmBinding((RecyclerView)paramView, recyclerView);
        String str = "Missing required view with ID: ".concat("rvItems");
        throw new NullPointerException(str);
    }

    public static FragmentDeleteAccountConfirmBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    public static FragmentDeleteAccountConfirmBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Inflated unattached and added afterwards, so bind receives the inflated view and not the
        // parent. Attaching with a null parent throws NullPointerException.
        View view = paramLayoutInflater.inflate(LayoutIds.fragment_delete_account_confirm, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    @Override
    public RecyclerView getRoot() {
        return this.root;
    }
}
