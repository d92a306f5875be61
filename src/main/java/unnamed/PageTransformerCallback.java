/*
 * Registered as a ViewPager2 page-change callback, it recomputes every attached page's offset on
 * each scroll event and hands it to the current page transformer. Selection and state changes are
 * ignored, and scrolling does nothing while no transformer is set.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

/**
 * A {@link ViewPager2.OnPageChangeCallback} that redirects scroll callbacks to the
 * {@link ViewPager2.PageTransformer}.
 */
public final class PageTransformerCallback extends ViewPager2.OnPageChangeCallback {

    public final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer pageTransformer;

    public PageTransformerCallback(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public ViewPager2.PageTransformer getPageTransformer() {
        return pageTransformer;
    }

    public void setPageTransformer(ViewPager2.PageTransformer transformer) {
        pageTransformer = transformer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
        if (pageTransformer == null) {
            return;
        }

        float transformOffset = -positionOffset;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            // A null child means the layout manager's state is inconsistent, so this throws rather
            // than skipping the page.
            if (view == null) {
                throw new IllegalStateException(
                        String.format(Locale.US, "LayoutManager returned a null child at pos %d/%d while"
                                + " transforming pages", i, layoutManager.getChildCount()));
            }
            int currPos = layoutManager.getPosition(view);
            // The offset is the page's adapter position relative to the scrolled-from page, minus
            // the scroll fraction. With position 2 and positionOffset 0.3, page 2 gets -0.3 and
            // page 3 gets 0.7, so 0 means the page is settled in place and ±1 means one full page
            // away.
            float viewOffset = transformOffset + (currPos - position);
            pageTransformer.transformPage(view, viewOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Do nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing
    }
}
