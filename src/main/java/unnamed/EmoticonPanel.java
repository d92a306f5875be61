/*
 * Pages a ViewPager across emoticon page sets laid end to end, so a pager position is a running
 * sum of each set's page count. getCount adds up every set's count. getPage walks the sets until
 * the position falls inside one. instantiateItem has that page build its view and attaches it.
 * Each add notifies the pager so it rereads getCount.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon pager's adapter: the page sets one after another, each page making its own view.
 */
public class EmoticonPanel extends PagerAdapter {
    public final ArrayList<PageSet> pageSetList = new ArrayList<>();

    public ArrayList<PageSet> getPageSetList() {
        return pageSetList;
    }

    public void addPage(PageSet pageSet) {
        pageSetList.add(pageSet);
        notifyDataSetChanged();
    }

    public void addPageSets(List<PageSet> pageSets) {
        pageSetList.addAll(pageSets);
        notifyDataSetChanged();
    }

    /**
     * The pager position of the first page of the given set.
     */
    public int getPageSetStartPosition(PageSet pageSet) {
        // Sums the counts of the sets before the match, compared by identity; a set not in the
        // list yields the total page count.
        int count = 0;
        for (PageSet set : pageSetList) {
            if (set == pageSet) {
                return count;
            }
            count += set.getPageCount();
        }
        return count;
    }

    public BaseWidget getPage(int position) {
        for (PageSet set : pageSetList) {
            if (position < set.getPageCount()) {
                return (BaseWidget) set.getPageEntityList().get(position);
            }
            // Moves position into the next set's range: with sets of 3 and 2 pages, position 4
            // skips the first (4-3=1) and picks page 1 of the second.
            position -= set.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSet set : pageSetList) {
            count += set.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseWidget page = getPage(position);
        View view = page.createView(container, position, page);
        // A page may hand back a view that still has a parent; addView throws unless it is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
