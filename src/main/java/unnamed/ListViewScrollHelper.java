/*
 * Adapts AutoScrollHelper to a ListView. Scrolling is vertical only and is applied through
 * ListViewCompat.scrollListBy. It stops when the list cannot move further in the requested
 * direction.
 */
package unnamed;

import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;
import androidx.core.widget.ListViewCompat;

public class ListViewScrollHelper extends AutoScrollHelper {

    public final ListView listView;

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        // deltaX is ignored because horizontal scrolling is always refused.
        ListViewCompat.scrollListBy(this.listView, deltaY);
    }

    public ListViewScrollHelper(ListView listView2) {
        super(listView2);
        this.listView = listView2;
    }

    @Override
    public boolean canTargetScrollVertically(int direction) {
        ListView lv = this.listView;
        int count = lv.getCount();
        if (count == 0) {
            return false;
        }
        int childCount = lv.getChildCount();
        int firstVisiblePosition = lv.getFirstVisiblePosition();
        // This is the position just past the last visible child; with 10 items, first visible 6
        // and 4 children, it is 10, which equals count.
        int lastVisiblePosition = firstVisiblePosition + childCount;

        if (direction > 0) {
            // the bottom is fully visible
            if (lastVisiblePosition >= count &&
                    lv.getChildAt(childCount - 1).getBottom() <= lv.getHeight()) {
                return false;
            }
        } else if (direction < 0) {
            // the top is fully visible
            if (firstVisiblePosition <= 0 && lv.getChildAt(0).getTop() >= 0) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction) {
        return false;
    }
}
