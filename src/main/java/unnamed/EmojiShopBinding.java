/*
 * Holds typed references to the views of an inflated search-and-list layout, so callers reach them
 * without repeated lookups. inflate builds the tree from the layout resource, may attach it to a
 * parent, and hands it to bind. bind looks up nine required children by id and builds the binding
 * only when all of them are present. The inflated top-level view itself becomes root and must be a
 * DPSmartRefreshLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.recycerview.DPSmartRefreshLayout;

public final class EmojiShopBinding implements HasRootView {
    public final DPSmartRefreshLayout root;
    public final EditText etSearch;
    public final View ivSearch;
    public final DPSmartRefreshLayout refreshLayout;
    public final RecyclerView rvEmoji;
    public final ScaleButton sbBack;
    public final ScaleButton sbClear;
    public final ScaleButton sbMine;
    public final Space spaceTop;
    public final View viewEtBg;

    /**
     * Inflates without a parent or attachment, so the root's layout attributes are not resolved
     * against any container.
     */
    public static EmojiShopBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EmojiShopBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed with attachToRoot false, so it can supply layout params for the
        // root while attachment stays under the z flag.
        View inflate = layoutInflater.inflate(R.layout.activity_emoji_shop_new, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up ids in a fixed order and stops at the first missing one, so the message names only
     * that view even when several are absent.
     */
    public static EmojiShopBinding bind(View view) {
        String missingId;
        EditText editText = view.findViewById(R.id.etSearch);
        if (editText == null) {
            missingId = "etSearch";
        } else {
            View findViewById = view.findViewById(R.id.ivSearch);
            if (findViewById == null) {
                missingId = "ivSearch";
            } else {
                DPSmartRefreshLayout dPSmartRefreshLayout = (DPSmartRefreshLayout) view.findViewById(R.id.refreshLayout);
                if (dPSmartRefreshLayout == null) {
                    missingId = "refreshLayout";
                } else {
                    RecyclerView recyclerView = view.findViewById(R.id.rvEmoji);
                    if (recyclerView == null) {
                        missingId = "rvEmoji";
                    } else {
                        ScaleButton scaleButton = view.findViewById(R.id.sbBack);
                        if (scaleButton == null) {
                            missingId = "sbBack";
                        } else {
                            ScaleButton scaleButton2 = view.findViewById(R.id.sbClear);
                            if (scaleButton2 == null) {
                                missingId = "sbClear";
                            } else {
                                ScaleButton scaleButton3 = view.findViewById(R.id.sbMine);
                                if (scaleButton3 == null) {
                                    missingId = "sbMine";
                                } else {
                                    Space findViewById2 = view.findViewById(R.id.spaceTop);
                                    if (findViewById2 == null) {
                                        missingId = "spaceTop";
                                    } else {
                                        View findViewById3 = view.findViewById(R.id.viewEtBg);
                                        if (findViewById3 != null) {
                                            // The passed view is cast to the root type, so a
                                            // top-level view of another type throws
                                            // ClassCastException here, after every lookup has
                                            // succeeded.
                                            return new EmojiShopBinding((DPSmartRefreshLayout) view, editText, findViewById, dPSmartRefreshLayout, recyclerView, scaleButton, scaleButton2, scaleButton3, findViewById2, findViewById3);
                                        }
                                        missingId = "viewEtBg";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout lacking rvEmoji yields
        // "Missing required view with ID: rvEmoji".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the references as given, without checks; bind is the path that guarantees none is
     * null. root and refreshLayout come from separate arguments and may be different views.
     */
    public EmojiShopBinding(DPSmartRefreshLayout dPSmartRefreshLayout, EditText editText, View view, DPSmartRefreshLayout dPSmartRefreshLayout2, RecyclerView recyclerView, ScaleButton scaleButton, ScaleButton scaleButton2, ScaleButton scaleButton3, Space space, View view2) {
        this.root = dPSmartRefreshLayout;
        this.etSearch = editText;
        this.ivSearch = view;
        this.refreshLayout = dPSmartRefreshLayout2;
        this.rvEmoji = recyclerView;
        this.sbBack = scaleButton;
        this.sbClear = scaleButton2;
        this.sbMine = scaleButton3;
        this.spaceTop = space;
        this.viewEtBg = view2;
    }

    @Override
    public DPSmartRefreshLayout getRoot() {
        return this.root;
    }
}
