/*
 * Wraps another PagerAdapter and reports two extra pages, one before the first real page and one
 * after the last, so a pager can scroll past either end onto a copy. Positions are mapped to the
 * inner adapter modulo its count, except for fragment adapters, which get the raw position. With
 * caching on, the pages at the first and last real positions are kept when destroyed and handed
 * back on the next instantiation at the same position.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {

    public PagerAdapter innerAdapter;
    public SparseArray<CachedItem> cachedItems = new SparseArray<>();
    public boolean cacheEnabled;

    public LoopPagerAdapter(PagerAdapter adapter) {
        this.innerAdapter = adapter;
    }

    @Override
    public int getCount() {
        // With 3 real pages this gives 5 positions: 0 is a copy of the last page, 1 to 3 are real,
        // and 4 is a copy of the first.
        return innerAdapter.getCount() + 2;
    }

    /**
     * 获取索引的偏移值
     */
    public int getOffsetPosition(int position) {
        return position + 1;
    }

    /**
     * 对索引进行取余得到数据源的坐标
     */
    public int getRealPosition(int position) {
        // position取余时要减去偏移值
        position -= getOffsetPosition(0);
        int count = getRealCount();
        // An empty inner adapter maps every position to 0 instead of dividing by zero.
        if (count == 0) {
            return 0;
        }
        // Example with 3 real pages: position 0 becomes -1, and -1 % 3 is -1 in Java, so 2 is
        // returned; position 4 becomes 3 % 3 = 0.
        int rem = position % count;
        return rem < 0 ? rem + count : rem;
    }

    public PagerAdapter getInnerAdapter() {
        return innerAdapter;
    }

    public int getRealCount() {
        return innerAdapter.getCount();
    }

    public final int getFirstPosition() {
        return 1;
    }

    public final int getLastPosition() {
        // With 3 real pages this is 3; with none it is 0, which is below the first position.
        return getFirstPosition() + getRealCount() - 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position;
        if (!(innerAdapter instanceof FragmentPagerAdapterCompat) && !(innerAdapter instanceof androidx.fragment.app.FragmentStatePagerAdapter)) {
            realPosition = getRealPosition(realPosition);
        }

        if (cacheEnabled) {
            // The cache is keyed by the outer position, not the real one, and each entry is used
            // once.
            CachedItem item = cachedItems.get(position);
            if (item != null) {
                cachedItems.remove(position);
                return item.object;
            }
        }
        return innerAdapter.instantiateItem(container, realPosition);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The position is passed through unmapped here, unlike in instantiateItem and destroyItem.
        innerAdapter.setPrimaryItem(container, position, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return innerAdapter.isViewFromObject(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int firstPosition = getFirstPosition();
        int lastPosition = getLastPosition();

        int realPosition = position;
        if (innerAdapter instanceof FragmentPagerAdapterCompat || innerAdapter instanceof androidx.fragment.app.FragmentStatePagerAdapter) {
            // do nothing
        } else {
            realPosition = getRealPosition(realPosition);
        }

        // Only the pages at the first and last real positions are cached; every other page is
        // destroyed in the inner adapter.
        if (cacheEnabled && (position == firstPosition || position == lastPosition)) {
            cachedItems.put(position, new CachedItem(container, realPosition, object));
        } else {
            innerAdapter.destroyItem(container, realPosition, object);
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        innerAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        innerAdapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return innerAdapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        innerAdapter.restoreState(state, loader);
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is replaced rather than emptied item by item, so cached pages are dropped
        // without destroyItem reaching the inner adapter.
        cachedItems = new SparseArray<>();
        super.notifyDataSetChanged();
    }

    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }

    public static class CachedItem {

        public ViewGroup container;
        public Object object;

        public CachedItem(ViewGroup container, int position, Object object) {
            this.container = container;
            this.object = object;
        }
    }
}
