/*
 * Binds the views of a photo browser dialog layout (delete and save buttons, a page indicator, an
 * original-image toggle and a custom view pager) to typed final fields. inflate inflates the
 * layout and hands it to bind, which looks up each required child by id and either builds the
 * binding or throws an exception naming the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import androidx.viewbinding.ViewBinding;

public final class DialogChatPhotoBrowserBinding implements ViewBinding {
    public final ScaleButton btnDelete;
    public final PageControl pageControl;
    public final ScaleButton btnSave;
    public final TextView tvShowOrigin;
    /**
     * Outer view passed to bind and returned by getRoot. It is distinct from contentRoot, which is
     * found by id inside it.
     */
    public final RelativeLayout rootView;
    /**
     * Found with the root id. Because findViewById also checks the view it is called on, this is
     * the outer view itself when that view carries the root id.
     */
    public final RelativeLayout contentRoot;
    public final PhotoBrowserViewPager viewPager;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public DialogChatPhotoBrowserBinding(RelativeLayout rootView, ScaleButton btnDelete, ScaleButton btnSave, PageControl pageControl, RelativeLayout contentRoot, TextView tvShowOrigin, PhotoBrowserViewPager viewPager) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnSave = btnSave;
        this.pageControl = pageControl;
        this.contentRoot = contentRoot;
        this.tvShowOrigin = tvShowOrigin;
        this.viewPager = viewPager;
    }

    public static DialogChatPhotoBrowserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static DialogChatPhotoBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand, so a given parent still supplies
        // layout params. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.dialog_chat_photo_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChatPhotoBrowserBinding bind(View rootView) {
        String missingId;
        // Each lookup runs only if the previous one succeeded, so at most one missing name is ever
        // recorded.
        ScaleButton btnDelete = rootView.findViewById(ViewIds2.btn_delete);
        if (btnDelete != null) {
            ScaleButton btnSave = rootView.findViewById(ViewIds2.btn_save);
            if (btnSave != null) {
                PageControl pageControl = rootView.findViewById(ViewIds2.page_control);
                if (pageControl != null) {
                    RelativeLayout contentRoot = rootView.findViewById(ViewIds2.root);
                    if (contentRoot != null) {
                        TextView tvShowOrigin = rootView.findViewById(ViewIds2.tv_show_origin);
                        if (tvShowOrigin != null) {
                            PhotoBrowserViewPager viewPager = rootView.findViewById(ViewIds2.view_pager);
                            if (viewPager != null) {
                                // The root cast is unchecked, so a root that is not a
                                // RelativeLayout throws ClassCastException.
                                return new DialogChatPhotoBrowserBinding((RelativeLayout) rootView, btnDelete, btnSave, pageControl, contentRoot, tvShowOrigin, viewPager);
                            }
                            missingId = "viewPager";
                        } else {
                            missingId = "tvShowOrigin";
                        }
                    } else {
                        missingId = "root";
                    }
                } else {
                    missingId = "pageControl";
                }
            } else {
                missingId = "btnSave";
            }
        } else {
            missingId = "btnDelete";
        }
        // Example: if every view but tv_show_origin is found, the message names tvShowOrigin.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
