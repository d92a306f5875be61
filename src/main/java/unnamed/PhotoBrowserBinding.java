/*
 * Inflates photo_browser and finds its pager, page dots and bottom bar once. The views are kept in
 * final fields so the dialog can use them without further lookups, with the FrameLayout root
 * returned as the view to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrelio.xiaodupi.view.PhotoBrowser.PhotoBrowserViewPager;
import com.ralrelio.xiaodupi.view.widget.PageControl;

/**
 * View binding of the picture browser dialog: the pages, their dots and the bar under them.
 */
public final class PhotoBrowserBinding implements HasRootView {
    public final FrameLayout root;
    public final PhotoBrowserViewPager viewPager;
    public final PageControl pageControl;
    public final FrameLayout bottomLayout;

    private PhotoBrowserBinding(FrameLayout root, PhotoBrowserViewPager viewPager, PageControl pageControl, FrameLayout bottomLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.pageControl = pageControl;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static PhotoBrowserBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's own layout attributes are not
        // applied. Its size comes from where the dialog places it.
        View root = inflater.inflate(R.layout.photo_browser, null, false);
        PhotoBrowserViewPager viewPager = root.findViewById(R.id.viewPager);
        PageControl pageControl = root.findViewById(R.id.page_control);
        FrameLayout bottomLayout = root.findViewById(R.id.bottom_layout);
        // A missing view fails here rather than at first use. The cast below also requires the
        // layout's root to be a FrameLayout.
        if (viewPager == null || pageControl == null || bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: photo_browser");
        }
        return new PhotoBrowserBinding((FrameLayout) root, viewPager, pageControl, bottomLayout);
    }
}
