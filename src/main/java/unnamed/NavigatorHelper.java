package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Joins a MagicIndicator navigator to a ViewPager2: the pager's scrolling and page changes reach
 * the navigator, as ViewPagerHelper does for a ViewPager.
 */
public final class NavigatorHelper {
    private NavigatorHelper() {
    }

    public static void bind(final IPagerNavigator navigator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Builds the navigator's titles from its adapter, with the first one selected.
     */
    public static void initNavigator(IPagerNavigator navigator) {
        navigator.notifyDataSetChanged();
        navigator.onPageSelected(0);
    }
}
