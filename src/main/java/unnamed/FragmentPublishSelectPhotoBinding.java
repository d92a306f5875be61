/*
 * Inflates fragment_publish_select_photo with no parent and collects its tab indicator, gallery
 * button, page pager and picked-picture bar into final fields. The private constructor makes
 * inflate the only way to build it, and getRoot returns the LinearLayout top view for the caller
 * to attach.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.photo.photopick.PhotoPickBottomView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the keyboard's picture panel: the gallery's tabs and pages, the button to the whole gallery,
 * and the bar of the picked pictures.
 */
public final class FragmentPublishSelectPhotoBinding implements HasRootView {
    public final LinearLayout root;
    public final MagicIndicator tabIndicator;
    public final ScaleButton selectButton;
    public final ViewPager2 vpGalleryList;
    public final PhotoPickBottomView photoPickBottomView;

    private FragmentPublishSelectPhotoBinding(LinearLayout root, MagicIndicator tabIndicator, ScaleButton selectButton,
            ViewPager2 vpGalleryList, PhotoPickBottomView photoPickBottomView) {
        this.root = root;
        this.tabIndicator = tabIndicator;
        this.selectButton = selectButton;
        this.vpGalleryList = vpGalleryList;
        this.photoPickBottomView = photoPickBottomView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentPublishSelectPhotoBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_publish_select_photo, null, false);
        MagicIndicator tabIndicator = root.findViewById(R.id.tabIndicator);
        ScaleButton selectButton = root.findViewById(R.id.selectButton);
        ViewPager2 vpGalleryList = root.findViewById(R.id.vpGalleryList);
        PhotoPickBottomView photoPickBottomView = root.findViewById(R.id.photoPickBottomView);
        // All four views must be present. The message names the layout rather than the missing
        // view, so it doesn't say which id was absent.
        if (tabIndicator == null || selectButton == null || vpGalleryList == null || photoPickBottomView == null) {
            throw new NullPointerException("Missing required view with ID: fragment_publish_select_photo");
        }
        // The cast holds only while the layout's top element is a LinearLayout; any other type
        // throws ClassCastException here, after the null check has passed.
        return new FragmentPublishSelectPhotoBinding((LinearLayout) root, tabIndicator, selectButton, vpGalleryList,
                photoPickBottomView);
    }
}
