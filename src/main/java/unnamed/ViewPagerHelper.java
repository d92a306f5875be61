package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Joins a MagicIndicator navigator to a ViewPager2, as the library's ViewPagerHelper does for a
 * ViewPager: the navigator follows the pager's pages.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(CommonNavigator navigator, ViewPager2 viewPager) {
        NavigatorHelper.bind(navigator, viewPager);
    }

    /** Builds the navigator's titles from its adapter. */
    public static void setupNavigator(CommonNavigator navigator) {
        navigator.notifyDataSetChanged();
    }
}
