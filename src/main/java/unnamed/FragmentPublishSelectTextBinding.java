/*
 * Inflates fragment_publish_select_text with no parent and passes its search button, tab indicator
 * and pager to a public constructor. getRoot gives back the LinearLayout top view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.widget.button.ScaleButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the phrase tab of the publish keyboard (fragment_publish_select_text): the search button, the
 * group tabs and the pages of phrases.
 */
public final class FragmentPublishSelectTextBinding implements HasRootView {
    public final LinearLayout root;
    public final ScaleButton btnSearch;
    public final MagicIndicator tabIndicator;
    public final ViewPager2 vpGalleryList;

    public FragmentPublishSelectTextBinding(LinearLayout root, ScaleButton btnSearch, MagicIndicator tabIndicator, ViewPager2 vpGalleryList) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.tabIndicator = tabIndicator;
        this.vpGalleryList = vpGalleryList;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentPublishSelectTextBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_publish_select_text, null, false);
        // None of the looked-up views is checked for null, so a missing id yields a binding with a
        // null field. A view of the wrong type throws ClassCastException at once.
        return new FragmentPublishSelectTextBinding((LinearLayout) root, (ScaleButton) root.findViewById(R.id.btnSearch),
                (MagicIndicator) root.findViewById(R.id.tabIndicator), (ViewPager2) root.findViewById(R.id.vpGalleryList));
    }
}
