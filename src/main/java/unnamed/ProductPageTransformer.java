package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The coin mall's product carousel: the page in front at full size, its neighbours shrunk and drawn pageMargin
 * pixels apart beside it.
 */
public class ProductPageTransformer implements ViewPager.PageTransformer {
    /** Pages kept on each side, so the neighbours show. */
    public static final int OFFSCREEN_PAGE_LIMIT = 3;
    public static final float MIN_SCALE = 0.85f;

    public final int pageMargin;

    public ProductPageTransformer(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        // The shrunk page is pulled towards the one in front, leaving pageMargin between them.
        page.setTranslationX(-position * (page.getWidth() * (1 - scale) / 2 - pageMargin));
    }
}
